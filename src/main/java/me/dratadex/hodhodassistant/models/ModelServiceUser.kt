/*
 * User record with roles and devices; role has no default, so callers must always pass it.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelServiceUser(

    var _id: String? = null,

    var name: String = "",
    var phone: String = "",
    var townId: String = "",
    var role: ArrayList<Int>,
    var blocked:Boolean = false,

    var devices: ArrayList<ModelDevice> = ArrayList()


    )
