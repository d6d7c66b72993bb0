/*
 * Rearranges a string by cutting it into pieces one third of its length long, taken from the end
 * backwards, and joining them; generalKey adds the null, empty and minimum-length checks.
 */
package com.zenmerel.sdk.framework.encrypt;

import com.zenmerel.sdk.framework.exception.DataException;

public class GenerationKey {

    public static String generalKey(String code) throws DataException {
        if (code == null || "".equals(code)) {
            return null;
        }
        if (code.length() < 7) {
            throw new DataException("The parameter's length not long enough");
        }
        return exchange(code);
    }

    private static String exchange(String str) {
        int len = str.length();
        StringBuffer result = new StringBuffer();
        // For "1G1BL52P7TR115520" (17 chars, step 5) this takes 12–17, 7–12, 2–7, then the 2-char
        // head, giving "155207TR111BL521G" with every character kept.
        for (int i = len; i > 0; i = i - len / 3) {
            if (i < 3) {
                result.append(str.substring(0, i));
                break;
            }
            result.append(str.substring(i - len / 3, i));
        }
        return result.toString();
    }

    public static void main(String[] args) {
        String a = "1G1BL52P7TR115520";
        String b = exchange(a);
        System.out.println(b);
    }

}
