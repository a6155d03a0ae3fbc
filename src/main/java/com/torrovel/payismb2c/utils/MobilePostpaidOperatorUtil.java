/*
 * Translates a two-letter postpaid operator code into a lowercase operator key through an exact,
 * case-sensitive if-else chain; for example "CG" yields "bsnl".
 */
package com.torrovel.payismb2c.utils;

public class MobilePostpaidOperatorUtil {

    public static String getOperator(String code) {
        // Unmatched codes, including lowercase ones such as "at", return the empty string, and a
        // null code throws at the first equals call.
        String operator_name = "";

        if (code.equals("AT"))
            operator_name = "airtel";
        else if (code.equals("AC"))
            operator_name = "aircel";
        else if (code.equals("CG"))
            operator_name = "bsnl";
        else if (code.equals("TD"))
            operator_name = "docomo";
        else if (code.equals("ID"))
            operator_name = "idea";
        else if (code.equals("RC"))
            operator_name = "reliancecdma";
        else if (code.equals("VF"))
            operator_name = "vodafone";

        return operator_name;
    }

}
