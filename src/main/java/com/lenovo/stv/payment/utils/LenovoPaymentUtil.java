/*
 * Validates phone numbers, real names and identity numbers, returning the status codes below, and
 * holds the shared IS_DIRECT_LOGIN flag.
 */
package com.lenovo.stv.payment.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class LenovoPaymentUtil {

	/**
	 * Set true by loginLenovoId and false by pay.
	 */
	public static boolean IS_DIRECT_LOGIN = false;

	public static final int ID_IS_NULL = -6;
	public static final int ID_SUPPORT_NUM = -5;
	public static final int ID_LENGTH_NOT_CORRECT = -4;
	public static final int NAME_IS_NULL = -3;
	public static final int ONLY_SUPPORT_CHINESE = -2;
	public static final int NAME_TOO_LONG = -1;

	public static final int IS_LEGAL = 0;
	public static final int ID_LEGAL = 1;

	/**
	 * Accepts exactly 11 digits beginning with one of the listed prefixes, such as 13x or 18x; a
	 * null argument throws from matcher.
	 */
	public static boolean isMobileNO(String mobileNums) {
		// 判断字符串是否符合手机号码格式
		return Pattern.compile("^(13[0-9]|14[57]|15[0-35-9]|17[6-8]|18[0-9])[0-9]{8}$").matcher(mobileNums).matches();
	}

	public static int isLegalName(String username) {
		if(TextUtils.isEmpty(username))
			return NAME_IS_NULL;
		else{
			// Only characters in the U+4E00 to U+9FA5 range pass, at most 6 of them; a 7-character
			// name gives NAME_TOO_LONG, and any Latin letter gives ONLY_SUPPORT_CHINESE.
			if(username.matches("^[\u4e00-\u9fa5]+$"))
				if(username.length() > 6)
					return NAME_TOO_LONG;
				else
					return IS_LEGAL;
			else
				return ONLY_SUPPORT_CHINESE;
		}
	}

	public static int isLegalId(String userId) {
		if(TextUtils.isEmpty(userId))
			return ID_IS_NULL;
		else {
			// Length is checked first, so 17 digits give ID_LENGTH_NOT_CORRECT; uppercasing lets a
			// trailing lowercase x pass.
			if(userId.length() == 18) {
				if(userId.toUpperCase().matches("(^\\d{17}([0-9]|X)$)"))
					return ID_LEGAL;
				else
					return ID_SUPPORT_NUM;
			}
			else
				return ID_LENGTH_NOT_CORRECT;
		}
	}

}
