/*
 * Holds a user's identity, contact and company fields plus a nested Condition; every property has
 * a default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelUser(
    var _id:String? = null,
    var name:String = "",
    var username: String = "",
    var phone: String = "",
    var companyId: String = "",
    var condition : me.dratadex.hodhodassistant.models.Condition = Condition()
)
