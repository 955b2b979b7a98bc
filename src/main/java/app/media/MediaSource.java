/*
 * Contract for a media item that exposes one Uri and an array of paths.
 */
package app.media;

import android.net.Uri;

public interface MediaSource {
   Uri getUri();

   String[] getPaths();
}
