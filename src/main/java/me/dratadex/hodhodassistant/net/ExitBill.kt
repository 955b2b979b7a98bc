/*
 * Holds three immutable string values, nested in ModelRoute as its exitBill property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class ExitBill(
    val acceptExitBill: String,
    val readExitBills: String,
    val readRecentAccepts: String,
)
