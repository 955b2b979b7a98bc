package app.api.callbacks;

import android.content.Context;
import android.os.StrictMode;

import app.support.SequencedLiveData;

import hc.f0_2;
import hc.g0_2;

import java.io.File;

public abstract class NetworkSetup {
    public static final SequencedLiveData converter = new SequencedLiveData();

    public static void initHttpClient(Context context) {
        w7.a_2 dispatcher = new w7.a_2();
        synchronized (dispatcher) {
            dispatcher.b = 1;
        }
        dispatcher.e();
        dispatcher.g();
        f0_2 builder = new f0_2();
        builder.h = new b0.c_2();
        builder.a = dispatcher;
        builder.f = false;
        AppInterceptor appInterceptor = new AppInterceptor(context);
        builder.c.add(appInterceptor);
        ta.b_2 contextInterceptor = new ta.b_2(context);
        builder.c.add(contextInterceptor);
        g0_2 httpClient = new g0_2(builder);
        // Add a 10 MB disk cache when the client has none.
        if (httpClient.l == null) {
            f0_2 cacheBuilder = httpClient.a();
            Context applicationContext = context.getApplicationContext();
            cacheBuilder.l = new hc.h_2(new File(applicationContext.getCacheDir(), "cache_an"), 10485760);
            httpClient = new g0_2(cacheBuilder);
        }
        ta.c_2.a = httpClient;
        ta.a_2.c();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
