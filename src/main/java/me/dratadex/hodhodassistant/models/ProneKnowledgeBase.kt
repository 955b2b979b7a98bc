/*
 * Pairs a description text with a flag, defaulting to empty and false.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ProneKnowledgeBase(
    var description: String="",
    var has:Boolean=false,
)
