package app.media;

import android.database.Cursor;
import android.net.Uri;

/** One MediaStore query of the picker: what to ask for, and what to do with the rows. */
public abstract class CursorHandler {
    public abstract String[] getProjection();

    public abstract Uri getContentUri();

    /**
     * Receives the rows returned for getContentUri with the columns of getProjection.
     */
    public abstract void onCursorLoaded(Cursor cursor);
}
