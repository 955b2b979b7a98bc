/*
 * Describes one release by version, features, date, size and target type.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelUpdate(
    var versionCode: Int= -1,
    var versionName: String = "",
    var features: String = "",
    var date: Long = 0L,
    var size: Long = 0L,
    var type: Int = 1
) {
    /**
     * Codes for type; the default type 1 is ANDROID_ASSISTANT.
     */
    companion object {
        const val ANDROID_MAIN = 0
        const val ANDROID_ASSISTANT = 1
        const val DESKTOP_SERVICE_WIN = 2
    }
}
