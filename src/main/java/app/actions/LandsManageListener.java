/*
 * Holds the lands management activity as a LandListener; it declares nothing beyond the
 * constructor storing that activity.
 */
package app.actions;

import app.listeners.LandListener;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;

public final class LandsManageListener implements LandListener {
    public final LandsManageActivity activity;

    public LandsManageListener(LandsManageActivity landsManageActivity) {
        this.activity = landsManageActivity;
    }
}
