/*
 * A poll tied to one town, with three Long times that default to zero.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelPolls(
    var _id: String? = null,
    var townId: String = "",
    var canVoteTime: Long = 0L,
    var endPollTime: Long = 0L,
    var createdDate: Long = 0L
)
