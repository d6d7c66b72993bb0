/*
 * Builds the Bluetooth payloads that bind a user profile to a numbered slot on the device, or that
 * clear a slot. getRelateUserMessage reads the family member or the guest from STSession and turns
 * id, slot, gender, age, height and weight into hex fields. It wraps them with
 * BlueToothHelper.parseDataToBT under command B2. getUnRelateUserMessage sends the same layout
 * filled with zeros and the default id. getSetNum picks the slot number for the next user, and
 * getOrCreateVictorId gives the guest a stored id when it has none.
 */
package com.briririo.justfit.client.business.connmanager;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BlueToothHelper;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.common.db.DbException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 
 * <title>关联系统用户助手类间</title>
 */
public class UserRelateSetHelper
{
    
    // 关联用户界面带入类型
    public static final String TYPE_FAMILY = "family";
    
    // 关联访客用户
    public static final String TYPE_VISITOR = "visitor";
    
    // 访客用户编号
    private static final String VIS_HEIGHT = "00";
    
    // 默认访客ID
    private static final String DEFAULT_ID = "abc12345678";
    
    private static final String TAG = UserRelateSetHelper.class.getSimpleName();
    
    /**
     * Created lazily by getIntance; every other member is static and does not use it.
     */
    static UserRelateSetHelper instance;
    
    /**
     * 私有构造
     */
    private UserRelateSetHelper()
    {
        
    }
    
    /**
     * 获取单例句柄
     * 
     * @return 示例
     */
    public static UserRelateSetHelper getIntance()
    {
        if (instance == null)
        {
            instance = new UserRelateSetHelper();
        }
        return instance;
    }
    
    /**
     * 组装关联返回的用户数据，并将数据解析成协议发送的格式
     * 
     * @param type
     *            家人还是访客
     * @param replyCmd
     *            回复命令
     * @param setNum
     *            用户编号
     * @return 组装后的用户信息
     */
    public static String getRelateUserMessage(String type, String replyCmd, int setNum)
    {
        // Each field stays null until it is read. A null among id, slot, gender, age or height
        // makes the method return null.
        String id = null; // 组装用户ID，加入用户信息
        String setNumHex = null; // 用户编号
        int weight = 0; // 用户体重
        String age = null; // 用户年龄
        String height = null; // 用户身高
        String gender = null; // 用户性别
        TbFamilys familyTB = STSession.getTbFamily(); // 需要设置为家人的用户
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); // 时间转换构造
        
        try
        {
            // 获取组装的ID
            if (TYPE_FAMILY.equals(type))
            {
                id = familyTB.getFmid();
                setNumHex = BlueToothHelper.padPreFix(setNum + "", 1);
                gender = familyTB.getFmgender();
                try
                {
                    // Gender must be numeric; any other value, including null, becomes "0".
                    Integer.parseInt(gender);
                }
                catch (Exception e)
                {
                    gender = "0";
                }
                age = "0";
                try
                {
                    // An unreadable birthday keeps the age at "0" instead of ending the method.
                    age = "" + DateUtil.getAge(sf.parse(familyTB.getFmbirthday()));
                }
                catch (Exception e)
                {}
                height = familyTB.getFmheight();
                // A weight of 65.37 becomes 654, tenths of the unit. If parsing fails, the outer
                // catch leaves weight at 0 while the earlier fields are already set, so a message
                // is still built.
                weight = scaleWeight(familyTB.getFmweight(), 10);
            }
            else
            {
                // 若没有生成访客ID，则生成一个
                id = getOrCreateVictorId();
                // Guests always use slot "00".
                setNumHex = VIS_HEIGHT;
                gender = STSession.getVictor().getVtgender();
                try
                {
                    Integer.parseInt(gender);
                }
                catch (Exception e)
                {
                    gender = "0";
                }
                // Unlike the family case, a bad birthday here jumps to the outer catch with age
                // and height still null, so null is returned.
                age = "" + DateUtil.getAge(sf.parse(STSession.getVictor().getBirthday()));
                height = STSession.getVictor().getVtheight();
                weight = scaleWeight(STSession.getVictor().getVtweight(), 10);
            }
        }
        catch (Exception e)
        {
            LogUtil.e(TAG, e.toString());
        }
        
        if (!(id == null || setNumHex == null || gender == null || age == null || height == null))
        {
            StringBuffer messageBuffer = new StringBuffer();
            // The field order is fixed: reply command, hex id, slot, gender, age, height, and then
            // the weight passed through getBigSmallChange.
            messageBuffer.append(replyCmd);
            messageBuffer.append(BlueToothHelper.convertStringToHex(id)); // 用户ID
            messageBuffer.append(setNumHex); // 用户编号
            messageBuffer.append(BlueToothHelper.padPreFix(gender, 1)); // 用户性别
            messageBuffer.append(BlueToothHelper.padPreFix(Integer.toHexString(Integer.parseInt(age)), 1)); // 用户年龄
            messageBuffer.append(BlueToothHelper.padPreFix(Integer.toHexString((int) Float.parseFloat(height)), 1)); // 用户身高
            // For example, weight 654 gives Integer.toHexString "28e". padPreFix with 2 and then
            // getBigSmallChange shape that into the weight field.
            messageBuffer.append(BlueToothHelper.getBigSmallChange(2, BlueToothHelper.padPreFix(Integer.toHexString(weight), 2))); // 用户体重
            
            BlueToothHelper.BlueToothBean blueToothBean = new BlueToothHelper.BlueToothBean();
            // Command "B2" and serial "00" are the same for relate and unrelate messages.
            blueToothBean.setCmd("B2");
            blueToothBean.setPackgeSerial("00");
            
            return BlueToothHelper.parseDataToBT(blueToothBean, messageBuffer.toString());
        }
        return null;
    }
    
    public static String getUnRelateUserMessage(int setNum)
    {
        String setNumHex = null; // 用户编号
        int userSex = 0; // 用户性别
        int age = 0; // 用户年龄
        float height = 0f;
        int weight = 0;
        setNumHex = BlueToothHelper.padPreFix(setNum + "", 1);
        try
        {
            userSex = Integer.parseInt("0");
        }
        catch (Exception e)
        {
            userSex = 0;
        }
        age = Integer.parseInt("0");
        height = Float.parseFloat("0");
        weight = scaleWeight("0", 10);
        
        StringBuffer messageBuffer = new StringBuffer();
        // Unlike the relate message, the reply code is fixed at "00", the id is DEFAULT_ID, and
        // every profile field is zero.
        messageBuffer.append("00"); // 响应代码
        messageBuffer.append(BlueToothHelper.convertStringToHex(DEFAULT_ID)); // 用户ID
        messageBuffer.append(setNumHex); // 用户编号
        messageBuffer.append(BlueToothHelper.padPreFix("0", 1)); // 用户性别
        messageBuffer.append(BlueToothHelper.padPreFix(Integer.toHexString(age), 1)); // 用户年龄
        messageBuffer.append(BlueToothHelper.padPreFix(Integer.toHexString((int) height), 1)); // 用户身高
        messageBuffer.append(BlueToothHelper.getBigSmallChange(2, BlueToothHelper.padPreFix(Integer.toHexString(weight), 2))); // 用户体重
        
        BlueToothHelper.BlueToothBean blueToothBean = new BlueToothHelper.BlueToothBean();
        blueToothBean.setCmd("B2");
        blueToothBean.setPackgeSerial("00");
        
        return BlueToothHelper.parseDataToBT(blueToothBean, messageBuffer.toString());
    }
    
    /**
     * 将数值保留一位小数后乘以倍数取整
     * 
     * @param value
     *            数值字符串
     * @param multiple
     *            倍数
     * @return 换算后的整数
     */
    private static int scaleWeight(String value, int multiple)
    {
        float parseFloat = Float.parseFloat(value);
        // Rounds to one decimal with US symbols, so the formatted text always uses a dot and
        // parses back, then multiplies. For example, "65.37" gives 65.4, and 654 with multiple 10.
        // A non-numeric value throws NumberFormatException.
        return (int) (Float.parseFloat(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(parseFloat)) * multiple);
    }
    
    /**
     * 获取访客ID，若没生成，则马上生成一个
     * 
     * @return 访客ID号码
     */
    private static String getOrCreateVictorId()
    {
        TbVictor victor = null;
        String victorId = null;
        
        try
        {
            // A database error leaves victor null.
            victor = STApplication.getDbUtils().findFirst(TbVictor.class);
        }
        catch (DbException e)
        {}
        
        // Any id that is not exactly 11 characters, or is the default id, gets a new random "guest"
        // id; a null victor or id throws here.
        if (victor.getVtid().length() != 11 || DEFAULT_ID.equals(victor.getVtid())) // 关联访客用户并未设置过ID号码,或ID一致（默认为“abc12345678”）
        {
            // The new id replaces the old one in memory first, whether or not the save below
            // succeeds.
            victor.setVtid("guest" + StringUtil.getRandomNumbers(6));
            
            boolean actionSucess = false;
            try
            {
                // The table is cleared before saving, so only this one guest row remains.
                STApplication.getDbUtils().deleteAll(TbVictor.class);
                STApplication.getDbUtils().save(victor);
                actionSucess = true;
            }
            catch (DbException e)
            {
                actionSucess = false;
                LogUtil.e(TAG, e.toString());
            }
            
            // The session is updated only after a successful save, but the new id is returned
            // either way.
            if (actionSucess)
            {
                // 将访客实体放入缓存
                STSession.setVictor(victor);
            }
            
            victorId = victor.getVtid();
        }
        else
        {
            // 取得随机生成的访客ID
            victorId = victor.getVtid();
        }
        return victorId;
        
    }
    
    /**
     * 获取当前关联用户的编号（表示将要加入的该用户的编号)
     */
    public static int getSetNum()
    {
        // Expects the relate users sorted by usernum and returns the first gap. For example,
        // numbers 1, 2, 4 give 3, numbers 1, 2, 3 give 4, and an empty list gives 1.
        int size = STSession.getRelateUsers().size();
        int setNum = size + 1;
        for (int i = 0; i < size; i++)
        {
            if (i + 1 != STSession.getRelateUsers().get(i).getUsernum()) //查找顺序排序中排序错乱的
            {
                setNum = i + 1;
                break;
            }
        }
        return setNum;
    }
    
}
