package app.api.callbacks;

import android.content.Context;

import api.ApiClient;

import app.barcode.DataLoader;

import java.util.HashMap;

import me.dratadex.hodhodassistant.App;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final z9.l_2 success;

    public DelayedTask(z9.l_2 success, int kind) {
        this.kind = kind;
        this.success = success;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        z9.l_2 success = this.success;
        switch (kind) {
            case 0:
                DataLoader.load(success);
                return;
            case 1:
                DataLoader.load(success);
                return;
            default:
                {
                    Context context = App.instance;
                    oa.e_2 requestBuilder = a6.l5_2.r(ApiClient.getInstance().getConf().getCheckForUpdate());
                    HashMap params = requestBuilder.f;
                    params.put("versionCode", "7");
                    params.put("type", "1");
                    requestBuilder.a().f(new ApiCallback(success, 2));
                    return;
                }
        }
    }
}
