/*
 * Adapts the game's TelvaToSDK interface to the QuickSDK channel SDK through a lazily created
 * singleton. initialization registers QuickSDK notifiers and starts Sdk.init with app.id and
 * app.key from the loaded properties. The notifiers then turn channel events into integer codes on
 * the stored init, login and payment callbacks. login, pay, logout and exit call User, Payment and
 * Sdk, and checkServer runs the channel's real-name check and reports through the login callback
 * with code 6. Role data from setChannelStatistics is kept for pay, and each Activity lifecycle
 * method forwards to Sdk after the base class.
 */
package com.telvato.sdk.quick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.telvato.callback.CallbackListener;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.utils.GameUtils;
import com.telvato.vo.ChannelStatisticsFriendVo;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

public class TelvaToSDKQuick extends TelvaToSDK {

    private static final String TAG = "TelvaToSDKQuick";

    private static final int Jurisdiction1 = 1001;
    private static final int FloatRequestCode = 1002;

    private static TelvaToSDKQuick instance;
    /**
     * Set by initialization; it receives 0 when init succeeds and 1 when init gives up, both with
     * an empty message.
     */
    private CallbackListener<String> initCallback;
    /**
     * Set by login and shared by every user event: 0 for a login or cached switch with
     * "uid###token###channelType", 2 for cancelled, 3 for failed, 4 for logout or account switch,
     * and 6 for the real-name result from checkServer.
     */
    private CallbackListener<String> loginCallback;
    //用于切账号功能
    private String switchUserInfo = null;
    /**
     * Receives ov with 0 for success, 1 for failure and 2 for cancel, from the pay notifier.
     */
    private CallbackListener<OrderVo> paymentCallback;
    /**
     * Holds the order of the latest pay call; the notifiers report whatever order is stored here
     * when the channel answers, so a newer pay replaces it.
     */
    private OrderVo ov;
    /**
     * Becomes true once initialization has run; the init notifier calls initCallback only when it
     * is set.
     */
    private Boolean mIsInitCalled = false;
    //游戏角色信息
    private ChannelStatisticsVo mStatisticsVo;
    private Map<String, String> extData;
    private Boolean sdkInit = false;

    /**
     * Counts consecutive init failures; init success resets it to 0, and the retry limit reads it.
     */
    private int initErrorTimes = 0;
    /**
     * Holds the server id given to checkServer, which becomes the message of code 6 when entry is
     * allowed.
     */
    private int servercodeId;
    private String serverUid;

    /**
     * Private so that getInstance is the only way to build the adapter.
     */
    private TelvaToSDKQuick() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the channel SDK can handle results for requests it started.
        Sdk.getInstance().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public String getChannelType() {
        // Joins the base channel type and QuickSDK's numeric channel type with a tilde; for
        // example, a base value A and channel type 9 give "A~9".
        return super.getChannelType() + "~" + Extend.getInstance().getChannelType();
    }

    @Override
    public void checkServer(int id) {

        // Cleared first so a reader never sees the previous server's result while this check is
        // pending; each path below writes a new JSON string here.
        _EAL_NAME_REGISTER = "";
        servercodeId = id;//缓存分服id
        Log.e(TAG, "==========REAL_NAME_REGISTER=验证实名制start");
        final Activity activity = getContext();

        // The channel call is made on the UI thread, so its result can arrive after checkServer
        // has returned.
        activity.runOnUiThread(new Runnable() {//在UI线程调用渠道实名认证
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {//105：渠道实名认证
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            if (objects != null && objects.length > 0) {
                                // The first callback argument is cast to org.json's JSONObject;
                                // its org.json getters throw org.json.JSONException for a missing
                                // key, which sends control to the catch.
                                JSONObject jsonObject = (JSONObject) objects[0];

                                Log.e(TAG, "==========REAL_NAME_REGISTER=onSuccess");
                                try {
                                    // The new object keeps only age, realName, resumeGame and
                                    // other, for example
                                    // {"age":18,"realName":true,"resumeGame":true,"other":"..."}.
                                    JSONObject jobj = new JSONObject();
                                    String uid = jsonObject.getString("uid");
                                    serverUid=uid;

                                    //渠道对玩家年龄的判断
                                    int age = jsonObject.getInt("age");
                                    jobj.put("age", age);
                                    // The age is also stored in _channelAge, which comes from the
                                    // base class.
                                    _channelAge = age;

                                    boolean realName = jsonObject.getBoolean("realName");//实名制是否可以进入游戏
                                    jobj.put("realName", realName);
                                    //是否可以继续游戏
                                    boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                    jobj.put("resumeGame", resumeGame);
                                    //渠道用于显示的自定义message
                                    jobj.put("other", jsonObject.getString("other"));
                                    _EAL_NAME_REGISTER = jobj.toString();
                                    // Either flag is enough: realName false with resumeGame true
                                    // still allows entry, and only both false reports
                                    // RealNameNull.
                                    if (realName || resumeGame) {
                                        ToVerifyRealName();
                                    } else {
                                        ToVerifyRealNameFailed("RealNameNull");
                                    }
                                } catch (JSONException | org.json.JSONException e) {
                                    try {
                                        JSONObject jobj = new JSONObject();
                                        jobj.put("error", "RealNameError");
                                        _EAL_NAME_REGISTER = jobj.toString();
                                    } catch (org.json.JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                    ToVerifyRealNameFailed("RealNameError");
                                }
                            } else {
                                Log.e(TAG, "==========REAL_NAME_REGISTER=onFailed");
                                ToVerifyRealNameFailed("RealNameError");
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            Log.e(TAG, "==========REAL_NAME_REGISTER=onFailed");
                            try {
                                JSONObject jobj = new JSONObject();
                                jobj.put("error", "RealNameFailed");
                                _EAL_NAME_REGISTER = jobj.toString();
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                            ToVerifyRealNameFailed("RealNameFailed");
                        }
                    });
                } else {
                    Log.e(TAG, "==========REAL_NAME_REGISTER=isNoFunc");
                    try {
                        JSONObject jobj = new JSONObject();
                        jobj.put("error", "RealNameNoFunc");
                        _EAL_NAME_REGISTER = jobj.toString();
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the failure paths, a channel without the function passes the server
                    // id, so entry is not blocked.
                    ToVerifyRealName();
                }
            }
        });
    }

    /**
     * 实名制不阻止进入游戏
     */
    private void ToVerifyRealName() {
        // Code 6 carries the server id as text, so id 12 gives "12"; the failure variant uses the
        // same code with an error word, so the game tells the two apart by the message.
        if (null != loginCallback) {
            loginCallback.callback(6, servercodeId + "");
        }
    }

    /**
     * 实名制阻止进入游戏
     */
    private void ToVerifyRealNameFailed(String s) {
        if (null != loginCallback) {
            // Uses the same code 6 as the pass case, with the message RealNameNull, RealNameError
            // or RealNameFailed.
            loginCallback.callback(6, s);
        }
    }

    @Override
    public void requestInitPermission(String androidProjectName) {
        super.requestInitPermission(androidProjectName);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel SDK's onCreate runs before the permission request.
        Sdk.getInstance().onCreate(getContext());
        //申请网络权限
        try {
            // Any exception from the request is swallowed, so onCreate still completes.
            requestPermission(Manifest.permission.INTERNET, "网络");
        } catch (Exception e) {

        }
    }

    /**
     * 登录等回调
     */
    public void initQkNotifiers() {
        // Notifiers are registered and init started only once. sdkInit is set only after Sdk.init
        // is called and cleared when init gives up, so a missing properties file or a failed init
        // lets a later call try again.
        if (sdkInit) {
            return;
        }

        Log.e(TAG, "sdk初始化开始");

        // Every notifier is set before Sdk.init is called at the end of this method, so all of
        // them are in place when the channel starts answering.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                //初始化结果。0：成功；1：失败
                setInited(true);
                initErrorTimes = 0;
                // Success is reported only if initialization has been called; if init finishes
                // first, initialization sees isInited and replies 0 itself.
                if (mIsInitCalled) {
                    Log.e(TAG, "sdk初始化成功type:2");
                    if (initCallback != null) {
                        initCallback.callback(0, "");
                    }
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                setInited(false);
                Log.e(TAG, "sdk初始化成功失败,message:" + message + ",trace:" + trace + ",Type:" + Extend.getInstance().getChannelType());
                initErrorTimes++;
                //失败不超过5次或渠道类型为24时延迟重新初始化
                if (initErrorTimes > 5 && Extend.getInstance().getChannelType() != 24) {

                } else {
                    Log.e(TAG, "sdk初始化成功失败重新尝试");
                    try {
                        final Timer timer = new Timer();
                        final TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                // The retry reloads the properties and calls Sdk.init again; its
                                // result comes back to this same notifier, which counts the next
                                // failure.
                                Properties prop = GameUtils.loadProperties(TelvaToSDK.getContext());
                                String appId = prop.getProperty("app.id");
                                String appKey = prop.getProperty("app.key");
                                Sdk.getInstance().init(TelvaToSDK.getContext(), appId, appKey);
                            }
                        };

                        // The retry runs after 500 ms on its own Timer thread, not the UI thread,
                        // and cancels the timer so that the thread ends. The return below skips
                        // the failure callback, so the caller hears of failure only once retrying
                        // stops.
                        timer.schedule(task, 500);
                        return;
                    } catch (Exception e) {
                    }
                }

                // Clearing sdkInit lets a later initQkNotifiers call register the notifiers and
                // init again.
                sdkInit = false;
                if (mIsInitCalled) {
                    if (initCallback != null) {
                        initCallback.callback(1, "");
                    }
                }
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(TAG, "Login onSuccess");

                if (loginCallback != null) {
                    // The message is "uid###token###channelType"; for example, uid 100, token abc
                    // and channel type 9 give "100###abc###9".
                    loginCallback.callback(0, userInfo.getUID() + "###" + userInfo.getToken()
                            + "###" + Extend.getInstance().getChannelType());
                }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "Login onCancel");
                if (loginCallback != null) {
                    loginCallback.callback(2, "");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "Login onFailed");
                if (loginCallback != null) {
                    loginCallback.callback(3, "");
                }
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "Logout onSuccess");
                if (loginCallback != null) {
                    // Logout uses code 4, the same code as an account switch.
                    loginCallback.callback(4, "");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //缓存切换后的账号信息，下次登录时直接返回
                if (userInfo != null) {
                    // Cached in the same format as a normal login, so login can return it
                    // unchanged.
                    switchUserInfo = userInfo.getUID() + "###" + userInfo.getToken()
                            + "###" + Extend.getInstance().getChannelType();
                }
                // Code 4 with an empty message reports the account change; the next login call
                // delivers the cached account without opening the channel login.
                if (loginCallback != null) {
                    loginCallback.callback(4, "");
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {
                //支付成功的业务处理
                if (paymentCallback != null) {
                    // The order passed back is ov from the latest pay call, not one matched to the
                    // channel's arguments.
                    paymentCallback.callback(0, ov);
                }
            }

            @Override
            public void onCancel(String s) {
                //做支付取消的业务处理。
                if (paymentCallback != null) {
                    paymentCallback.callback(2, ov);
                }
            }

            @Override
            public void onFailed(String s, String s1, String s2) {
                //做支付失败的业务处理。
                if (paymentCallback != null) {
                    paymentCallback.callback(1, ov);
                }
            }

        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A confirmed channel exit finishes the game activity.
                TelvaToSDK.getContext().finish();
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        Properties prop = GameUtils.loadProperties(getContext());
        if (prop == null) {
            Log.e(TAG, "初始化失败! 请检查channel.properties文件");
            // This path calls initCallback even if initialization was never called, unlike the
            // notifier paths, which check mIsInitCalled.
            if (initCallback != null) {
                initCallback.callback(1, "");
            }
            return;
        }
        String appId = prop.getProperty("app.id");
        String appKey = prop.getProperty("app.key");
        Sdk.getInstance().init(getContext(), appId, appKey);

        sdkInit = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "申请权限回调:" + requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The channel SDK's onDestroy runs first; the process is then killed instead of returning
        // to Android.
        Sdk.getInstance().onDestroy(getContext());

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each lifecycle call runs the base class first and then hands the event to the channel
        // SDK.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(getContext());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(getContext());
    }

    @Override
    public void setChannelStatistics(ChannelStatisticsVo vo) {
        super.setChannelStatistics(vo);
        // Stored before the type check so pay has role data even after types 4 and 5, which send
        // nothing to the channel.
        mStatisticsVo = vo;

        if (vo.type == 5
            || vo.type == 4) {
            return;
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(mStatisticsVo.zoneId + "");
        gameRoleInfo.setServerName(mStatisticsVo.zoneName + "");
        gameRoleInfo.setGameRoleName(mStatisticsVo.roleName + "");
        gameRoleInfo.setGameRoleID(mStatisticsVo.roleId + "");
        gameRoleInfo.setGameBalance(mStatisticsVo.diamond + "");
        gameRoleInfo.setVipLevel(mStatisticsVo.vip + "");
        gameRoleInfo.setGameUserLevel(mStatisticsVo.roleLevel + "");
        gameRoleInfo.setPartyName(mStatisticsVo.guildName + "");
        gameRoleInfo.setRoleCreateTime(mStatisticsVo.roleCreateTime + "");
        gameRoleInfo.setPartyId(mStatisticsVo.guildId + "");
        gameRoleInfo.setGameRoleGender("无");
        gameRoleInfo.setGameRolePower(mStatisticsVo.power + "");
        // The guild role id is sent one higher, so guildRoleId 0 becomes "1".
        gameRoleInfo.setPartyRoleId((mStatisticsVo.guildRoleId + 1) + "");//帮会职位ID
        gameRoleInfo.setPartyRoleName(mStatisticsVo.guildRoleName);//帮会职位名称
        gameRoleInfo.setProfessionId(mStatisticsVo.roleUnitId + "");
        gameRoleInfo.setProfession("无");
        // Friends become a JSON array of maps; a spouse with roleId 7 gives
        // {"roleid":7,"nexusid":1,"nexusname":"夫妻"}, any other friend gets nexusid 6 with 好友, and
        // a null or empty list sends 无.
        if (vo.friends != null && vo.friends.size() != 0) {

            int size = vo.friends.size();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ChannelStatisticsFriendVo fVo = vo.friends.get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("roleid", fVo.roleId);

                if (fVo.isWife) {
                    map.put("nexusid", 1);
                    map.put("nexusname", "夫妻");
                } else {
                    map.put("nexusid", 6);
                    map.put("nexusname", "好友");
                }
                list.add(map);
            }
            String friendStr = JSON.toJSONString(list);
            gameRoleInfo.setFriendlist(friendStr);
        } else {
            gameRoleInfo.setFriendlist("无");
        }

        // Type 2 reports with the create flag true and types 1, 3 and 7 with false; any other type
        // builds the role info but sends nothing.
        if (vo.type == 2) {//创建角色
            Log.e(TAG, "统计1");
            User.getInstance().setGameRoleInfo(getContext(), gameRoleInfo, true);
        } else if (vo.type == 3 || vo.type == 1 || vo.type == 7) {
            Log.e(TAG, "统计2");
            User.getInstance().setGameRoleInfo(getContext(), gameRoleInfo, false);
        }

    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static TelvaToSDKQuick getInstance() {
        if (instance == null) {
            instance = new TelvaToSDKQuick();
        }
        return instance;
    }

    @Override
    public void initialization(CallbackListener<String> call) {
        super.initialization(call);
        // Stored before the state check so results from the init notifier also reach this
        // callback.
        initCallback = call;
        mIsInitCalled = true;
        Log.e(TAG, "sdk初始化成功initialization");

        // If init has already succeeded, this answers 0 at once; otherwise initQkNotifiers starts
        // init, or returns at once if init is already under way, and the notifier answers later.
        if (isInited()) {
            Log.e(TAG, "sdk初始化成功type:1");
            if (initCallback != null) {
                initCallback.callback(0, "");
            }
        } else {
            initQkNotifiers();
        }
    }

    @Override
    public void login(CallbackListener<String> call) {

        super.login(call);
        loginCallback = call;

        // A cached switched account is returned at once with code 0 and then cleared, so only the
        // first login after a switch skips the channel login.
        if (switchUserInfo == null) {
            User.getInstance().login(getContext());
        } else {
            if (loginCallback != null) {
                loginCallback.callback(0, switchUserInfo);
            }
            switchUserInfo = null;
        }
    }

    @Override
    public void pay(Map<String, String> payParams, CallbackListener<OrderVo> call) {
        super.pay(payParams, call);
        // The callback is stored before the checks below, so even a call that returns early
        // replaces it.
        paymentCallback = call;
        if (GameUtils.isFastDoubleClick()) {
            Log.e(TAG, "两次点击相差时间太近");
            return;
        }

        // Null or empty params return without calling any callback.
        if (payParams == null || payParams.isEmpty()) {
            return;
        }

        // A missing orderId gets a random UUID, and that UUID is also the id ov reports back.
        String orderId = payParams.get("orderId");
        if (GameUtils.isEmpty(orderId)) {
            orderId = UUID.randomUUID().toString();
        }

        String itemName = payParams.get("itemName");
        if (itemName == null) {
            itemName = "";
        }

        String productPriceStr = payParams.get("itemUnitPrice");
        if (GameUtils.isEmpty(productPriceStr)) {
            productPriceStr = "0";
        }
        // A missing price defaults to 0 and a missing count to 1; a non-numeric value makes
        // parseFloat or parseInt throw NumberFormatException out of pay.
        float productPrice = Float.parseFloat(productPriceStr);
        String productCountStr = payParams.get("itemCount");

        if (GameUtils.isEmpty(productCountStr)) {
            productCountStr = "1";
        }
        String goodsId = payParams.get("itemId");
        if (GameUtils.isEmpty(goodsId)) {
            goodsId = "1";
        }
        String custom = payParams.get("custom");

        int productCount = Integer.parseInt(productCountStr);
        // The total is unit price times count, so price 6.0 and count 3 give 18.0, used for both
        // ov and the channel order.
        float payFee = productPrice * productCount;

        ov = new OrderVo();
        ov.setOrderAmount(payFee);
        ov.setOrderId(orderId);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // Role info comes from the last setChannelStatistics data.
        gameRoleInfo.setServerID(mStatisticsVo.zoneId + "");
        gameRoleInfo.setServerName(mStatisticsVo.zoneName);
        gameRoleInfo.setGameRoleName(mStatisticsVo.roleName);
        //请注意为字符串
        gameRoleInfo.setGameRoleID(mStatisticsVo.roleId + "");
        gameRoleInfo.setGameUserLevel(mStatisticsVo.roleLevel + "");

        gameRoleInfo.setVipLevel(mStatisticsVo.vip + "");
        gameRoleInfo.setGameBalance(mStatisticsVo.diamond + "");

        gameRoleInfo.setPartyName(mStatisticsVo.guildName);
        gameRoleInfo.setRoleCreateTime(mStatisticsVo.roleCreateTime + "");

        OrderInfo order = new OrderInfo();
        order.setCpOrderID(orderId);

        order.setGoodsName(itemName);
        order.setGoodsDesc(itemName);

        order.setCount(productCount);
        order.setAmount(payFee);
        order.setGoodsID(goodsId);
        // The extras carry the channel type number as text.
        order.setExtrasParams(Extend.getInstance().getChannelType() + "");
        Payment.getInstance().pay(getContext(), order, gameRoleInfo);
    }

    @Override
    public void logout(boolean afterPayment) {
        super.logout(afterPayment);
        // The result comes back through the logout notifier as code 4 on the login callback.
        User.getInstance().logout(getContext());
    }

    @Override
    public void exit(CallbackListener<String> call) {
        super.exit(call);
        Log.e(TAG, "exit");

        // When init has succeeded and the channel shows its own exit dialog, exit is handed to the
        // channel; otherwise a local confirm dialog is shown.
        if (isInited()&&QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(TelvaToSDK.getContext());
        } else {
            new AlertDialog.Builder(getContext()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On confirm, an inited SDK still exits through the channel, so the exit
                    // notifier finishes the activity; without init, the process exits directly.
                    if (isInited()) {
                        Sdk.getInstance().exit(TelvaToSDK.getContext());
                    } else {
                        System.exit(0);
                    }
                }
            }).setNegativeButton("取消", null).show();
        }

    }

    @Override
    public void setExtData(String data) {
        super.setExtData(data);
        // Replaces extData with the key/value pairs that GameUtils.getURLParams parses from the
        // string.
        extData = GameUtils.getURLParams(data);
    }
}
