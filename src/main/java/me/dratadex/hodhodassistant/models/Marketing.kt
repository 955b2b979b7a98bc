/*
 * Holds B2B and B2C flags, both false unless set.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Marketing(
    var B2B: Boolean = false,
    var B2C: Boolean = false
)
