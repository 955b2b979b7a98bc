/*
 * Holds four contact strings, each mutable and empty by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Contact(
    var email:String = "",
    var fax:String = "",
    var tell:String = "",
    var website:String = "",
)
