/*
 * Mutable address record whose nested IndustrialTown and Location start as fresh default
 * instances.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class Address(
    var address: String = "",
    var industrialTown: IndustrialTown = IndustrialTown(),
    var location: Location = Location(),
    var postalCode: String = ""
)
