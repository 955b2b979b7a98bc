/*
 * Mutable exit bill record. Every field has a default, so an instance can be built with no
 * arguments.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelExitBill(
    var _id: String? = null,
    var companyId: String = "",
    var agentUser:String  ="",
    var companyName: String = "",
    var townId: String = "",
    var plaque: String = "",
    var driverName: String  ="",
    var driverPhone: String =  "",
    var carModel: String = "",
    var cargo: String = "",
    var code: String = "",
    var accepted: Boolean = false,
    var acceptedDate: Long = 0L,
    var expire: Long = 0L,
    var date: ModelDate = ModelDate()
)
