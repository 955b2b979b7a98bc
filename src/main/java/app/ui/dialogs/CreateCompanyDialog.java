/*
 * Full-screen dialog fragment for creating or editing a company. The constructor stores the model
 * in a static field and keeps the dismiss callback. onCreateDialog builds a non-cancelable themed
 * window, and onCreateView inflates and binds the layout. onViewCreated then picks create or edit
 * mode from the model's id and wires the tabbed pager. Because modelCompany is static, every
 * instance reads the model passed to the most recently run constructor. On dismissal the dialog
 * cancels the request tagged "findLandByCompanyId" and hands that model to the listener.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import actions.ConnectionFailedAction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.adapters.MainPagerAdapter;
import me.dratadex.hodhodassistant.databinding.DialogCreateCompanyBinding;
import config.TabConfigurator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import listeners.SwitchClickListener;
import network.RequestFactory;
import app.support.AppHelpers;
import androidx.viewbinding.ViewBindings;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;

public final class CreateCompanyDialog extends DialogFragment {
    /**
     * Static, so it is shared by all instances and replaced by each constructor call;
     * onViewCreated and onDismiss both read it from here rather than from a per-instance copy.
     */
    public static ModelCompany modelCompany;
    /**
     * Invoked from onDismiss with the current static model as its only argument.
     */
    public final Function1 listener;

    public DialogCreateCompanyBinding binding;

    /**
     * Starts as the shared no-op SimpleUnitLambda.FIRST, which just returns Unit when invoked.
     */
    public Function0 tabAction;

    /**
     * Five tab labels in display order, built once per instance in the constructor.
     */
    public final List tabTitles;


    public CreateCompanyDialog(ModelCompany modelIn, Function1 listener) {
        super();
        // A null model fails here with an exception naming "modelIn", before any field is
        // assigned, so the static model from an earlier dialog is left in place.
        Intrinsics.checkNotNullParameter(modelIn, "modelIn");
        this.listener = listener;

        List listOf = CollectionsKt.listOf(new String[]{"نام واحد", "راه های ارتباطی", "وضعیت", "زمین", "انرژی مصرفی"});
        this.tabTitles = listOf;
        SimpleUnitLambda simpleUnitLambda = SimpleUnitLambda.FIRST;
        this.tabAction = simpleUnitLambda;
        modelCompany = modelIn;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent, so the dialog window supplies the layout params. The
        // lookups below run in order and stop at the first missing child.
        View view = getLayoutInflater().inflate(R.layout.dialog_create_company, null, false);
        // Tracks the view id that is currently looked up, for the error message below
        int id = R.id.pagerFrags;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pagerFrags);
        if (pager != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
            if (tabLayout != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.txtCName;
                    MaterialTextView txtCName = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtCName);
                    if (txtCName != null) {
                        id = R.id.txtTitle;
                        MaterialTextView txtTitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                        if (txtTitle != null) {
                            // The layout's root must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            binding = new DialogCreateCompanyBinding(root, pager, tabLayout, toolbar, txtCName, txtTitle);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the id of the view that failed.
        // For example, if txtCName is absent, the chain stops with id set to R.id.txtCName, and
        // the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each binding access repeats the lateinit check, so running this before onCreateView has
        // set binding throws an uninitialized-property exception.
        DialogCreateCompanyBinding toolbarBinding = binding;
        MaterialTextView titleView = null;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        ((MaterialToolbar) toolbarBinding.toolbar).setNavigationOnClickListener(new SwitchClickListener(10, this));
        // Reads the static model, which comes from the most recently constructed dialog. This is
        // not necessarily this instance's own argument if another dialog was built since.
        ModelCompany modelCompany2 = modelCompany;
        if (modelCompany2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
            modelCompany2 = null;
        }
        // A null id selects create mode; any non-null id selects edit mode.
        if (modelCompany2.get_id() == null) {
            DialogCreateCompanyBinding hideNameBinding = this.binding;
            if (hideNameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                hideNameBinding = null;
            }
            MaterialTextView hiddenNameView = (MaterialTextView) hideNameBinding.txtCName;
            Intrinsics.checkNotNullExpressionValue(hiddenNameView, "txtCName");
            // GONE rather than INVISIBLE, so the empty name line takes no space in the layout.
            hiddenNameView.setVisibility(View.GONE);
            DialogCreateCompanyBinding createTitleBinding = this.binding;
            if (createTitleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                titleView = (MaterialTextView) createTitleBinding.txtTitle;
            }
            titleView.setText("ابجاد واحد صنعتی جدید");
        } else {
            DialogCreateCompanyBinding showNameBinding = this.binding;
            if (showNameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                showNameBinding = null;
            }
            MaterialTextView shownNameView = (MaterialTextView) showNameBinding.txtCName;
            Intrinsics.checkNotNullExpressionValue(shownNameView, "txtCName");
            // Set explicitly, so edit mode shows the name line whatever visibility the layout
            // declares.
            shownNameView.setVisibility(View.VISIBLE);
            DialogCreateCompanyBinding nameTextBinding = this.binding;
            if (nameTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                nameTextBinding = null;
            }
            MaterialTextView companyNameView = (MaterialTextView) nameTextBinding.txtCName;
            ModelCompany modelCompany3 = modelCompany;
            if (modelCompany3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                modelCompany3 = null;
            }
            // Shows the Persian form of the company name; getCompanyName() must be non-null here,
            // or this line throws.
            companyNameView.setText(modelCompany3.getCompanyName().getPersian());
            DialogCreateCompanyBinding editTitleBinding = this.binding;
            if (editTitleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                titleView = (MaterialTextView) editTitleBinding.txtTitle;
            }
            titleView.setText("ویرایش واحد صنعتی");
        }
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(this, new ConnectionFailedAction(8, this));
        DialogCreateCompanyBinding pagerAdapterBinding = this.binding;
        if (pagerAdapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerAdapterBinding = null;
        }
        ((ViewPager2) pagerAdapterBinding.pager).setAdapter(mainPagerAdapter);
        DialogCreateCompanyBinding pagerLimitBinding = this.binding;
        if (pagerLimitBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerLimitBinding = null;
        }
        ((ViewPager2) pagerLimitBinding.pager).setOffscreenPageLimit(4);
        DialogCreateCompanyBinding tabsBinding = this.binding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tabsBinding = null;
        }
        TabLayout tabLayout = (TabLayout) tabsBinding.tabLayout;
        ViewPager2 viewPager2 = (ViewPager2) tabsBinding.pager;
        TabConfigurator tabConfigurator = new TabConfigurator(29, this);
        // attach() needs the adapter already set on the pager, because the mediator builds one tab
        // per adapter item and lets TabConfigurator set each tab up.
        new TabLayoutMediator(tabLayout, viewPager2, tabConfigurator).attach();
        // Moves the tab indicator to the pager's current item with zero offset; the two true flags
        // update both the selected tab and the indicator position.
        tabLayout.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a plain Dialog with the full-screen theme instead of the fragment's default dialog.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setWindowAnimations(R.style.DialogAnimations);
        // Back presses and outside taps no longer close the dialog, so it ends only through an
        // explicit dismiss.
        setCancelable(false);
        if (dialog.getWindow() != null) {
            Window statusBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(statusBarWindow);
            // The status bar takes the theme's colorPrimaryDark3 and the navigation bar takes
            // colorPrimaryDark, both resolved from the activity's theme.
            statusBarWindow.setStatusBarColor(AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark3));
            Window navBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(navBarWindow);
            navBarWindow.setNavigationBarColor(AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark));
            Window flagsWindow = dialog.getWindow();
            Intrinsics.checkNotNull(flagsWindow);
            // Clearing both flags lets the window take input focus and work with the soft
            // keyboard.
            flagsWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The superclass runs first. The request cancel and the listener call follow, after the
        // fragment's own dismiss handling.
        super.onDismiss(dialog);
        // Any exception from cancelling is printed and swallowed, so the listener below is still
        // called.
        try {
            RequestFactory.cancel("findLandByCompanyId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Function1 onDismissed = this.listener;
        ModelCompany modelCompany2 = modelCompany;
        if (modelCompany2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
            modelCompany2 = null;
        }
        onDismissed.invoke(modelCompany2);
    }
}
