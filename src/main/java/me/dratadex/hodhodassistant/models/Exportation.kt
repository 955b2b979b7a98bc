/*
 * Pairs a year, zero by default, with a product list; each instance gets its own empty ArrayList.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Exportation(
    var products : ArrayList<Product> = ArrayList(),
    var year : Int = 0
)
