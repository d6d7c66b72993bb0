/*
 * Robolectric tests that drive FeedbackActivity against an in-process HealthServer, which serves
 * the questions and replies held in Store. setUp clears the Store, starts the server and logs one
 * account in by setting both the Session and the STSession account id; tearDown stops the server
 * again. Each test seeds questions and replies, opens the activity, clicks views by id and then
 * calls waitFor, which keeps draining the main looper until the server's answer shows in the UI.
 * The history helpers count list rows without header and footer views, and fake the
 * pull-to-refresh and scroll-to-end gestures on the BMListView.
 */
package com.briririo.justfit.client.business.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.briririo.baselib.client.Session;
import com.briririo.baselib.client.common.widget.BMListView;
import com.briririo.baselib.client.meta.respone.IfFeedhistoryResp;
import com.briririo.baselib.framework.util.MD5;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.HealthServer;
import server.Store;

/** Feedback from the side menu, logged in: a new question, the history and a follow-up. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Created in setUp; its accountid is the asker of every seeded question and the key that
     * Store.feedback reads the stored questions back by.
     */
    private Store.Account account;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears data an earlier test left behind, before the server starts serving it.
        Store.get().reset();
        HealthServer.start();
        // The password is stored as the MD5 hash of "secret1".
        account = Store.get().addAccount("13800000000", "+86", null, MD5.getMD5("secret1"));
        // Both session holders get the same id, so the screen and the requests act as this
        // logged-in account.
        Session.setOperid(account.accountid);
        STSession.setAccountid(account.accountid);
    }

    @After
    public void tearDown() {
        HealthServer.stop();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20000 ms. Each round idles the main looper so posted callbacks run, then
        // sleeps 10 ms to give the server time to answer. The assert checks the condition once
        // more, so the test fails if the condition is still false at the deadline.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void send() {
        // The title bar's right-hand text is the send button of the new-question form.
        activity.findViewById(R.id.tv_title_righttext).performClick();
    }

    private BMListView history() {
        return (BMListView) activity.findViewById(R.id.lv_historyfeedback_question);
    }

    /** Rows of the history list without its header and footer. */
    private int rows() {
        ListView list = history();
        // The adapter is null until the first load. Header and footer views are subtracted, so
        // with 12 items, one header and one footer, getCount is 14 and this returns 12.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Drags the history list, scrolled to its top, down; this reloads page 1. Waits for the answer. */
    private void pullToRefresh() throws InterruptedException {
        BMListView list = history();
        // A finished reload shows up here as a different adapter instance, which is what the wait
        // below looks for.
        Object shown = list.getAdapter();
        // Reports the first visible item as 0, so the list takes itself to be scrolled to its top
        // before the drag starts.
        list.onScroll(list, 0, 1, list.getAdapter().getCount());
        long t = SystemClock.uptimeMillis();
        // A press at y 10, moves to 100 and then 900, and a release there make a long downward
        // drag. All four events share the timestamp t.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
        waitFor(() -> list.getAdapter() != shown);
    }

    /** Scrolls the history list to its end, which asks for the next page when there is one. */
    private void scrollToEnd() {
        BMListView list = history();
        // The visible count equals the total, so the last item counts as on screen. State 0 is
        // SCROLL_STATE_IDLE, the end of the scroll.
        list.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        list.onScrollStateChanged(list, 0);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private void addQuestion(String text, String time) {
        // quid and slefid are built from the time string, so two questions with the same time
        // would get the same ids.
        Store.Question q = new Store.Question();
        q.quid = "q" + time;
        q.slefid = "s" + time;
        q.askid = account.accountid;
        q.asknick = "Anna";
        q.qucontent = text;
        q.qutime = time;
        q.isreply = "0";
        q.oppoid = "";
        q.qutype = "0";
        Store.get().addQuestion(q);
    }

    @Test
    public void newQuestionNeedsAPhoneAndReachesTheServer() throws Exception {
        open();
        ListView others = (ListView) activity.findViewById(R.id.lv_newfeedback_other_question);
        // Waits until the example questions listed on the new-question tab number as many as
        // Store.feedExamples before the form is used.
        waitFor(() -> others.getAdapter().getCount() == Store.get().feedExamples().size());

        // Ticking the crash box puts that label and a comma in front of the typed content, as the
        // assertion on qucontent below shows.
        activity.findViewById(R.id.cb_newfeedback_app_crash).performClick();
        type(R.id.et_newfeedback_content, "It stops on the chart");
        // The first send has no phone number, so it stops at the missing-phone toast.
        send();
        assertEquals(activity.getString(R.string.feedback_toast_tel_null), ShadowToast.getTextOfLatestToast());

        type(R.id.et_newfeedback_tel, "13900000000");
        send();
        waitFor(() -> activity.getString(R.string.feedback_commit_ok).equals(ShadowToast.getTextOfLatestToast()));
        // get(0) is the only question this account has at this point.
        Store.Question q = Store.get().feedback(account.accountid).get(0);
        assertEquals(activity.getString(R.string.feedback_app_crash) + ",It stops on the chart", q.qucontent);
        assertEquals("13900000000", q.telnum);
    }

    @Test
    public void historyShowsTheReplyAndTakesAFollowUp() throws Exception {
        // The two questions are five days apart, so "Scale shows zero" is the newer one.
        addQuestion("Old question", "2024-05-01 10:00:00");
        addQuestion("Scale shows zero", "2024-05-06 10:00:00");
        List<Store.Question> mine = Store.get().feedback(account.accountid);
        // replies earlier than the follow-up sent below, whatever second the test runs in
        Store.get().reply(mine.get(0).quid, "Support", "Which scale?").qutime = "2024-05-01 11:00:00";
        Store.get().reply(mine.get(1).quid, "Support", "Please change the batteries").qutime = "2024-05-06 11:00:00";
        open();
        activity.findViewById(R.id.ll_feedback_head_tab_historyfeedback).performClick();
        // Four rows: two questions, each followed by its reply.
        waitFor(() -> rows() == 4);

        // newest question first, its reply under it; only that reply offers "add"
        ListView list = history();
        // getView takes adapter positions, which include the header views. So first is the newest
        // question and first + 1 is its reply.
        int first = list.getHeaderViewsCount();
        View reply = list.getAdapter().getView(first + 1, null, list);
        assertEquals("Please change the batteries",
                ((android.widget.TextView) reply.findViewById(R.id.tv_historyfeedback_add_content)).getText().toString());
        // first + 3 is the reply to the older question; its add button is hidden.
        View oldReply = list.getAdapter().getView(first + 3, null, list);
        assertEquals(View.INVISIBLE, oldReply.findViewById(R.id.btn_historyfeedback_add).getVisibility());

        reply.findViewById(R.id.btn_historyfeedback_add).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_historyfeedback_input_frame).getVisibility());
        type(R.id.et_history_feedback_add_content, "Done, still zero");
        activity.findViewById(R.id.btn_history_feedback_add_send).performClick();
        // The follow-up makes a fifth row, shown right under the newest reply. The Store count of
        // 5 is 2 questions + 2 replies + 1 follow-up.
        waitFor(() -> rows() == 5);
        View followUp = list.getAdapter().getView(first + 2, null, list);
        assertEquals("Done, still zero", text(followUp, R.id.tv_historyfeedback_add_content));
        assertEquals(5, Store.get().feedback(account.accountid).size());

        // the follow-up names the one it answers, also once the history comes from the server
        assertEquals("Support", text(followUp, R.id.tv_historyfeedback_listener));
        // The history is reloaded from the server, and the listener name must still be there after
        // that.
        pullToRefresh();
        assertEquals("Support", text(list.getAdapter().getView(first + 2, null, list), R.id.tv_historyfeedback_listener));
    }

    @Test
    public void refreshThenLoadMoreShowsTheNextTen() throws Exception {
        // 21 questions, with seconds 10 to 30, so every time is unique and the times sort the same
        // as text.
        for (int i = 10; i < 31; i++) {
            addQuestion("Question " + i, "2024-05-06 10:00:" + i);
        }
        open();
        activity.findViewById(R.id.ll_feedback_head_tab_historyfeedback).performClick();
        // The first page holds ten rows.
        waitFor(() -> rows() == 10);

        // Added after page 1 has loaded, so only the refresh below can show it.
        addQuestion("Newest", "2024-05-06 11:00:00");
        pullToRefresh();
        BMListView list = history();
        // The item at the header count is the top data row, which must be the newest question.
        assertEquals("Newest", ((IfFeedhistoryResp.Crset) list.getAdapter().getItem(list.getHeaderViewsCount())).getQucontent());

        scrollToEnd();
        // Waits for at least 20 rows and then checks for exactly 20, so loading a page twice would
        // fail the assertion instead of hanging the wait.
        waitFor(() -> rows() >= 20);
        assertEquals(20, rows());
    }

    /** Contents of the history rows, in the order shown. */
    private List<String> shown() {
        ListView list = history();
        List<String> contents = new java.util.ArrayList<String>();
        // rows() is read again on every pass; the list doesn't change while the loop runs.
        for (int i = 0; i < rows(); i++) {
            contents.add(((IfFeedhistoryResp.Crset) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).getQucontent());
        }
        return contents;
    }

    @Test
    public void sendingAfterALoadMoreListsEachQuestionOnce() throws Exception {
        // 12 questions: one full page of ten plus two more.
        for (int i = 10; i < 22; i++) {
            addQuestion("Question " + i, "2024-05-06 10:00:" + i);
        }
        open();
        activity.findViewById(R.id.ll_feedback_head_tab_historyfeedback).performClick();
        waitFor(() -> rows() == 10);
        scrollToEnd();
        // Loading more adds the remaining two, Question 11 and Question 10.
        waitFor(() -> rows() == 12);

        // sending reloads page 1 of the history, which replaces the list; its next page is 11..20
        activity.findViewById(R.id.ll_feedback_head_tab_newfeedback).performClick();
        type(R.id.et_newfeedback_content, "One more");
        type(R.id.et_newfeedback_tel, "13900000000");
        // Captured before the send, so the wait can spot the history reload that sending triggers.
        Object before = history().getAdapter();
        send();
        waitFor(() -> history().getAdapter() != before);
        List<String> page = shown();
        // There are now 13 questions, and page 1 holds the newest ten: "One more", then Question
        // 21 down to Question 13.
        assertEquals(10, page.size());
        assertEquals("One more", page.get(0));
        assertEquals("Question 21", page.get(1));

        activity.findViewById(R.id.ll_feedback_head_tab_historyfeedback).performClick();
        scrollToEnd();
        waitFor(() -> rows() >= 13);
        // Loading more after that reset page must add only Questions 12, 11 and 10: 13 rows, all
        // with different content.
        assertEquals(13, rows());
        assertEquals(13, new java.util.HashSet<String>(shown()).size());
    }
}
