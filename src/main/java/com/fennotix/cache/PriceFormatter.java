/*
 * Turns a numeric string into a two-decimal amount, with or without a "元" suffix. Empty or
 * non-numeric input returns "0.00" in both methods, with no suffix.
 */
package com.fennotix.cache;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class PriceFormatter {
    /**
     * 保留2位小数
     *
     * @param originString
     * @return
     */
    public static String formatPriceWithUnit(String originString) {
        try{
            if (TextUtils.isEmpty(originString)) return "0.00";
            int originCount = Integer.valueOf(originString);
            // The value is divided by 100 and rounded up, then divided by 100 again, so "12345"
            // becomes 123.45, then 124, then 1.24, and prints as "1.24元".
            double d = Math.ceil((float) originCount / 100);
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(d / 100.0) + "元";
        }catch (Exception e){
            return "0.00";
        }
    }


    /**
     * 保留2位小数
     *
     * @param originString
     * @return
     */
    public static String formatPrice(String originString) {
        try{
            if (TextUtils.isEmpty(originString)) return "0.00";
            int originCount = Integer.valueOf(originString);
            // Same arithmetic as formatPriceWithUnit: "12345" gives "1.24", with no suffix.
            double d = Math.ceil((float) originCount / 100);
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(d / 100.0);
        }catch (Exception e){
            return "0.00";
        }
    }
}
