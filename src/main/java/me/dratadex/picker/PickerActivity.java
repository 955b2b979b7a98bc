/*
 * Lets the user pick audio, images, video or files, with the mode chosen by the "pick" intent
 * extra. onCreate binds the layout views by hand and fails fast if any is missing. It then sets up
 * edge-to-edge insets and the toolbar, and configures visibility, adapters and loaders for the
 * chosen mode. Loaded results and clicks go to helper classes constructed with this activity and
 * an integer tag; those helpers can reach the public fields through that reference. A camera
 * launcher is registered in the constructor, and onResume forces an English locale each time the
 * activity resumes.
 */
package me.dratadex.picker;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.adapters.CategoryAdapter;
import app.media.list.MediaAdapter;
import app.media.list.ImageAdapter;
import app.picker.AudioCursorHandler;
import app.picker.ImageCursorHandler;
import app.picker.PickerClickListener;
import app.picker.PickerAudioDefaults;
import app.picker.PickerInsetsListener;
import app.picker.PickerResultHandler;
import app.picker.PickerState;
import app.picker.VideoCursorHandler;
import app.ui.AppBackCallback;

import app.databinding.PickerBinding;

import tasks.CameraProviderListener;

import java.util.ArrayList;
import java.util.Locale;

import me.dratadex.hodhodassistant.R;

import kotlin.jvm.internal.Intrinsics;

import loader.MediaLoader;

import app.media.model.AlbumResult;
import model.PhotoFolder;

import loader.DirectoryLoader;

public final class PickerActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; every later read goes through a lateinit-style null check.
     */
    public PickerBinding binding;
    public String capturePath = "";
    public ImageAdapter adapterPhotos;
    public boolean bottomBarShown;
    public PhotoFolder currentFolder;
    /**
     * Created only in "file" mode, so it stays null in the other modes.
     */
    public CategoryAdapter directoryAdapter;
    /**
     * Likewise set only in "file" mode, backed by an initially empty item list.
     */
    public MediaAdapter listAdapter;
    /**
     * Set only in "file" mode; its callback is attached before the background scan starts.
     */
    public DirectoryLoader fileLoader;
    /**
     * Created at construction, so it is non-null in every mode.
     */
    public AlbumResult photoResult = new AlbumResult();
    public final int[] barInsets = new int[2];
    /**
     * Launcher for ActivityResultContracts.TakePicture. The contract takes a Uri for the camera to
     * write into and reports success as a Boolean to the callback.
     */
    public final ActivityResultLauncher resultLauncher;

    /**
     * androidx allows registerForActivityResult only before the activity reaches STARTED. Doing it
     * in the constructor meets that, whereas a call from onResume would throw
     * IllegalStateException.
     */
    public PickerActivity() {
        ActivityResultContracts.TakePicture resultContract = new ActivityResultContracts.TakePicture();
        // The same helper class also serves as the window insets listener in onCreate; this
        // instance receives the camera result.
        PickerInsetsListener resultHandler = new PickerInsetsListener(this);
        // Registration happens in the constructor, before the activity is created.
        this.resultLauncher = this.registerForActivityResult(resultContract, resultHandler);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so AppCompat's delegate is set up before setContentView
        // installs the layout.
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated without a parent (null, false); setContentView attaches it once every view is
        // found.
        View root = layoutInflater.inflate(R.layout.activity_picker, null, false);
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // final throw reports that view. For example, if btnConfirm is absent, missingId is
        // R.id.btnConfirm and the message ends with its resource name.
        int missingId = R.id.appbarLayout;
        // findChildViewById searches the descendants of root for the id and returns null when none
        // matches.
        AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.appbarLayout);

        // Each nested check passes only if the previous view was found. A null at any depth falls
        // through every closing brace to the throw.
        if (appbarLayout != null) {
            missingId = R.id.btnCamera;
            AppCompatImageButton btnCamera = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.btnCamera);

            if (btnCamera != null) {
                missingId = R.id.btnConfirm;
                MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnConfirm);

                if (btnConfirm != null) {
                    missingId = R.id.btnFolders;
                    AppCompatImageButton btnFolders = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.btnFolders);

                    if (btnFolders != null) {
                        missingId = R.id.cardSearch;
                        MaterialCardView cardSearch = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardSearch);

                        if (cardSearch != null) {
                            missingId = R.id.editSearch;
                            TextInputEditText editSearch = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.editSearch);

                            if (editSearch != null) {
                                missingId = R.id.layoutBottom;
                                LinearLayoutCompat layoutBottom = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.layoutBottom);

                                if (layoutBottom != null) {
                                    missingId = R.id.list;
                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);

                                    if (list != null) {
                                        missingId = R.id.listDirs;
                                        RecyclerView listDirs = (RecyclerView) ViewBindings.findChildViewById(root, R.id.listDirs);

                                        if (listDirs != null) {
                                            missingId = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);

                                            if (toolbar != null) {
                                                missingId = R.id.txtAudioInfo;
                                                MaterialTextView txtAudioInfo = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txtAudioInfo);

                                                if (txtAudioInfo != null) {
                                                    missingId = R.id.txtAudioName;
                                                    MaterialTextView txtAudioName = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txtAudioName);

                                                    if (txtAudioName != null) {
                                                        missingId = R.id.txtFolderName;
                                                        MaterialTextView txtFolderName = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.txtFolderName);

                                                        if (txtFolderName != null) {
                                                            // The cast assumes the layout's root element is a
                                                            // CoordinatorLayout; any other root type throws
                                                            // ClassCastException here.
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                            // The binding bundles the root and the thirteen
                                                            // child views found above, in constructor argument
                                                            // order.
                                                            this.binding = new PickerBinding(rootLayout, appbarLayout,
                                                                    btnCamera, btnConfirm,
                                                                    btnFolders, cardSearch,
                                                                    editSearch, layoutBottom,
                                                                    list, listDirs,
                                                                    toolbar, txtAudioInfo,
                                                                    txtAudioName, txtFolderName);
                                                            this.setContentView(rootLayout);
                                                            // Turns off system-window fitting so content draws
                                                            // behind the status and navigation bars. The
                                                            // listener set on the decor view next receives the
                                                            // insets instead.
                                                            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
                                                            View decorView = this.getWindow().getDecorView();
                                                            PickerInsetsListener insetsListener = new PickerInsetsListener(this);
                                                            // A separate instance from the one registered for
                                                            // the camera result.
                                                            ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
                                                            PickerBinding currentBinding = this.binding;

                                                            // binding was assigned from a constructor call just
                                                            // above, so this check and the later identical ones
                                                            // always pass. They only mirror the lateinit guard
                                                            // on each read.
                                                            if (currentBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            }

                                                            // Tag 0 goes to the toolbar's navigation icon. The
                                                            // same listener class is reused below with tags 1, 2
                                                            // and 3 for other buttons.
                                                            PickerClickListener clickListener = new PickerClickListener(this, 0);
                                                            currentBinding.toolbar.setNavigationOnClickListener(clickListener);
                                                            currentBinding = this.binding;

                                                            if (currentBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            }

                                                            // Keeps up to 20 off-screen item views for direct
                                                            // reuse before they go to the recycled pool, trading
                                                            // memory for smoother scrolling back.
                                                            currentBinding.list.setItemViewCacheSize(20);
                                                            // A missing extra, or any value other than the four
                                                            // cases, skips mode setup entirely. The toolbar
                                                            // listener and back callback are still installed.
                                                            String pick = this.getIntent().getStringExtra("pick");
                                                            if (pick != null) {

                                                                // A Java string switch calls hashCode on the value,
                                                                // so the null check above must stay in front of it.
                                                                switch (pick) {
                                                                    case "music": {

                                                                        currentBinding = this.binding;

                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // Audio mode shows the search card, hides the folder
                                                                        // button and titles the list "All Audios".
                                                                        currentBinding.cardSearch.setVisibility(View.VISIBLE);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.btnFolders.setVisibility(View.GONE);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.txtFolderName.setText("All Audios");

                                                                        // Audio gets an explicit vertical list layout before
                                                                        // loading starts.
                                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.list.setLayoutManager(layoutManager);
                                                                        // Loads through the shared MediaLoader instance,
                                                                        // with a handler constructed around this activity.
                                                                        MediaLoader.instance.load(this, new AudioCursorHandler(this));

                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // The confirm button text comes from a static
                                                                        // default in PickerAudioDefaults.
                                                                        currentBinding.btnConfirm.setText(PickerAudioDefaults.confirmLabel);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // Only audio mode wires the confirm button here,
                                                                        // with tag 3; the other modes leave it unassigned in
                                                                        // this method.
                                                                        clickListener = new PickerClickListener(this, 3);
                                                                        currentBinding.btnConfirm.setOnClickListener(clickListener);
                                                                        break;
                                                                    }
                                                                    case "image": {
                                                                        // Image mode keeps the folder button and starts
                                                                        // loading through ImageCursorHandler before the
                                                                        // buttons are wired.
                                                                        MediaLoader.instance.load(this, new ImageCursorHandler(this));

                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // Tag 1 goes to the folders button; tag 2 goes to
                                                                        // the camera button below.
                                                                        clickListener = new PickerClickListener(this, 1);
                                                                        currentBinding.btnFolders.setOnClickListener(clickListener);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        View cameraView = currentBinding.btnCamera;
                                                                        Intrinsics.checkNotNullExpressionValue(cameraView, "binding.btnCamera");
                                                                        int cameraVisibility;
                                                                        // PickerState.cameraEnabled is a static flag read
                                                                        // once here. Changing it later won't update the
                                                                        // button until onCreate runs again.
                                                                        if (PickerState.cameraEnabled) {
                                                                            cameraVisibility = View.VISIBLE;
                                                                        } else {
                                                                            cameraVisibility = View.GONE;
                                                                        }

                                                                        // GONE rather than INVISIBLE, so a hidden button
                                                                        // takes up no layout space.
                                                                        cameraView.setVisibility(cameraVisibility);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        clickListener = new PickerClickListener(this, 2);
                                                                        currentBinding.btnCamera.setOnClickListener(clickListener);
                                                                        break;
                                                                    }
                                                                    case "video": {

                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // Video mode hides the folder button and titles the
                                                                        // list "All Videos"; it sets no layout manager here.
                                                                        View foldersView = currentBinding.btnFolders;
                                                                        Intrinsics.checkNotNullExpressionValue(foldersView, "binding.btnFolders");
                                                                        foldersView.setVisibility(View.GONE);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.txtFolderName.setText("All Videos");
                                                                        // Uses the same MediaLoader instance as audio and
                                                                        // images, with its own handler.
                                                                        MediaLoader.instance.load(this, new VideoCursorHandler(this));
                                                                        break;
                                                                    }
                                                                    case "file": {

                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        // File mode shows the directory list next to the
                                                                        // file list, hides the folder button and browses
                                                                        // from the storage root.
                                                                        currentBinding.txtFolderName.setText("Files picker");
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        View foldersView = currentBinding.btnFolders;
                                                                        Intrinsics.checkNotNullExpressionValue(foldersView, "binding.btnFolders");
                                                                        foldersView.setVisibility(View.GONE);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        View dirsView = currentBinding.listDirs;
                                                                        Intrinsics.checkNotNullExpressionValue(dirsView, "binding.listDirs");
                                                                        dirsView.setVisibility(View.VISIBLE);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                                                        currentBinding.list.setLayoutManager(layoutManager);
                                                                        // The directory adapter must exist before it is
                                                                        // attached below and before setPath is called on it.
                                                                        this.directoryAdapter = new CategoryAdapter();
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.listDirs.setAdapter(this.directoryAdapter);
                                                                        // The file list starts with an empty ArrayList, and
                                                                        // item events go to a result handler tagged 6.
                                                                        ArrayList items = new ArrayList();
                                                                        PickerResultHandler itemHandler = new PickerResultHandler(this, 6);
                                                                        this.listAdapter = new MediaAdapter(this, items, itemHandler, 0);
                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        }

                                                                        currentBinding.list.setAdapter(this.listAdapter);
                                                                        // Stored in fileLoader. The callback tagged 7 is
                                                                        // assigned before the scan thread starts, so the
                                                                        // loader already has its handler when the scan runs.
                                                                        DirectoryLoader loader = new DirectoryLoader(this);
                                                                        this.fileLoader = loader;
                                                                        loader.callback = new PickerResultHandler(this, 7);
                                                                        // Scans the storage root on a background thread.
                                                                        CameraProviderListener scanTask = new CameraProviderListener(loader, 16, "/storage/emulated/0");
                                                                        (new Thread(scanTask)).start();
                                                                        // Re-read into a local so the null check covers the
                                                                        // adapter before setPath.
                                                                        CategoryAdapter adapter = this.directoryAdapter;
                                                                        if (adapter == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("adapterDirectory");
                                                                        }

                                                                        // Points the directory adapter at the same root path
                                                                        // the scan starts from.
                                                                        adapter.setPath("/storage/emulated/0");
                                                                        break;
                                                                    }
                                                                    default:
                                                                        break;
                                                                }
                                                            }

                                                            // Registered with this activity as the lifecycle
                                                            // owner, so the callback is enabled only while the
                                                            // activity is started and is removed when it is
                                                            // destroyed.
                                                            this.getOnBackPressedDispatcher().addCallback(this, new AppBackCallback(2, this));
                                                            // Returning here is the only way past the throw
                                                            // below; reaching it means every required view was
                                                            // found.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/name form of the missing id, which points
        // straight at the failing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, so the locale switch follows the framework's own resume work.
        super.onResume();
        Configuration config = this.getResources().getConfiguration();
        // Locale.setDefault changes the default for the whole process, so later number, date and
        // String.format output anywhere in the app uses English too.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        // Only the activity's own Configuration gets the new locale. Resources read after
        // updateConfiguration pick it up, but views already filled in onCreate keep the text they
        // were given.
        config.setLocale(locale);
        // The activity's own resources are updated in place on every version.
        this.getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());

    }
}
