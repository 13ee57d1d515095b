/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: written from
 * TelvaToSDKQuick's calls so that the project's code runs. It is not the real channel SDK.
 */
package com.quicksdk;

import android.app.Activity;

public class Extend {

    /** This stand-in's channel number. */
    public static final int CHANNEL_TYPE = 15;

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    /** This stand-in has no extended functions. */
    public boolean isFunctionSupported(int functionId) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        callBack.onFailed("function " + functionId + " not supported");
    }
}
