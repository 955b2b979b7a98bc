/*
 * Fragment that requests the agent history for the saved user and has a list, an empty layout and
 * an add button. The constructor loads the stored user account. onCreateView inflates the layout
 * and builds the binding. onViewCreated posts a delayed task, wires and hides the add button, and
 * sends the history request with the user's id. updateEmptyState switches between the empty layout
 * and the list based on adapterGarbage's items, so binding and adapterGarbage must both be set
 * before it runs.
 */
package ui.fragments;

import network.RequestFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import androidx.viewbinding.ViewBindings;

import app.support.PreferenceStore;

import app.adapters.GarbageAdapter;
import app.api.callbacks.GarbageLandCallback;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;
import listeners.ClickHandler;
import me.dratadex.hodhodassistant.databinding.FragmentGarbageBinding;
import api.ApiClient;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GarbageFragment extends BaseFragment {
    /**
     * Read by updateEmptyState, which throws UninitializedPropertyAccessException while this is
     * still null.
     */
    public GarbageAdapter adapterGarbage;
    /**
     * Set only in onCreateView, once every required child view has been found; the methods here
     * that read it throw UninitializedPropertyAccessException while it is null.
     */
    public FragmentGarbageBinding binding;
    /**
     * Read once at construction and used for the userId sent with the history request.
     */
    public final ModelServiceUser user;

    public GarbageFragment() {
        // If the lookup returns null, checkNotNull throws NullPointerException, so this fragment
        // can only be constructed after an account has been stored.
        Object storedUser = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.checkNotNull(storedUser);
        this.user = (ModelServiceUser) storedUser;
    }

    /**
     * Static, so callers pass the fragment explicitly. Example: with 0 items the empty layout
     * becomes VISIBLE and the list GONE; with 3 items the empty layout becomes GONE and the list
     * VISIBLE.
     */
    public static final void updateEmptyState(GarbageFragment garbageFragment) {
        GarbageAdapter garbageAdapter = garbageFragment.adapterGarbage;
        if (garbageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterGarbage");
            throw null;
        }
        // items is read directly, so the choice follows the adapter's contents at the moment of
        // the call.
        if (garbageAdapter.items.isEmpty()) {
            FragmentGarbageBinding shownEmptyBinding = garbageFragment.binding;
            if (shownEmptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View layEmpty = shownEmptyBinding.layEmpty;
            Intrinsics.checkNotNullExpressionValue(layEmpty, "layEmpty");
            // The empty layout and the list are never shown together.
            layEmpty.setVisibility(View.VISIBLE);
            FragmentGarbageBinding hiddenListBinding = garbageFragment.binding;
            if (hiddenListBinding != null) {
                RecyclerView recyclerView = hiddenListBinding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                recyclerView.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        FragmentGarbageBinding hiddenEmptyBinding = garbageFragment.binding;
        if (hiddenEmptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View hiddenEmpty = hiddenEmptyBinding.layEmpty;
        Intrinsics.checkNotNullExpressionValue(hiddenEmpty, "layEmpty");
        hiddenEmpty.setVisibility(View.GONE);
        FragmentGarbageBinding shownListBinding = garbageFragment.binding;
        if (shownListBinding != null) {
            RecyclerView shownList = shownListBinding.list;
            Intrinsics.checkNotNullExpressionValue(shownList, "list");
            shownList.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Uses the fragment's own getLayoutInflater() instead of the inflater argument and
        // inflates with no parent, so the container's layout params are not applied at inflate
        // time.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_garbage, null, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one. Example: if fabAdd and layEmpty are found but list is not, id is
        // R.id.list when the chain stops.
        int id = R.id.fabAdd;
        ExtendedFloatingActionButton extendedFloatingActionButton = ViewBindings.findChildViewById(inflate, R.id.fabAdd);
        if (extendedFloatingActionButton != null) {
            id = R.id.layEmpty;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, R.id.layEmpty);
            if (linearLayoutCompat != null) {
                id = R.id.list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.list);
                if (recyclerView != null) {
                    id = R.id.progressBar;
                    CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (circularProgressIndicator != null) {
                        // The root is cast to CoordinatorLayout, so the layout's root element must
                        // be one or the cast throws ClassCastException.
                        this.binding = new FragmentGarbageBinding((CoordinatorLayout) inflate, extendedFloatingActionButton, linearLayoutCompat, recyclerView, circularProgressIndicator);
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                        return coordinatorLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Wires the add button and starts the history request once the view exists, since binding is
     * set in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppHelpers.postDelayedOnMain(new TaskRunnable(12, this), 100L);
        FragmentGarbageBinding addButtonBinding = this.binding;
        if (addButtonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ExtendedFloatingActionButton extendedFloatingActionButton = addButtonBinding.fabAdd;
        Intrinsics.checkNotNullExpressionValue(extendedFloatingActionButton, "fabAdd");
        GarbageHandler addAction = new GarbageHandler(this, 2);
        // Each ClickHandler gets its own LongRef, a mutable long it can keep between clicks
        // without sharing it with other buttons.
        Ref.LongRef clickState = new Ref.LongRef();
        extendedFloatingActionButton.setOnClickListener(new ClickHandler(clickState, 0, addAction));
        FragmentGarbageBinding fabBinding = this.binding;
        if (fabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hides the add button when the screen opens; the history handler shows it again.
        fabBinding.fabAdd.hide();
        // String.valueOf gives the decimal text of a numeric id; if get_id returns a null object,
        // the text becomes "null".
        String agentUserId = String.valueOf(this.user.get_id());
        GarbageHandler historyAction = new GarbageHandler(this, 3);
        // A new builder is made on every call; params and method must be set before build() so
        // that the built request carries them.
        RequestBuilder builder = RequestFactory.create(ApiClient.getInstance().getGarbage().getReadAgentHistory());
        // The server is sent the user's id as a decimal string; agentUserId is also handed to the
        // callback with the history handler.
        builder.params.put("userId", agentUserId);
        builder.method = 4;
        builder.build().enqueue(new GarbageLandCallback(0, agentUserId, historyAction));
    }
}
