/*
 * Translates a two-letter prepaid operator code into an operator key through an exact,
 * case-sensitive if-else chain covering ten codes, including "RG" for "reliancegsm" and "MT" for
 * "mts".
 */
package com.torrovel.payismb2c.utils;

public class MobilePrepaidOperatorUtil {

    public static String getOperator(String code) {
        // Unmatched or lowercase codes return the empty string, and a null code throws at the
        // first equals call; keys are returned as written, so "AC" gives "airCel".
        String operator_name = "";

        if (code.equals("AT"))
            operator_name = "airtel";
        else if (code.equals("AC"))
            operator_name = "airCel";
        else if (code.equals("CG"))
            operator_name = "bsnl";
        else if (code.equals("TD"))
            operator_name = "docomo";
        else if (code.equals("ID"))
            operator_name = "idea";
        else if (code.equals("RC"))
            operator_name = "reliancecdma";
        else if (code.equals("RG"))
            operator_name = "reliancegsm";
        else if (code.equals("MT"))
            operator_name = "mts";
        else if (code.equals("VF"))
            operator_name = "vodafone";
        else if (code.equals("VD"))
            operator_name = "videocon";

        return operator_name;
    }

}
