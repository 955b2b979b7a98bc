/*
 * Data holder for a company's safety value, state and dates; only _id has no default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelSafetyLite(
    var _id: String,
    var companyId: String = "",
    var companyName: String = "",
    var state: Int? = null,
    var date: Long? = null,
    var safety: Double? = null,
    var requestDate: Long? = null,


    )
