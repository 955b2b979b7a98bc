/*
 * Shows a news list. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then shows a progress indicator, hides the add button, wires its clicks and
 * enqueues a news request with a ServiceListCallback built from NewsHandler kind 0 and
 * ConnectionFailedAction. updateEmptyView switches between the empty placeholder and the list
 * according to whether adapterNews has items. binding must be assigned in onCreateView before any
 * other member reads it.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import actions.ConnectionFailedAction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import network.RequestFactory;
import kotlin.jvm.internal.Ref;
import me.dratadex.hodhodassistant.databinding.FragmentGarbageBinding;
import app.api.callbacks.ServiceListCallback;
import app.support.AppHelpers;
import listeners.ClickHandler;
import request.RequestBuilder;
import api.ApiClient;
import androidx.viewbinding.ViewBindings;
import app.support.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import app.adapters.ItemListAdapter;

public final class NewsFragment extends BaseFragment {
    /**
     * Set in onCreateView; every read below throws UninitializedPropertyAccessException while it
     * is null.
     */
    public FragmentGarbageBinding binding;

    public NewsFragment() {
        // The stored user account is only checked, not kept: constructing the fragment throws
        // NullPointerException when this lookup returns null.
        ModelServiceUser modelServiceUser = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.checkNotNull(modelServiceUser);
    }

    /**
     * Must be assigned before updateEmptyView runs, because it throws while this is null.
     */
    public ItemListAdapter adapterNews;

    /**
     * Static, with the fragment passed explicitly. An empty adapter shows layEmpty and sets the
     * list to GONE so it takes no space; a non-empty adapter does the reverse.
     */
    public static final void updateEmptyView(NewsFragment newsFragment) {
        ItemListAdapter newsAdapter = newsFragment.adapterNews;
        FragmentGarbageBinding listTarget = null;
        if (newsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterNews");
            newsAdapter = null;
        }
        if (newsAdapter.getItems().isEmpty()) {
            FragmentGarbageBinding shownEmptyBinding = newsFragment.binding;
            if (shownEmptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                shownEmptyBinding = null;
            }
            LinearLayoutCompat linearLayoutCompat = shownEmptyBinding.layEmpty;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "layEmpty");
            linearLayoutCompat.setVisibility(View.VISIBLE);
            FragmentGarbageBinding hiddenListBinding = newsFragment.binding;
            if (hiddenListBinding == null) {
                // listTarget stays null only on this branch, but the call above throws, so the
                // dereference below never sees null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listTarget = hiddenListBinding;
            }
            RecyclerView recyclerView = listTarget.list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "listNews");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        FragmentGarbageBinding hiddenEmptyBinding = newsFragment.binding;
        if (hiddenEmptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            hiddenEmptyBinding = null;
        }
        LinearLayoutCompat hiddenEmpty = hiddenEmptyBinding.layEmpty;
        Intrinsics.checkNotNullExpressionValue(hiddenEmpty, "layEmpty");
        hiddenEmpty.setVisibility(View.GONE);
        FragmentGarbageBinding shownListBinding = newsFragment.binding;
        if (shownListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listTarget = shownListBinding;
        }
        RecyclerView shownList = listTarget.list;
        Intrinsics.checkNotNullExpressionValue(shownList, "listNews");
        shownList.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_reporter, null, false);
        // lookedUpId always holds the ID currently being looked up, so the exception below names the first
        // view that is missing from the layout.
        int lookedUpId = R.id.fabAdd;
        ExtendedFloatingActionButton extendedFloatingActionButton = ViewBindings.findChildViewById(inflate, R.id.fabAdd);
        if (extendedFloatingActionButton != null) {
            lookedUpId = R.id.layEmpty;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, R.id.layEmpty);
            if (linearLayoutCompat != null) {
                lookedUpId = R.id.listNews;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.listNews);
                if (recyclerView != null) {
                    lookedUpId = R.id.progressBar;
                    CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (circularProgressIndicator != null) {
                        // The layout root must be a CoordinatorLayout, otherwise this cast throws
                        // ClassCastException.
                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                        FragmentGarbageBinding inflatedBinding = new FragmentGarbageBinding(root, extendedFloatingActionButton, linearLayoutCompat, recyclerView, circularProgressIndicator);
                        // Assigned before returning, because onViewCreated and updateEmptyView read binding
                        // and fail while it is null.
                        this.binding = inflatedBinding;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Reached when any lookup returns null: if listNews is missing, lookedUpId was last set to
        // R.id.listNews and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookedUpId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Schedules DelayedAction kind 0 to run on the main thread after 100 ms.
        AppHelpers.postDelayedOnMain(new DelayedAction(this, 0), 100L);
        FragmentGarbageBinding fabBinding = this.binding;
        FragmentGarbageBinding hideTarget = null;
        if (fabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fabBinding = null;
        }
        ExtendedFloatingActionButton extendedFloatingActionButton = fabBinding.fabAdd;
        Intrinsics.checkNotNullExpressionValue(extendedFloatingActionButton, "fabAdd");
        NewsHandler addHandler = new NewsHandler(this, 3);
        // A new LongRef starts at 0 and belongs to this one listener.
        Ref.LongRef clickGuard = new Ref.LongRef();
        // Each click goes through a ClickHandler that holds the click guard and NewsHandler kind
        // 3.
        extendedFloatingActionButton.setOnClickListener(new ClickHandler(clickGuard, 0, addHandler));
        FragmentGarbageBinding progressBinding = this.binding;
        if (progressBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressBinding = null;
        }
        CircularProgressIndicator circularProgressIndicator = progressBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "progressBar");
        // While the request is pending, the progress indicator is visible and the add button
        // hidden; this method does not undo either.
        circularProgressIndicator.setVisibility(View.VISIBLE);
        FragmentGarbageBinding hideBinding = this.binding;
        if (hideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            hideTarget = hideBinding;
        }
        hideTarget.fabAdd.hide();
        // The callback is built from NewsHandler kind 0, ConnectionFailedAction(13, this) and the
        // value 5.
        ServiceListCallback serviceListCallback = new ServiceListCallback(new NewsHandler(this, 0), new ConnectionFailedAction(13, this), 5);
        // The request wraps the news read call from the shared ApiClient instance.
        RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getNews().getRead());
        // method must be set before build() so that the built request carries it.
        requestBuilder.method = 4;
        requestBuilder.build().enqueue(serviceListCallback);
    }
}
