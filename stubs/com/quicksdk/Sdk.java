/*
 * Stand-in for the channel SDK (sign-in and billing), which no registry serves: written from
 * TelvaToSDKQuick's calls so that the project's code runs. It is not the real channel SDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Answers the init notifier on the activity's UI thread: success when both values are set. */
    public void init(Activity activity, final String appId, final String appKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                    QuickSDK.getInstance().getInitNotifier().onFailed("app id or app key missing", "");
                } else {
                    QuickSDK.getInstance().getInitNotifier().onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }
}
