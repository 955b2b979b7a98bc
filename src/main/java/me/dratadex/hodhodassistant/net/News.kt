/*
 * Holds three immutable string values, nested in ModelRoute as its news property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class News(
    val create: String,
    val delete: String,
    val read: String
)
