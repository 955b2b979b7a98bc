/*
 * Survey entry tied to a pollId, with options, a maxChoice limit that defaults to 1, and an
 * optional vote.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep

@Keep
data class ModelSurvey(
    var _id: String? = null,
    var pollId: String = "",
    var description: String = "",
    var type: Int = 0,
    var maxChoice: Int = 1,
    var options: ArrayList<ModelOption> = ArrayList(),
    var voted: ModelVote? = null

    ) {
    /**
     * Codes for type; its default 0 is TYPE_ELECTION.
     */
    companion object {
        const val TYPE_ELECTION = 0
        const val TYPE_CHARGE = 1
        const val TYPE_DECISION = 2

    }
}
