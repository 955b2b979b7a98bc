package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.barcode.PreferenceStore;
import app.ui.dialogs.CreateNewsDialog;
import app.ui.dialogs.CreateNewsHandler;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelNews;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.NewsFragment;

/** Main screen tabs by role, and the news tab: list, view, create, delete; session expired. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private static final String AGENT = "09120000003";

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void signIn() {
        StandIn.restart();
        Application app = (Application) App.appContext;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        PreferenceStore.put(new Gson().fromJson(StandIn.server.login(AGENT, "test-device"), ModelServiceUser.class), "userAccount");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static NewsFragment newsTab(MainActivity main) throws Exception {
        NewsFragment[] news = new NewsFragment[1];
        assertTrue(StandIn.waitFor(() -> {
            news[0] = (NewsFragment) main.navigator.currentFragment.getValue();
            return news[0] != null && news[0].adapterNews != null;
        }, 10_000));
        idle(300);
        return news[0];
    }

    private static CreateNewsDialog newsDialog(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        idle(300);
        return (CreateNewsDialog) main.getSupportFragmentManager().findFragmentByTag("dcn");
    }

    private static void confirmLatestDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void agentSeesNewsTabListViewCreateAndDelete() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("اخبار", main.binding.tabLayout.getTabAt(0).getText());
        NewsFragment news = newsTab(main);
        int before = news.adapterNews.getItems().size();
        assertTrue(before > 0);
        assertEquals(View.GONE, news.binding.layEmpty.getVisibility());
        RecyclerView list = news.binding.list;

        // view one item: read-only
        list.getChildAt(0).performClick();
        CreateNewsDialog view = newsDialog(main);
        assertEquals("مشاهده خبر", ((android.widget.TextView) view.binding.txtTitle).getText().toString());
        assertFalse(view.binding.inputTitle.isEnabled());
        assertEquals(View.GONE, view.binding.chipDone.getVisibility());
        view.dismiss();
        idle(700);

        // create: cover, title and description are checked in order
        news.binding.fabAdd.performClick();
        CreateNewsDialog create = newsDialog(main);
        assertNotNull(create);
        create.binding.chipDone.performClick();
        assertEquals("لطفا تصویر خبر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        File cover = new File(main.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        // the picker's result lands here (PhotoPickCallback -> CreateNewsHandler kind 2)
        new CreateNewsHandler(create, 2).invoke(cover);
        ((TextInputEditText) create.binding.editTitle).setText("کوتاه");
        idle(700);
        create.binding.chipDone.performClick();
        assertEquals("لطفا تیتر را وارد نمایید. حداقل (6 حرف)", String.valueOf(((TextInputLayout) create.binding.inputTitle).getError()));
        ((TextInputEditText) create.binding.editTitle).setText("خبر تازه شهرک");
        ((TextInputEditText) create.binding.editDesc).setText("متن کوتاه");
        idle(700);
        create.binding.chipDone.performClick();
        assertEquals("لطفا متن خبر را وارد نمایید. حداقل (30 حرف)", ShadowToast.getTextOfLatestToast());
        ((TextInputEditText) create.binding.editDesc).setText("متن این خبر برای همه واحدهای صنعتی شهرک فرستاده می شود.");
        idle(700);
        create.binding.chipDone.performClick();
        assertTrue(StandIn.waitFor(() -> news.adapterNews.getItems().size() == before + 1, 10_000));
        assertEquals("خبر تازه شهرک", ((ModelNews) news.adapterNews.getItems().get(0)).getTitle());
        assertTrue(StandIn.server.dump("news").contains("خبر تازه شهرک"));

        // delete after the confirm dialog
        idle(500);
        list.getChildAt(0).findViewById(R.id.btnTrash).performClick();
        confirmLatestDialog();
        assertTrue(StandIn.waitFor(() -> news.adapterNews.getItems().size() == before, 10_000));
        assertFalse(StandIn.server.dump("news").contains("خبر تازه شهرک"));
    }

    @Test
    public void endedSessionShowsDialogAndLeadsToSplash() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = newsTab(main);
        StandIn.server.expireSessions(AGENT);
        news.binding.list.getChildAt(0).findViewById(R.id.btnTrash).performClick();
        confirmLatestDialog();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle) != null
                && String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText())
                        .equals("Login session expired"), 10_000));
        androidx.appcompat.app.AlertDialog expired = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(expired.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(PreferenceStore.contains("userAccount"));
    }
}
