/*
 * Provides the base that every channel adapter extends. One static Activity, set through
 * setContext, is shared by all instances and read by getChannelType and both permission helpers,
 * so setContext has to run before any of them, since each calls a method on that activity. The
 * lifecycle hooks and game calls below are empty, so a base instance does nothing and never calls
 * a listener; a subclass overrides what its channel needs. getChannelType reads the
 * channel.properties asset through GameUtils.loadProperties, and the permission helpers ask only
 * for what the activity still lacks, always under request code 1001.
 */
package com.telvato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telvato.callback.CallbackListener;
import com.telvato.utils.GameUtils;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The base of every channel adapter. The host hands in its activity once with setContext before
 * onCreate(); the hooks below do nothing here and the channel subclass does the work.
 */
public class TelvaToSDK {

    private static final String TAG = "TelvaToSDK";

    /**
     * Both helpers send this code, and it comes back as requestCode in the activity's
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    //渠道实名认证结果，供游戏读取
    public static String _EAL_NAME_REGISTER = "";
    //渠道对玩家年龄的判断
    public static int _channelAge;

    /**
     * Null until setContext is called; a later call replaces the activity for every instance at
     * once.
     */
    private static Activity context;

    private boolean inited = false;

    public static Activity getContext() {
        return context;
    }

    public static void setContext(Activity activity) {
        context = activity;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * The base channel type, the channel.type of channel.properties.
     */
    public String getChannelType() {
        Properties prop = GameUtils.loadProperties(getContext());
        // A missing or unreadable asset gives null here instead of an exception, and so does a
        // file without the key.
        return prop == null ? null : prop.getProperty("channel.type");
    }

    /**
     * Asks the activity for the permission when it is not granted yet.
     */
    public void requestPermission(String permission, String name) {
        Activity activity = getContext();
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "申请权限:" + name);
            activity.requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Asks in one request for the permissions that the named package requests in its manifest and
     * that are not granted yet.
     */
    public void requestInitPermission(String androidProjectName) {
        Activity activity = getContext();
        String[] requested;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(androidProjectName,
                    PackageManager.GET_PERMISSIONS);
            // The array is null when the package's manifest requests no permissions, which the
            // check below covers.
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name only logs; no request is made.
            Log.e(TAG, "找不到包:" + androidProjectName);
            return;
        }
        if (requested == null) {
            return;
        }
        // Collecting first sends every missing permission in a single system request; when all are
        // granted nothing is asked.
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The host activity's callbacks arrive at these hooks; in the base each one is empty.
     */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void initialization(CallbackListener<String> call) {
    }

    public void login(CallbackListener<String> call) {
    }

    public void logout(boolean afterPayment) {
    }

    public void pay(Map<String, String> payParams, CallbackListener<OrderVo> call) {
    }

    public void exit(CallbackListener<String> call) {
    }

    public void setChannelStatistics(ChannelStatisticsVo vo) {
    }

    public void setExtData(String data) {
    }

    public void checkServer(int id) {
    }
}
