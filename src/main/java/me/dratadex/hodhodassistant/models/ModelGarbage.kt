/*
 * Mutable garbage record. Every field has a default: _id starts null, and weight and amount start
 * at zero.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep

data class ModelGarbage(
    var _id:String?=null,
    var companyId : String="",
    var companyName :String ="",
    var townId:String="",
    var agentUserId:String="",
    var weight :Int=0,
    var amount :Long=0L,
    var date:ModelDate=ModelDate()

)
