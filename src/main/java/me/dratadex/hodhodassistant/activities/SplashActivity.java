package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.dratadex.hodhodassistant.R;

import java.util.ArrayList;

/** The launcher: shows the splash screen while start-up checks the version, towns and session. */
public class SplashActivity extends AppCompatActivity {
    public ArrayList versions = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
