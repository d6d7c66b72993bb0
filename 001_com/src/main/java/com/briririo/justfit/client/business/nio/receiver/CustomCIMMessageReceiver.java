/*
 * Receives CIM connection events and forwards each callback, in list order, to every listener held
 * by CIMListenerManager. Reply handling also forces a logout. When a reply code starts with "9"
 * and an account id is set, it first notifies all listeners, then destroys the push manager and
 * clears the session state. If the app is in the background it posts an offline notification;
 * otherwise it opens LoginActivity directly. Both paths use the action "action_from_offline".
 */
package com.briririo.justfit.client.business.nio.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.login.LoginActivity;
import com.galvanix.cim.client.android.CIMEnventListenerReceiver;
import com.galvanix.cim.client.android.CIMListenerManager;
import com.galvanix.cim.client.android.CIMPushManager;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/** 消息推送接收器，将事件分发给已注册的监听器
 * <p>
 */
public final class CustomCIMMessageReceiver extends CIMEnventListenerReceiver
{
    private static final String TAG = CustomCIMMessageReceiver.class.getSimpleName();
    @Override
    public void onMessageReceived(Message message)
    {
        // The listener list and its size are fetched again on every pass, so a change to the list
        // during dispatch affects which listeners are reached.
        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++)
        {
            LogUtil.i(TAG,"onMessageReceived : " + CIMListenerManager.getCIMListeners().get(i).getClass().getName() );
            CIMListenerManager.getCIMListeners().get(i).onMessageReceived(message);
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo availableNetwork)
    {
        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++)
        {
            CIMListenerManager.getCIMListeners().get(i).onNetworkChanged(availableNetwork);
        }
    }

    @Override
    public void onReplyReceived(String requestKey, ReplyBody replyBody)
    {
        LogUtil.i(TAG,"onReplyReceived : " + requestKey );

        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++)
        {
            CIMListenerManager.getCIMListeners().get(i).onReplyReceived(requestKey, replyBody);
        }

        // For example, a code such as "900" triggers the logout while "200" does not. All
        // listeners have already received the reply by this point.
        if (replyBody.getCode().startsWith("9") && !StringUtil.isEmpty(STSession.getAccountid()))
        {
            // 销毁推送消息监听管理器
            CIMPushManager.destory(context);
            clearSessionInfo();
            Context ctx = this.context;
            if (isInBackground(ctx)) {
                //程序在后台
                showOfflineNotification(ctx, replyBody.getTimestamp());

            } else {
                //程序在前台(程序在运行)
                navigateToLoginOffline();
            }
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because this start comes from a receiver's context rather
     * than an activity. CLEAR_TOP removes any activities above an existing LoginActivity.
     */
    private void navigateToLoginOffline() {
        LogUtil.i(TAG, "下线通知");
        // 程序在前台(程序在运行)
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_from_offline");
        context.startActivity(intent); // 启动activity
    }

    /**
     * Beyond clearing system info, a local device is dropped only when its remote flag equals "1";
     * a non-remote device is kept.
     */
    private void clearSessionInfo() {
        STSession.clearSystemInfo();
        if (STSession.getLocalDevice() !=null && STSession.getLocalDevice().getIsRemote().equals("1"))
        {
            STSession.setLocalDevice(null);
        }
        //清空设备绑定的家庭id,为了屏蔽其他用户来的家庭数据广播
        STSession.setTbFamily(null);
    }

    /**
     * Connection, status, close and send-success events are relayed unchanged to every registered
     * listener.
     */
    @Override
    public void onConnectionSucceed()
    {
        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++) {
            CIMListenerManager.getCIMListeners().get(i).onConnectionSucceed();
        }
    }

    @Override
    public void onConnectionStatus(boolean isDelay)
    {
        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++) {
            CIMListenerManager.getCIMListeners().get(i).onConnectionStatus(isDelay);
        }
    }

    @Override
    public void onConnectionClosed()
    {
        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++) {
            CIMListenerManager.getCIMListeners().get(i).onConnectionClosed();
        }
    }

    @Override
    public void onMessageSendSucceed(SentBody sentBody) {

        for (int i = 0; i < CIMListenerManager.getCIMListeners().size(); i++) {
            CIMListenerManager.getCIMListeners().get(i).onMessageSendSucceed(sentBody);
        }
    }

    /**
     * The drawable id doubles as the notification id, so a later offline notice replaces an
     * earlier one. The reply timestamp is used as the notification time.
     */
    private void showOfflineNotification(Context ctx, long when) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = ctx.getResources().getString(R.string.offline_title);
        String content = ctx.getResources().getString(R.string.offline_content);
        Notification notification = new Notification(R.drawable.app_logo, title, when);
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent notificationIntent = new Intent(ctx, LoginActivity.class);
        notificationIntent.setAction("action_from_offline");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx,1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notification.setLatestEventInfo(ctx, title, content, contentIntent);
        notificationManager.notify(R.drawable.app_logo, notification);
    }
}
