/*
 * Pairs a has flag with a list of Item entries, starting false and empty.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class OverdueFacilities(
    var has : Boolean = false,
    var items : ArrayList<Item> = arrayListOf()
)
