/*
 * Static checks for account form fields; each returns false for null input rather than throwing.
 */
package com.ralvalor.basic.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks of the account forms.
 */
public class Validator {
    /**
     * matches() tests the whole string; for example "ab_1" passes and "abc" fails as too short.
     */
    private static final Pattern ACCOUNT = Pattern.compile("[A-Za-z0-9_]{4,30}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    public static boolean isBlank(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * 6 to 16 characters without spaces.
     */
    public static boolean isValidPassword(String password) {
        // Length counts UTF-16 chars, and only the plain space char ' ' is rejected.
        return password != null && password.length() >= 6 && password.length() <= 16 && !password.contains(" ");
    }

    /**
     * 2 to 20 characters, not blank at either end.
     */
    public static boolean isValidNickname(String nickname) {
        // Trimming changes the length only when whitespace is at either end; "Tom " is refused,
        // while "T m" passes.
        return nickname != null && nickname.length() >= 2 && nickname.length() <= 20
                && nickname.trim().length() == nickname.length();
    }

    /**
     * An account name or mobile number (letters, digits, "_"; 4 to 30), or, when allowEmail is
     * set, an e-mail address.
     */
    public static boolean isValidAccount(String account, boolean allowEmail) {
        if (account == null) {
            return false;
        }
        return ACCOUNT.matcher(account).matches() || (allowEmail && EMAIL.matcher(account).matches());
    }
}
