/*
 * Shows and wires a screen for editing a company's activity state, employment and insurance
 * counts, and category list. The company comes from the static `CreateCompanyDialog.modelCompany`,
 * and the category catalogue comes from the static `TownsAndCategories.allCategories`.
 * `onCreateView` inflates the layout and builds `binding`; `onViewCreated` depends on that binding
 * being set. `onViewCreated` fills the fields from the model, picks the selected categories and
 * creates `adapterCats`. `updateCategoryList` pushes the selected category names into the adapter
 * and switches between the list and the empty-list text.
 */
package app.company.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.DiffUtil;

import watchers.ErrorClearingWatcher;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelTC;

import kotlin.collections.CollectionsKt;

import util.DimenUtils;

import androidx.viewbinding.ViewBindings;

import app.support.TownsAndCategories;

import me.dratadex.hodhodassistant.databinding.FragmentRegStateBinding;

import app.adapters.CategoryAdapter;

import app.support.MultiTypeDiffCallback;

import app.support.SpaceItemDecoration;

import app.ui.dialogs.CreateCompanyDialog;

import app.company.actions.CompanyActions;

import kotlin.jvm.internal.Ref;

import listeners.ClickHandler;

import listeners.SwitchClickListener;

import ui.fragments.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

/**
 * Every read of `binding`, `adapterCats` or the static model and catalogue is checked, and an
 * UninitializedPropertyAccessException naming the property is thrown if the value is still null.
 */
public final class RegStateFragment extends BaseFragment {
	/**
	 * Set to 0 in the static initializer and never changed in this class.
	 */
	public static final int INITIAL_INDEX;
	public Function0 onSaved;
	/**
	 * Assigned only in `onCreateView`, so any method that touches the views must run after it.
	 */
	public FragmentRegStateBinding binding;
	/**
	 * Created in `onViewCreated`; calling `updateCategoryList` before then throws.
	 */
	public CategoryAdapter adapterCats;
	/**
	 * Holds `ModelTC` objects in a raw list. `updateCategoryList` redraws from whatever it
	 * contains, so call that method after any change to this list.
	 */
	public ArrayList selectedCategories;

	static {
		INITIAL_INDEX = 0;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = getLayoutInflater().inflate(R.layout.fragment_reg_state, null, false);
		// `id` is moved forward before each lookup, so when a lookup fails it still holds the view
		// that was missing. For example, if the chip is found but `editEmploymentCount` is not,
		// the exception names `editEmploymentCount`.
		int id = R.id.chipAddCategory;
		Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.chipAddCategory);
		if (chip != null) {
			id = R.id.editEmploymentCount;
			TextInputEditText editEmploymentCount = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editEmploymentCount);
			if (editEmploymentCount != null) {
				id = R.id.editInsuranceCount;
				TextInputEditText editInsuranceCount = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editInsuranceCount);
				if (editInsuranceCount != null) {
					id = R.id.fabSave;
					ExtendedFloatingActionButton fabSave = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabSave);
					if (fabSave != null) {
						id = R.id.groupState;
						RadioGroup groupState = (RadioGroup) ViewBindings.findChildViewById(view, R.id.groupState);
						if (groupState != null) {
							id = R.id.inputEmploymentCount;
							TextInputLayout inputEmploymentCount = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.inputEmploymentCount);
							if (inputEmploymentCount != null) {
								id = R.id.inputInsuranceCount;
								TextInputLayout inputInsuranceCount = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.inputInsuranceCount);
								if (inputInsuranceCount != null) {
									id = R.id.listCategories;
									RecyclerView listCategories = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listCategories);
									if (listCategories != null) {
										id = R.id.stateActive;
										MaterialRadioButton stateActive = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.stateActive);
										if (stateActive != null) {
											id = R.id.stateInactive;
											MaterialRadioButton stateInactive = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.stateInactive);
											if (stateInactive != null) {
												id = R.id.stateSemiActive;
												MaterialRadioButton stateSemiActive = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.stateSemiActive);
												if (stateSemiActive != null) {
													id = R.id.txtCatEmpty;
													MaterialTextView txtCatEmpty = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtCatEmpty);
													if (txtCatEmpty != null) {
														CoordinatorLayout root;
														// The root is cast to CoordinatorLayout, so the
														// layout's top element must be one or this line
														// throws ClassCastException.
														binding = new FragmentRegStateBinding(root = (CoordinatorLayout) view, chip, editEmploymentCount, editInsuranceCount, fabSave, groupState, inputEmploymentCount, inputInsuranceCount, listCategories, stateActive, stateInactive, stateSemiActive, txtCatEmpty);
														int i = 3;
														switch (i) {
															default:
																Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
																return root;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the nested lookups returned null.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onViewCreated(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// The dialog must have set the shared company model before this view is shown; otherwise
		// the check below throws.
		ModelCompany modelCompany = CreateCompanyDialog.modelCompany;
		if (modelCompany == null) {
			Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
			throw null;
		}
		FragmentRegStateBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextInputLayout inputEmploymentCount = (TextInputLayout) binding.inputEmploymentCount;
		Intrinsics.checkNotNullExpressionValue(inputEmploymentCount, "inputEmploymentCount");
		FragmentRegStateBinding binding1 = this.binding;
		if (binding1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextView editEmploymentCount = binding1.editEmploymentCount;
		Intrinsics.checkNotNullExpressionValue(editEmploymentCount, "editEmploymentCount");
		int i = 1;
		// The watchers are attached before the counts are filled in below, so those initial
		// `setText` calls also pass through them.
		editEmploymentCount.addTextChangedListener(new ErrorClearingWatcher(inputEmploymentCount, i));
		FragmentRegStateBinding binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextInputLayout inputInsuranceCount = (TextInputLayout) binding3.inputInsuranceCount;
		Intrinsics.checkNotNullExpressionValue(inputInsuranceCount, "inputInsuranceCount");
		FragmentRegStateBinding binding4 = this.binding;
		if (binding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextView editInsuranceCount = (TextInputEditText) binding4.editInsuranceCount;
		Intrinsics.checkNotNullExpressionValue(editInsuranceCount, "editInsuranceCount");
		editInsuranceCount.addTextChangedListener(new ErrorClearingWatcher(inputInsuranceCount, i));
		// The category catalogue must already be loaded into this static field.
		Iterable allCategories = TownsAndCategories.allCategories;
		if (allCategories == null) {
			Intrinsics.throwUninitializedPropertyAccessException("allCategories");
			throw null;
		}
		ArrayList list = new ArrayList<>();
		// Keeps the order of `allCategories`, not of the company's id list. Ids with no match in
		// the catalogue are dropped. For example, catalogue ids [a, b, c] and company ids [c, a]
		// give the selection [a, c].
		for (Object element : allCategories) {
			Object first;
			Object second = first = element;
			ModelTC category = (ModelTC) first;
			if (modelCompany.getCategoryIds().contains(category.get_id())) {
				list.add(second);
			}
		}
		selectedCategories = new ArrayList<>(list);
		FragmentRegStateBinding binding7 = this.binding;
		if (binding7 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RecyclerView) binding7.listCategories).addItemDecoration(new SpaceItemDecoration((int) DimenUtils.applyDimension(i, 2)));
		FragmentRegStateBinding binding8 = this.binding;
		if (binding8 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RecyclerView) binding8.listCategories).setLayoutManager(new FlexboxLayoutManager(requireContext()));
		// The adapter starts empty, so the first `updateCategoryList` diff reports every selected
		// name as an insertion.
		CategoryAdapter adapter = adapterCats = new CategoryAdapter(new ArrayList(), i);
		FragmentRegStateBinding binding9 = this.binding;
		if (binding9 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RecyclerView) binding9.listCategories).setAdapter(adapter);
		updateCategoryList();
		FragmentRegStateBinding binding10 = this.binding;
		if (binding10 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((Chip) binding10.chipAddCategory).setOnClickListener(new SwitchClickListener(15, this));
		// State 0 checks "active", 1 checks "inactive" and 2 checks "semi-active". Any other value
		// leaves the radio group as the layout set it.
		int state = modelCompany.getState();
		RadioGroup group;
		int checkedId;
		if (state != 0) {
			if (state != i) {
				if (state == 2) {
					FragmentRegStateBinding binding12 = this.binding;
					if (binding12 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					group = (RadioGroup) binding12.groupState;
					checkedId = R.id.stateSemiActive;
					group.check(checkedId);
				}
			} else {
				FragmentRegStateBinding binding13 = this.binding;
				if (binding13 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				group = (RadioGroup) binding13.groupState;
				checkedId = R.id.stateInactive;
				group.check(checkedId);
			}
		} else {
			FragmentRegStateBinding binding14 = this.binding;
			if (binding14 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			group = (RadioGroup) binding14.groupState;
			checkedId = R.id.stateActive;
			group.check(checkedId);
		}
		FragmentRegStateBinding binding15 = this.binding;
		if (binding15 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Both counts are shown as plain `String.valueOf` text, so a count of 0 appears as "0"
		// rather than an empty field.
		String count = String.valueOf(modelCompany.getEmploymentCount());
		binding15.editEmploymentCount.setText(count);
		FragmentRegStateBinding binding16 = this.binding;
		if (binding16 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((TextInputEditText) binding16.editInsuranceCount).setText(String.valueOf(modelCompany.getInsuranceCount()));
		FragmentRegStateBinding binding17 = this.binding;
		if (binding17 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		View fabSave = (ExtendedFloatingActionButton) binding17.fabSave;
		Intrinsics.checkNotNullExpressionValue(fabSave, "fabSave");
		// The save actions receive the same model instance that the fields were filled from.
		CompanyActions actions = new CompanyActions(this, 9, modelCompany);
		// A new click guard for each view setup, passed with the save actions to the click handler
		// on the save button.
		Ref.LongRef clickGuard = new Ref.LongRef();
		fabSave.setOnClickListener(new ClickHandler(clickGuard, 0, actions));
	}

	/**
	 * Builds the list of names from `selectedCategories`, diffs it against the adapter's current
	 * list, replaces the adapter's contents and dispatches the changes. `selectedCategories` must
	 * be non-null; it is first set in `onViewCreated`.
	 */
	public final void updateCategoryList() {
		CategoryAdapter adapter = adapterCats;
		if (adapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("adapterCats");
			throw null;
		}
		Iterable iterable = selectedCategories;
		// Map the selected categories to their names for the adapter
		ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
		// Each element is cast to `ModelTC`, so the list must contain only categories.
		for (ModelTC category : (Iterable<ModelTC>)iterable) {
			list.add(category.getName());
		}
		ArrayList newNames = new ArrayList<>(list);
		// The callback receives the adapter's own list rather than a copy, so the diff has to be
		// computed before the clear below. Clearing first would make every old item look absent.
		DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new MultiTypeDiffCallback(adapter.arrayList, newNames, 0));
		adapter.arrayList.clear();
		adapter.arrayList.addAll(newNames);
		// Dispatching after the list is replaced lets the RecyclerView animate inserts and
		// removals instead of redrawing everything.
		diff.dispatchUpdatesTo(adapter);
		// An empty selection hides the list and shows the empty-list text. Removing the last
		// category, for example, swaps the two views here.
		if (selectedCategories.isEmpty()) {
			FragmentRegStateBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			View listCategories = (RecyclerView) binding.listCategories;
			Intrinsics.checkNotNullExpressionValue(listCategories, "listCategories");
			listCategories.setVisibility(View.GONE);
			FragmentRegStateBinding binding1 = this.binding;
			if (binding1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			View txtCatEmpty = (MaterialTextView) binding1.txtCatEmpty;
			Intrinsics.checkNotNullExpressionValue(txtCatEmpty, "txtCatEmpty");
			txtCatEmpty.setVisibility(View.VISIBLE);
		} else {
			FragmentRegStateBinding binding2 = this.binding;
			if (binding2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			View listCategories = (RecyclerView) binding2.listCategories;
			Intrinsics.checkNotNullExpressionValue(listCategories, "listCategories");
			listCategories.setVisibility(View.VISIBLE);
			FragmentRegStateBinding binding3 = this.binding;
			if (binding3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			View txtCatEmpty = (MaterialTextView) binding3.txtCatEmpty;
			Intrinsics.checkNotNullExpressionValue(txtCatEmpty, "txtCatEmpty");
			txtCatEmpty.setVisibility(View.GONE);
		}
	}
}
