/*
 * A paging scroll listener for two screens. The constructor overload picks the screen and the page
 * size passed to PaginationScrollListener: 20 for RegisterFragment and 50 for LandsManageActivity.
 * loadMoreItem forwards the requested page to that screen's loader.
 */
package app.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.dratadex.hodhodassistant.activities.LandsManageActivity
import ui.fragments.RegisterFragment

class EndlessScrollListener : PaginationScrollListener {
    val screenType:Int
    val reference:Any
    /**
     * The layout manager must be a LinearLayoutManager, since a null or any other type throws on
     * the cast.
     */
    constructor(activity: RegisterFragment, mLayoutManager: RecyclerView.LayoutManager?):super(20,mLayoutManager as LinearLayoutManager){
        screenType= 1
        reference = activity
    }
    constructor(activity: LandsManageActivity, mLayoutManager: RecyclerView.LayoutManager?):super(50,mLayoutManager as LinearLayoutManager){
        screenType= 0
        reference = activity

    }

    override fun loadMoreItem(page: Int) {
        when(screenType){
            0->{
                (reference as LandsManageActivity?)!!.loadLands(page)
            }
            1->{
                (reference as RegisterFragment?)!!.loadCompanies(page)
            }
        }
    }
}
