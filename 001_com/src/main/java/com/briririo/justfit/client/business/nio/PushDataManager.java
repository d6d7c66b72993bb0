/*
 * Receives body-measurement data pushed over the CIM connection and also sends requests through
 * it. The constructor registers the instance as a CIM message listener, and removeListener undoes
 * that. The execute method wraps a SentBody in a PushSendTask that is given this manager, and runs
 * it on a pool shared by all instances. The request method sends directly through CIMPushManager.
 * Replies carrying the server body-push key are parsed into BodyDataPushResp. handleDataPush then
 * adds the family member's age and gender from the local database, rounds each reading, stores a
 * TbBodyMeasrue row and broadcasts it when the member is the session's current family.
 */
package com.briririo.justfit.client.business.nio;

import android.content.Context;
import android.content.Intent;

import com.briririo.baselib.client.meta.respone.BodyDataPushResp;
import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;
import com.galvanix.cim.client.android.CIMListenerManager;
import com.galvanix.cim.client.android.CIMPushManager;
import com.galvanix.cim.client.android.CIMRespHandler;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.PushSendTask;

/**
 * <p>
 * 消息管理:(1)消息发送 (2)消息回调
 * <p>
 */
public class PushDataManager extends CIMRespHandler
{
    private static final String TAG = PushDataManager.class.getSimpleName();
    private Context context;
    /**
     * 家庭成员变更推送
     */
    public final static String CMD_JPUSH_FAMILYCHANGE = "push_familychange";
    /**
     * The pool and its queue are static, so every PushDataManager instance feeds the same threads.
     * The pool has 3 core and 5 maximum threads, and idle extra threads are kept for 20 seconds.
     * Because the LinkedBlockingQueue is unbounded, tasks that arrive while three are running wait
     * in the queue rather than starting extra threads.
     */
    private static BlockingQueue<Runnable> messageQueue = new LinkedBlockingQueue<Runnable>();
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 20,TimeUnit.SECONDS, messageQueue);

    /**
     * The listener stays registered with CIMListenerManager until removeListener is called, so the
     * instance keeps receiving replies until then.
     */
    public PushDataManager(Context context)
    {
        this.context = context;
        CIMListenerManager.registerMessageListener(this,context);
    }

    public void execute(final Context context, final SentBody body)
    {
        executor.execute(new PushSendTask(this, context, body));
    }

    /**
     * The method is synchronized on the instance, so concurrent callers send through
     * CIMPushManager one at a time per manager.
     */
    public synchronized void request(Context context, SentBody body)
    {
        CIMPushManager.sendRequest(context, body);
    }

    public void removeListener()
    {
        CIMListenerManager.removeMessageListener(this);
    }

    @Override
    public void onReplyReceived(String reply, ReplyBody replyBody)
    {
        // Only server body-push replies are handled; every other reply key is ignored here.
        if (CIMConstant.RequestKey.SERVER_BODY_PUSH.equals(replyBody.getKey()))
        {
            BodyDataPushResp resp = (BodyDataPushResp) paseBody(reply, BodyDataPushResp.class);
            handleDataPush(resp);
        }
    }

    @Override
    public void onMessageSendSucceed(SentBody sent)
    {
    }

    private void handleDataPush(BodyDataPushResp resp)
    {
        String accountid = resp.getAccountid();
        String fmid = resp.getFmid();
        String ctime = resp.getCtime();


        // Age and gender stay 0 when no family row matches fmid, or when the lookup or parsing
        // throws.
        int age = 0;
        int gender = 0;
        try
        {
            // The query filters by fmid, and only the first returned row is used.
            List<TbFamilys> list = STApplication.getDbUtils().findAll(Selector.from(TbFamilys.class).where(WhereBuilder.b("fmid", "=", fmid)));
            if (list != null && list.size() > 0)
            {
                age = DateUtil.getAge(DateUtil.parseString(list.get(0).getFmbirthday(), DateUtil.FORMAT_DATE));
                String genderspStr = list.get(0).getFmgender();
                // A non-numeric gender string throws NumberFormatException, which the generic
                // catch swallows. Any age parsed just before it is kept.
                gender = Integer.parseInt(genderspStr);
            }
        } catch (DbException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Each reading is rounded to one decimal place. A missing or unparsable value becomes 0.
        float weight = parseOneDecimal(resp.getWeight());
        float bmi = parseOneDecimal(resp.getBmi());
        float fat = parseOneDecimal(resp.getFat());
        float visFat = parseOneDecimal(resp.getVisfat());
        float moisture = parseOneDecimal(resp.getMoisture());
        float bone = parseOneDecimal(resp.getBone());
        float muscle = parseOneDecimal(resp.getMuscle());
        // Calories are rounded first and then truncated toward zero. For example, "1523.76"
        // becomes 1523.8 and then 1523.
        int cal = (int) parseOneDecimal(resp.getCal());

        TbBodyMeasrue m = new TbBodyMeasrue();
        // A BMI or fat value above 100 is stored as 0 instead of the received number.
        m.setBmi(bmi > 100 ? 0 : bmi);
        m.setBone(bone);
        m.setCal(cal);
        m.setFat(fat > 100 ? 0 : fat);
        m.setMoisture(moisture);
        m.setMuscle(muscle);

        m.setAccountid(accountid);
        m.setFmid(fmid);

        m.setVisFat(visFat);
        m.setWeight(weight);

        m.setTime(ctime);
        m.setAge(age);
        m.setGender(gender);
        if (resp != null)
        {
            try
            {
                LogUtil.i(this, resp.toString());

                // A failed save is only logged, and the broadcast below still goes out with the
                // unsaved measurement.
                STApplication.getDbUtils().save(m);
            } catch (DbException e)
            {
                LogUtil.e(this, e.toString());
            }
            //只给当前用户推送数据
            if (STSession.getTbFamily() !=null && STSession.getTbFamily().getFmid().equals(fmid))
            {
                // Listeners for this action read the measurement object and the command string
                // "33" from the extras.
                Intent intent = new Intent("com.zenmerel.ACTION_DATA_AVAILABLE");
                intent.putExtra("com.zenmerel.broadcast.data", m);
                intent.putExtra("com.zenmerel.broadcast.data.cmd", "33");
                this.context.sendBroadcast(intent);
            }
        }
    }


    /**
     * Parses the string, formats it with the pattern "###.#", and parses the result again. For
     * example, "72.46" becomes 72.5 and "70.0" becomes 70. A null or non-numeric input throws
     * inside the try block, so the method returns 0.
     */
    private static float parseOneDecimal(String data)
    {
        float bodyData = 0.0f;
        try
        {
            bodyData = Float.parseFloat(data);
            // US symbols force '.' as the decimal separator so the second parseFloat can read the
            // output. With a comma locale the re-parse would throw, and the unrounded first value
            // would be returned.
            DecimalFormat df = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(bodyData);
            bodyData = Float.parseFloat(format);

        } catch (Exception e)
        {
            LogUtil.e(PushDataManager.class.getSimpleName(), e.toString());
        }

        return bodyData;
    }
}
