/*
 * Holds four immutable string values, nested in ModelRoute as its garbage property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Garbage(
    val create: String,
    val delete: String,
    val readAgentHistory: String,
    val readCompanyList: String
)
