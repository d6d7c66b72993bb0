/*
 * Serves the registration pages from a list of fragments. The page count is the list size, and
 * each position returns the fragment at that index, cast from the raw List. The list is held by
 * reference, so later changes to it change what the pager reports.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briririo.justfit.client.business.register.RegisterActivity;

import java.util.List;

public class RegisterPagerAdapter extends FragmentPagerAdapter {
    final RegisterActivity  activity;

    final List fragments;

    public RegisterPagerAdapter(RegisterActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }
}
