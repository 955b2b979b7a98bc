/*
 * News item with title, description, cover and a Long date; _id starts null.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelNews(
    var _id: String? = null,
    var title: String = "",
    var description: String = "",
    var cover: String = "",
    var date: Long = 0L
)
