/*
 * Base for screens that lay out under the system bars. onCreate turns off decor fitting and
 * installs an InsetsListener on the decor view. onResume sets English as the JVM default locale
 * and on the resources configuration.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.ui.InsetsListener;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public abstract class BaseActivity extends AppCompatActivity {

    public Function1 insetsCallback;
    public final int[] locationOnScreen = new int[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With fitting disabled, content extends under the system bars, so insets reach the decor
        // view's listener and must be applied as padding by the screens themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View decorView = getWindow().getDecorView();
        InsetsListener listener = new InsetsListener(26, this);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Configuration configuration = getResources().getConfiguration();
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        createConfigurationContext(configuration);
    }
}
