package app.events

/**
 * The fetch result is returned unchanged.
 */
suspend fun AppScope.SuspendFetchCoroutine() = source.fetch()
