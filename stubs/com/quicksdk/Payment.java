/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: written from
 * TelvaToSDKQuick's calls so that the project's code runs. It is not the real channel SDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final String TAG = "QuickSDK.Payment";
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** Billing is not rebuilt: every order answers unpaid. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(TAG, "pay " + order + " role " + role);
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
    }
}
