/*
 * Holds the values from one of its constructors and builds a MaterialAlertDialog only when display
 * is called. The one-argument constructor makes an error popup whose message is the given text.
 * The full constructor with ok set to true gives a report with the title, the owner and code, the
 * town and, when present, the formatted date.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import utils.DateFormatter;

/** Result popup of a QR or poll check: an error text, or the verified land's owner, town and date. */
public final class ResultDialog {
    public final Context context;
    public final boolean ok;
    public final String title;
    public final String ownerName;
    public final String ownerCode;
    public final String townName;
    public final Long date;

    public ResultDialog(Context context, String message) {
        // The message is kept in title, and display shows it alone because ok is false.
        this(context, false, message, null, null, null, null);
    }

    public ResultDialog(Context context, boolean ok, String title, String ownerName, String ownerCode, String townName, Long date) {
        this.context = context;
        this.ok = ok;
        this.title = title;
        this.ownerName = ownerName;
        this.ownerCode = ownerCode;
        this.townName = townName;
        this.date = date;
    }

    public void display() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(ok ? "نتیجه بررسی" : "خطا")
                .setPositiveButton("تایید", null);
        if (ok) {
            StringBuilder text = new StringBuilder(title);
            text.append("\n\n").append("مالک: ").append(ownerName).append(" (").append(ownerCode).append(")");
            text.append("\n").append("شهرک: ").append(townName);
            // The date line is left out when date is null; the owner and town lines are always
            // added.
            if (date != null) {
                text.append("\n").append("تاریخ مجمع: ").append(DateFormatter.format(date, "j F Y"));
            }
            builder.setMessage(text.toString());
        } else {
            builder.setMessage(title);
        }
        builder.show();
    }
}
