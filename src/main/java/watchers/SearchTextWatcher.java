/*
 * Shows the register fragment's clear-search button while the search field holds at least one
 * character, and hides it (GONE) once the field is empty.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ui.fragments.RegisterFragment;

/** Search field watcher: the companies list shows its clear button while there is text. */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * owner is cast to RegisterFragment on every edit, so it must be that fragment and its binding
     * must be set.
     */
    public final Object owner;

    public SearchTextWatcher(Object owner) {
        this.owner = owner;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        ((RegisterFragment) owner).binding.btnClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
