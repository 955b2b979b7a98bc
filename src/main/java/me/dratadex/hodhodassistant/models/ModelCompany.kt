/*
 * Holds one company record as a mutable data class whose nested sections are separate model types,
 * with integer state codes kept in its companion object.
 */
package me.dratadex.hodhodassistant.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ModelCompany(
    var _id : String? = null,
    var address: Address = Address(),
    var energyUsage: ModelEnergy = ModelEnergy(),
    var categoryIds: ArrayList<String> = arrayListOf(),
    var centralOffice: CentralOffice = CentralOffice(),
    var ceoUserId: String = "",
    var companyName: CompanyName = CompanyName(),
    var contact: Contact = Contact(),
    var meterage: Double =0.0,
    var landId: String = "",
    var employmentCount: Int = 0,
    var exportation: ArrayList<Exportation> = arrayListOf(),
    var haveProblem : HaveProblem = HaveProblem(),
    var honors: ArrayList<Honor> = arrayListOf(),
    var images: ArrayList<String> = arrayListOf(),
    var importation: ArrayList<Exportation> = arrayListOf(),
    var insuranceCount: Int = 0,
    var ipAndPd: IpAndPd = IpAndPd(),
    var knowledgeBase: KnowledgeBase = KnowledgeBase(),
    var lackOfRawMaterials: LackOfRawMaterials = LackOfRawMaterials(),
    var rawMaterials :LackOfRawMaterials = LackOfRawMaterials(),
    var logo: String = "",
    var marketing: Marketing = Marketing(),
    var needOfTechnology: NeedOfTechnology = NeedOfTechnology(),
    var needToAttractInvestors: NeedToAttractInvestors = NeedToAttractInvestors(),
    var overdueFacilities: OverdueFacilities = OverdueFacilities(),
    var permissions: ArrayList<Permission> = arrayListOf(),
    var proneKnowledgeBase: ProneKnowledgeBase = ProneKnowledgeBase(),
    var state: Int = STATE_UNKNOWN,
){
    /**
     * State codes are plain Ints, not an enum. Active is 0, not the default. A new instance starts
     * at STATE_UNKNOWN (-1) until state is set.
     */
    companion object{
        const val STATE_INACTIVE = 1
        const val STATE_ACTIVE = 0
        const val STATE_SEMI_ACTIVE = 2
        const val STATE_UNKNOWN = -1
    }
}
