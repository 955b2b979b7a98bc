/*
 * Suspending AppScope extension that returns whatever its source's fetch call returns.
 */
package app.events

suspend fun AppScope.fetchFromSource() = source.fetch()
