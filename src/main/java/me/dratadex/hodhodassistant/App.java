package me.dratadex.hodhodassistant;

import android.app.Application;
import android.content.Context;

import api.ApiClient;

import app.api.callbacks.NetworkSetup;

import me.dratadex.hodhodassistant.net.ModelRoute;

import okhttp3.Credentials;

/** The Application: keeps the app Context, loads the route table, the credential and the HTTP client. */
public class App extends Application {
    public static Context appContext;
    public static String credential;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the code below can already use appContext.
        appContext = this;
        ModelRoute route = ApiClient.getInstance();
        // Credentials.basic builds the Basic authorization value from the route's user and
        // password, once at startup.
        credential = Credentials.basic(route.getConf().getUserRoute(), route.getConf().getPassRoute());
        NetworkSetup.initHttpClient(this);
    }
}
