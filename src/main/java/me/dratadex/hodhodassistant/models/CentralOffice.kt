/*
 * Holds address, fax and tell strings, each empty by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class CentralOffice(
    var address: String = "",
    var fax: String = "",
    var tell: String = ""
)
