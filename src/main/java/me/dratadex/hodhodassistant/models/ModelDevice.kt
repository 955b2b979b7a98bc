/*
 * Records a device's id, name, IP address, login time and session; every field must be supplied.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelDevice(
    var deviceId: String,
    var deviceName: String,
    var ipAddress: String,
    var loginTime: Long,
    var session: String
)
