/*
 * Bundles ten nested string-holding groups into one immutable object with value equality and
 * copy(); @Keep here and on each group stops code shrinking from removing or renaming these
 * classes and their properties.
 */
package me.dratadex.hodhodassistant.net

import androidx.annotation.Keep

@Keep
data class ModelRoute(
    val conf: Conf,
    val exitBill: ExitBill,
    val garbage: Garbage,
    val lands: Lands,
    val news: News,
    val otp: Otp,
    val pollReg: PollReg,
    val register: Register,
    val safety: Safety,
    val users: Users
)
