package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import app.poll.actions.BaseActivity;

import me.dratadex.hodhodassistant.R;

public class LandsManageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lands_manage);
    }
}
