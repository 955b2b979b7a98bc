package app.api.callbacks;

import android.content.Context;

import app.barcode.PreferenceStore;

import app.support2.LoginBinding;

import app.util.ViewUtils;

import hc.a0_2;
import hc.i0_2;
import hc.m0_2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import mc.g_2;

import me.dratadex.hodhodassistant.models.ModelDevice;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

/**
 * Adds the stored account's phone and this device's session to each request before passing it on.
 */
public final class UserSessionParams implements a0_2 {
    public final Context context;

    public UserSessionParams(Context context) {
        this.context = context;
    }

    @Override
    public final m0_2 a(g_2 chain) {
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        final i0_2 requestBuilderNewBuilder = chain.e.l();
        Object match = null;
        // Reads are guarded by contains. checkNotNull still throws if a read yields null.
        if (PreferenceStore.contains("userAccount")) {
            Object obj = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            Intrinsics.checkNotNull(obj);
            requestBuilderNewBuilder.a("phone", ((ModelServiceUser) obj).getPhone());
            Object obj2 = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            Intrinsics.checkNotNull(obj2);
            // The first device whose ID equals this device's ID wins, and later duplicates are
            // ignored.
            Iterator it = ((ModelServiceUser) obj2).getDevices().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((ModelDevice) next).getDeviceId(), ViewUtils.INSTANCE.getDeviceId(context))) {
                    match = next;
                    break;
                }
            }
            ModelDevice modelDevice = (ModelDevice) match;
            // With no matching device, String.valueOf(null) passes the four-letter text "null".
            requestBuilderNewBuilder.a("session", String.valueOf(modelDevice != null ? modelDevice.getSession() : null));
        } else {
            // Without a stored account, neither value is taken from the store. c.h is called with
            // both names instead.
            requestBuilderNewBuilder.c.h("phone");
            requestBuilderNewBuilder.c.h("session");
        }
        // Proceeds with the rebuilt request wrapped in LoginBinding.
        return chain.b(new LoginBinding(requestBuilderNewBuilder));
    }
}
