/*
 * Holds one login's blocked flag, device name and id, login time, session and IP address, all
 * blank by default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Condition(
    var blocked:Boolean = false,
    var deviceName:String = "",
    var deviceId:String = "",
    var loginTime:Long = 0,
    var session:String = "",
    var ipAddress:String = "",
)
