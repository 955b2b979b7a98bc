/*
 * Suspending AppScope extension that passes a nullable Uri straight to source.register.
 */
package app.events

import android.net.Uri

suspend fun AppScope.registerUri(uri: Uri?) {
    source.register(uri)
}
