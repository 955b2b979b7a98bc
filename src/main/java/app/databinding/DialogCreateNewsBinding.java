package app.databinding;

import android.view.View;

/** View binding of dialog_create_news; the dialog fills the fields after looking the views up. */
public final class DialogCreateNewsBinding {
    /**
     * The fields are plain Views and stay null until the dialog assigns them. Cast each one before
     * use.
     */
    public View root;
    public View appbarLayout;
    public View cardCover;
    public View chipDone;
    public View editDesc;
    public View editTitle;
    public View imgCover;
    public View inputTitle;
    public View layEmptyCover;
    public View toolbar;
    public View txtTitle;
}
