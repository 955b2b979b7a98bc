/*
 * Ties poll, survey and land ids to a list of vote strings and a Long date; nothing has a default.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class ModelVote(
    var _id:String,
    var pollId:String,
    var surveyId:String,
    var landId: String,
    var votes : ArrayList<String>,
    var date : Long,
)
