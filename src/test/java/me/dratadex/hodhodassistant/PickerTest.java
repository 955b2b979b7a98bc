/*
 * Exercises PickerActivity under Robolectric in its image, music, video and file modes, selected
 * by the "pick" extra. The nested Media provider answers the picker's MediaStore queries from
 * three static row lists, which each test fills before open registers the provider. Results come
 * back through PickerState.resultCallback, or show as the activity finishing. The row lists,
 * PickerState and the default extension lists are static, so reset clears them after every test.
 * click measures and lays out a list before tapping, so the wanted row has a bound view holder.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.crop.AspectRatio;
import app.media.list.AudioListAdapter;
import app.media.list.ImageAdapter;
import app.media.list.MediaAdapter;
import app.picker.PickerVideoDefaults;
import app.picker.PickerAudioDefaults;
import app.picker.PickerState;
import app.ui.dialogs.PhotoFolderDialog;
import dialog.AudioPlayerDialog;
import dialog.PhotoConfirmDialog;
import me.dratadex.config.permission.PermissionsActivity;
import me.dratadex.picker.PickerActivity;
import model.PhotoItem;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Every test shares one StandIn server, started once by server.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** MediaStore as the picker reads it: rows the test puts in, per content URI. */
    public static final class Media extends ContentProvider {
        /**
         * Each list holds the rows for one content URI. A row's values must be in the picker's
         * projection order, since MatrixCursor fills columns by position and rejects a row of the
         * wrong length.
         */
        static final List<Object[]> images = new ArrayList<>();
        static final List<Object[]> audio = new ArrayList<>();
        static final List<Object[]> video = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. There is nothing to set up because the
            // rows live in the static lists.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only images and audio are matched by URI; any other URI, the video one included,
            // gets the video rows. Selection, arguments and sort order are ignored, so rows come
            // back in insertion order and any filtering a test checks happens in the picker.
            List<Object[]> rows = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? images
                    : uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) ? audio : video;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider calls do nothing: they give no type, insert nothing and
            // report zero rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    private static Application app() {
        return (Application) App.appContext;
    }

    /**
     * Registers the provider on every open so the picker's queries reach Media. It then starts the
     * activity with the mode in the "pick" extra and takes it through setup().
     */
    private static PickerActivity open(String pick) {
        Robolectric.setupContentProvider(Media.class, "media");
        return Robolectric.buildActivity(PickerActivity.class, new Intent(app(), PickerActivity.class).putExtra("pick", pick)).setup().get();
    }

    /**
     * Writes a solid-colour JPEG of w x h under filesDir/pics. The resolution and crop checks read
     * only its pixel size.
     */
    private static File picture(String name, int w, int h) throws Exception {
        File dir = new File(app().getFilesDir(), "pics");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Creates a file of exactly bytes zero bytes and makes its parent folders as needed.
     */
    private static File file(String path, int bytes) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Hex-encodes the SHA-256 of the whole file, two lowercase digits per byte, so it can be
     * compared with the hash string the picker delivers.
     */
    private static String sha256(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(java.nio.file.Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Lays the list out at an exact 1080x1920 so the holder at position is bound. If that position
     * is not laid out, findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @After
    public void reset() {
        Media.images.clear();
        Media.audio.clear();
        Media.video.clear();
        PickerState.resultCallback = null;
        PickerState.cameraEnabled = false;
        PickerAudioDefaults.extensions.clear();
        PickerVideoDefaults.extensions.clear();
    }

    @Test
    public void imagePickedByFolderIsCroppedToTheRatioAndDeliveredWithItsHash() throws Exception {
        // Two folders, Camera with a 400x300 picture and Shots with a square one. The album list
        // therefore holds All Images plus both folders, three in all.
        File a = picture("a.jpg", 400, 300);
        File b = picture("b.jpg", 300, 300);
        Media.images.add(new Object[]{1, a.getPath(), "b1", "Camera", "a.jpg", a.length(), 2L, 400L, 300L});
        Media.images.add(new Object[]{2, b.getPath(), "b2", "Shots", "b.jpg", b.length(), 1L, 300L, 300L});
        PickerState.cropMode = AspectRatio.RATIO_16_9;
        PhotoItem[] picked = new PhotoItem[1];
        String[] hash = new String[1];
        // The callback gets the picked photo and a hash string. One-element arrays carry them out
        // of the lambda for the checks below.
        PickerState.resultCallback = (photo, h) -> {
            picked[0] = photo;
            hash[0] = h;
        };
        PickerActivity activity = open("image");
        assertTrue(StandIn.waitFor(() -> activity.adapterPhotos != null, 5_000));
        assertEquals("All Images", activity.photoResult.albums.get(0).name);
        assertEquals(3, activity.photoResult.albums.size());

        // The folder chooser narrows the grid to one folder.
        activity.binding.btnFolders.performClick();
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pf") != null, 2_000);
        PhotoFolderDialog folders = (PhotoFolderDialog) activity.getSupportFragmentManager().findFragmentByTag("pf");
        // Position 1 is the first folder after All Images. Choosing it leaves only the Camera
        // picture in the grid.
        click((RecyclerView) folders.getView(), 1);
        StandIn.waitFor(() -> folders.isRemoving() || !folders.isAdded(), 2_000);
        assertEquals("Camera", activity.binding.txtFolderName.getText().toString());
        assertEquals(1, activity.adapterPhotos.getItemCount());

        click(activity.binding.list, 0);
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("cph") != null, 2_000);
        PhotoConfirmDialog confirm = (PhotoConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("cph");
        // The confirm dialog shows the source size, 400x300, before any crop.
        assertEquals("400x300", confirm.binding.txtResolution.getText().toString());
        // Confirm is tapped only after the crop view has a drawable, once the image has loaded
        // into it.
        assertTrue(StandIn.waitFor(() -> confirm.binding.cropView.getDrawable() != null, 5_000));
        confirm.binding.btnConfirm.performClick();
        assertTrue(StandIn.waitFor(() -> picked[0] != null, 5_000));

        File crop = new File(picked[0].path);
        // The crop is written as a new file under cacheDir/crops, and the delivered name is that
        // file's name.
        assertEquals(new File(app().getCacheDir(), "crops"), crop.getParentFile());
        assertEquals(crop.getName(), picked[0].name);
        Bitmap saved = BitmapFactory.decodeFile(crop.getPath());
        // 16/9 is about 1.778. The 0.02 tolerance allows for the crop's width and height being
        // whole pixels.
        assertEquals(16f / 9f, (float) saved.getWidth() / saved.getHeight(), 0.02f);
        // The hash equals the SHA-256 of the cropped file, not of the source picture.
        assertEquals(sha256(crop), hash[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraAsksForCameraFirstAndATakenPhotoOpensTheConfirmDialog() throws Exception {
        PickerState.cameraEnabled = true;
        PickerActivity activity = open("image");
        // Setting cameraEnabled makes the camera button visible.
        assertEquals(View.VISIBLE, activity.binding.btnCamera.getVisibility());

        // Denied: the permissions screen asks, the user refuses, and no camera app starts.
        activity.binding.btnCamera.performClick();
        // Without the camera permission the click opens PermissionsActivity, not the camera.
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // -1 is PERMISSION_DENIED. The request code 1 is passed as the activity receives it.
        permissions.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // Refusing shows an AlertDialog. Its negative button leads to the permissions screen
        // finishing, checked after the looper idles.
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(permissions.isFinishing());
        // Drains every activity started so far and checks that none of them is an image capture.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()));
        }

        // Granted: the camera app gets a FileProvider uri under cacheDir/capImages.
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        activity.binding.btnCamera.performClick();
        // With the permission held, the picker starts ACTION_IMAGE_CAPTURE for a result.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is a content URI from the app's FileProvider authority, not a file path.
        assertEquals("me.dratadex.hodhodassistant.provider", output.getAuthority());
        File taken = new File(activity.capturePath);
        assertEquals(new File(app().getCacheDir(), "capImages"), taken.getParentFile());
        // Nothing runs the camera, so a 320x240 JPEG is moved to capturePath before the result is
        // delivered.
        picture("cam.jpg", 320, 240).renameTo(taken);
        // RESULT_OK arrives with null data, so the picker reads the photo from capturePath. The
        // confirm dialog then reports 320x240.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("cph") != null, 2_000);
        PhotoConfirmDialog confirm = (PhotoConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("cph");
        assertEquals("320x240", confirm.binding.txtResolution.getText().toString());
    }

    @Test
    public void musicIsSearchedByNameWithinTheLimitsAndPlaysInThePlayer() throws Exception {
        File song = file(app().getFilesDir() + "/music/bird song.mp3", 2048);
        File other = file(app().getFilesDir() + "/music/rain.wav", 1024);
        Media.audio.add(new Object[]{1, song.getPath(), "bird song.mp3", 5_000L, song.length(), 1L});
        Media.audio.add(new Object[]{2, other.getPath(), "rain.wav", 3_000L, other.length(), 1L});
        PickerAudioDefaults.extensions.add(".mp3");
        // Gives the shadow player a 5000 ms duration and no preparation delay for this path, so
        // the player can prepare and show 00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(5_000, 0));
        PickerActivity activity = open("music");
        assertTrue(StandIn.waitFor(() -> activity.binding.list.getAdapter() instanceof AudioListAdapter, 5_000));
        RecyclerView list = activity.binding.list;
        // Row 1 is the .wav file. The tap leaves the bottom bar hidden.
        click(list, 1);
        // The .wav row is outside PickerAudioDefaults' types: no radio, and its card takes no click.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton).getVisibility());
        assertFalse(activity.bottomBarShown);

        // Uppercase BIRD still matches "bird song.mp3", so the search ignores case and leaves one
        // row.
        activity.binding.editSearch.setText("BIRD");
        assertEquals(1, list.getAdapter().getItemCount());
        click(list, 0);
        assertTrue(activity.bottomBarShown);
        assertEquals("bird song.mp3", activity.binding.txtAudioName.getText().toString());
        StandIn.waitFor(() -> activity.binding.layoutBottom.getVisibility() == View.VISIBLE, 2_000);
        assertEquals(View.VISIBLE, activity.binding.layoutBottom.getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPlay).performClick();
        AudioPlayerDialog player = (AudioPlayerDialog) ShadowDialog.getLatestDialog();
        // Position over duration in minutes and seconds: 0 ms and 5000 ms give 00:00 / 00:05.
        assertEquals("00:00 / 00:05", player.binding.txtDuration.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1_300));
        assertTrue(player.mediaPlayer.isPlaying());
        // After 1.3 s of looper time playback has moved on. A reading of at least 900 fits a
        // seekbar counted in milliseconds.
        assertTrue(player.binding.seekbar.getProgress() >= 900);
        // setProgress alone does not move the player. The listener's stop-tracking call, as a drag
        // release makes it, seeks to about 4000 ms, checked within 150.
        player.binding.seekbar.setProgress(4_000);
        new dialog.PlayerSeekBarListener(player).onStopTrackingTouch(player.binding.seekbar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4_000, player.mediaPlayer.getCurrentPosition(), 150);
        player.binding.btnPlay.performClick();
        // btnPlay toggles, so a tap during playback pauses it.
        assertFalse(player.mediaPlayer.isPlaying());
        player.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cancelling the dialog releases the player, which ShadowMediaPlayer reports as state END.
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player.mediaPlayer)).getState());
    }

    @Test
    public void videosAreListedWithTheirLimitsAndAPathWithoutDotDoesNotBreakTheList() throws Exception {
        File clip = file(app().getFilesDir() + "/movies/clip.mp4", 4096);
        Media.video.add(new Object[]{1, clip.getPath(), "v", "Movies", "clip.mp4", 10_000L, clip.length(), 1L});
        // No dot anywhere in the path (the files dir has some).
        Media.video.add(new Object[]{2, "/storage/emulated/0/Movies/raw", "v", "Movies", "raw", 2_000L, 1024L, 1L});
        // Only .mp4 is allowed, so the dotless path matches no allowed extension.
        PickerVideoDefaults.extensions.add(".mp4");
        PickerActivity activity = open("video");
        assertEquals("All Videos", activity.binding.txtFolderName.getText().toString());
        assertTrue(StandIn.waitFor(() -> activity.binding.list.getAdapter() instanceof MediaAdapter, 5_000));
        RecyclerView list = activity.binding.list;
        click(list, 1);
        // The row not allowed is dimmed to 0.3 alpha and its card disabled, while the rest of the
        // list still works.
        assertEquals(0.3f, list.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0.01f);
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardBack).isEnabled());
        // Picking the allowed clip ends the picker.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileBrowserGoesIntoAFolderAndBackUpWithTheBackKey() throws Exception {
        // A folder under the root the file list starts from, so it appears among the first
        // entries.
        File dir = new File("/storage/emulated/0/pickertest");
        file(dir + "/docs/note.txt", 10);
        try {
            PickerActivity activity = open("file");
            assertEquals(View.VISIBLE, activity.binding.listDirs.getVisibility());
            MediaAdapter files = activity.listAdapter;
            assertTrue(StandIn.waitFor(() -> names(files).contains("pickertest"), 5_000));
            click(activity.binding.list, names(files).indexOf("pickertest"));
            // Entering pickertest lists only its child docs. The breadcrumb adapter gains the
            // folder as a fourth segment after storage, emulated and 0.
            assertTrue(StandIn.waitFor(() -> names(files).equals(List.of("docs")), 5_000));
            assertEquals(List.of("storage", "emulated", "0", "pickertest"), activity.directoryAdapter.arrayList);

            // Back goes up one level, dropping the last breadcrumb.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(StandIn.waitFor(() -> names(files).contains("pickertest"), 5_000));
            assertEquals(List.of("storage", "emulated", "0"), activity.directoryAdapter.arrayList);
            // At the starting folder, back finishes the picker instead of going further up.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            // Removed even when an assertion fails, so the folder does not show up in the next
            // file test.
            kotlin.io.FilesKt.deleteRecursively(dir);
        }
    }

    @Test
    public void aFileWhoseTypeHasNoSlashIsListedAndPicked() throws Exception {
        // Clears MimeTypeMap and maps xyz to a type with no slash. Any code that splits the type
        // on '/' then finds a single part.
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("xyz", "bogus");
        File dir = new File("/storage/emulated/0/pickertest");
        file(dir + "/note.xyz", 10);
        try {
            PickerActivity activity = open("file");
            MediaAdapter files = activity.listAdapter;
            assertTrue(StandIn.waitFor(() -> names(files).contains("pickertest"), 5_000));
            click(activity.binding.list, names(files).indexOf("pickertest"));
            assertTrue(StandIn.waitFor(() -> names(files).equals(List.of("note.xyz")), 5_000));
            // The file with that type is listed and can be picked, which finishes the activity.
            click(activity.binding.list, 0);
            assertTrue(activity.isFinishing());
        } finally {
            kotlin.io.FilesKt.deleteRecursively(dir);
        }
    }

    @Test
    @Config(qualifiers = "fa")
    public void resumeSwitchesThePickersResourcesToEnglish() {
        PickerActivity activity = open("video");
        assertEquals("Cancel", activity.getString(android.R.string.cancel));
    }

    /**
     * Collects the file name of each item in the adapter, in list order. It casts every item to
     * MediaItem, so an item of another type throws.
     */
    private static List<String> names(MediaAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) names.add(((app.media.model.MediaItem) item).file.getName());
        return names;
    }
}
