/*
 * Sets each tab's text to the owner dialog's tabTitles entry at the tab's position; kind is
 * ignored and owner is always cast to CreateCompanyDialog.
 */
package config;

import androidx.annotation.NonNull;

import app.ui.dialogs.CreateCompanyDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Tab titles for a pager: the create-company dialog's page titles. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object owner;

    public TabConfigurator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            default:
                // tabTitles needs at least as many entries as the pager has pages, or
                // get(position) throws.
                tab.setText((CharSequence) ((CreateCompanyDialog) owner).tabTitles.get(position));
        }
    }
}
