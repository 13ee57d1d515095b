/*
 * Plays one session of the host game under Robolectric inside a single JUnit test with no
 * assertions, so the printed lines and the Android log, routed to standard output, are the whole
 * result. GameActivity registers itself with TelvaToSDK.setContext in onCreate before any adapter
 * call. play then calls the TelvaToSDKQuick singleton in the order a game would: initialization
 * and login, role report, server check, pay, channel type, extra data, logout, and finally exit,
 * whose dialog it confirms.
 */
package com.telvato.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.telvato.callback.CallbackListener;
import com.telvato.sdk.TelvaToSDK;
import com.telvato.sdk.quick.TelvaToSDKQuick;
import com.telvato.ui.UserAgreement;
import com.telvato.vo.ChannelStatisticsFriendVo;
import com.telvato.vo.ChannelStatisticsVo;
import com.telvato.vo.OrderVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Unity game that loads this SDK: it opens the consent screen, hands its activity
 * to the SDK, forwards the lifecycle and makes the game's calls, printing each result.
 * Run with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /** The game's consent screen: agreeing starts the game activity. */
    public static class GameAgreement extends UserAgreement {
        @Override
        protected void gotoGame() {
            // Replaces the consent screen's next step; UserAgreementTest shows this runs after
            // consent is stored and that the screen finishes afterwards.
            startActivity(new Intent(this, GameActivity.class));
        }
    }

    /** Stands in for the Unity player activity. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setContext comes first because the adapter's calls, including the permission request
            // in its onCreate, read the activity through getContext.
            TelvaToSDK.setContext(this);
            TelvaToSDKQuick.getInstance().onCreate();
        }

        @Override
        protected void onStart() {
            // Each forwarding hook calls super first, so the adapter runs after the activity has
            // entered the new state.
            super.onStart();
            TelvaToSDKQuick.getInstance().onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            TelvaToSDKQuick.getInstance().onResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            TelvaToSDKQuick.getInstance().onPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
            TelvaToSDKQuick.getInstance().onStop();
        }

        @Override
        protected void onRestart() {
            super.onRestart();
            TelvaToSDKQuick.getInstance().onRestart();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            TelvaToSDKQuick.getInstance().onDestroy();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            TelvaToSDKQuick.getInstance().onNewIntent(intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            TelvaToSDKQuick.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Android answers a permission request on the activity that made it, so this forward
            // is how the adapter's hook sees answers to requests made through getContext.
            TelvaToSDKQuick.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tags each printed result with the call's name, as in "login -> 0 data".
     */
    private static CallbackListener<String> printer(final String call) {
        return new CallbackListener<String>() {
            @Override
            public void callback(int code, String data) {
                System.out.println(call + " -> " + code + " " + data);
            }
        };
    }

    @Test
    public void play() {
        // Sends android.util.Log lines, the adapter's included, to standard output among the
        // printed results.
        ShadowLog.stream = System.out;

        // setup() runs create, start and resume, so the screen is showing before its button is
        // clicked.
        GameAgreement agreement = Robolectric.buildActivity(GameAgreement.class).setup().get();
        agreement.findViewById(com.telvato.sdk.R.id.confirmButton).performClick();
        // Robolectric only records startActivity, so the intent is read back and GameActivity is
        // built from it here.
        Intent started = shadowOf(agreement).getNextStartedActivity();
        System.out.println("agreement finished: " + agreement.isFinishing() + ", starts " + started.getComponent().getShortClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();

        TelvaToSDKQuick sdk = TelvaToSDKQuick.getInstance();
        // The tests show initialization and login answering at once, so their lines print before
        // the next call.
        sdk.initialization(printer("initialization"));
        sdk.login(printer("login"));

        ChannelStatisticsVo role = new ChannelStatisticsVo();
        // Per the tests, type 2 sends a create report; the first friend is flagged isWife and the
        // second is not, giving both relation kinds in its friend list.
        role.type = 2;
        role.zoneId = 12;
        role.zoneName = "S12";
        role.roleId = 1001;
        role.roleName = "hero";
        role.roleLevel = 1;
        role.friends = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ChannelStatisticsFriendVo friend = new ChannelStatisticsFriendVo();
            friend.roleId = 2001 + i;
            friend.isWife = i == 0;
            role.friends.add(friend);
        }
        sdk.setChannelStatistics(role);

        // The tests show that, with no real-name check in the channel, this answers code 6 with
        // the zone id on login's listener and puts an error JSON in _EAL_NAME_REGISTER, which the
        // next line prints.
        sdk.checkServer(12);
        System.out.println("_EAL_NAME_REGISTER = " + TelvaToSDK._EAL_NAME_REGISTER);

        Map<String, String> order = new HashMap<>();
        // The amount is unit price times count, 6.0 × 3 = 18.0; without an orderId the tests show
        // a random UUID being used.
        order.put("itemUnitPrice", "6.0");
        order.put("itemCount", "3");
        order.put("itemName", "60 diamonds");
        sdk.pay(order, new CallbackListener<OrderVo>() {
            @Override
            public void callback(int code, OrderVo data) {
                System.out.println("pay -> " + code + " order " + data.getOrderId() + " amount " + data.getOrderAmount());
            }
        });

        System.out.println("getChannelType -> " + sdk.getChannelType());
        sdk.setExtData("a=1&b=2");
        // Per the tests, logout reports code 4 to login's listener, so a "login -> 4" line
        // appears.
        sdk.logout(false);

        sdk.exit(printer("exit"));
        // exit opens a confirmation dialog instead of answering; confirming finishes the activity
        // passed to setContext, the game one here, once idle() runs the work the click posted.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("exit -> game finishing: " + game.isFinishing());
    }
}
