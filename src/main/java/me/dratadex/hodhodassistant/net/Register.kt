/*
 * Groups nineteen non-null read-only strings into one immutable value; data class equality and
 * copy cover every field.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Register(
    val addHonor: String,
    val addHonorWI: String,
    val addPermission: String,
    val changeLand: String,
    val create: String,
    val createBrand: String,
    val findLand: String,
    val findLandByCompanyId: String,
    val readBrands: String,
    val readCompanies: String,
    val removeBrand: String,
    val removeHonor: String,
    val removePermission: String,
    val setLogoBrand: String,
    val updateBrandName: String,
    val updateCompanyContact: String,
    val updateCompanyName: String,
    val updateCompanyState: String,
    val updateEnergyUsage: String
)
