/*
 * Implements every callback of the create-news dialog as one Kotlin Function1 whose index picks
 * the behaviour. A cover click (index 4) requests image read permission and passes an index 3
 * handler as the result callback. Index 3 takes a Boolean and, when it is true, configures the
 * shared picker state and starts PickerActivity, whose picked photo reaches PhotoPickCallback;
 * large images come back compressed through index 2. A done click (index 1) validates the input,
 * builds a multipart ApiRequest and enqueues it, and the success result reaches index 0, which
 * hides the loading dialog, calls onSaved and dismisses. All shared state lives in
 * CreateNewsDialog's public fields.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import actions.ConnectionFailedAction;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import app.api.callbacks.ServiceListCallback;
import app.databinding.DialogCreateNewsBinding;
import app.util.ImageLoader;
import app.util.PermissionHelper;
import kotlin.Unit;
import app.crop.AspectRatio;
import app.dialogs.LoadingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.network.ApiRequest;
import app.picker.PickerState;
import app.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import app.support.DispatchAction;
import kotlin.text.StringsKt;
import app.util.ViewUtils;
import me.dratadex.config.internet.model.MultipartFileBody;
import me.dratadex.config.internet.model.MultipartStringBody;
import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.models.ModelNews;
import me.dratadex.picker.PickerActivity;

/**
 * Extends Kotlin's Lambda so an instance can be passed anywhere a one-argument Function1 is
 * expected. Each instance keeps only the fragment and the index.
 */
public final class CreateNewsHandler extends Lambda implements Function1 {
    /**
     * Read by both invoke and onClick. In onClick only 1 has its own branch, and every other index
     * requests permission.
     */
    public final int index;
    public final CreateNewsDialog fragment;

    public CreateNewsHandler(CreateNewsDialog fragment, int index) {
        // The argument 1 is the arity of invoke.
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Always returns Unit. The input type depends on index: ModelNews for 0, View for 1 and for
     * the default branch, File for 2, and Boolean for 3. Any other type throws ClassCastException
     * at the cast.
     */
    @Override
    public final Object invoke(Object input) {
        final Unit unit = Unit.INSTANCE;
        final CreateNewsDialog fragment = this.fragment;
        switch (this.index) {
            case 0: {
                final ModelNews model = (ModelNews) input;
                Intrinsics.checkNotNullParameter(model, "it");
                final LoadingDialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                // Uses the same addNews tag that the submit path used to show the loading dialog.
                loadingDialog.hide("addNews");
                // onSaved runs before dismiss, so the caller receives the model first.
                fragment.onSaved.invoke(model);
                fragment.dismiss();
                return unit;
            }
            case 1:
                onClick((View) input);
                return unit;
            case 2: {
                final File file = (File) input;
                Intrinsics.checkNotNullParameter(file, "compressed");
                // The file is stored before it is displayed, so a later submit finds a non-null
                // cover.
                fragment.coverFile = file;
                final DialogCreateNewsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final AppCompatImageView imgCover = (AppCompatImageView) binding.imgCover;
                Intrinsics.checkNotNullExpressionValue(imgCover, "imgCover");
                final File coverFile = fragment.coverFile;
                Intrinsics.checkNotNull(coverFile);
                String absolutePath = coverFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // The compressed local file is shown by its absolute path, the same way
                // PhotoPickCallback shows small files.
                ImageLoader.loadPlainImage(imgCover, absolutePath);
                return unit;
            }
            case 3:
                // A false input returns Unit without opening the picker.
                if ((Boolean) input) {
                    final Context context = fragment.requireContext();
                    // PickerState fields are static, so the settings below stay in force for any
                    // later picker launch until something changes them.
                    final boolean loading = PickerState.cameraEnabled;
                    PickerState.cameraEnabled = false;
                    final String[] extensions = {".jpg", ".jpeg"};
                    final List<String> extensionList = Arrays.asList(extensions);
                    PickerState.extensions = new ArrayList<>(extensionList);
                    // Limits picks to .jpg and .jpeg files, turns the camera off and requests a
                    // 16:9 crop.
                    PickerState.cropMode = AspectRatio.RATIO_16_9;
                    PickerState.confirmLabel = "\u062a\u0627\u06cc\u06cc\u062f \u0639\u06a9\u0633";
                    // Registers a PhotoPickCallback for this fragment as the result callback.
                    PickerState.resultCallback = new PhotoPickCallback(fragment);
                    Intent intent = new Intent(context, PickerActivity.class);
                    // The pick extra with the value image is passed to PickerActivity along with
                    // the static settings above.
                    intent.putExtra("pick", "image");
                    context.startActivity(intent);
                }
                return unit;
            default:
                onClick((View) input);
                return unit;
        }
    }

    /**
     * Index 1 validates and submits. Every other index falls to the default branch and requests
     * the image read permission.
     */
    public final void onClick(View view) {
        final CreateNewsDialog fragment = this.fragment;
        switch (this.index) {
            case 1: {
                Intrinsics.checkNotNullParameter(view, "it");
                final DialogCreateNewsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both fields are trimmed before checking. A null getText becomes the
                // four-character text null through String.valueOf.
                final String title = StringsKt.trim(String.valueOf(((TextInputEditText) binding.editTitle).getText())).toString();
                final DialogCreateNewsBinding descBinding = fragment.binding;
                if (descBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String descriptionText = StringsKt.trim(String.valueOf(((TextInputEditText) descBinding.editDesc).getText())).toString();
                // The checks run in the order cover, title, description, and only the first
                // failure is reported. Example: with a cover picked, a title that trims to abc (3
                // characters) sets the title error, and the description is never checked.
                if (fragment.coverFile == null) {
                    final DialogCreateNewsBinding coverBinding = fragment.binding;
                    if (coverBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCardView cardCover = (MaterialCardView) coverBinding.cardCover;
                    Intrinsics.checkNotNullExpressionValue(cardCover, "cardCover");
                    ViewUtils.markInvalid(cardCover);
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(
                            fragment.requireContext(),
                            "\u0644\u0637\u0641\u0627 \u062a\u0635\u0648\u06cc\u0631 \u062e\u0628\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                            0
                    ).show();
                } else if (title.length() < 6) {
                    // Titles shorter than 6 characters after trimming get an error on the title
                    // layout, while exactly 6 characters pass.
                    final DialogCreateNewsBinding titleBinding = fragment.binding;
                    if (titleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextInputLayout) titleBinding.inputTitle).setError("\u0644\u0637\u0641\u0627 \u062a\u06cc\u062a\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u062d\u062f\u0627\u0642\u0644 (6 \u062d\u0631\u0641)");
                } else if (descriptionText.length() < 30) {
                    // Descriptions under 30 characters get a toast and the field is marked
                    // invalid, while exactly 30 characters pass.
                    Toast.makeText(
                            fragment.requireContext(),
                            "\u0644\u0637\u0641\u0627 \u0645\u062a\u0646 \u062e\u0628\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f. \u062d\u062f\u0627\u0642\u0644 (30 \u062d\u0631\u0641)",
                            0
                    ).show();
                    final DialogCreateNewsBinding descErrorBinding = fragment.binding;
                    if (descErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText editDesc = (TextInputEditText) descErrorBinding.editDesc;
                    Intrinsics.checkNotNullExpressionValue(editDesc, "editDesc");
                    ViewUtils.markInvalid(editDesc);
                } else {
                    final LoadingDialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                        throw null;
                    }
                    // Shown before the request is built, and only the index 0 handler hides it
                    // under this tag.
                    loadingDialog.show("addNews");
                    // The model carries the trimmed title and description into the multipart
                    // parts. Its other constructor arguments are not sent.
                    final ModelNews modelNews = new ModelNews(null, title, descriptionText, "", 0L);
                    final File coverFile = fragment.coverFile;
                    Intrinsics.checkNotNull(coverFile);
                    final CreateNewsHandler onSuccess = new CreateNewsHandler(fragment, 0);
                    final ConnectionFailedAction onFailure = new ConnectionFailedAction(9, fragment);
                    Context context = App.appContext;
                    String createUrl = ApiClient.getInstance().getNews().getCreate();
                    HashMap headers = new HashMap<>();
                    HashMap queryParameters = new HashMap<>();
                    HashMap pathParameters = new HashMap<>();
                    HashMap multipartParameters = new HashMap<>();
                    HashMap multipartFiles = new HashMap<>();
                    // An unset credential throws here, before any request is enqueued.
                    String credential = App.credential;
                    if (credential == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("credential");
                        throw null;
                    }
                    // Header values are lists, and the credential is added to Authorization only
                    // if it is not already there, so it appears once.
                    List authorization = (List) headers.get("Authorization");
                    if (authorization == null) {
                        authorization = new ArrayList<>();
                        headers.put("Authorization", authorization);
                    }
                    if (!authorization.contains(credential)) {
                        authorization.add(credential);
                    }
                    // The cover is sent as a file part named inputImage, and the title and
                    // description as string parts named title and description.
                    MultipartFileBody imageBody = new MultipartFileBody(coverFile, null);
                    List images = (List) multipartFiles.get("inputImage");
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    images.add(imageBody);
                    multipartFiles.put("inputImage", images);
                    String newsTitle = modelNews.getTitle();
                    multipartParameters.put("title", new MultipartStringBody(newsTitle, null));
                    String description = modelNews.getDescription();
                    multipartParameters.put("description", new MultipartStringBody(description, null));
                    // The empty maps set here are then replaced by the maps built above, except
                    // bodyParameters and urlEncodedParameters, which stay empty.
                    ApiRequest request = new ApiRequest();
                    request.headers = new HashMap<>();
                    request.bodyParameters = new HashMap<>();
                    request.urlEncodedParameters = new HashMap<>();
                    request.multipartParameters = new HashMap<>();
                    request.queryParameters = new HashMap<>();
                    request.pathParameters = new HashMap<>();
                    new HashMap<>();
                    // priority, method and requestType are numeric codes passed as they are to
                    // ApiRequest.
                    request.priority = 2;
                    request.method = 1;
                    request.requestType = 4;
                    request.url = createUrl;
                    request.tag = null;
                    request.headers = headers;
                    request.queryParameters = queryParameters;
                    request.pathParameters = pathParameters;
                    request.multipartParameters = multipartParameters;
                    request.multipartFiles = multipartFiles;
                    request.client = null;
                    // The response goes to index 0 on success and to the ConnectionFailedAction on failure.
                    request.enqueue(new ServiceListCallback(onSuccess, onFailure, 4));
                }
                return;
            }
            default: {
                // Android 13 (API 33, TIRAMISU) and later use READ_MEDIA_IMAGES, and older
                // versions use READ_EXTERNAL_STORAGE.
                Intrinsics.checkNotNullParameter(view, "it");
                final BaseActivity activity = (BaseActivity) fragment.requireActivity();
                // An index 3 handler, wrapped in a DispatchAction with selector 1, is passed to
                // PermissionHelper as the result callback.
                final CreateNewsHandler onPermissionResult = new CreateNewsHandler(fragment, 3);
                PermissionHelper.requestPermissions(activity,
                        new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.READ_EXTERNAL_STORAGE"}, null, new DispatchAction(onPermissionResult, 1));
                return;
            }
        }
    }
}
