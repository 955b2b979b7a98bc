/*
 * Mutable product record; every field has a default, so it can be built without arguments.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Product(
    var _id:String?=null,
    var amount:ModelAmount = ModelAmount(),
    var country:String = "",
    var dollarPrice:Long=0,
    var name:String="",
)
