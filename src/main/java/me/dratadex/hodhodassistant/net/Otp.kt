/*
 * Holds two immutable string values, nested in ModelRoute as its otp property.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Otp(
    val sendOtp: String,
    val verifyOptCode: String
)
