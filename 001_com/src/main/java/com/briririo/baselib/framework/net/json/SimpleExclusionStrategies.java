/*
 * Gson exclusion rule that skips every field declared in BaseRequest and no class. Other fields
 * are matched by name against exclusionFields: they are skipped on a match, or kept only on a
 * match when reverse is true.
 */
package com.briririo.baselib.framework.net.json;

import com.briririo.baselib.framework.net.params.BaseRequest;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 自定义解析过滤规则,通过ExclusionStrategy接口提供,
 */
public class SimpleExclusionStrategies implements ExclusionStrategy {

    /**
     * The defaults cover SerialRequest's bookkeeping fields, fields and nativeClass.
     */
    private String[] exclusionFields = {"serialVersionUID","attributes","fields","nativeClass"};
    private boolean reverse = false;

    @Override
    public boolean shouldSkipClass(Class<?> arg0) {
        return false;
    }

    /**
     * 造型请求对象过滤属性规则
     * reverse 为 true 时保留命名成员, false 时排除命名成员
     */
    @Override
    public boolean shouldSkipField(FieldAttributes fields) {
        boolean result = false;
        String fieldName = fields.getName();
        Class<?> theClass = fields.getDeclaringClass();
        // An exact class match, so only fields declared directly in BaseRequest, such as opcode,
        // are dropped; subclass fields go through the name check.
        if (BaseRequest.class.equals(theClass)) {
            result = true;
        } else {
            result = contains(exclusionFields, fieldName);
            // For example, with reverse true and exclusionFields set to staffno alone, only
            // staffno is kept, and BaseRequest's fields are still skipped.
            if (reverse) {
                result = !result;
            }
        }
        return result;
    }

    private boolean contains(String[] fields, String name) {
        boolean result = false;
        for (int i = 0; i < exclusionFields.length; i++) {
            if (exclusionFields[i].equals(name)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void setExclusionFields(String[] fields) {
        exclusionFields = fields;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
