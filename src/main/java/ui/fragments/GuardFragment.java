/*
 * Fragment listing exit bills for the saved user's town, with a search field, tabs,
 * pull-to-refresh and an empty layout. onCreateView builds the binding. onViewCreated attaches the
 * tab, search-action and refresh listeners, installs adapterEnqueue on the list and starts
 * loadExitBills. Each load method turns the spinner on and enqueues a request whose callback is
 * built from a ResultHandler and an ErrorHandler of the same mode; when invoked, those handlers
 * stop the spinner, and ResultHandler also fills an adapter and calls updateEmptyState.
 * searchKeyword starts as an empty string and is sent with every exit-bill load.
 */
package ui.fragments;

import network.RequestFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import me.dratadex.hodhodassistant.databinding.FragmentGuardBinding;

import java.util.ArrayList;
import java.util.HashMap;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.components.ExpandableLayout;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import androidx.viewbinding.ViewBindings;

import app.support.PreferenceStore;

import app.adapters.ItemListAdapter;
import app.api.callbacks.ServiceListCallback;
import app.tabs.TabSelectedHandler;
import api.ApiClient;
import app.util.ViewUtils;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.actions.SearchEditorActionListener;

public final class GuardFragment extends BaseFragment {
    /**
     * Created in onViewCreated with an empty list and set on the RecyclerView; ResultHandler mode
     * 0 replaces its items.
     */
    public ItemListAdapter adapterEnqueue;
    public FragmentGuardBinding binding;
    /**
     * Compared by identity with the RecyclerView's current adapter to choose which load a
     * pull-to-refresh repeats; while this is null, refresh always runs loadExitBills.
     */
    public ItemListAdapter adapterRecent;
    /**
     * Sent unchanged as the searchKeyword parameter; it must not be null, because loadExitBills
     * passes it through checkNotNullParameter.
     */
    public String searchKeyword = "";

    /**
     * Example: passing true calls setGone(layEmpty, false) and setGone(list, true); passing false
     * reverses both. Unlike GarbageFragment's version, emptiness comes from the caller;
     * ResultHandler passes isEmpty() of the list it just received.
     */
    public static final void updateEmptyState(GuardFragment guardFragment, boolean isEmpty) {
        FragmentGuardBinding emptyBinding;

        if (isEmpty) {
            emptyBinding = guardFragment.binding;
            if (emptyBinding != null) {
                LinearLayoutCompat layEmpty = emptyBinding.layEmpty;
                Intrinsics.checkNotNullExpressionValue(layEmpty, "layEmpty");
                ViewUtils.setGone(layEmpty, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            emptyBinding = guardFragment.binding;
            if (emptyBinding != null) {
                LinearLayoutCompat layEmpty = emptyBinding.layEmpty;
                Intrinsics.checkNotNullExpressionValue(layEmpty, "layEmpty");
                ViewUtils.setGone(layEmpty, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // The list gets the opposite visibility.
        FragmentGuardBinding listBinding = guardFragment.binding;
        if (listBinding != null) {
            RecyclerView list = listBinding.list;
            Intrinsics.checkNotNullExpressionValue(list, "list");
            if (isEmpty) {
                ViewUtils.setGone(list, true);
            } else {
                ViewUtils.setGone(list, false);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_guard, null, false);
        // id names the view about to be looked up, so the exception reports the first one missing.
        // For example, it reports R.id.swipeRefresh when the first four views exist but the
        // SwipeRefreshLayout does not.
        int id = R.id.editSearch;
        TextInputEditText textInputEditText = ViewBindings.findChildViewById(inflate, R.id.editSearch);
        if (textInputEditText != null) {
            id = R.id.layEmpty;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, R.id.layEmpty);
            if (linearLayoutCompat != null) {
                id = R.id.laySearch;
                ExpandableLayout expandableLayout = ViewBindings.findChildViewById(inflate, R.id.laySearch);
                if (expandableLayout != null) {
                    id = R.id.list;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.list);
                    if (recyclerView != null) {
                        id = R.id.swipeRefresh;
                        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                        if (swipeRefreshLayout != null) {
                            id = R.id.tabLayout;
                            TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                            if (tabLayout != null) {
                                // The root must be a LinearLayoutCompat; any other root type makes
                                // this cast throw ClassCastException.
                                LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                                this.binding = new FragmentGuardBinding(root, textInputEditText, linearLayoutCompat, expandableLayout, recyclerView, swipeRefreshLayout, tabLayout);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Listeners are attached before the first load. The refresh listener is a GuardRefreshListener
     * around this fragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentGuardBinding tabBinding = this.binding;
        if (tabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        tabBinding.tabLayout.addOnTabSelectedListener(new TabSelectedHandler(3, this));
        FragmentGuardBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same SearchEditorActionListener class also serves RegisterFragment, there with kind
        // 2; here it gets kind 1 and this fragment.
        searchBinding.editSearch.setOnEditorActionListener(new SearchEditorActionListener(1, this));
        FragmentGuardBinding refreshBinding = this.binding;
        if (refreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        refreshBinding.swipeRefresh.setOnRefreshListener(new GuardRefreshListener(this));
        // Only the enqueue adapter is created here; adapterRecent stays null.
        ItemListAdapter listAdapter = new ItemListAdapter((MainActivity) requireActivity(), new ArrayList(), 0);
        // requireActivity throws when the fragment is detached, and the cast above needs a
        // MainActivity host; the adapter starts empty and is kept here so that ResultHandler mode
        // 0 can replace its items.
        this.adapterEnqueue = listAdapter;
        FragmentGuardBinding listBinding = this.binding;
        if (listBinding != null) {
            listBinding.list.setAdapter(listAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The first exit-bill load runs while searchKeyword is still empty.
        loadExitBills();
    }

    /**
     * Turns the spinner on, then sends the stored account's townId and the current searchKeyword,
     * with mode 0 handlers. Nothing blocks a second call while a request is running, so each call
     * sends a new request.
     */
    public final void loadExitBills() {
        FragmentGuardBinding spinnerBinding = this.binding;
        if (spinnerBinding != null) {
            spinnerBinding.swipeRefresh.setRefreshing(true);
            ResultHandler resultHandler = new ResultHandler(this, 0);
            ErrorHandler errorHandler = new ErrorHandler(this, 0);
            String keyword = this.searchKeyword;
            Intrinsics.checkNotNullParameter(keyword, "searchKeyword");
            RequestBuilder builder = RequestFactory.create(ApiClient.getInstance().getExitBill().getReadExitBills());
            // The account is read again from PreferenceStore on every load, unlike
            // GarbageFragment, which reads it once in its constructor; a null result makes
            // checkNotNull throw NullPointerException.
            Object storedUser = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
            Intrinsics.checkNotNull(storedUser);
            String townId = ((ModelServiceUser) storedUser).getTownId();
            HashMap requestParams = builder.params;
            requestParams.put("townId", townId);
            requestParams.put("searchKeyword", keyword);
            builder.method = 4;
            builder.build().enqueue(new ServiceListCallback(resultHandler, errorHandler, 0));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Loads recently accepted bills with no town or search parameters. Its mode 1 handler fills
     * adapterRecent, so that adapter must be set first.
     */
    public final void loadRecentAccepts() {
        FragmentGuardBinding spinnerBinding = this.binding;
        if (spinnerBinding != null) {
            spinnerBinding.swipeRefresh.setRefreshing(true);
            ResultHandler resultHandler = new ResultHandler(this, 1);
            ErrorHandler errorHandler = new ErrorHandler(this, 1);
            RequestBuilder builder = RequestFactory.create(ApiClient.getInstance().getExitBill().getReadRecentAccepts());
            builder.method = 4;
            // The callback's mode 1 matches the mode of the handlers built above.
            builder.build().enqueue(new ServiceListCallback(resultHandler, errorHandler, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
