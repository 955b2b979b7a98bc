/*
 * Shows a town's safety companies in one RecyclerView, switching between a search list and two tab
 * lists according to filterState. onCreateView builds the binding. onViewCreated creates the
 * search adapter, wires the search button, editor action, tabs and back handler, then calls
 * applyFilterState to show the starting tab. applyFilterState swaps the list's adapter and creates
 * each tab's adapter and first request only once, so later switches reuse them.
 * loadSearchSafetyItems sends a search with caller-supplied callbacks, while updateSearchPage and
 * updateSearchState pass results or a failure on to ItemCallback and ConnectionFailedAction.
 */
package ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.MultiViewAdapter
import app.api.callbacks.ApiCallback
import app.api.requests.SafetyCompaniesRequest
import app.support.PreferenceStore
import app.actions.SearchEditorActionListener
import app.tabs.TabSelectedHandler
import app.support.AppHelpers
import app.tasks.TaskRunnable
import app.ui.AppBackCallback
import androidx.viewbinding.ViewBindings
import app.api.callbacks.ServiceListCallback
import actions.ConnectionFailedAction
import me.dratadex.hodhodassistant.models.ModelSafetyLite
import listeners.SwitchClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import me.dratadex.hodhodassistant.databinding.FragmentSafetyBinding
import me.dratadex.hodhodassistant.R
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelServiceUser
import network.RequestFactory

class SafetyFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSafetyBinding
    var searchText = ""
    lateinit var adapterSearch: MultiViewAdapter
    lateinit var adapterNeedReview: MultiViewAdapter
    lateinit var adapterViewed: MultiViewAdapter
    /**
     * Selects what applyFilterState shows: "search" for the search list, or one of the two tab
     * states. It starts in the need-review state, and any other value leaves the list unchanged.
     */
    var filterState = "نیاز به بررسی"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * One ItemCallback with index 0 is shared by all three adapters.
     */
    val adapterCallback = ItemCallback(this, DEFAULT_INDEX)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, so container is not used here and the returned
        // root is attached by the fragment framework.
        val view = layoutInflater.inflate(R.layout.fragment_safety, null, false)
        // Look up every required child view; the first missing one is reported by its resource name.
        var id = R.id.btnSearch
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnSearch) as AppCompatImageButton?
        if (button != null) {
            id = R.id.editSearch
            val text = ViewBindings.findChildViewById<View>(view, R.id.editSearch) as TextInputEditText?
            if (text != null) {
                id = R.id.list
                val list = ViewBindings.findChildViewById<View>(view, R.id.list) as RecyclerView?
                if (list != null) {
                    id = R.id.tabLayout
                    val layout = ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?
                    if (layout != null) {
                        // The layout root must be a LinearLayoutCompat, or this cast throws
                        // ClassCastException.
                        val root = view as LinearLayoutCompat
                        binding = FragmentSafetyBinding(root, button, text, list, layout)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TaskRunnable runs on the main thread 100 ms later, after this method has returned and
        // the setup below is done.
        AppHelpers.postDelayedOnMain(TaskRunnable(14, this), 100L)

        // Created before applyFilterState because both tab branches call
        // adapterSearch.replaceItems, which would throw while it is still uninitialized.
        adapterSearch = MultiViewAdapter(requireActivity() as MainActivity, ArrayList(), adapterCallback)

        binding.btnSearch.setOnClickListener(SwitchClickListener(14, this))
        binding.editSearch.setOnEditorActionListener(SearchEditorActionListener(3, this))

        // With the default filterState, this creates the need-review adapter and starts its first
        // load.
        applyFilterState()
        binding.tabLayout.addOnTabSelectedListener(TabSelectedHandler(4, this))

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, AppBackCallback(1, this))
    }

    fun applyFilterState() {
        val targetAdapter: MultiViewAdapter
        val recyclerView: RecyclerView

        when (filterState) {
            "search" -> {
                binding.editSearch.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.GONE
                // The keyboard is shown only when the edit text actually holds focus after the
                // request.
                binding.editSearch.requestFocus()
                if (binding.editSearch.requestFocus()) {
                    val imm = binding.editSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
                }
                recyclerView = binding.list
                targetAdapter = adapterSearch
            }
            "نیاز به بررسی" -> {
                // Leaving search hides the keyboard, clears the query and empties the search list,
                // so old results are not shown when search is opened again.
                val editText = binding.editSearch
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
                editText.visibility = View.GONE
                editText.setText("")
                adapterSearch.replaceItems(ArrayList())
                binding.tabLayout.visibility = View.VISIBLE

                // Only the first visit builds this adapter and sends its request, whose result
                // goes to ItemCallback index 3. Later visits reuse the adapter without a new
                // request.
                if (!::adapterNeedReview.isInitialized) {
                    adapterNeedReview = MultiViewAdapter(requireActivity() as MainActivity, ArrayList(), adapterCallback)
                    (requireActivity() as MainActivity).setLoading("loadCS", true)
                    SafetyCompaniesRequest.load(ItemCallback(this, 3))
                }

                recyclerView = binding.list
                targetAdapter = adapterNeedReview
            }
            "بررسی شده" -> {
                val editText = binding.editSearch
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
                editText.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
                adapterSearch.replaceItems(ArrayList())
                editText.setText("")

                // Same one-time setup as the need-review tab, but the request is built here and
                // its result goes through ApiCallback to ItemCallback index 4.
                if (!::adapterViewed.isInitialized) {
                    adapterViewed = MultiViewAdapter(requireActivity() as MainActivity, ArrayList(), adapterCallback)
                    (requireActivity() as MainActivity).setLoading("loadCV", true)
                    val loadCallback = ItemCallback(this, 4)
                    val request = RequestFactory.create(ApiClient.getInstance().safety.readSafetyItems)
                    // The !! throws NullPointerException when no "userAccount" is stored.
                    val townId = (PreferenceStore.get("userAccount", ModelServiceUser::class.java, null)!! as ModelServiceUser).townId
                    request.params.put("townId", townId)
                    request.method = 4
                    val viewedCallback = ApiCallback(loadCallback, 1)
                    request.build().enqueue(viewedCallback)
                }

                recyclerView = binding.list
                targetAdapter = adapterViewed
            }
            else -> return
        }

        // Every branch uses binding.list, so only the adapter changes; the else branch returns
        // early and keeps the current one.
        recyclerView.adapter = targetAdapter
    }

    /** Searches the town's companies by name; the rows go to onPage, a failure to onFailure. */
    fun loadSearchSafetyItems(keyword: String, onPage: (ArrayList<ModelSafetyLite>) -> Unit, onFailure: () -> Unit) {
        val request = RequestFactory.create(ApiClient.getInstance().safety.searchCompany)
        // Reads the stored account's townId like the viewed-tab request, so it also throws
        // NullPointerException when no account is stored.
        val townId = (PreferenceStore.get("userAccount", ModelServiceUser::class.java, null)!! as ModelServiceUser).townId
        request.params.put("townId", townId)
        request.params.put("searchKeyword", keyword)
        request.method = 4
        @Suppress("UNCHECKED_CAST")
        request.build().enqueue(ServiceListCallback(onPage as (Any?) -> Unit, onFailure, 9))
    }

    /** Shows a page of search results. */
    fun updateSearchPage(items: ArrayList<ModelSafetyLite>) {
        // Creates a fresh ItemCallback with index 1 on each call rather than reusing
        // adapterCallback.
        ItemCallback(this, 1).invoke(items)
    }

    /** Ends the search's loading state after a failure. */
    fun updateSearchState() {
        // Hands off to ConnectionFailedAction with index 14, bound to this fragment.
        ConnectionFailedAction(14, this).invoke()
    }
}
