/*
 * Links a land and a poll by id; every field is required.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelRegister(
    var _id: String,
    var landId: String,
    var pollId: String,
    var sharesCount: Int,
    var date: Long
)
