/*
 * Supplies the feedback pager's pages from the activity's fragment list.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briririo.justfit.client.business.feedback.FeedbackActivity;

/**
 * pager显示内容适配器
 */
public class FeedbackPagerAdapter extends FragmentPagerAdapter {
      final FeedbackActivity activity;
      public FeedbackPagerAdapter(FeedbackActivity activity,FragmentManager fm) {
          super(fm);
          this.activity=activity;
      }
      
      /**
       * Count and item both read the activity's list on each call, so positions index straight
       * into it. Changing that list needs notifyDataSetChanged before the pager sees it.
       */
      @Override
      public int getCount() {
          return FeedbackActivity.getFragments(activity).size();
      }
      
      @Override
      public Fragment getItem(int position) {
          return FeedbackActivity.getFragments(activity).get(position);
      }
      
  }
