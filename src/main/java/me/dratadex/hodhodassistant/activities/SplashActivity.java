package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import app.api.callbacks.DelayedTask;
import app.ui.BaseActivity;
import app.actions.UserCheckCallback;

import me.dratadex.hodhodassistant.R;

import java.util.ArrayList;

/** The launcher: shows the splash screen while start-up checks the version, towns and session. */
public class SplashActivity extends BaseActivity {
    public ArrayList versions = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the start-up task runs, so the splash stays on screen during
        // the checks.
        setContentView(R.layout.activity_splash);
        // Start-up: the update check, then towns and categories, then the stored session.
        new DelayedTask(new UserCheckCallback(this, 1), 2).run();
    }
}
