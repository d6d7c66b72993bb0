/*
 * Converts a weight given in kilograms into the display unit stored under the "key_weight_unit"
 * preference (KG, HALFKG or POUND, default KG) and rounds it to one decimal. Every converter reads
 * the preference on each call. It multiplies by 1 for KG, by 2 for HALFKG and by BOUND_CONTENT for
 * POUND, then rounds the product through DecimalFormat. getWeightUnit and getWeightValueWithUnit
 * also look up the localized unit label. A stored type outside the three constants keeps the
 * defaults: "kg" as the unit and 0 as the value.
 */
package com.briririo.justfit.client.business.setting;

import android.content.Context;

import com.briririo.justfit.R;
import com.briririo.justfit.client.common.SharePreUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UnitUtil
{
    public static final int KG = 0;
    public static final int HALFKG = 1;
    public static final int POUND = 2;
    /**
     * Pounds per kilogram. For example, 70 kg times this is 154.323..., which rounds to 154.3.
     */
    public static final float BOUND_CONTENT = 2.2046225f;
    
    public static String getWeightUnit(Context context)
    {
        String value = "kg";
        // Read on every call without caching, so a changed setting shows on the next call.
        int type = SharePreUtil.getInstance().getInt("key_weight_unit", KG);
        switch (type)
        {
            case KG:
                value = context.getString(R.string.setting_unit_kg);
                break;
            case HALFKG:
                value = context.getString(R.string.setting_unit_half_kg);
                break;
            case POUND:
                value = context.getString(R.string.setting_unit_pound);
                break;
        }
        return value;
    }
    
    public static String getWeightValueWithUnit(Context context, float weight)
    {
        String unit = "kg";
        float value = 0;
        int type = SharePreUtil.getInstance().getInt("key_weight_unit", KG);
        switch (type)
        {
            case KG:
                unit = context.getString(R.string.setting_unit_kg);
                value = getFloatValues(weight);
                break;
            case HALFKG:
                unit = context.getString(R.string.setting_unit_half_kg);
                // A half-kilogram count is twice the kilograms: 60.25 kg gives 120.5.
                value = getFloatValues(weight * 2);
                break;
            case POUND:
                unit = context.getString(R.string.setting_unit_pound);
                value = getFloatValues(weight * BOUND_CONTENT);
                break;
        }
        // Float concatenation always prints a decimal, so 70 kg in KG mode gives "70.0" followed
        // by the label.
        return value + unit;
    }
    
    public static float getWeightValue(float weight)
    {
        float value = 0;
        int type = SharePreUtil.getInstance().getInt("key_weight_unit", KG);
        switch (type)
        {
            case KG:
                value = getFloatValues(weight);
                break;
            case HALFKG:
                value = getFloatValues(weight * 2);
                break;
            case POUND:
                value = getFloatValues(weight * BOUND_CONTENT);
                break;
        }
        return value;
    }
    
    /**
     * Double counterpart of getWeightValue. It rounds with roundToOneDecimal, so no float
     * narrowing happens before rounding.
     */
    public static double getWeightDoubleValue(double weight) {
        double value = 0;
        int type = SharePreUtil.getInstance().getInt("key_weight_unit", KG);
        switch (type) {
            case KG:
                value = roundToOneDecimal(weight);
                break;
            case HALFKG:
                value = roundToOneDecimal(weight * 2);
                break;
            case POUND:
                value = roundToOneDecimal(weight * BOUND_CONTENT);
                break;
        }
        return value;
    }
    /**
     * Rounds to one decimal through DecimalFormat, so 70.25 may give 70.2 under half-even
     * rounding. Formatting always writes a period decimal separator, whatever the default locale,
     * so the text parses back.
     */
    private static double roundToOneDecimal(double value) {
        double roundResult = 0;
        try {
            String temp = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
            roundResult = Double.parseDouble(temp);
        } catch (Exception e) {
            // 解析失败时返回 0
        }
        return roundResult;
    }
    /**
     * Same one-decimal rounding as roundToOneDecimal, but for float. US symbols keep a period
     * separator so parseFloat can read the text back. Any failure to format or parse returns 0.
     */
    public static float getFloatValues(float val)
    {
        float floatVal = 0;
        try
        {
            String temp = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.US)).format(val);
            floatVal = Float.parseFloat(temp);
        }
        catch (Exception e)
        {
            // 解析失败时返回 0
        }
        return floatVal;
    }
    
    /**
     * Rounds to a whole number using DecimalFormat's default half-even mode, so 2.5 gives 2 and
     * 3.5 gives 4. A value too large for int fails parseInt and returns 0.
     */
    public static int getIntValues(float val)
    {
        int intVal = 0;
        try
        {
            String temp = new DecimalFormat("###").format(val);
            intVal = Integer.parseInt(temp);
        }
        catch (Exception e)
        {
            // 解析失败时返回 0
        }
        return intVal;
    }
}
