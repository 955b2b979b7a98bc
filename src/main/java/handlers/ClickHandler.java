package handlers;

import android.view.View;

import app.media.list.AudioListAdapter;
import dialog.AudioPlayerDialog;
import model.AudioItem;

/** Click listener by kind. Kind 3: the play button of an audio row opens the player on that audio. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object item;

    public ClickHandler(Object target, int kind, Object item) {
        this.target = target;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                new AudioPlayerDialog(((AudioListAdapter) target).context, (AudioItem) item).show();
        }
    }
}
