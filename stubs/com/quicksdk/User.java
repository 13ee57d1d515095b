/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: written from
 * TelvaToSDKQuick's calls so that the project's code runs. It is not the real channel SDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final String TAG = "QuickSDK.User";
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    /** Signs in at once as a new account with a generated uid and token. */
    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    /** Logs what the channel received, so that a run can read it. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.i(TAG, (isCreate ? "create " : "update ") + info);
    }
}
