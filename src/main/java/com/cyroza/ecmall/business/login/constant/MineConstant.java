/*
 * Three public static string fields used as shared constants; they are not final, so reads see
 * whatever value was last assigned.
 */
package com.cyroza.ecmall.business.login.constant;

public class MineConstant {
    public static String ENTER_INTEREST_FROM = "enter_interest_from";

    public static String INTEREST_FROM_MINEINFO = "interest_after_mineinfo";
    public static String INTEREST_AFTER_LOGIN = "interest_after_login";
}
