/*
 * Feeds the sorted country beans to the ListView, showing name, code and a letter header on the
 * first row of each letter group. Each row's section is the char code of its sort letter. getView
 * compares the row position with the first position of that section to decide whether the header
 * shows. The list must already be grouped by letter for the headers to appear only once per group.
 * Rows reuse views through a ViewHolder stored in the view tag.
 */
package com.briririo.justfit.client.business.selectcountry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.briririo.justfit.R;

import java.util.List;

public class SortGroupCountryAdapter extends BaseAdapter implements SectionIndexer {
    private List<GroupCountryBean> data = null;
    private Context context;

    public SortGroupCountryAdapter(Context context, List<GroupCountryBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * @param data 新数据
     */
    public void updateListView(List<GroupCountryBean> data) {
        // Swaps the list reference without sorting it, then asks the ListView to redraw; the
        // caller must pass an already grouped list.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is just the position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupCountryBean tbCountry = data.get(position);
        ViewHolder viewHolder;
        // A null view means no recycled row, so a new one is inflated and its TextViews are cached
        // in the tag; otherwise the cached holder is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_select_country, null);
            viewHolder.country = (TextView) view.findViewById(R.id.tv_select_country_adapter_country);
            viewHolder.code = (TextView) view.findViewById(R.id.tv_select_country_adapter_code);
            viewHolder.catalog = (TextView) view.findViewById(R.id.tv_select_country_adapter_catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Example: rows 0 to 2 are "A", "A", "B". Row 2 gets section 66, and
        // getPositionForSection(66) returns 2, so its "B" header is shown. Row 1 gets 0 for its
        // section and hides its header.
        int section = getSectionForPosition(position);
        //如果是当前位置第一次出现该首字母的位置上，则设置字母索引的可见性
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(tbCountry.getSortLetters());
        } else {
            // GONE must be set on the else path because a recycled view may still show a header
            // from an earlier row.
            viewHolder.catalog.setVisibility(View.GONE);
        }

        viewHolder.country.setText(this.data.get(position).getName());
        viewHolder.code.setText(this.data.get(position).getCode());
        return view;
    }

    static final class ViewHolder {
        TextView country;
        TextView code;
        TextView catalog;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, matching the values
        // getPositionForSection scans for.
        return data.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Walks from the top on each call, so every getView costs a scan up to the first row of
        // that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortstr = data.get(i).getSortLetters();
            char firstChar = sortstr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英语的首字母，非英语字母用#取代
     *
     * @param str 汉语str
     * @return 首字母
     */
    private String formatSortLetter(String str) {
        String tempSort = str.trim().substring(0, 1).toUpperCase();
        String regEx = "[A-Z]";
        if (tempSort.matches(regEx)) {
            return tempSort;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
