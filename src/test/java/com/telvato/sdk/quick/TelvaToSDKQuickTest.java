/*
 * Tests TelvaToSDKQuick by calling it as the game would and by firing the QuickSDK notifiers it
 * registers, which plays each channel answer by hand. Each test gets a new adapter singleton over
 * a freshly built activity. Results come from Recorder listeners, the activity's Robolectric
 * shadow and log lines captured by ShadowLog. Sleeps of 600 ms keep a pay from being dropped as a
 * repeat of a recent call, and idling the main looper runs answers posted to the UI thread.
 */
package com.telvato.sdk.quick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.telvato.callback.CallbackListener;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.vo.ChannelStatisticsFriendVo;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelvaToSDKQuickTest {

    /** Records each callback as "code data". */
    static class Recorder<T> implements CallbackListener<T> {
        /**
         * results holds each call as text for list comparisons; data keeps the value itself so
         * that identity can be checked with assertSame.
         */
        final List<String> results = new ArrayList<>();
        final List<T> data = new ArrayList<>();

        @Override
        public void callback(int code, T value) {
            results.add(code + " " + value);
            data.add(value);
        }
    }

    private Activity activity;
    private TelvaToSDKQuick sdk;
    private final Recorder<String> init = new Recorder<>();
    private final Recorder<String> login = new Recorder<>();

    @Before
    public void setUp() throws Exception {
        // The adapter is a process-wide singleton: each test starts from a new one.
        Field instance = TelvaToSDKQuick.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Reflection writes null into the private static "instance", so the getInstance below
        // builds a new adapter; renaming that field breaks every test.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter reads the activity through getContext, so it is set before any call.
        TelvaToSDK.setContext(activity);
        sdk = TelvaToSDKQuick.getInstance();
    }

    /**
     * Runs the start-up order most tests need: initialization, then login, each answering into its
     * own recorder.
     */
    private void initAndLogin() {
        sdk.initialization(init);
        sdk.login(login);
    }

    /**
     * Each wives entry adds a friend with roleId 100, 101 and so on, flagged isWife as given;
     * zoneId 3 and guildRoleId 4 are fixed.
     */
    private static ChannelStatisticsVo role(int type, boolean... wives) {
        ChannelStatisticsVo vo = new ChannelStatisticsVo();
        vo.type = type;
        vo.zoneId = 3;
        vo.roleName = "hero";
        vo.guildRoleId = 4;
        vo.friends = new ArrayList<>();
        for (int i = 0; i < wives.length; i++) {
            ChannelStatisticsFriendVo friend = new ChannelStatisticsFriendVo();
            friend.roleId = 100 + i;
            friend.isWife = wives[i];
            vo.friends.add(friend);
        }
        return vo;
    }

    /**
     * The library logs each role report under "QuickSDK.User", so these messages are the reports
     * sent, oldest first.
     */
    private static List<String> channelRoleLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK.User")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initializationAnswersZeroAndOnlyOnce() {
        sdk.initialization(init);
        // "0 " is code 0, a space and empty data.
        assertEquals(Collections.singletonList("0 "), init.results);
        Object notifier = QuickSDK.getInstance().getInitNotifier();

        // A second call still answers 0, and the unchanged init notifier shows the library was not
        // set up again.
        sdk.initialization(init);
        assertEquals(Arrays.asList("0 ", "0 "), init.results);
        assertSame(notifier, QuickSDK.getInstance().getInitNotifier());
    }

    @Test
    public void initializationRetriesAfterFailureThenGivesUp() throws Exception {
        sdk.initialization(init);
        init.results.clear();

        // Firing onFailed plays a failed start: the adapter stays uninited and the listener hears
        // nothing yet.
        QuickSDK.getInstance().getInitNotifier().onFailed("down", "");
        assertFalse(sdk.isInited());
        assertTrue(init.results.isEmpty());
        // The retry runs on a Timer thread after 500 ms and answers on the UI thread.
        Thread.sleep(700);
        // The 700 ms sleep leaves 200 ms over the 500 ms retry delay, and idle() then runs the
        // answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("0 "), init.results);

        init.results.clear();
        // Six failures in a row end in a single code 1 answer, not one per failure.
        for (int i = 0; i < 6; i++) {
            QuickSDK.getInstance().getInitNotifier().onFailed("down", "");
        }
        assertEquals(Collections.singletonList("1 "), init.results);
        // A caller that calls initialization again after the failure gets an answer.
        sdk.initialization(init);
        assertEquals(Arrays.asList("1 ", "0 "), init.results);
        // The retry that this call schedules then runs within this test.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initializationWithoutPropertiesFailsAtOnce() {
        // An empty AssetManager makes channel.properties unreadable, so GameUtils.loadProperties
        // gives null and initialization answers code 1 straight away.
        Activity noAssets = new Activity() {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        };
        TelvaToSDK.setContext(noAssets);
        sdk.initialization(init);
        assertEquals(Collections.singletonList("1 "), init.results);
        assertFalse(sdk.isInited());
    }

    @Test
    public void loginReportsChannelResults() {
        initAndLogin();
        // Success data has three "###"-separated parts: a non-empty user id after "0 ", then the
        // token, then 15, the same suffix that getChannelType shows after '~'.
        String[] parts = login.results.get(0).split("###");
        assertEquals(3, parts.length);
        assertTrue(parts[0].startsWith("0 ") && parts[0].length() > 2);
        assertEquals("15", parts[2]);

        // Cancel gives code 2 and failure gives code 3, both with empty data, after the success
        // entry.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("no", "");
        assertEquals(Arrays.asList("2 ", "3 "), login.results.subList(1, 3));
    }

    @Test
    public void switchedAccountIsReturnedOnceByLogin() {
        initAndLogin();
        // A channel account switch tells login's listener code 4 and keeps the new account for the
        // next login.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals("4 ", login.results.get(1));

        sdk.login(login);
        assertEquals("0 u2###t2###15", login.results.get(2));
        // The kept account is handed out once; the login after that answers with other data.
        sdk.login(login);
        assertTrue(login.results.get(3).startsWith("0 "));
        assertNotEquals("0 u2###t2###15", login.results.get(3));
    }

    @Test
    public void logoutTellsTheLoginCallback() {
        initAndLogin();
        // logout(false) reports the same code 4 as an account switch.
        sdk.logout(false);
        assertEquals("4 ", login.results.get(1));
    }

    @Test
    public void payBuildsTheOrderAndReportsEachResult() throws Exception {
        initAndLogin();
        sdk.setChannelStatistics(role(1));
        Recorder<OrderVo> pay = new Recorder<>();
        Map<String, String> order = new HashMap<>();
        order.put("itemUnitPrice", "6.0");
        order.put("itemCount", "3");
        order.put("itemName", "gems");
        order.put("orderId", "o-1");
        // The 600 ms gap keeps this pay from counting as a repeat of a recent call;
        // payDefaultsAndDroppedCalls shows that a pay right after another is dropped.
        Thread.sleep(600);
        sdk.pay(order, pay);

        // The stand-in's billing answers unpaid.
        assertEquals(1, pay.results.size());
        assertTrue(pay.results.get(0).startsWith("1 "));
        OrderVo vo = pay.data.get(0);
        assertEquals("o-1", vo.getOrderId());
        // The amount is unit price times count: 6.0 × 3 = 18.0, kept as a float.
        assertEquals(18.0f, vo.getOrderAmount(), 0.0001f);

        // Later results for order o-1 report on the same OrderVo: success as 0 and cancel as 2.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "o-1", "");
        QuickSDK.getInstance().getPayNotifier().onCancel("o-1");
        assertTrue(pay.results.get(1).startsWith("0 ") && pay.results.get(2).startsWith("2 "));
        assertSame(vo, pay.data.get(1));
        assertSame(vo, pay.data.get(2));
    }

    @Test
    public void payDefaultsAndDroppedCalls() throws Exception {
        initAndLogin();
        sdk.setChannelStatistics(role(1));
        Recorder<OrderVo> pay = new Recorder<>();
        Thread.sleep(600);
        sdk.pay(Collections.singletonMap("itemName", "gems"), pay);
        OrderVo vo = pay.data.get(0);
        // With no price or count the amount is 0, and with no orderId the id is a random lowercase
        // UUID in 8-4-4-4-12 form.
        assertEquals(0f, vo.getOrderAmount(), 0f);
        assertTrue(vo.getOrderId().matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
        // The first "QuickSDK.Payment" log line shows the order as sent: count and goodsID are
        // both 1 when not given.
        String sent = ShadowLog.getLogsForTag("QuickSDK.Payment").get(0).msg;
        assertTrue(sent, sent.contains("count=1,") && sent.contains("goodsID=1,"));

        // A pay right after another, a null map and an empty map each give no callback, so only
        // the first result is recorded.
        sdk.pay(Collections.singletonMap("itemName", "again"), pay);
        Thread.sleep(600);
        sdk.pay(null, pay);
        Thread.sleep(600);
        sdk.pay(new HashMap<String, String>(), pay);
        assertEquals(1, pay.results.size());
    }

    @Test
    public void setChannelStatisticsSendsRoleByType() {
        initAndLogin();
        // Type 2 sends a create report; the regex takes the JSON array from "friendlist=" up to
        // the closing brace at the end of the line.
        sdk.setChannelStatistics(role(2, true, false));
        String created = channelRoleLogs().get(0);
        assertTrue(created, created.startsWith("create ") && created.contains("partyRoleId=5,"));
        Matcher friends = Pattern.compile("friendlist=(.*)}$").matcher(created);
        assertTrue(friends.find());
        JSONArray list = JSON.parseArray(friends.group(1));
        assertEquals(2, list.size());
        // A wife friend gets nexusid 1 and its own nexusname; any other friend gets 6 and the
        // friend name.
        assertEquals(100L, list.getJSONObject(0).getLongValue("roleid"));
        assertEquals(1, list.getJSONObject(0).getIntValue("nexusid"));
        assertEquals("夫妻", list.getJSONObject(0).getString("nexusname"));
        assertEquals(6, list.getJSONObject(1).getIntValue("nexusid"));
        assertEquals("好友", list.getJSONObject(1).getString("nexusname"));

        // Types 1, 3 and 7 send updates and 4, 5 and 6 send nothing, so there are four reports in
        // all; with no friends the list is written as 无.
        for (int type : new int[]{1, 3, 7}) {
            sdk.setChannelStatistics(role(type));
        }
        for (int type : new int[]{4, 5, 6}) {
            sdk.setChannelStatistics(role(type));
        }
        List<String> logs = channelRoleLogs();
        assertEquals(4, logs.size());
        for (String updated : logs.subList(1, 4)) {
            assertTrue(updated, updated.startsWith("update ") && updated.endsWith("friendlist=无}"));
        }
    }

    @Test
    public void checkServerWithoutChannelFunctionLetsThePlayerIn() {
        initAndLogin();
        // Seeding an old value proves that checkServer replaces it.
        TelvaToSDK._EAL_NAME_REGISTER = "old";
        sdk.checkServer(12);
        // Code 6 with the server id as data reaches login's listener, the answer that lets the
        // game go on.
        assertEquals("6 12", login.results.get(1));
        assertEquals("{\"error\":\"RealNameNoFunc\"}", TelvaToSDK._EAL_NAME_REGISTER);
    }

    @Test
    public void exitShowsLocalDialogAndConfirmFinishes() {
        initAndLogin();
        sdk.exit(init);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Negative closes the dialog and leaves the activity running; positive finishes the
        // activity given to setContext once idle() runs the posted work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        sdk.exit(init);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getChannelTypeJoinsBaseAndChannel() {
        // The whole string must match: a base part and the channel part joined with '~'.
        assertEquals("quick~15", sdk.getChannelType());
    }

    @Test
    public void setExtDataParsesUrlParams() throws Exception {
        // extData is private, so it is read by reflection; null input leaves an empty map, as
        // GameUtils.getURLParams gives for null.
        Field extData = TelvaToSDKQuick.class.getDeclaredField("extData");
        extData.setAccessible(true);
        sdk.setExtData("a=1&b=2");
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("b", "2");
        assertEquals(expected, extData.get(sdk));
        sdk.setExtData(null);
        assertEquals(Collections.emptyMap(), extData.get(sdk));
    }

    @Test
    public void onCreateAsksForInternet() {
        // A fresh Robolectric activity lacks INTERNET, so the request that onCreate makes for it
        // is the last one recorded.
        sdk.onCreate();
        assertEquals(Collections.singletonList(Manifest.permission.INTERNET),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void requestInitPermissionAsksOnlyForMissingManifestPermissions() {
        // The request holds only INTERNET, the one permission from this package's manifest that
        // the activity lacks.
        sdk.requestInitPermission("com.telvato.sdk");
        assertEquals(Collections.singletonList(Manifest.permission.INTERNET),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        // With INTERNET granted nothing is missing, and an unknown package only logs, so no
        // request is recorded at all.
        shadowOf(granted.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        TelvaToSDK.setContext(granted);
        sdk.requestInitPermission("com.telvato.sdk");
        sdk.requestInitPermission("no.such.package");
        assertNull(shadowOf(granted).getLastRequestedPermission());

        // The base hook is empty, so this log line under the adapter's tag shows that the override
        // ran with code 1001.
        sdk.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals("申请权限回调:1001", ShadowLog.getLogsForTag("TelvaToSDKQuick").get(0).msg);
    }
}
