/*
 * Holds two immutable string values, nested in ModelRoute as its pollReg property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class PollReg(
    val registerLand: String,
    val voteSurvey: String
)
