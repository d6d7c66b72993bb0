/*
 * Supplies the guide pages to the ViewPager from the shared list, adding each page view to the
 * container when it is instantiated and removing it when it is destroyed. The page view itself
 * serves as the page key. The last page gets the enter-button listener, and finishGuide saves the
 * "isguide" flag that SplashActivity checks at launch.
 */
package com.briririo.justfit.client.business.launch;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.briririo.justfit.R;
import com.briririo.justfit.client.common.SharePreUtil;

import java.util.List;

import unnamed.GuideEnterClickListener;

public class GuideActivity$ViewPagerAdapter extends PagerAdapter {
	public final GuideActivity guideActivity;
	
	/**
	 * In the shown caller, the GuideActivity and the Activity arguments are the same instance.
	 */
	public GuideActivity$ViewPagerAdapter(GuideActivity paramGuideActivity, List paramList, Activity paramActivity) {
		
		this.guideActivity = paramGuideActivity;
		this.pages = paramList;
		this.activity = paramActivity;
		
	}

	private List<View> pages;
    private Activity activity;

    

    @Override  
    public void destroyItem(View container, int position, Object object)   {  
       ((ViewPager) container).removeView(pages.get(position));  
  
    }

    @Override  
    public void finishUpdate(View container)   {  
     
     }  

    @Override  
    public int getCount() {  
    // A null list counts as zero pages instead of throwing.
    if (pages != null){  
         
         return pages.size();  
       }  
       return 0;  
    }  

    //这个方法用来实例化页卡  
    @Override  
    public Object instantiateItem(View container, int position) {

 
    	((ViewPager) container).addView(pages.get(position), 0); 
         
         // The button is bound each time the last page is instantiated; the lookup runs on the
         // container, which now holds the page just added.
         if(position == pages.size() -1) {
         	((Button)container.findViewById(R.id.guide_end_hope)).setOnClickListener(new GuideEnterClickListener(this));

         }
         
         return pages.get(position);

    } 

    @Override  
    public boolean isViewFromObject(View arg0, Object arg1)   {  
           // instantiateItem returns the page view itself as the key, so an identity comparison is
           // enough.
           return arg0 == arg1;  
    }  


  @Override  
  public void restoreState(Parcelable arg0, ClassLoader arg1)   {  
            
    }  

    @Override  
    public Parcelable saveState() {  

      // Returning null means the pager keeps no adapter state across recreation.
      return null;
    }  

    @Override  
    public void startUpdate(View arg0)  {  
            
    }  

    /**
     * 保存引导页已显示标记
     */
    private void saveGuideShownFlag() {
        // SplashActivity reads "isguide" at launch; once it is true, the guide is skipped.
        SharePreUtil.getInstance().putBoolean("isguide", true);
    }

    public static void finishGuide(GuideActivity$ViewPagerAdapter adapter) {
        adapter.saveGuideShownFlag();
    }

}
