/*
 * Walks through sign-in under Robolectric against the StandIn server: phone, one-time code, the
 * next screen for each role, account creation, session expiry and log out. Before each test the
 * server is restarted and the device's ANDROID_ID is set to "test-device", so a later check can
 * find that id among the user's devices. Every activity built through open is recorded and torn
 * down after the test. logIn chains the helpers: it opens the login screen, requests a code, types
 * the code the server recorded for that phone and returns the Intent the app started next. Saved
 * state is read and cleared through PreferenceStore's saveOtpSendTime and userAccount keys.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DeviceHolder;
import app.support.PreferenceStore;
import app.ui.dialogs.UserInfoDialog;
import me.dratadex.hodhodassistant.activities.CreateMainAccountActivity;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.LoginActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and one-time code (J2), create the main account (J3), session expired and log out (J4, J5). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Controllers of the activities open built during the current test, so closeScreens can tear
     * them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void freshServerAndDevice() {
        // StandIn.restart runs before each test, and the ANDROID_ID is set on the application's
        // content resolver, where the app can read it.
        StandIn.restart();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void closeScreens() {
        // Pause, stop and destroy each screen so none outlives its test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private static Application app() {
        return (Application) App.appContext;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the intent is null for a plain login screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent waitForNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each started Intent out once. The waitFor result is
        // ignored, so this returns null if nothing starts within 10 s, and the callers' asserts
        // report it.
        StandIn.waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10_000);
        return next[0];
    }

    /** Types the phone and taps "send code". */
    private static void tapSend(LoginActivity a, String phone) {
        a.binding.editPhone.setText(phone);
        a.binding.btnSendCode.performClick();
        // Runs the main-thread work the tap posted but does not wait for the server; sendCode adds
        // that wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types the phone and taps "send code"; true once the code field shows. */
    private static boolean sendCode(LoginActivity a, String phone) throws InterruptedException {
        tapSend(a, phone);
        // The code field becomes visible only once the send has succeeded.
        return StandIn.waitFor(() -> a.binding.inputCode.getVisibility() == View.VISIBLE, 10_000);
    }

    /** Logs in through the login screen with the code the server sent; the screen started next. */
    private Intent logIn(String phone) throws InterruptedException {
        LoginActivity a = open(LoginActivity.class, null);
        assertTrue(sendCode(a, phone));
        // The code is looked up with the phone's spaces removed, matching the normalized phone the
        // app stores.
        a.binding.editCode.setText(StandIn.server.lastOtp(phone.replace(" ", "")));
        // Once the code field shows, the same button submits the code.
        a.binding.btnSendCode.performClick();
        return waitForNext();
    }

    @Test
    public void logInReachesEachRolesScreen() throws Exception {
        // Each row gives a phone and the screen its role leads to. The third phone is typed with
        // spaces to check they are dropped.
        String[][] cases = {
                {"09120000001", PollRegActivity.class.getName()},
                {"09120000002", LandsManageActivity.class.getName()},
                {"0912 000 0003", MainActivity.class.getName()}};
        for (String[] c : cases) {
            // Clears the stored send time so the app's resend wait from the previous row does not
            // block this phone.
            PreferenceStore.remove("saveOtpSendTime");
            Intent next = logIn(c[0]);
            assertNotNull(c[0], next);
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            ModelServiceUser user = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            assertEquals(c[0].replace(" ", ""), user.getPhone());
        }
        // The SMS the server recorded carries the same code.
        assertTrue(StandIn.server.lastSms("09120000001").contains(StandIn.server.lastOtp("09120000001")));
    }

    @Test
    public void badInputIsRefusedAndTheResendWindowHolds() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        // A seven-digit phone is refused on the screen, and the code field stays hidden.
        tapSend(a, "0912345");
        assertEquals(View.GONE, a.binding.inputCode.getVisibility());
        assertEquals("لطفا شماره موبایل را بدرستی وارد نمایید", String.valueOf(a.binding.inputPhone.getError()));
        assertTrue(sendCode(a, "09120000003"));
        String code = StandIn.server.lastOtp("09120000003");
        // A three-digit code is refused on the screen: verifyOptCode never appears in the server's
        // calls. The waitFor whose condition never holds serves as a fixed 300 ms pause.
        a.binding.editCode.setText("123");
        a.binding.btnSendCode.performClick();
        StandIn.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, a.binding.inputCode.getVisibility());
        assertFalse(StandIn.server.calls().contains("otp/verifyOptCode"));
        // a wrong code sends the screen back to the phone step, where the 120 s window holds
        a.binding.editCode.setText(code.equals("000000") ? "111111" : "000000");
        a.binding.btnSendCode.performClick();
        assertTrue(StandIn.waitFor(() -> a.binding.inputCode.getVisibility() == View.GONE, 10_000));
        tapSend(a, "09120000003");
        // Asking again within the window is refused by the app with a toast, and the server keeps
        // the first code.
        assertEquals(View.GONE, a.binding.inputCode.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("لطفا تا ارسال مجدد کد تایید "));
        assertEquals(code, StandIn.server.lastOtp("09120000003"));
        // the server keeps the same window per phone, whatever the device
        PreferenceStore.remove("saveOtpSendTime");
        a.binding.btnSendCode.performClick();
        assertTrue(StandIn.waitFor(() -> "متاسفانه کد ارسال نشد".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(code, StandIn.server.lastOtp("09120000003"));
    }

    @Test
    public void unknownPhoneIsNotRegistered() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        assertTrue(sendCode(a, "09129999999"));
        a.binding.editCode.setText(StandIn.server.lastOtp("09129999999"));
        a.binding.btnSendCode.performClick();
        // A valid code for a phone with no account sets the phone error, clears the phone field
        // and saves no account.
        assertTrue(StandIn.waitFor(() -> a.binding.inputPhone.getError() != null, 10_000));
        assertEquals("شماره شما ثبت نشده است", String.valueOf(a.binding.inputPhone.getError()));
        assertEquals("", String.valueOf(a.binding.editPhone.getText()));
        assertFalse(PreferenceStore.contains("userAccount"));
    }

    @Test
    public void noConnectionShowsTheAppsMessage() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        assertTrue(sendCode(a, "09120000003"));
        // The server is stopped after the code step. Submitting then shows the connection toast,
        // keeps the code field and closes the loading dialog.
        StandIn.server.stop();
        a.binding.editCode.setText("123456");
        a.binding.btnSendCode.performClick();
        assertTrue(StandIn.waitFor(() -> "عدم ارتباط با سرور".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(View.VISIBLE, a.binding.inputCode.getVisibility());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void smsAutoFillSubmitsTheCode() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        assertTrue(sendCode(a, "09120000003"));
        // no code typed: the SMS reaches the phone and the retriever hands it to the app
        Intent next = waitForNext();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void createAccountRefusesATakenUsername() throws Exception {
        Intent next = logIn("09120000004");
        // A phone without a main account leads to the creation screen with nothing saved yet. The
        // creation screen is then opened with that Intent.
        assertEquals(CreateMainAccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceStore.contains("userAccount"));
        CreateMainAccountActivity c = open(CreateMainAccountActivity.class, next);
        c.binding.edtName.setText("Ali");
        c.binding.edtUsername.setText("garbage_agent");
        // The name "Ali" is refused on the screen before any request.
        c.binding.btnCreate.performClick();
        assertEquals("لطفا نام و نام\u200c خانوادگی خود را بدرستی وارد نمایید", String.valueOf(c.binding.inputName.getError()));
        c.binding.edtName.setText("Garbage Agent");
        c.binding.edtUsername.setText("town_agent");
        c.binding.btnCreate.performClick();
        // The taken username is refused by the server, hence the wait.
        assertTrue(StandIn.waitFor(() -> c.binding.inputUsername.getError() != null, 10_000));
        assertEquals("نام کاربری موجد نمی باشد", String.valueOf(c.binding.inputUsername.getError()));
        c.binding.edtUsername.setText("garbage_agent");
        c.binding.btnCreate.performClick();
        // With a free username the account is made, MainActivity starts and the phone is saved in
        // userAccount.
        next = waitForNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("09120000004", ((ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null)).getPhone());
    }

    private PollRegActivity signedInPollScreen() throws InterruptedException {
        Intent next = logIn("09120000001");
        assertEquals(PollRegActivity.class.getName(), next.getComponent().getClassName());
        // Logs in the registrar and opens the poll screen with the Intent the login started.
        return open(PollRegActivity.class, next);
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the work the positive button's handler posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionLeadsBackToSplash() throws Exception {
        PollRegActivity p = signedInPollScreen();
        StandIn.server.expireSessions("09120000001");
        // Any request now meets the expired session; checkPoll is used to make one.
        p.checkPoll("l1", "p1");
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        // Confirming the expiry alert starts SplashActivity and removes userAccount.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceStore.contains("userAccount"));
    }

    @Test
    public void accountSheetThenLogOutEndsTheSession() throws Exception {
        Intent login = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // With no session, the launcher Intent through SplashActivity leads to the login screen.
        open(SplashActivity.class, login);
        assertEquals(LoginActivity.class.getName(), waitForNext().getComponent().getClassName());
        PollRegActivity p = signedInPollScreen();
        p.binding.btnAccount.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserInfoDialog sheet = (UserInfoDialog) p.getSupportFragmentManager().findFragmentByTag("userInfo");
        assertEquals("Poll Registrar", sheet.binding.txtName.getText().toString());
        assertEquals("09120000001", sheet.binding.txtPhone.getText().toString());
        assertEquals("ثبت نام مجمع", sheet.binding.txtRole.getText().toString());
        assertEquals("Kaveh Industrial Town", sheet.binding.txtTown.getText().toString());
        StringBuilder rows = new StringBuilder();
        // Collects each laid-out device row's id, which must include the ANDROID_ID set before the
        // test.
        for (int i = 0; i < sheet.binding.listDevices.getChildCount(); i++) {
            rows.append(((DeviceHolder) sheet.binding.listDevices.getChildViewHolder(sheet.binding.listDevices.getChildAt(i))).binding.txtDeviceId.getText()).append(' ');
        }
        assertTrue(rows.toString(), rows.toString().contains("test-device"));
        sheet.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(p.getSupportFragmentManager().findFragmentByTag("userInfo"));
        p.binding.btnLogout.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming log out starts SplashActivity with the log-out toast and removes userAccount;
        // the server's users no longer list "test-device".
        confirm(ShadowDialog.getLatestDialog());
        Intent next = waitForNext();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("شما از حساب خارج شدید", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceStore.contains("userAccount"));
        assertFalse(StandIn.server.dump("users").contains("\"test-device\""));
    }
}
