/*
 * Handles company-row actions for an ItemAdapter in company mode, with the role chosen by kind.
 * Kind 0 receives an edited company and puts it back at position, then refreshes that one row.
 * Other kinds receive the row's chosen menu item. The getID item opens a details dialog with the
 * company's id and Persian name. Any other item opens the company editor with the company
 * prefilled. The editor gets a kind-0 handler for the same adapter and position as its result
 * callback, plus a RemoveItemTask for that row.
 */
package app.adapters;

import android.view.MenuItem;

import app.dialogs.CompanyDetailsDialog;
import app.ui.BaseActivity;
import app.ui.dialogs.CreateCompanyDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;

public final class CompanyMenuHandler extends Lambda implements Function1 {
    public final int kind;
    public final ItemAdapter adapter;
    public final int position;

    public CompanyMenuHandler(ItemAdapter adapter, int position, int i) {
        super(1);
        this.kind = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ItemAdapter adapter = this.adapter;
        int i2 = this.position;
        switch (i) {
            case 0:
                ModelCompany updatedItem = (ModelCompany) obj;
                Intrinsics.checkNotNullParameter(updatedItem, "updatedItem");
                // Replaces the entry in place, so position must still point at the same company
                // when the editor returns.
                adapter.items.set(i2, updatedItem);
                adapter.notifyItemChanged(i2);
                break;
            default:
                MenuItem menuItem = (MenuItem) obj;
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.getID) {
                    // adapter.source holds a BaseActivity only when the adapter was built with the
                    // activity constructor. With the category constructor it is an ArrayList, and
                    // this cast would fail.
                    BaseActivity activity = (BaseActivity) adapter.source;
                    Object item = adapter.items.get(i2);
                    Intrinsics.checkNotNull(item);
                    String id = String.valueOf(((ModelCompany) item).get_id());
                    Object menuCompany = adapter.items.get(i2);
                    Intrinsics.checkNotNull(menuCompany);
                    String persian = ((ModelCompany) menuCompany).getCompanyName().getPersian();
                    new CompanyDetailsDialog(activity, id, persian).showDialog();
                    break;
                } else {
                    Object item = adapter.items.get(i2);
                    Intrinsics.checkNotNull(item);
                    // The editor's result comes back through a kind-0 handler, which writes it
                    // into the same row.
                    CreateCompanyDialog createCompanyDialog = new CreateCompanyDialog((ModelCompany) item, new CompanyMenuHandler(adapter, i2, 0));
                    createCompanyDialog.tabAction = new RemoveItemTask(adapter, i2, 2);
                    // Shown under the tag "dcc" through the activity's support fragment manager.
                    createCompanyDialog.show(((BaseActivity) adapter.source).getSupportFragmentManager(), "dcc");
                    break;
                }
        }
        return unit;
    }
}
