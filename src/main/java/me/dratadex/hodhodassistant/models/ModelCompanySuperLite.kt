/*
 * Pairs a required id string with a CompanyName; neither field has a default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelCompanySuperLite(
    var _id:String,
    var companyName: CompanyName
)
