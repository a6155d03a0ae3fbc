/*
 * Holds string key names for stored values: session flags, user profile fields, wallet amounts and
 * a messaging token, each string identical to its constant's name.
 */
package com.torrovel.payismb2c.utils;

public class PreferenceConstants {

    /**
     * Stored data is found by these string values, so renaming a constant is harmless but changing
     * a string orphans anything already saved under the old key.
     */
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String USER_REGISTERED = "USER_REGISTERED";
    public static final String USER_LOGGED_IN = "USER_LOGGED_IN";
    public static final String MOBILE_NO = "MOBILE_NO";
    public static final String FIRST_NAME = "FIRST_NAME";
    public static final String LAST_NAME = "LAST_NAME";
    public static final String EMAIL = "EMAIL";
    public static final String DOB = "DOB";
    public static final String CITY = "CITY";
    public static final String GENDER = "GENDER";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";
    /**
     * The three wallet keys are independent entries; nothing here ties the total to the free and
     * my-cash amounts.
     */
    public static final String WALLET_TOTAL_CASH = "WALLET_TOTAL_CASH";
    public static final String WALLET_FREE_CASH = "WALLET_FREE_CASH";
    public static final String WALLET_MY_CASH = "WALLET_MY_CASH";
    public static final String FCM_REG_TOKEN = "FCM_REG_TOKEN";

}
