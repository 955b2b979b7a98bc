/*
 * Holds five non-null strings; a null constructor argument from Java throws.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class Users(
    val checkUser: String,
    val createAccount: String,
    val login: String,
    val logout: String,
    val readTownAndCats: String
)
