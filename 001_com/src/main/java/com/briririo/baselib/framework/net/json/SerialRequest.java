/*
 * Base for request objects that expose their fields by position. The subclass passes its own Class
 * and an ordered field-name array, and getProperty(i) reads the field named at index i from that
 * class. getPropertyCount and getFields share that array, which GsonUtil.getLinkedMap walks in
 * order.
 */
package com.briririo.baselib.framework.net.json;

import com.briririo.baselib.framework.net.params.BaseRequest;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.lang.reflect.Field;

public abstract class SerialRequest extends BaseRequest {
    /**
     * Together with nativeClass, left out of Gson output because both names are in
     * SimpleExclusionStrategies' default list.
     */
    private String[] fields;
    private Class<?> nativeClass;

    public SerialRequest(Class<?> nativeClass, String[] fields) {
        this.fields = fields;
        this.nativeClass = nativeClass;
    }

    /**
     * 获取对象属性值
     * @param index 对象下标
     * @return 对象属性值
     */
    public Object getProperty(int index) {

        try {
            // getDeclaredField looks only in nativeClass itself, so fields inherited from a
            // superclass are not found.
            Field field = nativeClass.getDeclaredField(fields[index]);
            field.setAccessible(true);//Very important
            return field.get(this);
        } catch (SecurityException e) {
            LogUtil.e(nativeClass.getName(), "SecurityException");
        } catch (NoSuchFieldException e) {
            LogUtil.e(nativeClass.getName(), "NoSuchFieldException");
        } catch (IllegalArgumentException e) {
            LogUtil.e(nativeClass.getName(), "IllegalArgumentException");
        } catch (IllegalAccessException e) {
            LogUtil.e(nativeClass.getName(), "IllegalAccessException");
        }
        // A reflection failure is logged and returns null, the same as an unset field; an index
        // out of range is not caught and throws.
        return null;
    }

    /**
     * 获取该对象可获取属性的总数
     * @return 属性数量
     */
    public int getPropertyCount() {return fields.length;}

    public String[] getFields() {
        return fields;
    }
}
