package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.barcode.PreferenceStore;
import app.dialogs.LoadingDialog;
import app.poll.actions.BaseActivity;

import layouts.MainBinding;

import me.dratadex.hodhodassistant.models.ModelServiceUser;

/** The signed-in user's tabs, chosen by role. */
public class MainActivity extends BaseActivity {
    public MainBinding binding;
    public ModelServiceUser user;
    /** The bottom inset the tabs' lists keep clear. */
    public final MutableLiveData<Integer> updates = new MutableLiveData<>(0);
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        user = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        loadingDialog = new LoadingDialog(this);
    }

    /** Shows the loading dialog while any request tag is loading. */
    public void setLoading(String tag, boolean loading) {
        if (loading) {
            loadingDialog.show(tag);
        } else {
            loadingDialog.hide(tag);
        }
    }
}
