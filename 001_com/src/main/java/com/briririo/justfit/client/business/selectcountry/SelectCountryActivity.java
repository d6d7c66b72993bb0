/*
 * Shows a country and dialing-code list grouped by the first pinyin letter, with a letter side bar
 * and a header that tracks the scroll position. onCreate builds the title bar and then the views.
 * initViews reads two parallel string arrays, turns them into beans with a sort letter each, and
 * sorts them with PinyinComparator. Only after that sort does it hand the list to
 * SortGroupCountryAdapter. Listener objects receive this activity and reach its fields through the
 * public static accessors. Those accessors share the selected position, adapter, list view, header
 * views and country list with the listeners.
 */
package com.briririo.justfit.client.business.selectcountry;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.justfit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SelectCountryCloseListener;
import unnamed.CountrySideBarListener;
import unnamed.CountryItemClickListener;
import unnamed.CountryListScrollListener;

/**
 * 国家列表/区号
 */
public class SelectCountryActivity extends BaseActivity implements SectionIndexer {
    private TextView dialogText;
    private TextView catalogTitle;
    private LinearLayout titleLayout;
    private ListView listView;
    private SideBar sideBar;
    /**
     * -1 means no position has been stored yet; setLastPosition overwrites it.
     */
    private int selectedPosition = -1;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private SortGroupCountryAdapter adapter;
    private List<GroupCountryBean> countryList;
    /**
     * Key name kept public so other classes can use the same string for the area code.
     */
    public static final String AREA_CODE = "area_code";

    // 供监听器类访问内部状态
    public static int setLastPosition(SelectCountryActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static SortGroupCountryAdapter getAdapter(SelectCountryActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(SelectCountryActivity activity) {
        return activity.listView;
    }

    public static int getLastPosition(SelectCountryActivity activity) {
        return activity.selectedPosition;
    }

    public static LinearLayout getSectionHeaderView(SelectCountryActivity activity) {
        return activity.titleLayout;
    }

    /**
     * Returns the same list the adapter holds, already sorted, as a raw List.
     */
    public static List getCountryList(SelectCountryActivity activity) {
        return activity.countryList;
    }

    public static TextView getSectionTextView(SelectCountryActivity activity) {
        return activity.catalogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the custom title is requested ahead of the
        // layout being set.
        requestCustomTitle();
        setContentView(R.layout.activity_select_country);
        initTitle();
        initViews();
    }

    /**
     * 设置标题栏
     */
    private void initTitle() {
        setCustomTitle();
        getTitleHelper().setStyle(1);
        getTitleHelper().setTitle(getResources().getString(R.string.select_country));
        getTitleHelper().setLeftButton(new SelectCountryCloseListener(this));
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_select_country_title);
        //显示滚动到顶部分类的标题
        catalogTitle = (TextView) findViewById(R.id.tv_select_coountry_title_catalog);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        //侧边栏
        sideBar = (SideBar) findViewById(R.id.sb_select_country_sidrbar);
        dialogText = (TextView) findViewById(R.id.tv_select_country_dialog);
        // Gives the side bar the dialog TextView it writes the touched letter into.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(this));
        //国家列表
        listView = (ListView) findViewById(R.id.lv_select_country_list);
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        //静态源数据
        String[] country = getResources().getStringArray(R.array.select_country_country);
        String[] code = getResources().getStringArray(R.array.select_country_code);
        countryList = buildCountryList(country, code);
        // The sort must finish before the adapter is built, since the adapter shows a letter
        // header only on the first row of each letter and expects grouped rows.
        Collections.sort(countryList, pinyinComparator);

        adapter = new SortGroupCountryAdapter(this, countryList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CountryListScrollListener(this));
    }

    /**
     * @param country 国家名称
     * @param code    国家区号
     * @return 被tbCountry封装的包含国家／区号的list
     */
    private List<GroupCountryBean> buildCountryList(String[] country, String[] code) {
        // Builds one bean per name; code[i] is read at the same index, so the code array must be
        // at least as long as the name array.
        List<GroupCountryBean> countryList = new ArrayList();
        for (int i = 0; i < country.length; i++) {
            GroupCountryBean tbCountry = new GroupCountryBean();
            tbCountry.setName(country[i]);
            tbCountry.setCode(code[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(country[i]);
            // Takes the first pinyin character in upper case, so the converter must return a
            // non-empty string for each name.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                tbCountry.setSortLetters(sortString.toUpperCase());
            } else {
                tbCountry.setSortLetters("#");
            }
            countryList.add(tbCountry);
        }
        return countryList;
    }

    /**
     * 不提供分区数组
     *
     * @return NULL
     */
    @Override
    public Object[] getSections() {
        // Returning null means callers get no section labels; sections are identified by char
        // codes instead.
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the sort letter, for example "B" gives 66 and "#"
        // gives 35.
        return countryList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan over the sorted list returning the first row whose letter code equals
        // section, or -1 when no row has that letter.
        for (int i = 0; i < countryList.size(); i++) {
            String sortStr = countryList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
