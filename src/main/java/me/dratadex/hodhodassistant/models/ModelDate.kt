/*
 * Holds year, month, day and a Long date, all zero until set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelDate(
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var date: Long = 0
)
