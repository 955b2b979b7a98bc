package app.compat;

import android.content.Context;

/**
 * Derives a name string from a Context. TracedCallable kind 0 uses it for VersionInfo.
 */
public interface ContextNameProvider {

    String provideName(Context context);
}
