/*
 * Builds lookup maps from fixed codes to localized display strings, and offers forward and reverse
 * lookups with defaults. All maps are filled in static initializers through
 * G3Application.getContext(), so that context must already be available when Dict is first
 * touched, or class initialization fails. getDictValue maps a code to its text, and getDictKey
 * searches the values to find the code for a given text.
 */
package com.briririo.justfit.client.business;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Constant Map Keys
 */
public class Dict {

    /**
     * Map key: Sex
     */
    public static final Map<String, String> MAP_GENDER = new HashMap<String, String>();

    /**
     * Map key: is Email
     */
    public static final Map<String, String> MAP_ISEMAIL = new HashMap<String, String>();

    /**
     * Map key : dev type
     */
    public static final Map<String, String> MAP_DEVTPEY = new HashMap<String, String>();

    static {
        //注意key不要改
        MAP_GENDER.put("0", G3Application.getContext().getResources().getString(R.string.sex_male));
        // The gender keys are the same codes as Constant.SEX_GIRL, SEX_BOY, SEX_CHILD_BOY,
        // SEX_CHILD_GIRL and SEX_PREGNANT.
        MAP_GENDER.put("1", G3Application.getContext().getResources().getString(R.string.sex_female));
        MAP_GENDER.put("4", G3Application.getContext().getResources().getString(R.string.newborn_male));
        MAP_GENDER.put("5", G3Application.getContext().getResources().getString(R.string.newborn_female));
        MAP_GENDER.put("6", G3Application.getContext().getResources().getString(R.string.weight_preg));

        MAP_ISEMAIL.put("1", G3Application.getContext().getResources().getString(R.string.have_bind));
        MAP_ISEMAIL.put("0", G3Application.getContext().getResources().getString(R.string.not_bind));

        MAP_DEVTPEY.put("0601", G3Application.getContext().getResources().getString(R.string.header_bpmeasurement));
        MAP_DEVTPEY.put("0602", G3Application.getContext().getResources().getString(R.string.measurement));
    }

    /**
     * Initialized after the static block above, following textual order; it is public and not
     * final, so callers can replace it.
     */
    public static Map<String, String> MAP_COUNTRY_CODE = buildCountryCodeMap();

    private static Map<String, String> buildCountryCodeMap() {

        CharSequence[] keys = G3Application.getContext().getResources().getTextArray(R.array.country_code_array);
        CharSequence[] values = G3Application.getContext().getResources().getTextArray(R.array.country_code_array);
        Map<String, String> map = new HashMap<String, String>();
        // Assumes the key and value arrays have equal length; pairs are stored by index.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i].toString(), values[i].toString());
        }
        return map;
    }

    /**
     * Reverse lookup: returns the key of the first entry whose value equals defaultValue, or
     * defaultKey when defaultValue is empty or no entry matches. Example: getDictKey(MAP_ISEMAIL,
     * the not_bind text, "1") returns "0".
     */
    public static String getDictKey(Map<String, String> dict, String defaultValue, String defaultKey) {
        if (StringUtil.isEmpty(defaultValue)) {
            return defaultKey;
        } else {
            String key = null;
            // HashMap iteration order is unspecified, so if two keys shared a value, which key is
            // returned would not be defined.
            for (Map.Entry<String, String> entry : dict.entrySet()) {
                if (entry.getValue().equals(defaultValue)) {
                    key = entry.getKey();
                    break;
                }
            }
            if (key != null) {
                return key;
            } else {
                return defaultKey;
            }
        }
    }

    /**
     * @param dict     字典项
     * @param value    字典的key
     * @param defValue 缺失值（默认）
     * @return 若key 存在，返回对应的值；不存在，返回默认值
     * @description 从字典项中获取对应value的值
     */
    public static String getDictValue(Map<String, String> dict, String value, String defValue) {
        if (StringUtil.isEmpty(value)) {
            return defValue;
        } else {
            // Example: getDictValue(MAP_GENDER, "4", "") returns the newborn_male text, while the
            // code "9" returns "".
            String v = dict.get(value);
            if (v != null) {
                return v;
            } else {
                return defValue;
            }
        }

    }


}
