package app.api.callbacks;

import app.barcode.CategoryHolder;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;

import me.dratadex.hodhodassistant.models.ModelSafetyLite;
import me.dratadex.hodhodassistant.models.ModelTC;
import me.dratadex.hodhodassistant.models.ModelUpdate;

import org.json.JSONObject;

public final class ApiCallback implements sa.b_2 {
    public final int kind;
    public final n9.a_2 handler;

    public ApiCallback(n9.a_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void a(qa.a_2 error) {
        int kind = this.kind;
        n9.a_2 handler = this.handler;
        switch (kind) {
            case 0:
                {
                    String body = error.V;
                    if (ha.m_2.h(body, "session expired")) {
                        NetworkSetup.converter.setValue(Boolean.TRUE);
                    } else {
                        z9.l_2 success = (z9.l_2) handler;
                        AppHelpers.postDelayed(new DelayedTask(success, 0), 1500L);
                    }
                    return;
                }
            case 1:
                {
                    String body = error.V;
                    if (ha.m_2.h(body, "session expired")) {
                        NetworkSetup.converter.setValue(Boolean.TRUE);
                    } else {
                        z9.l_2 success = (z9.l_2) handler;
                        AppHelpers.postDelayed(new DelayedTask(success, 1), 1500L);
                    }
                    return;
                }
            case 2:
                {
                    z9.l_2 success = (z9.l_2) handler;
                    AppHelpers.postDelayed(new DelayedTask(success, 2), 2000L);
                    return;
                }
            default:
                {
                    z9.a_2 action = (z9.a_2) handler;
                    AppHelpers.postDelayed(new TaskRunnable(15, action), 2000L);
                    return;
                }
        }
    }

    @Override
    public final void b(String json) {
        try {
            int kind = this.kind;
            n9.a_2 handler = this.handler;
            switch (kind) {
                case 0:
                    {
                        ((z9.l_2) handler).h(AppHelpers.fromJsonList(json, ModelSafetyLite.class));
                        return;
                    }
                case 1:
                    {
                        ((z9.l_2) handler).h(AppHelpers.fromJsonList(json, ModelSafetyLite.class));
                        return;
                    }
                case 2:
                    {
                        ((z9.l_2) handler).h(AppHelpers.fromJsonList(json, ModelUpdate.class));
                        return;
                    }
                default:
                    {
                        JSONObject jsonObject = new JSONObject(json);
                        String deviceInfo = AppHelpers.deviceInfo;
                        CategoryHolder.towns = AppHelpers.fromJsonList(jsonObject.getString("towns"), ModelTC.class);
                        CategoryHolder.categories = AppHelpers.fromJsonList(jsonObject.getString("categories"), ModelTC.class);
                        ((z9.a_2) handler).a();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
