/*
 * Maps a DTH operator code or display name, such as "Dish TV", to a lowercase operator key like
 * "dishtv" using exact, case-sensitive comparisons.
 */
package com.torrovel.payismb2c.utils;

public class DthOperatorList {

    public static String getOperator(String code) {
        // Stays empty when no branch matches, so "dish tv" returns "" rather than null; a null
        // code throws at the first equals call.
        String operator_name = "";

        if (code.equals("AT"))
            operator_name = "airteldigital";
        else if (code.equals("Dish TV"))
            operator_name = "dishtv";
        else if (code.equals("Reliance Digital TV"))
            operator_name = "reliancedigitaltv";
        else if (code.equals("Sun TV"))
            operator_name = "suntv";
        else if (code.equals("Tata Sky"))
            operator_name = "tatasky";
        else if (code.equals("VF"))
            operator_name = "videocond2h";

        return operator_name;
    }
}
