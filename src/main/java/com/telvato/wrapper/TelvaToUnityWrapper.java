package com.telvato.wrapper;

import android.content.Context;

/**
 * Keeps the user's consent in the app's SharedPreferences: agreed when the stored value is 1.
 */
public class TelvaToUnityWrapper {

    private static final String PREFS = "telvato";
    private static final String KEY_USER_AGREEMENT = "UserAgreement";

    public static boolean isUserAgreement(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_USER_AGREEMENT, 0) == 1;
    }

    public static void UserAgreementAgree(Context context, int agree) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_USER_AGREEMENT, agree).apply();
    }
}
