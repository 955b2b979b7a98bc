/*
 * Handles three MainActivity events, chosen by kind. Kind 0 receives window insets, moves the top
 * inset into the app bar's top padding and the bottom inset into the tab layout's bottom padding,
 * and publishes the bottom inset through the activity's bottomInset field. Kind 1 handles a logout
 * click with a confirmation dialog that leads to LogoutAction kind 2. Any other kind shows a
 * session-expired dialog that cannot be dismissed, whose confirm leads to LogoutAction kind 3.
 */
package app.actions;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.core.graphics.Insets;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.dratadex.hodhodassistant.databinding.MainBinding;
import me.dratadex.hodhodassistant.activities.MainActivity;
import app.dialogs.AlertDialog;

public final class MainActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActionHandler(MainActivity mainActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Insets insetsPadding = (Insets) obj;
                Intrinsics.checkNotNullParameter(insetsPadding, "it");
                MainBinding mainBinding = this.activity.binding;
                if (mainBinding != null) {
                    AppBarLayout appBarLayout = (AppBarLayout) mainBinding.appbarLayout;
                    Intrinsics.checkNotNullExpressionValue(appBarLayout, "appbarLayout");
                    // Only the top padding changes; start, end and bottom keep their current
                    // values.
                    appBarLayout.setPaddingRelative(appBarLayout.getPaddingStart(), insetsPadding.top, appBarLayout.getPaddingEnd(), appBarLayout.getPaddingBottom());
                    MainBinding mainBinding2 = this.activity.binding;
                    if (mainBinding2 != null) {
                        TabLayout tabLayout = (TabLayout) mainBinding2.tabLayout;
                        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabLayout");
                        int bottom = insetsPadding.bottom;
                        // Only the bottom padding changes, receiving the navigation-side inset.
                        tabLayout.setPaddingRelative(tabLayout.getPaddingStart(), tabLayout.getPaddingTop(), tabLayout.getPaddingEnd(), bottom);
                        int size = this.activity.user.getRole().size();
                        // Exactly one role passes the inset on, so a bottom inset of 48 with one
                        // role sets 48 while two or more roles set 0.
                        this.activity.bottomInset.setValue(size == 1 ? Integer.valueOf(bottom) : Integer.valueOf(0));
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Confirming runs LogoutAction kind 2, which sends the logout request.
                AlertDialog alertDialog = new AlertDialog(this.activity, new LogoutAction(this.activity, 2));
                alertDialog.title = "خروج از حساب کاربری";
                alertDialog.message = "آیا مطمئن به خروج از حساب کاربری خود هستید ؟";
                alertDialog.confirmText = "خروج از حساب";
                alertDialog.showDialog();
                return unit;
            default:
                ((Boolean) obj).booleanValue();
                AlertDialog expiredDialog = new AlertDialog(this.activity, new LogoutAction(this.activity, 3));
                expiredDialog.title = "Login session expired";
                expiredDialog.message = "توکن ورود حساب شما غیر معتبر است.\nلطفا دوباره وارد شوید";
                expiredDialog.confirmText = "خروج از حساب";
                // With cancel disabled and the negative button hidden, confirming is the only way
                // out, and it runs LogoutAction kind 3, which clears the session without a server
                // call.
                expiredDialog.cancelable = false;
                expiredDialog.negativeButtonVisibility = View.GONE;
                expiredDialog.showDialog();
                return unit;
        }
    }
}
