/*
 * Base screen that wires each activity into app-wide services. It registers itself with the
 * application on create and unregisters on finish. It starts a home-key watcher on resume, stops
 * it on pause, and cancels its pending network requests on stop. launchRequest stamps the device
 * language on the parameters and hands them to the shared request helper with this activity as
 * observer. The success, error and failure callbacks close the progress dialog, and the error
 * callbacks show a toast unless it was muted for one request.
 */
package com.briririo.baselib.client.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.R;
import com.briririo.baselib.client.common.widget.CustomTitleHelper;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.net.observer.DataEngineObserver;
import com.briririo.baselib.framework.net.params.HttpResponse;
import com.briririo.baselib.framework.net.params.RequestParams;
import com.briririo.baselib.framework.util.Dictitem;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;
import com.briririo.baselib.framework.util.SystemManage;
import com.bugtags.library.Bugtags;
import com.galvanix.cim.client.android.OnCIMMessageListener;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * Activity基类
 */
public class BaseActivity extends SubjectActivity implements DataEngineObserver, OnCIMMessageListener {

    /**
     * Null until setCustomTitle runs or setTitleHelper is called, so getTitleHelper can return
     * null.
     */
    private CustomTitleHelper mTitleHelper;

    /**
     * Created on the first resume and reused afterwards; home presses are reported only between
     * onResume and onPause.
     */
    private HomeWatcher mHomeWatcher;

    /**
     * One-shot switch: a caller sets it false before a request to mute the next error toast, and
     * each error or failure callback resets it to true.
     */
    private boolean isRequestFailToast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemManage.isFullScreen(this);
        ((G3Application) getApplication()).pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        registerHomeKey();
    }

    private void registerHomeKey() {
        if (null == mHomeWatcher) {
            mHomeWatcher = new HomeWatcher(this);
            mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    // home key 点击
                    onHomeKeyPressed();
                }

                @Override
                public void onHomeLongPressed() {
                    // home key 长点击
                    onHomeKeyLongPressed();

                }
            });
        }
        // Started on every resume, paired with stopWatch in onPause.
        mHomeWatcher.startWatch();
    }

    @Override
    public void finish() {
        // Removal happens here rather than in onDestroy, so only activities closed through
        // finish() are taken off the application's list.
        super.finish();
        ((G3Application) getApplication()).removeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        if (null != mHomeWatcher) {
            mHomeWatcher.stopWatch();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events go to Bugtags before normal dispatch.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Asks the request helper to cancel this activity's requests once the screen is no longer
        // visible.
        RequestHelper.getInstance().cancleRequest(this);
    }

    /**
     * 隐藏系统标题栏
     */
    protected final void hideTitle() {
        // requestWindowFeature must be called before setContentView, so this belongs early in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 使用自定义标题栏
     */
    public final void requestCustomTitle() {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    /**
     * 使用自定义标题栏
     */
    public final void setCustomTitle() {
        // The custom title feature must be requested first through requestCustomTitle; the helper
        // is then built for the new title layout.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_custom_title);
        mTitleHelper = new CustomTitleHelper(this);

    }

    /**
     * 使用改变自定义标题栏样式
     */
    protected final void setCustomTitle(int layoutResID) {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, layoutResID);
        mTitleHelper = new CustomTitleHelper(this);
    }

    public CustomTitleHelper getTitleHelper() {
        return mTitleHelper;
    }

    protected void setTitleHelper(CustomTitleHelper mTitleHelper) {
        this.mTitleHelper = mTitleHelper;
    }

    /**
     * 隐藏软键盘
     *
     * @param windowToken
     */
    public void hideKeyboard(IBinder windowToken) {
        // A null token means there is no focused window, so nothing is hidden.
        if (windowToken != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child view consumed, so tapping empty space closes the
        // keyboard of the focused view.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        return super.onTouchEvent(event);
    }

    protected String launchRequest(Object obj, Class<?> clazz) {
        // The generated serial number is the request id passed back to the observer callbacks, so
        // callers keep it to tell responses apart.
        String serialNum = StringUtil.getSerialNumber();
        launchRequest(serialNum, obj, clazz);
        return serialNum;
    }

    public void launchRequest(String serialNum, Object obj, Class<?> clazz) {
        // Language code of the current locale, e.g. "en" or "zh", is sent with every request.
        String result = this.getResources().getConfiguration().locale.getLanguage();
        // obj must be a RequestParams; any other type throws ClassCastException here.
        RequestParams params = (RequestParams) obj;
        params.setLang(result);
        RequestHelper.getInstance().launchRequest(this, serialNum, params, clazz);
    }

    public View inflate(int resid) {
        return ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resid, null);
    }

    @Override
    public void updateSuccess(String requestId, HttpResponse resp, Object outParam) {
        dismissProgressDialog();
    }

    @Override
    public void updateResponseError(String requestId, HttpResponse resp, String errorMessage) {
        dismissProgressDialog();
        if (isRequestFailToast()) {
            CustomToast.longtShow(errorMessage);
        }
        // Reset so the mute covers only one failed request; a successful response leaves the flag
        // unchanged.
        setRequestFailToast(true);
    }

    @Override
    public void updateHttpFail(String requestId) {
        dismissProgressDialog();
        if (isRequestFailToast()) {
            CustomToast.longtShow(this.getResources().getString(R.string.network_connect_fail));
        }
        setRequestFailToast(true);
    }

    public boolean isRequestFailToast() {
        return isRequestFailToast;
    }

    public void setRequestFailToast(boolean requestFailToast) {
        isRequestFailToast = requestFailToast;
    }

    /**
     * No-op defaults for the push-connection listener; a subclass overrides the events it handles.
     */
    @Override
    public void onMessageReceived(Message message) {

    }

    @Override
    public void onMessageSendSucceed(SentBody sentBody) {

    }

    @Override
    public void onReplyReceived(String key, ReplyBody replyBody) {

    }

    @Override
    public void onConnectionClosed() {

    }

    @Override
    public void onConnectionStatus(boolean connected) {

    }

    @Override
    public void onConnectionSucceed() {

    }

    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {

    }

    /**
     * 定义网络改变监听器
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Only a lost connection shows a toast; regaining the network shows nothing.
            if (activeNetInfo == null) {
                CustomToast.longtShow(G3Application.getContext().getString(R.string.network_connect_fail));
            }
        }
    }

    /**
     * home键事件监听
     */
    protected void onHomeKeyPressed() {
        // Records the press in shared preferences under "key_home"; nothing in this class sets it
        // back to false.
        SysSharePres.getInstance().putBoolean("key_home", true);
    }

    /**
     * long home键事件监听
     */
    protected void onHomeKeyLongPressed() {
        SysSharePres.getInstance().putBoolean("key_home", true);
    }

    /**
     * Callback for a title item click, passing the chosen Dictitem.
     */
    public interface TitleJumpClick {
        void onTitleClick(Dictitem dictitem);
    }

}
