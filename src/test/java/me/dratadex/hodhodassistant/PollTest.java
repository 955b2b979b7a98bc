/*
 * Runs poll registration, QR scanning, voting and sign-out through PollRegActivity against the
 * StandIn server. Before each test the server data is reset, a signed-in account is stored, and
 * SplashActivity is launched so that the activity under test is built from the intent the app
 * itself starts. The helpers share one pattern: take a snapshot of the last AlertDialog, trigger
 * an action, then wait for a different dialog that is showing. The scanner is fed PNG files
 * through the "camera.image" system property, and voting drives the PollVotingDialog list and
 * buttons directly.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferenceStore;
import app.ui.dialogs.PollVotingDialog;
import app.ui.dialogs.QrScannerDialog;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function1;

import me.dratadex.config.permission.PermissionsActivity;

import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Poll registration (QR check, checkPoll) and voting, through PollRegActivity (user role 35, town t2). */
@RunWith(RobolectricTestRunner.class)
public class PollTest {
    /**
     * Kept so that the logout test can run the first activity through pause, stop and destroy
     * before open() builds a second one.
     */
    private ActivityController<PollRegActivity> controller;
    private PollRegActivity activity;

    /**
     * StandIn.start starts the server only while none exists and writes the route file once, so
     * running it for each class costs nothing after the first.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /** Fresh server data, signed in as 09120000001 and started from the launcher as the app routes it. */
    @Before
    public void open() throws Exception {
        // Gives a new server with the first data on the same port, so registrations and votes from
        // earlier tests cannot change the expected messages.
        StandIn.restart();
        Application app = (Application) App.appContext;
        // Uses the same device string that is passed to login on the next line, so the stored
        // session and the device id agree.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // The login JSON is stored under "userAccount", the same key the logout test later expects
        // to be removed.
        PreferenceStore.put(new Gson().fromJson(StandIn.server.login("09120000001", "test-device"), ModelServiceUser.class), "userAccount");
        // The launch intent comes from the package manager, so the app's own start-up routing
        // chooses the next screen.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda; waitFor stops as soon as a
        // started activity is seen, or fails after 10 s.
        assertTrue(StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000));
        assertEquals(PollRegActivity.class.getName(), next[0].getComponent().getClassName());
        // Built from the captured intent, so any extras the start-up added reach PollRegActivity.
        controller = Robolectric.buildActivity(PollRegActivity.class, next[0]).setup();
        activity = controller.get();
    }

    /** The last alert shown (the loading dialog is a plain Dialog and is skipped). */
    private static Dialog alert() {
        // Scans every shown dialog in order and keeps the last AlertDialog; returns null before
        // any alert has appeared.
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) last = d;
        return last;
    }

    /**
     * Reads the standard android.R.id.message view that AlertDialog uses for its text.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a new dialog and returns its message. */
    private static String nextDialog(Dialog before) throws Exception {
        // Compares by identity with the snapshot, so callers must take the snapshot before they
        // trigger the action, or the old alert would never count as new.
        assertTrue(StandIn.waitFor(() -> alert() != before && alert().isShowing(), 10_000));
        return message(alert());
    }

    /**
     * The snapshot comes first so that an earlier alert which is still showing is not taken as the
     * answer to this check.
     */
    private String check(String landId, String pollId) throws Exception {
        Dialog before = alert();
        activity.checkPoll(landId, pollId);
        return nextDialog(before);
    }

    /**
     * The main looper is idled after the click so that work posted by the button handler runs
     * before the caller goes on.
     */
    private static void confirm() {
        ((AlertDialog) alert()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture for the stand-in camera: a QR code of the text, or a blank page without one. */
    private static File picture(String text) throws Exception {
        // With null text the BitMatrix is all false, which gives an all-white 240×240 page;
        // otherwise the text is encoded as a QR code filling the same size.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies each module to one pixel, black when set, for 240 × 240 = 57,600 pixels.
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("camera", ".png");
        // The file is removed when the JVM exits, so repeated runs leave no camera images behind.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Points the camera at the picture (none: a grey frame), allows the camera and taps scan; returns the open scanner. */
    private QrScannerDialog scan(File picture) {
        // System properties outlive a single test, so the property is cleared when there is no
        // picture; otherwise an earlier test's image would still be used.
        if (picture == null) System.clearProperty("camera.image");
        else System.setProperty("camera.image", picture.getPath());
        // Granting the permission first lets the scan button open the scanner directly, not the
        // permission screen seen in aDeniedCameraOpensNoScanner.
        shadowOf((Application) App.appContext).grantPermissions(Manifest.permission.CAMERA);
        activity.binding.btnScan.performClick();
        // Runs the pending transaction now, so the dialog fragment can be found under the tag
        // "dqs"; the lookup returns null if no scanner opened.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (QrScannerDialog) activity.getSupportFragmentManager().findFragmentByTag("dqs");
    }

    @Test
    public void theScannerStaysOpenWithoutACodeThenReadsOneAndShowsInvalidQr() throws Exception {
        QrScannerDialog scanner = scan(picture(null));
        String[] read = new String[1];
        // The analyzer is wrapped so that each decoded string is recorded in read[0] before the
        // original handler runs; read[0] stays null until a code is decoded.
        Function1 handler = scanner.qrAnalyzer;
        scanner.qrAnalyzer = it -> handler.invoke(read[0] = (String) it);
        // A condition that is always false makes waitFor run the full 1.5 s, giving the scanner
        // time to analyse frames of the blank page.
        StandIn.waitFor(() -> false, 1_500);
        assertNull(read[0]);
        assertTrue(scanner.getDialog().isShowing());
        assertEquals(View.GONE, scanner.binding.txtQrInvalid.getVisibility());

        // pointed at a code whose text is no payload of the QR cipher
        String text = "hodhod#bm90LWEtcGF5bG9hZA==";
        // The snapshot is taken before the image changes, because the invalid-QR alert can appear
        // as soon as the next frame is read.
        Dialog before = alert();
        // The image is swapped while the scanner stays open; the assertions below expect a later
        // frame to use it.
        System.setProperty("camera.image", picture(text).getPath());
        assertEquals("کد QR اسکن شده نامعتیر است", nextDialog(before));
        // The analyzer received the exact encoded text, and afterwards the scanner fragment is no
        // longer added, so it closed after reporting.
        assertEquals(text, read[0]);
        assertFalse(scanner.isAdded());
    }

    @Test
    public void theLightButtonTurnsTheTorchOnAndOff() throws Exception {
        QrScannerDialog scanner = scan(null);
        // The light button gets its listener only after a delay, so the test waits up to 5 s
        // before clicking it.
        assertTrue(StandIn.waitFor(() -> scanner.binding.btnLight.hasOnClickListeners(), 5_000));
        assertEquals("چراغ", ((TextView) scanner.binding.btnLight.getChildAt(0)).getText().toString());
        // The torch field of the provider's camera control records the state set by each click of
        // the light button.
        CameraControl torch = ProcessCameraProvider.getInstance(activity).get().camera.getCameraControl();
        scanner.binding.btnLight.performClick();
        assertTrue(torch.torch);
        scanner.binding.btnLight.performClick();
        assertFalse(torch.torch);
        // Removes the scanner synchronously before the test ends.
        scanner.dismissNow();
    }

    @Test
    public void aDeniedCameraOpensNoScanner() throws Exception {
        // No camera permission is granted in this test, so the click starts PermissionsActivity
        // instead of the scanner.
        activity.binding.btnScan.performClick();
        Intent ask = shadowOf((Application) App.appContext).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // A result of -1 is PackageManager.PERMISSION_DENIED for the camera, given with request
        // code 1.
        permissions.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(permissions.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dqs"));
    }

    @Test
    public void checkPollRegistersOnceAndNamesServerErrors() throws Exception {
        // p4: voting not open yet, identity check only (surveys null)
        assertTrue(check("l4", "p4").startsWith("احراز هویت با موفقیت انجام شد"));
        assertTrue(check("l4", "p4").startsWith("احراز هویت قبلا تایید شده بود"));
        // Each row holds a land id, a poll id and the exact error message expected for that pair.
        String[][] errors = {
                {"l4", "p9", "مجمع پیدا نشد"},
                {"l4", "p2", "انتخابات مجمع لغو شده است"},
                {"l4", "p3", "انتخابات مجمع به پایان رسیده است"},
                {"l9", "p1", "قراردادی با این شناسه پیدا نشد"},
                {"l1", "p1", "قرارداد دسترسی به این مجمع را ندارد"}};
        for (String[] e : errors) {
            // The poll id is the assertion message, so a failing row can be identified.
            assertEquals(e[1], e[2], check(e[0], e[1]));
        }
        // After every error path the loading dialog must be hidden again.
        assertFalse(activity.loadingDialog.isShowing());
    }

    /**
     * Each checkPoll on p1 adds another PollVotingDialog; the wait requires exactly count of them,
     * so calling with 1 and then 2 leaves two open screens.
     */
    private PollVotingDialog openVoting(int count) throws Exception {
        activity.checkPoll("l4", "p1");
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PollVotingDialog).count() == count, 10_000));
        // skip(count - 1) returns the newest screen; for example, count 2 skips the first one and
        // returns the second.
        return (PollVotingDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PollVotingDialog).skip(count - 1).findFirst().get();
    }

    private static void pick(PollVotingDialog d, int position) throws Exception {
        RecyclerView list = (RecyclerView) d.binding.listOptions;
        // The list is measured and laid out at 1080×1920 so that rows are bound;
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A fixed 200 ms pause lets the click's posted updates run before the next pick.
        StandIn.waitFor(() -> false, 200);
    }

    private static String vote(PollVotingDialog d) throws Exception {
        // The button must be enabled, which requires at least one pick to be held.
        View button = (View) d.binding.btnVote;
        assertTrue(button.isEnabled());
        Dialog before = alert();
        button.performClick();
        // The first new alert is the confirmation prompt; confirm() accepts it.
        nextDialog(before);
        Dialog confirmDialog = alert();
        confirm();
        // a recorded vote shows no dialog unless it was the last one
        assertTrue(StandIn.waitFor(() -> alert() != confirmDialog || d.currentSurvey.getVoted() != null, 10_000));
        // A further 300 ms lets a late result alert appear before the return value is chosen.
        StandIn.waitFor(() -> false, 300);
        // null means the vote was recorded without a message; otherwise the result alert's text is
        // returned.
        return alert() == confirmDialog ? null : message(alert());
    }

    @Test
    public void votingKeepsMaxChoiceRecordsOnceAndFinishes() throws Exception {
        // Two screens on the same poll let the second try to vote on a survey that the first has
        // already recorded.
        PollVotingDialog first = openVoting(1);
        PollVotingDialog stale = openVoting(2);
        // s1: board election, up to 2 choices
        pick(first, 0);
        pick(first, 1);
        Dialog before = alert();
        // A third pick on a survey that allows two choices brings up the limit alert, which
        // confirm() then closes.
        pick(first, 2);
        assertEquals("حداکثر مجاز انتخاب آیتم در این انتخابات 2 عدد است", nextDialog(before));
        confirm();
        // The third pick was not added, so two local votes remain.
        assertEquals(2, first.localVotes.size());
        assertEquals(null, vote(first));
        // Picks 0 and 1 reach the server as options o1 and o2 of survey s1 for land l4.
        assertTrue(StandIn.server.dump("votes").contains("\"surveyId\":\"s1\",\"landId\":\"l4\",\"votes\":[\"o1\",\"o2\"]"));
        // the same survey voted again from a second screen
        pick(stale, 2);
        // The second screen still shows s1, and the server rejects a second vote for it.
        assertEquals("رای شما در این انتخابات قبلا ثبت شده است", vote(stale));
        // s2 (charge, one choice) and s3 (decision), then voting is over
        ((View) first.binding.btnNext).performClick();
        pick(first, 0);
        RecyclerView list = (RecyclerView) first.binding.listOptions;
        // The charge option is shown with thousands separators and the rial sign U+FDFC.
        assertEquals("1,500,000 \ufdfc", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        pick(first, 1);
        // In this single-choice survey the second pick replaces the first, so only one vote is
        // held.
        assertEquals(1, first.localVotes.size());
        assertEquals(null, vote(first));
        ((View) first.binding.btnNext).performClick();
        pick(first, 0);
        // Voting on the last survey returns the completion message, not null.
        assertEquals("رای گیری شما تکمیل شده است", vote(first));
        // Once every survey is voted, checking the poll again reports that the vote was already
        // recorded.
        assertTrue(check("l4", "p1").startsWith("رای قبلا ثبت شده است"));
    }

    @Test
    public void logoutAndExpiredSessionReturnToStartUp() throws Exception {
        Dialog before = alert();
        activity.binding.btnLogout.performClick();
        nextDialog(before);
        confirm();
        // Logout runs after the confirmation, so the wait allows time for the activity to finish.
        assertTrue(StandIn.waitFor(() -> activity.isFinishing(), 10_000));
        assertEquals("شما از حساب خارج شدید", ShadowToast.getTextOfLatestToast());
        // The stored account is removed under the same key that open() wrote.
        assertFalse(PreferenceStore.contains("userAccount"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first activity is torn down before open() resets the server, signs in again and
        // builds a new one.
        controller.pause().stop().destroy();
        open();
        // The sessions are expired after the fresh login, so the next request carries a token the
        // server no longer accepts.
        StandIn.server.expireSessions("09120000001");
        // The expired-token message has two lines, joined by a newline.
        assertEquals("توکن ورود حساب شما غیر معتبر است.\nلطفا دوباره وارد شوید", check("l4", "p1"));
        confirm();
        assertTrue(activity.isFinishing());
        // Confirming the alert finishes the screen and starts another activity.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}

