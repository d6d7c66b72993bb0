/*
 * Checks the country picker in two ways. The first drives the real screen: it reads the list
 * adapter to confirm the sort letters never decrease, touches the side bar on the Z row, and taps
 * two entries to see which one returns an area code. The second runs PinyinComparator directly
 * over beans that hold only sort letters.
 */
package com.briririo.justfit.client.business.selectcountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.AccountScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Country list: pinyin order with letter sections, the side bar, and the code a tap returns. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryTest {

    @Test
    public void listIsInPinyinOrderAndReturnsOnlyChinasCode() throws Exception {
        // The main looper is idled after setup so any work the activity posted has filled the list
        // before the adapter is read.
        Activity screen = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.lv_select_country_list);
        SortGroupCountryAdapter adapter = (SortGroupCountryAdapter) list.getAdapter();
        // Starting from the empty string lets the first entry pass, because every string compares
        // greater than or equal to "".
        String last = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            String letter = ((GroupCountryBean) adapter.getItem(i)).getSortLetters();
            assertTrue(letter + " after " + last, letter.compareTo(last) >= 0);
            last = letter;
        }

        SideBar bar = (SideBar) screen.findViewById(R.id.sb_select_country_sidrbar);
        // This puts the touch at the middle of row 25 (zero-based) of 27 equal rows. On a
        // 540-pixel bar that is 540 * 25.5 / 27 = 510, the 26th letter from the top, which the
        // dialog text then shows as "Z".
        float zRow = bar.getHeight() * 25.5f / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, zRow, 0));
        assertEquals("Z", ((TextView) screen.findViewById(R.id.tv_select_country_dialog)).getText().toString());
        // The selection only counts as a jump once the up event has been handled and the looper
        // has run, so the visible range is read after this.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, zRow, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getPositionForSection gives the first adapter position whose letter is 'Z'. The list
        // must have scrolled away from the top, and that row must be on screen.
        int china = adapter.getPositionForSection('Z');
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(list.getFirstVisiblePosition() <= china && china <= list.getLastVisiblePosition());

        // Tapping the first entry under 'R' has to be refused with the toast, and the screen stays
        // open for the second tap.
        int japan = adapter.getPositionForSection('R');
        list.performItemClick(null, japan, 0);
        assertEquals(screen.getString(R.string.comm_not_allow_other_country_phone), AccountScreens.toast());
        list.performItemClick(null, china, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("86", shadowOf(screen).getResultIntent().getStringExtra(SelectCountryActivity.AREA_CODE));
    }

    @Test
    public void comparatorKeepsItsContractWithSeveralHashEntries() {
        List<GroupCountryBean> beans = new ArrayList<GroupCountryBean>();
        for (String letter : "# B @ # A # @ C # B".split(" ")) {
            GroupCountryBean bean = new GroupCountryBean();
            bean.setSortLetters(letter);
            beans.add(bean);
        }
        PinyinComparator comparator = new PinyinComparator();
        // Two "#" beans must compare as equal, or sorting can break the comparator's contract.
        assertEquals(0, comparator.compare(beans.get(0), beans.get(3)));
        Collections.sort(beans, comparator);
        List<String> sorted = new ArrayList<String>();
        for (GroupCountryBean bean : beans) {
            sorted.add(bean.getSortLetters());
        }
        // Of the ten inputs, both "@" sort first, then A to C in order, and all four "#" sort
        // last.
        assertEquals(Arrays.asList("@", "@", "A", "B", "B", "C", "#", "#", "#", "#"), sorted);
    }
}
