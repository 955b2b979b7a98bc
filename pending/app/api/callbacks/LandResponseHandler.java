package app.api.callbacks;

import actions.ActionCallback;

import androidx.lifecycle.n0_2;

import app.dialogs.DialogAction;
import app.model.land.CertificateLoadAction;
import app.model.land.LandLoadCallback;

import me.dratadex.hodhodassistant.models.ModelLand;

public final class LandResponseHandler implements sa.b_2 {
    public final int kind;
    public final z9.a_2 notFoundHandler;
    public final z9.l_2 listener;
    public final z9.a_2 errorHandler;

    public LandResponseHandler(CertificateLoadAction notFoundHandler, LandLoadCallback listener, n0_2 errorHandler) {
        kind = 0;
        this.notFoundHandler = notFoundHandler;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void a(qa.a_2 error) {
        int kind = this.kind;
        z9.a_2 errorHandler = this.errorHandler;
        switch (kind) {
            case 0:
                if (ha.m_2.h(String.valueOf(error != null ? error.V : null), "session expired")) {
                    NetworkSetup.converter.setValue(Boolean.TRUE);
                } else {
                    boolean landNotFound = ha.m_2.h(String.valueOf(error != null ? error.V : null), "this land not found for this town");
                    z9.l_2 listener = this.listener;
                    String message;
                    if (landNotFound) {
                        message = "\u0632\u0645\u06cc\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0628\u0631\u0627\u06cc \u0634\u0647\u0631\u06a9 \u0635\u0646\u0639\u062a\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f";
                    } else if (ha.m_2.h(String.valueOf(error != null ? error.V : null),
                            "this land already used by another company")) {
                        message = "\u0632\u0645\u06cc\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0642\u0628\u0644\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a";
                    } else {
                        if (ha.m_2.h(String.valueOf(error != null ? error.V : null), "company not found for this town")) {
                            errorHandler.a();
                            return;
                        }
                        message = "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631";
                    }
                    listener.h(message);
                }
                return;
            default:
                if (ha.m_2.h(String.valueOf(error != null ? error.V : null), "session expired")) {
                    NetworkSetup.converter.setValue(Boolean.TRUE);
                } else if (ha.m_2.h(String.valueOf(error != null ? error.V : null), "land not found with this code")) {
                    notFoundHandler.a();
                } else if (ha.m_2.h(String.valueOf(error != null ? error.V : null), "this land is already in use")) {
                    errorHandler.a();
                }
                return;
        }
    }

    @Override
    public final void b(String json) {
        switch (kind) {
            case 0:
                {
                    notFoundHandler.a();
                    return;
                }
            default:
                {
                    Object land = new p8.n_2().b(ModelLand.class, json);
                    listener.h(land);
                    return;
                }
        }
    }

    public LandResponseHandler(ActionCallback listener, DialogAction notFoundHandler, DialogAction errorHandler) {
        kind = 1;
        this.listener = listener;
        this.notFoundHandler = notFoundHandler;
        this.errorHandler = errorHandler;
    }
}
