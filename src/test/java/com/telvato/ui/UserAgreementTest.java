/*
 * Tests the consent screen through a subclass whose gotoGame only records whether consent was
 * already stored when it ran. The tests read the spans on the screen's text, press its buttons and
 * the dialogs they open, and check the stored consent through TelvaToUnityWrapper. Robolectric
 * gives each test a new application, so consent stored in one test does not reach the next.
 */
package com.telvato.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telvato.sdk.R;
import com.telvato.wrapper.TelvaToUnityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    /** Records whether consent was already stored when the game was started. */
    public static class RecordingAgreement extends UserAgreement {
        /**
         * Boxed so that null means gotoGame never ran.
         */
        Boolean agreedAtGotoGame;

        @Override
        protected void gotoGame() {
            agreedAtGotoGame = TelvaToUnityWrapper.isUserAgreement(this);
        }
    }

    private static RecordingAgreement start() {
        return Robolectric.buildActivity(RecordingAgreement.class).setup().get();
    }

    /**
     * Presses a button on the newest dialog, then runs posted work so the result is in place
     * before the caller checks it.
     */
    private static AlertDialog clickAndIdle(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void titlesLinkToTheirAddressesAndLabelsAreBold() {
        RecordingAgreement screen = start();
        TextView label = screen.findViewById(R.id.textLabel);
        Spanned text = (Spanned) label.getText();
        String plain = text.toString();
        String[][] links = {
                {"《用户协议》", "https://docs.publisher.example/title/agreement.html"},
                {"《隐私政策》", "https://docs.publisher.example/title/privacy.html"},
                {"《第三方SDK清单》", "https://docs.publisher.example/title/sdk.html"}};
        // There must be exactly three clickable spans; each must cover its whole bracketed title
        // and, when clicked, start a VIEW intent for the matching address.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (String[] link : links) {
            int start = plain.indexOf(link[0]);
            // The span found at the title's first character is the one covering it.
            ClickableSpan span = text.getSpans(start, start + 1, ClickableSpan.class)[0];
            assertEquals(start, text.getSpanStart(span));
            assertEquals(start + link[0].length(), text.getSpanEnd(span));
            span.onClick(label);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(link[1]), intent.getData());
        }
        // Three bold spans, expected back in the listed order, each cover exactly one permission
        // label.
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(3, bold.length);
        String[] labels = {"设备权限：", "存储权限：", "网络权限："};
        for (int i = 0; i < 3; i++) {
            assertEquals(Typeface.BOLD, bold[i].getStyle());
            assertEquals(labels[i], plain.substring(text.getSpanStart(bold[i]), text.getSpanEnd(bold[i])));
        }
        // Showing the screen stores no consent.
        assertFalse(TelvaToUnityWrapper.isUserAgreement(screen));
    }

    @Test
    public void confirmRecordsConsentThenStartsTheGame() {
        RecordingAgreement screen = start();
        assertNull(screen.agreedAtGotoGame);
        // Consent is stored before gotoGame runs, and the screen finishes after.
        screen.findViewById(R.id.confirmButton).performClick();
        assertEquals(Boolean.TRUE, screen.agreedAtGotoGame);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningUserSkipsTheScreen() {
        // With 1 stored, the screen goes straight to gotoGame and finishes without ever showing
        // its layout, so textLabel is not found.
        TelvaToUnityWrapper.UserAgreementAgree(RuntimeEnvironment.getApplication(), 1);
        RecordingAgreement screen = start();
        assertEquals(Boolean.TRUE, screen.agreedAtGotoGame);
        assertTrue(screen.isFinishing());
        assertNull(screen.findViewById(R.id.textLabel));
    }

    @Test
    public void exitAndBackAskFirstAndStayOnRefusal() {
        RecordingAgreement screen = start();
        screen.findViewById(R.id.exitButton).performClick();
        // On the exit dialog the negative button is labelled 同意; pressing it closes the dialog and
        // keeps the screen open.
        AlertDialog exit = clickAndIdle(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("同意", exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(exit.isShowing());

        // onKeyDown returns false for Back yet opens a dialog whose negative button is 取消; neither
        // refusal finishes the screen or starts the game.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog back = clickAndIdle(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消", back.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(back.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(screen.agreedAtGotoGame);
    }
}
