/*
 * Shows the signed-in account's feedback history as a paged list with pull-to-refresh, and lets
 * the user add a follow-up in the newest thread. onInitView asks the server for items 1..10. For
 * each history answer, updateSuccess either replaces or extends crsets, depending on the
 * refreshing and loadingMore flags. sortItems then rebuilds displayItems as each question followed
 * by its replies, and a new QuestionAdapter draws the rows. A follow-up goes through
 * showReplyInput and submitReply; on success a local type "2" item is added, so it appears without
 * a reload. The static get/set methods at the end expose private state to the listener classes,
 * which are built with this fragment.
 */
package com.briririo.justfit.client.business.feedback.frag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseFragment;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.meta.requset.IfFeedhistory;
import com.briririo.baselib.client.meta.requset.IfQuesubmit;
import com.briririo.baselib.client.meta.respone.IfFeedhistoryResp;
import com.briririo.baselib.client.meta.respone.IfQuesubmitResp;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.HistoryFeedbackTouchListener;
import unnamed.HistoryLoadMoreListener;
import unnamed.HistoryRefreshListener;
import unnamed.HistoryScrollListener;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemActionListener;

/**
 * 历史反馈
 */
public class HistoryFeedbackFrag extends BaseFragment {

    /**
     * Stays null until the first history answer, so initListView installs no adapter; each history
     * answer then installs a new one.
     */
    private QuestionAdapter adapter;
    private BMListView listView;
    /**
     * The two ids let updateSuccess tell a history answer from a reply-submit answer, since both
     * come through the same callback.
     */
    private String historyRequestId = StringUtil.getSerialNumber();
    private String submitRequestId = StringUtil.getSerialNumber();
    /**
     * Index into displayItems of the row being answered, set through setSelectedPosition. The
     * submit-success branch reads it to copy that row's quid and asknick.
     */
    private int selectedPosition = 0;
    /**
     * Set from outside through setRefreshing (and loadingMore through setLoadingMore).
     * updateSuccess reads both to pick a branch, then clears them.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private int pageSize = 10;
    /**
     * First item number (beginnum) of the next window to fetch: 1 at start, 11 after page 1
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * The paging window is beginnum..endNum, inclusive, counted from 1. It starts as 1..10, is
     * 11..20 after page 1 arrives, and each load-more success moves both ends by pageSize.
     */
    private int endNum = pageSize;
    /**
     * Every raw item received so far, questions and replies mixed, plus follow-ups added locally
     * after a send. sortItems reads it but does not change it.
     */
    private List<IfFeedhistoryResp.Crset> crsets;
    private RelativeLayout inputFrame;
    private EditText contentEdit;
    /**
     * Item count reported by the server, kept for the listeners through getTotal.
     */
    private int total;
    /**
     * Quid of the first row after sorting, which is the question with the greatest qutime. It is
     * empty when the list is empty, so then no reply matches it.
     */
    private String firstQuid = "";
    /**
     * Rows in screen order, rebuilt by sortItems. The adapter and the reply code index into it by
     * position, so a position is valid only until the next sort.
     */
    List<IfFeedhistoryResp.Crset> displayItems = new ArrayList<IfFeedhistoryResp.Crset>();

    @Override
    public void onInitView() {
        // The request is only launched here; updateSuccess uses listView, which initListView sets
        // up.
        initData();
        initListView();
    }

    private void initListView() {
        listView = (BMListView) getActivity().findViewById(R.id.lv_historyfeedback_question);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);
        finishLoading();
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(new HistoryFeedbackTouchListener(this));
        // The reply input frame is found in the activity's layout and made visible by
        // showReplyInput.
        inputFrame = (RelativeLayout)getActivity().findViewById(R.id.ll_historyfeedback_input_frame);
    }

    private void initData() {
        crsets = new ArrayList<IfFeedhistoryResp.Crset>();
        pageIndex = 1;
        // Resets the window to 1..10, so a second init starts again from page 1.
        endNum = 10;
        doGetHistoryQuestionsReq(pageIndex,endNum);
    }

    /**
     * Asks for items beginnum..endnum, sent as strings under historyRequestId. With no account id
     * nothing is sent and the list keeps its current content.
     */
    public void doGetHistoryQuestionsReq(int beginnum, int endnum) {
        if (!StringUtil.isEmpty(STSession.getAccountid())) {
            IfFeedhistory ifFeedhistory = new IfFeedhistory();
            RequestParams params = new RequestParams(ifFeedhistory);
            params.setBeginnum(beginnum + "");
            params.setEndnum(endnum + "");
            launchRequest(historyRequestId, params, IfFeedhistoryResp.class);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.frag_feedback_historyfeedback;
    }

    @Override
    public void updateSuccess(String requestId, HttpResponse response, Object returnObj) {
        super.updateSuccess(requestId, response, returnObj);
        // Both the id and the "0000" code must match; any other code leaves the list and the
        // paging state untouched.
        if (historyRequestId.equals(requestId) && "0000".equals(response.getResponse_header().getRspcode())) {
            IfFeedhistoryResp resp = (IfFeedhistoryResp)returnObj;
            // Integer.valueOf throws NumberFormatException if the total is not a decimal number.
            total = Integer.valueOf(resp.getTotal());
            // Refresh drops earlier pages and uses the response's list as crsets. pageIndex
            // becomes 11, while endNum grows by pageSize from its current value, e.g. 10 becomes
            // 20.
            if (refreshing) {
                crsets.clear();
                pageIndex = pageSize + 1;
                endNum = endNum + pageSize;
                crsets = resp.getCrsets();
            } else if(loadingMore){
                pageIndex = pageIndex + pageSize;
                endNum = endNum + pageSize;
                for (IfFeedhistoryResp.Crset crset : resp.getCrsets()) {
                    crsets.add(crset);
                }
            } else {
                // First load, or a reload of page 1 after a send, replaces the list. The window is
                // then 11..20.
                crsets.clear();
                pageIndex = pageSize + 1;
                endNum = pageSize + pageSize;
                crsets = resp.getCrsets();
            }
            // The flags serve one answer, so a reload that no listener asked for takes the branch above.
            refreshing = false;
            loadingMore = false;
            // After sorting, the first row is the newest question; only replies in its thread get
            // an active add button.
            sortItems();
            if (!displayItems.isEmpty()) {
                firstQuid = displayItems.get(0).getQuid();
            } else {
                firstQuid = "";
            }
            // A new adapter is installed instead of notifying the old one; rows always read
            // displayItems, so the new order shows either way.
            adapter = new QuestionAdapter();
            listView.setAdapter(adapter);
            finishLoading();
        } else if (submitRequestId.equals(requestId) && "0000".equals(response.getResponse_header().getRspcode())) {
            // This branch relies on contentEdit and selectedPosition, both set while the reply
            // input was open.
            inputFrame.setVisibility(View.INVISIBLE);
            IfQuesubmitResp resp = (IfQuesubmitResp)returnObj;
            // Builds the follow-up locally as type "2" with the thread's quid and asknick, the
            // typed text and the server's time. sortItems then places it in its thread without a
            // reload.
            IfFeedhistoryResp.Crset crset = new IfFeedhistoryResp.Crset();
            crset.setQutype("2");
            crset.setQuid(displayItems.get(selectedPosition).getQuid());
            crset.setAsknick(displayItems.get(selectedPosition).getAsknick());
            crset.setQucontent(contentEdit.getText().toString());
            crset.setQutime(resp.getQtime());
            crsets.add(crset);
            sortItems();
            adapter.notifyDataSetChanged();
            InputMethodManager imm = (InputMethodManager) listView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
        }
    }

    private void finishLoading() {
        listView.loadMoreCompleted();
        listView.refreshCompleted();
    }

    /**
     * Puts questions (qutype "0") newest first, each followed by its replies. qutime is compared
     * as text, greatest first. Replies are taken newest first and each is inserted right after its
     * question, pushing newer ones down, so R3, R2, R1 end up as Q, R1, R2, R3. A reply whose quid
     * matches no question in the list is left out.
     */
    private void sortItems() {
        List<IfFeedhistoryResp.Crset> questions = new ArrayList<IfFeedhistoryResp.Crset>();
        for (IfFeedhistoryResp.Crset c : crsets) {
            if (c.getQutype().equals("0")) {
                questions.add(c);
            }
        }
        Collections.sort(questions,new QuestionTimeComparator());
        List<IfFeedhistoryResp.Crset> replies = new ArrayList<IfFeedhistoryResp.Crset>();
        for (IfFeedhistoryResp.Crset c : crsets) {
            if (!c.getQutype().equals("0")) {
                replies.add(c);
            }
        }
        Collections.sort(replies,new ReplyTimeComparator());
        displayItems = questions;
        for (int i = 0; i < replies.size(); i++) {
            for (int j = 0; j < displayItems.size(); j++) {
                if (displayItems.get(j).getQuid().equals(replies.get(i).getQuid())) {
                    // Appending at the end and add(j + 1) both put the reply directly after row j.
                    if (j+1 == displayItems.size()) {
                        displayItems.add(replies.get(i));
                    } else {
                        displayItems.add(j + 1,replies.get(i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Draws displayItems with two layouts: a question card for type "0", and a
     * speaker-verb-listener line for any other type.
     */
    public class QuestionAdapter extends BaseAdapter {

        /**
         * Exposes the outer fragment to code that holds only the adapter.
         */
        public final HistoryFeedbackFrag frag = HistoryFeedbackFrag.this;

        private QuestionAdapter() {
        }

        @Override
        public int getCount() {
            return displayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return displayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on each call; convertView is not reused.
            View view = null;
            if (displayItems.get(position).getQutype().equals("0")) {
                view = View.inflate(getActivity(), R.layout.item_historyfeedback_question, null);
                TextView askName = (TextView)view.findViewById(R.id.tv_historyfeedback_askname);
                askName.setText(pickContactName(displayItems.get(position).getAsknick()));
                TextView isReply = (TextView)view.findViewById(R.id.tv_historyfeedback_isreply);
                // Only "0" and "1" set the status text; any other value keeps what the layout
                // holds.
                if (displayItems.get(position).getIsreply().equals("0")) {
                    isReply.setText(getString(R.string.feedback_no_reply));
                }
                else if (displayItems.get(position).getIsreply().equals("1")) {
                    isReply.setText(getString(R.string.feedback_replied));
                }
                TextView time = (TextView)view.findViewById(R.id.tv_historyfeedback_time);
                time.setText(displayItems.get(position).getQutime());
                TextView content = (TextView)view.findViewById(R.id.tv_historyfeedback_content);
                content.setText(displayItems.get(position).getQucontent());
            } else {
                view = View.inflate(getActivity(), R.layout.item_historyfeedback_add_rep, null);
                // Type "1" is shown as asknick replying to the user.
                if (displayItems.get(position).getQutype().equals("1")) {
                    TextView speaker = (TextView)view.findViewById(R.id.tv_historyfeedback_speaker);
                    TextView reply = (TextView)view.findViewById(R.id.tv_historyfeedback_reply);
                    TextView listener = (TextView)view.findViewById(R.id.tv_historyfeedback_listener);
                    TextView addContent = (TextView)view.findViewById(R.id.tv_historyfeedback_add_content);
                    TextView addTime = (TextView)view.findViewById(R.id.tv_historyfeedback_add_time);
                    speaker.setText(displayItems.get(position).getAsknick());
                    reply.setText(getString(R.string.feedback_reply));
                    listener.setText(getString(R.string.feedback_you));
                    addContent.setText(displayItems.get(position).getQucontent());
                    addTime.setText(displayItems.get(position).getQutime());
                    Button button = (Button)view.findViewById(R.id.btn_historyfeedback_add);
                    // The add button is active only in the newest question's thread. Its click
                    // listener gets this adapter and the row position.
                    if (firstQuid.equals(displayItems.get(position).getQuid())) {
                        button.setOnClickListener(new HistoryItemClickListener(this,position));
                    } else {
                        button.setVisibility(View.INVISIBLE);
                    }
                } else if (displayItems.get(position).getQutype().equals("2")) {
                    TextView speaker = (TextView)view.findViewById(R.id.tv_historyfeedback_speaker);
                    TextView reply = (TextView)view.findViewById(R.id.tv_historyfeedback_reply);
                    TextView listener = (TextView)view.findViewById(R.id.tv_historyfeedback_listener);
                    TextView addContent = (TextView)view.findViewById(R.id.tv_historyfeedback_add_content);
                    TextView addTime = (TextView)view.findViewById(R.id.tv_historyfeedback_add_time);
                    speaker.setText(getString(R.string.feedback_you));
                    reply.setText(getString(R.string.feedback_asked));
                    Button button = (Button)view.findViewById(R.id.btn_historyfeedback_add);
                    button.setVisibility(View.INVISIBLE);
                    listener.setText(displayItems.get(position).getAsknick());
                    addContent.setText(displayItems.get(position).getQucontent());
                    addTime.setText(displayItems.get(position).getQutime());
                }
            }
            return view;
        }

        /**
         * Falls back from asknick to the session email, then to the session phone number, e.g. an
         * empty asknick and an empty email give the phone number.
         */
        private String pickContactName(String asknick){
            String account = STSession.getEmail();
            String telnum = STSession.getTelnumber();
            String contactPerson=asknick;
            if(StringUtil.isEmpty(contactPerson)){
                contactPerson = account;
                if(StringUtil.isEmpty(contactPerson)){
                    contactPerson = telnum;
                }
            }
            return contactPerson;
        }

        /**
         * Shows the input frame, focuses the text field, toggles the soft keyboard, then binds the
         * send button to this position. This is where contentEdit is set, so it must run before
         * submitReply or the submit-success branch.
         */
        public void showReplyInput(int position) {
            getInputFrame(HistoryFeedbackFrag.this).setVisibility(View.VISIBLE);
            contentEdit = (EditText)getActivity().findViewById(R.id.et_history_feedback_add_content);
            contentEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            Button sendButton = (Button)getActivity().findViewById(R.id.btn_history_feedback_add_send);
            sendButton.setOnClickListener(new HistoryItemActionListener(this,position));
        }

    }

    private BMListView.OnLoadMoreListener loadMoreListener = new HistoryLoadMoreListener(this);
    private BMListView.OnRefreshListener refreshListener = new HistoryRefreshListener(this);
    private BMListView.OnScrollListener scrollListener = new HistoryScrollListener(this);

    /**
     * Orders rows by qutime text, greatest first.
     */
    class QuestionTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            IfFeedhistoryResp.Crset q1 = (IfFeedhistoryResp.Crset)o1;
            IfFeedhistoryResp.Crset q2 = (IfFeedhistoryResp.Crset)o2;
            return compareQutime(q1,q2);
        }

        public int compareQutime(IfFeedhistoryResp.Crset q1, IfFeedhistoryResp.Crset q2) {
            return q2.getQutime().compareTo(q1.getQutime());
        }
    }

    /**
     * Same descending order as QuestionTimeComparator. sortItems relies on replies coming newest
     * first so that they end up oldest first under each question.
     */
    class ReplyTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            IfFeedhistoryResp.Crset q1 = (IfFeedhistoryResp.Crset)o1;
            IfFeedhistoryResp.Crset q2 = (IfFeedhistoryResp.Crset)o2;
            return compareQutime(q1,q2);
        }

        public int compareQutime(IfFeedhistoryResp.Crset q1, IfFeedhistoryResp.Crset q2) {
            return q2.getQutime().compareTo(q1.getQutime());
        }
    }

    /**
     * Empty text shows a toast and sends nothing. Otherwise it sends the text with the row's quid,
     * the row's slefid as replid and opertye "1", under submitRequestId. The reply appears in the
     * list only when the submit branch of updateSuccess runs.
     */
    private void submitReply(int position) {
        if (StringUtil.isEmpty(contentEdit.getText().toString())) {
            CustomToast.shortShow(getString(R.string.feedback_toast_input));
        } else {
            IfQuesubmit ifQuesubmit = new IfQuesubmit();
            ifQuesubmit.setDesc(contentEdit.getText().toString());
            ifQuesubmit.setQuid(displayItems.get(position).getQuid());
            ifQuesubmit.setReplid(displayItems.get(position).getSlefid());
            ifQuesubmit.setOpertye("1");
            RequestParams params = new RequestParams(ifQuesubmit);
            launchRequest(submitRequestId,params,IfQuesubmitResp.class);
            showProgressDialog();
        }
    }

    /**
     * Each static setter below stores its argument in the given fragment and returns the same
     * value.
     */
    public static RelativeLayout getInputFrame(HistoryFeedbackFrag frag) {
        return frag.inputFrame;
    }

    public static BMListView getListView(HistoryFeedbackFrag frag) {
        return frag.listView;
    }

    public static int setSelectedPosition(HistoryFeedbackFrag frag, int selectedPosition) {
        frag.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static void sendReply(HistoryFeedbackFrag frag, int position) {
        frag.submitReply(position);
    }

    public static int getPageSize(HistoryFeedbackFrag frag) {
        return frag.pageSize;
    }

    public static int getPageIndex(HistoryFeedbackFrag frag) {
        return frag.pageIndex;
    }

    public static int setPageIndex(HistoryFeedbackFrag frag, int pageIndex) {
        frag.pageIndex = pageIndex;
        return pageIndex;
    }

    public static boolean setRefreshing(HistoryFeedbackFrag frag, boolean refreshing) {
        frag.refreshing = refreshing;
        return refreshing;
    }

    public static boolean setLoadingMore(HistoryFeedbackFrag frag, boolean loadingMore) {
        frag.loadingMore = loadingMore;
        return loadingMore;
    }

    public static int getTotal(HistoryFeedbackFrag frag) {
        return frag.total;
    }

    public static int getEndNum(HistoryFeedbackFrag frag) {
        return frag.endNum;
    }

    public static int setEndNum(HistoryFeedbackFrag frag, int endNum) {
        frag.endNum = endNum;
        return endNum;
    }

}
