/*
 * Mutable brand record whose id defaults to null and other fields to empty strings.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelBrand(
    var _id: String? = null,
    var companyId: String = "",
    var name: String = "",
    var logo: String =""
)
