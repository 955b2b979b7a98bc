/*
 * Holds three immutable string values, nested in ModelRoute as its conf property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Conf(
    val checkForUpdate: String,
    val passRoute: String,
    val userRoute: String
)
