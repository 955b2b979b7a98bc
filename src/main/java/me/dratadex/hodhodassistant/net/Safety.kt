/*
 * Bundles five non-null strings; reordering fields changes destructuring and constructor
 * positions.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Safety(
    val findCompanySafety: String,
    val readCompanies: String,
    val readSafetyItems: String,
    val searchCompany: String,
    val updateOrCreateSafety: String
)
