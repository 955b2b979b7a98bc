package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import app.databinding.ActivityCreateMainAccountBinding;
import app.dialogs.LoadingDialog;
import app.ui.BaseActivity;
import app.actions.CreateAccountHandler;
import app.util.ViewUtils;

/**
 * Creates the main account of a user who logged in without one. Intent extras: "phone" and
 * "serviceUser" (the logged-in ModelServiceUser as JSON).
 */
public class CreateMainAccountActivity extends BaseActivity {
    public ActivityCreateMainAccountBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before the handlers that are given this
        // activity.
        binding = ActivityCreateMainAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this);
        insetsCallback = new CreateAccountHandler(this, 0);
        ViewUtils.setOnClick(binding.btnCreate, new CreateAccountHandler(this, 1));
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, while the activity's window is still there.
        loadingDialog.close();
        super.onDestroy();
    }
}
