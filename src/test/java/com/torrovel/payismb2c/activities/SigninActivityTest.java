/*
 * Walks the sign-in flow with Robolectric against the backend. Entering the number asks the server
 * for an OTP. The OTP screen checks the code and routes to MainActivity for a known profile or to
 * UserProfileActivity for a new number, and the profile screen saves to the server. askOtp sets
 * the fields controller, signin and otpView, which enterOtp and the tests then read, so it runs
 * first in each test that uses them. A recreate through controller replaces the activity and the
 * OTP view, which is why the rotation test reassigns both; the tests compare what the app did with
 * the OTPs, tokens and profiles in server.store.
 */
package com.torrovel.payismb2c.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;
import com.torrovel.payismb2c.fragments.OtpFragment;
import com.torrovel.payismb2c.fragments.SigninFragment;
import com.torrovel.payismb2c.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in screens, from the number to the OTP, the profile and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest extends ServerTest {

    /**
     * Kept so a test can recreate the same activity to simulate turning the screen.
     */
    private ActivityController<SigninActivity> controller;
    private SigninActivity signin;
    /**
     * View of the OtpFragment found in the container; it is no longer current after a recreate.
     */
    private View otpView;

    /** As the user does it: the number, then "Sign in"; returns the OTP screen stacked on top. */
    private void askOtp(String number) {
        controller = Robolectric.buildActivity(SigninActivity.class).setup();
        signin = controller.get();
        ((EditText) signin.findViewById(R.id.edit_registermobile)).setText(number);
        signin.findViewById(R.id.btn_signin).performClick();
        // The OTP fragment becomes the one in R.id.container only after the server answers, so its
        // view cannot be read before this wait.
        waitFor(() -> signin.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OtpFragment);
        otpView = signin.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Returns the next activity started, or null when the OTP was refused. The toast reset lets a
     * fresh refusal toast end the wait.
     */
    private Intent enterOtp(String otp) {
        ShadowToast.reset();
        ((EditText) otpView.findViewById(R.id.edit_registermobile)).setText(otp);
        otpView.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> shadowOf(signin).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity consumes the start, so a later call in the same test does not see
        // it again.
        return shadowOf(signin).getNextStartedActivity();
    }

    private static String otherThan(String otp) {
        // Adds one modulo a million and pads to six digits, so 999999 becomes 000000 and the
        // result differs from any six-digit OTP.
        return String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000);
    }

    private static PreferenceHelper preferences() {
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void numberAsksTheServerForAnOtp() {
        SigninActivity screen = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_registermobile)).setText("912345678");
        screen.findViewById(R.id.btn_signin).performClick();
        // A nine-digit number is refused locally with a toast, so the server stores no OTP for it.
        assertEquals("Please Enter a  Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.otpOf("912345678"));

        askOtp("9123456780");
        assertNotNull("the server sent an OTP", server.store.otpOf("9123456780"));
        // The default passed is true, so reading false shows the flag was written as false for a
        // number without a profile.
        assertFalse("no profile yet", preferences().readPreference("USER_REGISTERED", true));
    }

    @Test
    public void rightOtpSignsInAndLoadsTheProfileWrongOneIsRefused() {
        askOtp(USER);
        String otp = server.store.otpOf(USER);
        // The wrong OTP starts nothing, so enterOtp returns null, and the field is cleared for
        // another try.
        assertNull(enterOtp(otherThan(otp)));
        assertEquals("Please Check the OTP number you have entered.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) otpView.findViewById(R.id.edit_registermobile)).getText().toString());

        Intent next = enterOtp(otp);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored access token maps back to this number on the server, tying the preference to
        // the session the server issued.
        assertEquals(USER, server.store.numberOfToken(preferences().readPreference("ACCESS_TOKEN")));
        assertEquals("Asha", preferences().readPreference("FIRST_NAME"));
        assertEquals("asha@mail.example", preferences().readPreference("EMAIL"));

        // Saving the profile keeps the photo the server holds.
        String photo = server.store.profileOf(USER).get("photo").getAsString();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.btn_saveprofile).performClick();
        // Saving has finished once the profile screen starts its next activity.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(photo, server.store.profileOf(USER).get("photo").getAsString());
    }

    @Test
    public void resendAfterTheCountdownReplacesTheOtp() {
        askOtp("9000000004");
        String first = server.store.otpOf("9000000004");
        TextView resend = otpView.findViewById(R.id.btn_resendotp);
        // The clock is advanced in two 10-second steps. After the first, the button is still
        // disabled and counting down; after 20 s in all it reads Resend OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().matches("Resending in \\d+ secs"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Resend OTP", resend.getText().toString());

        resend.performClick();
        // Waiting for the button to be disabled again lets the resend run before the new OTP is
        // read from the store.
        waitFor(() -> !resend.isEnabled());
        String second = server.store.otpOf("9000000004");
        // The replaced OTP no longer works. The new one opens the profile screen because this
        // number has no profile yet.
        assertNull("the old OTP is refused", enterOtp(first));
        assertEquals(UserProfileActivity.class.getName(), enterOtp(second).getComponent().getClassName());
    }

    @Test
    public void turningTheScreenWhileTheOtpIsCheckedKeepsOneOfEachScreen() {
        askOtp(USER);
        // The stand-in holds the OTP check's answer: the screen turns first.
        server.hold("POST /otpLogin");
        ((EditText) otpView.findViewById(R.id.edit_registermobile)).setText(server.store.otpOf(USER));
        otpView.findViewById(R.id.btn_continue).performClick();
        // The recreate happens while the server holds the OTP answer, so that answer arrives after
        // the first activity is gone.
        controller.recreate();
        // Exactly one waiting request shows the check was sent once, not again by the recreated
        // screen.
        waitFor(() -> server.waiting("POST /otpLogin") == 1);
        server.release("POST /otpLogin");
        signin = controller.get();
        List<Fragment> screens = signin.getSupportFragmentManager().getFragments();
        // Exactly two fragments means the restore did not stack a second sign-in or OTP screen.
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof SigninFragment);
        assertTrue(screens.get(1) instanceof OtpFragment);

        // The answer comes to the screen turned away and is dropped; the OTP it checked is used up,
        // so the user asks for a new one.
        otpView = screens.get(1).getView();
        TextView resend = otpView.findViewById(R.id.btn_resendotp);
        // Twenty seconds lets the restored OTP screen's countdown end, so the resend button can be
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        resend.performClick();
        waitFor(() -> !resend.isEnabled());
        // The fresh OTP leads to MainActivity because this user already has a profile.
        assertEquals(MainActivity.class.getName(), enterOtp(server.store.otpOf(USER)).getComponent().getClassName());
    }

    /** An SMS-DELIVER PDU (3GPP) from the sender with the text in UCS-2. */
    private static byte[] smsPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] header = {0x00, 0x04, 0x0A, (byte) 0x81, 0x21, 0x43, 0x65, (byte) 0x87, 0x09, 0x00, 0x08,
                0x52, 0x10, 0x21, 0x21, 0x43, 0x65, 0x00};
        // UTF-16BE gives two bytes a character, with no byte-order mark.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(header, 0, header.length);
        // The length byte is the body's byte count. ByteArrayOutputStream.write(int) keeps only
        // the low eight bits, so the text must stay within 127 characters.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    @Test
    public void otpSmsFillsTheOtpField() {
        askOtp("9000000005");
        String otp = server.store.otpOf("9000000005");
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{smsPdu("Your sign-in OTP is " + otp + ". Do not share it.")});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(otp, ((EditText) otpView.findViewById(R.id.edit_registermobile)).getText().toString());
    }

    private static void type(UserProfileActivity profile, int id, String text) {
        ((EditText) profile.findViewById(id)).setText(text);
    }

    @Test
    public void newUserFillsInTheProfileAndIsThenRegistered() {
        String number = "9000000006";
        askOtp(number);
        // A new number is routed with its number in the username extra, and its wallet already
        // exists on the server by the time the OTP is accepted.
        Intent next = enterOtp(server.store.otpOf(number));
        assertEquals(number, next.getStringExtra("username"));
        assertNotNull("the wallet was created", server.store.walletOf(number));

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        assertEquals(number, ((EditText) profile.findViewById(R.id.edit_mobile)).getText().toString());
        type(profile, R.id.edit_lastname, "Iyer");
        type(profile, R.id.edit_email, "meena@mail.example");
        profile.findViewById(R.id.btn_saveprofile).performClick();
        // Idling lets the snackbar appear before its text is read. Without a first name, nothing
        // reaches the server, so no profile is stored.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = profile.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please enter your first name", snackbar.getText().toString());
        assertNull(server.store.profileOf(number));

        type(profile, R.id.edit_firstname, "Meena");
        profile.findViewById(R.id.rd_female).performClick();
        profile.findViewById(R.id.btn_saveprofile).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Meena", server.store.profileOf(number).get("firstname").getAsString());
        assertEquals("Female", server.store.profileOf(number).get("gender").getAsString());
        assertEquals("Meena", preferences().readPreference("FIRST_NAME"));

        // Asking for an OTP again now stores true for a number with a profile; the default of
        // false makes the check meaningful.
        askOtp(number);
        assertTrue("registered now", preferences().readPreference("USER_REGISTERED", false));
    }

    @Test
    public void profileWithAnUnknownTokenIsRefused() {
        // The server does not know this token, and the number has no profile, so the refusal must
        // come from the server rather than the screen's checks, which the filled fields pass.
        preferences().writePreference("ACCESS_TOKEN", "stale-token");
        preferences().writePreference("USER_NAME", "9000000007");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        type(profile, R.id.edit_firstname, "Ravi");
        type(profile, R.id.edit_lastname, "Shah");
        type(profile, R.id.edit_email, "ravi@mail.example");
        profile.findViewById(R.id.btn_saveprofile).performClick();
        // Waits past the progress dialog to the alert that follows it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(profile.getString(R.string.server_refused), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.store.profileOf("9000000007"));
        // On refusal, nothing is saved locally either.
        assertNull(preferences().readPreference("FIRST_NAME"));
    }
}
