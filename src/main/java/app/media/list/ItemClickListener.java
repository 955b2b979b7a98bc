/*
 * Forwards a click on a media row to the adapter's listener, passing the file of the MediaItem at
 * the stored position. type selects one of two branches that do the same thing.
 */
package app.media.list;

import android.view.View;

import app.media.model.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final MediaAdapter adapter;
    public final int position;

    public ItemClickListener(MediaAdapter mediaAdapter, int position, int type) {
        this.type = type;
        this.adapter = mediaAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both variants pass the clicked item's key to the adapter's listener
        switch(this.type) {
            case 0: {
                MediaAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The item is read at click time, so the listener gets whatever occupies that
                // index in adapter.items at that moment.
                adapter.listener.invoke(((MediaItem)adapter.items.get(this.position)).file);
                return;
            }
            default: {
                MediaAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                adapter2.listener.invoke(((MediaItem)adapter2.items.get(this.position)).file);
                return;
            }
        }
    }
}
