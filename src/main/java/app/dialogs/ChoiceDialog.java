/*
 * Picks its layout by mode when applyWindowLayout runs, keeps the inflated binding in the untyped
 * binding field, and wires the form's done button to createCompany or findLand. Each of those
 * methods reads binding back with a cast to its own mode's binding, and LandCodeError reads it the
 * same way. So applyWindowLayout has to run before any click or error handler touches the form.
 * Both requests send the user's town id and hand the outcome to handler objects built around this
 * dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import actions.ConnectionFailedAction;

import api.ApiClient;
import app.actions.CompanyCreateResult;
import app.api.callbacks.ParsingCallback;
import app.api.callbacks.LandResponseHandler;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;
import app.util.ViewUtils;

import actions.ActionCallback;
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding;
import me.dratadex.hodhodassistant.databinding.CodeEntryBinding;

import kotlin.jvm.functions.Function1;

import me.dratadex.hodhodassistant.activities.MainActivity;

import network.RequestFactory;
import request.RequestBuilder;

/**
 * Small input dialog with two modes: the name of a new company (register.create, the created
 * company goes to callback), or a land code (register.findLand, the found land goes to callback).
 */
public final class ChoiceDialog extends Dialog {
    /**
     * Any mode other than DEFAULT_MODE gets the land-code form, not only LAND_CODE_MODE, because
     * applyWindowLayout tests only for DEFAULT_MODE.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int LAND_CODE_MODE = 1;
    public final MainActivity activity;
    public final Function1 callback;
    public final int mode;
    public Object binding;

    public ChoiceDialog(MainActivity activity, Function1 callback) {
        this(activity, callback, DEFAULT_MODE);
    }

    public ChoiceDialog(MainActivity activity, Function1 callback, int mode) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    /** Sets the dialog's content and width, shows it and focuses its field. */
    public void applyWindowLayout() {
        if (mode == DEFAULT_MODE) {
            CompanyFormBinding form = CompanyFormBinding.inflate(getLayoutInflater(), null);
            binding = form;
            setContentView(form.root);
            ViewUtils.clearErrorOnInput(form.inputCompanyNameFa, form.editCompanyNameFa);
            form.btnDone.setOnClickListener(v -> createCompany());
        } else {
            CodeEntryBinding form = CodeEntryBinding.inflate(getLayoutInflater(), null);
            binding = form;
            setContentView(form.root);
            ViewUtils.clearErrorOnInput(form.inputCodeId, form.editCodeId);
            form.btnDone.setOnClickListener(v -> findLand());
        }
        show();
        Window window = getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Posts a TaskRunnable holding this dialog to the main thread 200 ms after show(). Its
        // kind depends on the mode: 9 for the company form and 8 for the code form.
        AppHelpers.postDelayedOnMain(new TaskRunnable(mode == DEFAULT_MODE ? 9 : 8, this), 200L);
    }

    private void createCompany() {
        CompanyFormBinding form = (CompanyFormBinding) binding;
        String name = String.valueOf(form.editCompanyNameFa.getText()).trim();
        // A name shorter than two characters after trimming, such as " a ", stops here with an
        // error on the field, and nothing is sent.
        if (name.length() < 2) {
            form.inputCompanyNameFa.setError("لطفا نام را بدرستی وارد نمایید");
            return;
        }
        // Turns on the activity's loading state under the tag createCompany. Nothing in this
        // method turns it off again.
        activity.setLoading("createCompany", true);
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getRegister().getCreate());
        request.params.put("townId", String.valueOf(activity.user.getTownId()));
        request.params.put("companyName", name);
        request.method = 4;
        // The response goes to a ParsingCallback built from two CompanyCreateResult objects (kinds
        // 0 and 1) and a ConnectionFailedAction of kind 7, each built around this dialog.
        request.build().enqueue(new ParsingCallback(new CompanyCreateResult(this, 0), new CompanyCreateResult(this, 1), new ConnectionFailedAction(7, this)));
    }

    private void findLand() {
        CodeEntryBinding form = (CodeEntryBinding) binding;
        // Every space is removed, not only those at the ends, so "12 34" is sent as "1234". A
        // field holding only spaces ends up empty and is rejected just below.
        String code = String.valueOf(form.editCodeId.getText()).replace(" ", "");
        if (code.isEmpty()) {
            form.inputCodeId.setError("شناسه ناقص است");
            return;
        }
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getRegister().getFindLand());
        request.params.put("codeId", code);
        request.params.put("townId", String.valueOf(activity.user.getTownId()));
        request.method = 4;
        // The found land goes to an ActionCallback of kind 8 on this dialog. The two LandCodeError
        // kinds put their messages on this same form's code field.
        request.build().enqueue(new LandResponseHandler(new ActionCallback(8, this), new LandCodeError(this, 0), new LandCodeError(this, 1)));
    }
}
