/*
 * Pairs a code string with a has flag, which default to empty and false.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class KnowledgeBase(
    var code: String = "",
    var has: Boolean = false
)
