/*
 * Reads the running app's version code as a string, returning an empty string when the package
 * lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import logging.TaggedLogger;

public abstract class AppIdentity {
  public static final TaggedLogger LOGGER = new TaggedLogger("CommonUtils", "");

  public static String getAppVersionCode(final Context context) {
    String version;
    try {
      // Flags 0 asks the package manager for no extra package data; only the integer versionCode
      // is used.
      version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      StringBuilder message = new StringBuilder("Exception thrown when trying to get app version ");
      message.append(e.toString());
      String text = message.toString();
      TaggedLogger logger = LOGGER;
      // Level 6 is Log.ERROR, so the message is formatted and logged only when error logging is
      // enabled.
      if (logger.isLoggable(6)) {
        version = logger.format(text);
        Log.e("CommonUtils", version);
      }

      version = "";
    }

    return version;
  }
}
