/*
 * Handles the poll registration screen's callbacks through one Kotlin function class whose kind
 * field picks the behaviour: applying window insets, confirming logout, asking for the camera,
 * opening the QR scanner, validating scanned codes and reporting an expired session. Handlers
 * build further handlers of other kinds. A kind 4 handler, given a View, requests the camera
 * permission and hands over a kind 3 handler. Kind 3 opens the scanner with kind 2 as its
 * analyzer. Kind 2 decrypts the scanned code and passes the land and poll ids to the activity's
 * checkPoll.
 */
package app.actions;

import android.view.View;

import app.util.PermissionHelper;
import app.dialogs.AlertDialog;
import dialogs.ResultDialog;
import app.support.AppHelpers;
import app.support.DispatchAction;
import kotlin.text.StringsKt;
import app.ui.dialogs.QrScannerDialog;

import androidx.core.graphics.Insets;

import com.google.android.material.appbar.AppBarLayout;
import com.google.mlkit.vision.barcode.common.Barcode;

import me.dratadex.hodhodassistant.databinding.PollRegBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.PollRegActivity;

import org.json.JSONObject;

import crypto.QrDecryptor;

import java.util.List;

/**
 * Function1 whose invoke dispatches on kind: 1 and 4 share onBackClick, 3 and 5 share
 * showSessionExpired, and 2 and any unlisted kind share onQrScanned. Each helper switches on kind
 * again to pick its branch.
 */
public final class PollRegHandler extends Lambda implements Function1 {
    /**
     * Fixed for the handler's lifetime; kinds 0 to 5 have their own branches, and any other value
     * falls to the message-display branch of onQrScanned.
     */
    public final int kind;
    public final PollRegActivity activity;

    public PollRegHandler(PollRegActivity pollRegActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = pollRegActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        PollRegActivity pollRegActivity = this.activity;
        switch (i) {
            case 0:
                Insets insetsPadding = (Insets) obj;
                Intrinsics.checkNotNullParameter(insetsPadding, "it");
                // The activity's binding must already be set when insets arrive; a null binding
                // raises an uninitialized-property exception that names it.
                PollRegBinding pollRegBinding = pollRegActivity.binding;
                if (pollRegBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppBarLayout appBarLayout = (AppBarLayout) pollRegBinding.appbarLayout;
                Intrinsics.checkNotNullExpressionValue(appBarLayout, "appbarLayout");
                // Only the top padding is replaced, by the inset's top value; start, end and
                // bottom keep their current padding. For example, padding 8 on all sides with a
                // top inset of 24 becomes 24 on top and 8 elsewhere.
                int paddingStart = appBarLayout.getPaddingStart();
                int paddingEnd = appBarLayout.getPaddingEnd();
                int paddingBottom = appBarLayout.getPaddingBottom();
                appBarLayout.setPaddingRelative(paddingStart, insetsPadding.top, paddingEnd, paddingBottom);
                return unit;
            case 1:
                onBackClick((View) obj);
                return unit;
            case 2:
                onQrScanned((String) obj);
                return unit;
            case 3:
                ((Boolean) obj).booleanValue();
                showSessionExpired();
                return unit;
            case 4:
                onBackClick((View) obj);
                return unit;
            case 5:
                ((Boolean) obj).booleanValue();
                showSessionExpired();
                return unit;
            default:
                onQrScanned((String) obj);
                return unit;
        }
    }

    public final void showSessionExpired() {
        int i = this.kind;
        PollRegActivity pollRegActivity = this.activity;
        switch (i) {
            case 3:
                // Kind 3 opens the scanner limited to QR codes, with a kind 2 handler receiving
                // each decoded string.
                PollRegHandler pollRegHandler = new PollRegHandler(pollRegActivity, 2);
                QrScannerDialog qrScannerDialog = new QrScannerDialog();
                qrScannerDialog.qrAnalyzer = pollRegHandler;
                qrScannerDialog.barcodeFormats = new int[]{Barcode.FORMAT_QR_CODE};
                qrScannerDialog.show(pollRegActivity.getSupportFragmentManager(), "dqs");
                return;
            default:
                // Kind 5 and any other kind perform a local logout through PollRegLogoutAction
                // kind 3, which clears the session and returns to the splash screen without a
                // server request.
                PollRegLogoutAction localLogout = new PollRegLogoutAction(pollRegActivity, 3);
                AlertDialog alertDialog = new AlertDialog(pollRegActivity, localLogout);
                alertDialog.title = "Login session expired";
                alertDialog.message = "توکن ورود حساب شما غیر معتبر است.\nلطفا دوباره وارد شوید";
                alertDialog.confirmText = "خروج از حساب";
                // Not cancelable and with the cancel button hidden, so logging out is the only way
                // to close it.
                alertDialog.cancelable = false;
                alertDialog.negativeButtonVisibility = View.GONE;
                alertDialog.showDialog();
                return;
        }
    }

    public final void onBackClick(View view) {
        int i = this.kind;
        PollRegActivity pollRegActivity = this.activity;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                // The confirm action is PollRegLogoutAction kind 2, which sends the server logout
                // request.
                AlertDialog alertDialog = new AlertDialog(pollRegActivity, new PollRegLogoutAction(pollRegActivity, 2));
                alertDialog.title = "خروج از حساب کاربری";
                alertDialog.message = "آیا مطمئن به خروج از حساب کاربری خود هستید ؟";
                alertDialog.confirmText = "خروج از حساب";
                alertDialog.showDialog();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                // Kind 4 and any other kind ask for the camera permission, handing a kind 3
                // handler to the permission callback so the scanner can open from there.
                PollRegHandler pollRegHandler = new PollRegHandler(pollRegActivity, 3);
                Intrinsics.checkNotNullParameter(pollRegActivity, "baseActivity");
                DispatchAction dispatchAction = new DispatchAction(pollRegHandler, 0);
                PermissionHelper.request(pollRegActivity, new String[]{"android.permission.CAMERA"}, null, dispatchAction);
                return;
        }
    }

    public final void onQrScanned(String str) {
        int i = this.kind;
        PollRegActivity pollRegActivity = this.activity;
        switch (i) {
            case 2:
                Intrinsics.checkNotNullParameter(str, "it");
                int state = PollRegActivity.state;
                // Loading is switched on before parsing. On success it is not cleared here; only
                // the failure path below switches it off.
                pollRegActivity.setLoading("validateQrContent", true);
                try {
                    // the part after '#' holds the encrypted JSON with the land and poll ids
                    List parts = StringsKt.split(str, new String[]{"#"}, false, 0);
                    QrDecryptor qrDecryptor = new QrDecryptor(0, 3);
                    String decryptKey = AppHelpers.deviceInfo;
                    // A code without '#' yields a single part, so get(1) throws and lands in the
                    // catch. For example, "a#b" splits to ["a", "b"], and "b" is decrypted with
                    // AppHelpers.deviceInfo as the key.
                    String encryptedPart = (String) parts.get(1);
                    String decrypted = qrDecryptor.decrypt(decryptKey, encryptedPart);
                    // The decrypted text must be a JSON object with landId and pollId fields;
                    // malformed JSON or a missing field throws and is reported as an invalid code.
                    JSONObject jSONObject = new JSONObject(decrypted);
                    String landId = jSONObject.getString("landId");
                    String pollId = jSONObject.getString("pollId");
                    Intrinsics.checkNotNull(landId);
                    Intrinsics.checkNotNull(pollId);
                    // checkPoll takes the land id first, then the poll id.
                    pollRegActivity.checkPoll(landId, pollId);
                    return;
                } catch (Exception unused) {
                    // Any failure in splitting, decryption or JSON parsing clears the loading flag
                    // and shows a dialog saying the scanned QR code is invalid.
                    pollRegActivity.setLoading("validateQrContent", false);
                    new ResultDialog(pollRegActivity, "کد QR اسکن شده نامعتیر است").display();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(str, "it");
                // Other kinds treat the string as a message to display, clearing the same loading
                // flag first.
                pollRegActivity.setLoading("validateQrContent", false);
                new ResultDialog(pollRegActivity, str).display();
                return;
        }
    }
}
