/*
 * Runs the poll-registration screen. onCreate wires logout, scan and session expiry to
 * PollRegHandler instances picked by their int, and wires the account button to a dialog.
 * checkPoll posts landId and pollId to the register-land endpoint. It gives the reply to a
 * ParsingCallback holding three handlers: a VoteCheckAction for this poll and land, PollRegHandler
 * 6 and PollRegLogoutAction 4.
 */
package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;

import java.util.HashMap;

import api.ApiClient;
import app.api.callbacks.ParsingCallback;
import app.api.callbacks.NetworkSetup;
import app.support.PreferenceStore;
import app.dialogs.LoadingDialog;
import app.ui.BaseActivity;
import app.actions.PollRegLogoutAction;
import app.actions.PollRegHandler;
import app.actions.VoteCheckAction;
import app.ui.dialogs.UserInfoDialog;
import me.dratadex.hodhodassistant.databinding.PollRegBinding;
import kotlin.jvm.internal.Ref;
import listeners.ClickHandler;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import network.RequestFactory;
import request.RequestBuilder;

/**
 * Screen of users with role 35: scan a land's QR code, register the land to its poll and vote in
 * the poll's surveys.
 */
public class PollRegActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance and outlives any single activity.
     */
    public static int state;
    public PollRegBinding binding;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PollRegBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this);
        insetsCallback = new PollRegHandler(this, 0);
        binding.btnLogout.setOnClickListener(new ClickHandler(new Ref.LongRef(), 0, new PollRegHandler(this, 1)));
        // The account is read from preferences on every click rather than kept in a field.
        binding.btnAccount.setOnClickListener(v -> new UserInfoDialog((ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null)).show(getSupportFragmentManager(), "userInfo"));
        binding.btnScan.setOnClickListener(new ClickHandler(new Ref.LongRef(), 0, new PollRegHandler(this, 4)));
        PollRegHandler sessionExpired = new PollRegHandler(this, 5);
        NetworkSetup.sessionExpiry.observe(this, sessionExpired::invoke);
    }

    /** Keyed loading: stays up while any key is on. */
    public void setLoading(String key, boolean loading) {
        if (loading) {
            loadingDialog.show(key);
        } else {
            loadingDialog.hide(key);
        }
    }

    /** Registers the scanned land to the poll (pollReg.registerLand) and checks its surveys. */
    public void checkPoll(String landId, String pollId) {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getPollReg().getRegisterLand());
        // params is the builder's own map, so the puts below go straight into the request.
        HashMap<String, String> params = request.params;
        params.put("landId", landId);
        params.put("pollId", pollId);
        request.method = 4;
        // VoteCheckAction takes pollId before landId, the reverse of this method's parameters.
        request.build().enqueue(new ParsingCallback(new VoteCheckAction(this, pollId, landId), new PollRegHandler(this, 6), new PollRegLogoutAction(this, 4)));
    }
}
