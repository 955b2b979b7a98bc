/*
 * Suspending AppScope extension that passes a nullable Uri and InputEvent to source.registerEvent.
 */
package app.events

import android.net.Uri
import android.view.InputEvent

suspend fun AppScope.registerUriEvent(uri: Uri?, event: InputEvent?) {
    source.registerEvent(uri, event)
}
