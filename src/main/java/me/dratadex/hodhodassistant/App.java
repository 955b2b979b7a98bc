package me.dratadex.hodhodassistant;

import android.app.Application;
import android.content.Context;

/** The Application: keeps the app Context for the request and session code. */
public class App extends Application {
    public static Context appContext;
    public static String credential;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
