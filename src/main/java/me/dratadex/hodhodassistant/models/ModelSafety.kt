/*
 * Holds one safety record with agent, company and town identifiers, officer contact details,
 * thirteen section objects that each default to a new instance, plus state, rank, score and time
 * fields, and can turn itself into JSON.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * Keeps field names from being shrunk or renamed, so the JSON keys Gson writes match the property
 * names.
 */
@Keep
data class ModelSafety(
    var _id : String? = null,
    var agentUser : String = "",
    var companyId : String = "",
    var townId : String = "",
    var companyName : String? = null,

    var description : String = "",

    var officerName : String = "",
    var officerPhone : String = "",


    var area: Area = Area(),
    var boiler : Boiler = Boiler(),
    var building : Building = Building(),
    var energy : Energy = Energy(),
    var environment : Environment= Environment(),
    var generator: Generator = Generator(),
    var hygiene : Hygiene = Hygiene(),
    var laboratory : Laboratory = Laboratory(),
    var powerBoard : PowerBoard = PowerBoard(),
    var productionHall : ProductionHall = ProductionHall(),
    var store : Store = Store(),
    var turnOffFire : TurnOffFire = TurnOffFire(),
    var workshop : Workshop = Workshop(),

    var state:Int = STATE_REVIEW,
    var dangerRank:Int = 0,
    var safety : Double = 0.0,
    var requestDate: Long = 0,
    var date: Long = 0L
){
    /**
     * A new record's state starts at STATE_REVIEW (10).
     */
    companion object {
        const val STATE_REVIEW = 10
        const val VIEWED = 20
    }
    /**
     * Builds a new Gson each call, writes the section objects as nested JSON objects, and leaves
     * out a null _id or companyName under Gson's default settings.
     */
    fun toJson() : String{
        return Gson().toJson(this)
    }
}
