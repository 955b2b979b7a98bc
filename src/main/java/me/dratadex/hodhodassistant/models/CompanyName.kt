/*
 * Pairs an English and a Persian name, both empty by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class CompanyName(
    var english: String ="",
    var persian: String=""
) {
}
