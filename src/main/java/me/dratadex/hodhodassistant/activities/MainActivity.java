/*
 * Builds the signed-in user's main screen. onCreate inflates the layout and loads the stored
 * account. It then wires the logout, account and session-expiry handlers, and only after that
 * calls setUpTabs, which needs the account. setUpTabs turns each recognised role into one fragment
 * factory and one tab title. It hands the factories to MultipleStackNavigator inside
 * R.id.container and adds the titles as tabs in the same order, so tab i and factory i belong
 * together.
 */
package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.api.callbacks.NetworkSetup;
import app.support.PreferenceStore;
import app.dialogs.LoadingDialog;
import app.ui.BaseActivity;
import app.actions.MainActionHandler;
import app.actions.ObserverAdapter;
import app.tabs.TabSelectedHandler;
import app.ui.dialogs.UserInfoDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import me.dratadex.hodhodassistant.databinding.MainBinding;
import listeners.ClickHandler;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import me.dratadex.hodhodassistant.tools.fm.navigator.MultipleStackNavigator;

import ui.fragments.GarbageFragment;
import ui.fragments.GuardFragment;
import ui.fragments.NewsFragment;
import ui.fragments.RegisterFragment;
import ui.fragments.SafetyFragment;

/** The signed-in user's tabs, chosen by role. */
public class MainActivity extends BaseActivity {
    public MainBinding binding;
    /**
     * Read in onCreate from the stored "userAccount" entry with a null default; setUpTabs calls
     * getRole() on it right away, so an account must be stored before this screen opens.
     */
    public ModelServiceUser user;
    /** The bottom inset the tabs' lists keep clear. */
    public final MutableLiveData<Integer> bottomInset = new MutableLiveData<>(0);
    public LoadingDialog loadingDialog;
    public MultipleStackNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        user = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        loadingDialog = new LoadingDialog(this);
        // The same MainActionHandler class is created three times here, told apart only by the
        // int: 0 for the inherited insetsCallback, 1 for logout, 2 for session expiry.
        insetsCallback = new MainActionHandler(this, 0);
        binding.btnLogout.setOnClickListener(new ClickHandler(new Ref.LongRef(), 0, new MainActionHandler(this, 1)));
        binding.btnAccount.setOnClickListener(v -> new UserInfoDialog(user).show(getSupportFragmentManager(), "userInfo"));
        // Bound to this activity's lifecycle, so expiry updates reach the handler only while the
        // screen is started, and the observer is dropped on destroy.
        NetworkSetup.sessionExpiry.observe(this, new ObserverAdapter(new MainActionHandler(this, 2), 0));
        setUpTabs();
    }

    /** One tab per main-screen role of the user (data.json sectionRoles: 30 news ... 34 register). */
    private void setUpTabs() {
        ArrayList<Function0<Fragment>> factories = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Tabs follow the order of the account's role list. Example: roles [32, 30, 35] give the
        // safety tab, then the news tab, and 35 adds nothing; a role listed twice adds two tabs.
        for (int role : user.getRole()) {
            switch (role) {
                case 30:
                    factories.add(NewsFragment::new);
                    titles.add("اخبار");
                    break;
                case 31:
                    factories.add(GarbageFragment::new);
                    titles.add("زباله");
                    break;
                case 32:
                    factories.add(SafetyFragment::new);
                    titles.add("ایمنی");
                    break;
                case 33:
                    factories.add(GuardFragment::new);
                    titles.add("قبض خروج");
                    break;
                case 34:
                    factories.add(RegisterFragment::new);
                    titles.add("ثبت واحد");
                    break;
                default:
                    break;
            }
        }
        navigator = new MultipleStackNavigator(getSupportFragmentManager(), R.id.container, factories);
        navigator.initialize();
        for (String title : titles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }
        // Attached after the tabs exist, so the automatic selection of the first added tab does
        // not reach the handler.
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedHandler(1, this));
        // One tab or none hides the bar: a user whose only main-screen role is 31 sees the garbage
        // screen with no tab strip.
        binding.tabLayout.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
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
