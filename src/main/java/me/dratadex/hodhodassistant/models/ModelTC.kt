/*
 * Record of an _id and name; isIndustrial stays null unless set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelTC(
    var _id: String,
    var name: String,
    var isIndustrial: Boolean? = null


    )
