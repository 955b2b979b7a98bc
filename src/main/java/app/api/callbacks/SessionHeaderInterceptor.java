/*
 * Sets phone and session headers on every outgoing OkHttp request from the account stored under
 * userAccount. The phone comes from the stored account. The session comes from the first of its
 * devices whose id equals this device's id as ViewUtils reports it. The store is read twice per
 * request.
 */
package app.api.callbacks;

import android.content.Context;

import app.support.PreferenceStore;

import app.util.ViewUtils;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.models.ModelDevice;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SessionHeaderInterceptor implements Interceptor {
    public final Context context;

    public SessionHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        final Context context = this.context;
        // Throws if the interceptor was built with a null context.
        Intrinsics.checkNotNullParameter(context, "$context");
        final Request.Builder requestBuilder = chain.request().newBuilder();
        Object match = null;
        // header replaces any value already set under the same name, so the stored values override
        // what the caller set.
        if (PreferenceStore.contains("userAccount")) {
            Object phoneAccount = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            // A null from the store here throws, even though contains returned true, and the
            // request does not proceed.
            Intrinsics.checkNotNull(phoneAccount);
            requestBuilder.header("phone", ((ModelServiceUser) phoneAccount).getPhone());
            Object devicesAccount = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            Intrinsics.checkNotNull(devicesAccount);
            Iterator it = ((ModelServiceUser) devicesAccount).getDevices().iterator();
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
            // With no matching device, or a device without a session, String.valueOf yields the
            // text null, which is still sent as the session header.
            requestBuilder.header("session", String.valueOf(modelDevice != null ? modelDevice.getSession() : null));
        } else {
            // Without a stored account, neither value is taken from the store; both headers are
            // removed instead.
            requestBuilder.removeHeader("phone");
            requestBuilder.removeHeader("session");
        }
        // Proceeds with the rebuilt request.
        return chain.proceed(requestBuilder.build());
    }
}
