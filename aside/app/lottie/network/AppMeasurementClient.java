/*
 * One class plays many unrelated roles. Each constructor stores a tag in kind and a collaborator
 * in data. Each method casts data to the one type it needs, so a method works only on an instance
 * built with the matching object. The notification helpers read a Bundle, the readers pull bytes
 * from an InputStream, and the field writers emit tagged values into an l5_2 output that points
 * back at this writer. The remaining methods forward to views, options, configs or measurement
 * services. Among the methods, only createLoader reads kind.
 */
package app.lottie.network;

import accessibility.AccessibilityCommand;

import analytics.EventLogger;
import analytics.MeasurementHost;
import analytics.MeasurementLogger;
import analytics.MeasurementService;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import api.StatusException;

import appcompat.ActivityDelegate;
import appcompat.PanelState;
import appcompat.VoteSelectionListener;

import barcode.BarcodeScannerFactory;

import capture.ModuleRegistry;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import common.Preconditions;

import component.Component;

import config.CaptureConfig;
import config.CaptureType;
import config.Config;
import config.ConfigBuilder;
import config.MutableOptions;
import config.Option;
import config.OptionPriority;
import config.OptionReader;
import config.Options;
import config.UseCaseOptions;

import construct.ObjectFactory;

import coordinator.Continuation;

import header.ByteReader;
import header.EndOfStreamException;

import inject.ValueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonIOException;

import loader.AssetFetcherSource;
import loader.AssetLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;

import menu.Callback;
import menu.DetectionRunnable;
import menu.MenuCallback;
import menu.ProtoEncoderHelper;

import options.TargetOptions;

import org.json.JSONArray;
import org.json.JSONException;

import pager.PagerAccessibility;

import quirks.DeviceIssue;
import quirks.IssueRegistry;

import result.ResultValue;

import stream.StreamLoader;

import support.StringConcat;
import support.OptionFilter;

import tasks.LazyValue;
import tasks.TaskContinuation;

import time.Clock;

import transport.Scheduler;
import transport.TransportEnvironment;
import transport.Uploader;

import util.Initializer;
import util.ObjectsHelper;

import view.ChipDoneAction;
import view.InsetsCompat;
import view.InsetsImpl;
import view.ViewInsetsHelper;
import view.ViewState;

import widget.CoroutineFunction;
import widget.ValueHolder;

public class AppMeasurementClient implements MenuCallback, CoroutineFunction, OptionReader, ConfigBuilder, ChipDoneAction, AccessibilityCommand, ObjectFactory, LoaderFactory, AssetFetcherSource, ByteReader, TaskContinuation, EventLogger, ValueProvider, Component {
    /**
     * Its runtime type decides which methods can run; most methods cast it without checking, so a
     * mismatch surfaces as ClassCastException.
     */
    public Object data;
    /**
     * Set by every constructor; createLoader picks the asset loader when it is 13.
     */
    public int kind;

    public AppMeasurementClient(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    public static String cacheFileName(String cacheKey, FileExtension extension, boolean isTemp) {
        String suffix = extension.toString();
        if (isTemp) {
            suffix = StringConcat.join(".temp", suffix);
        }
        // \W+ strips everything except letters, digits and underscore, so the name is usable as a
        // file name.
        String fileName = cacheKey.replaceAll("\\W+", "");
        // The cap covers only key plus suffix; for suffix .json a cleaned key of up to 237
        // characters is kept, and a longer one is replaced by its MD5 hex digest.
        if (fileName.length() > 242 - suffix.length()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hashedBytes = digest.digest(fileName.getBytes());
                StringBuilder buffer = new StringBuilder();
                for (byte b : hashedBytes) {
                    // For Byte arguments %02x prints the unsigned value as two lowercase hex
                    // digits, so the 16 digest bytes give a 32-character name.
                    buffer.append(String.format("%02x", Byte.valueOf(b)));
                }
                fileName = buffer.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the cleaned key is cut so that key plus suffix still fit in 242
                // characters.
                fileName = fileName.substring(0, 242 - suffix.length());
            }
        }
        // The prefix is added after the length check, so it does not count against the cap.
        return Preconditions.concat("lottie_cache_", fileName, suffix);
    }

    /**
     * True when gcm.n.e or its long form gcm.notification.e holds exactly "1"; any other text, or
     * both keys missing, gives false.
     */
    public static boolean hasNotificationFlag(Bundle data) {
        if ("1".equals(data.getString("gcm.n.e"))) {
            return true;
        }
        if ("1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
            return true;
        }
        return false;
    }

    /**
     * Shortens keys for log messages, e.g. gcm.n.title becomes title; keys without the
     * six-character prefix are returned unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * This and the other option lookups pass this instance to ProtoEncoderHelper, where the lookup
     * logic lives.
     */
    @Override
    public final Object getValue(Option key) {
        return ProtoEncoderHelper.getValue(this, key);
    }

    @Override
    public final boolean hasOption(Option key) {
        return ProtoEncoderHelper.hasOption(this, key);
    }

    @Override
    public final Object getValueWithPriority(Option key, OptionPriority value) {
        return ProtoEncoderHelper.getValueWithPriority(this, key, value);
    }

    /**
     * Gives the next byte as 0 to 255; the -1 end marker from InputStream.read becomes
     * EndOfStreamException instead of a value.
     */
    @Override
    public final short readUnsignedByte() throws IOException {
        int currentByte = ((InputStream) this.data).read();
        if (currentByte != -1) {
            return (short) currentByte;
        }
        throw new EndOfStreamException();
    }

    @Override
    public final Set getKeySet() {
        return ProtoEncoderHelper.getKeySet(this);
    }

    @Override
    public final Set getSetOption(Option key) {
        return ProtoEncoderHelper.getSetOption(this, key);
    }

    /**
     * Needs a declared type such as EnumMap<Color, V> whose first type argument is a concrete enum
     * Class; a raw type or a type-variable key cannot supply that Class, so both cases throw
     * JsonIOException.
     */
    @Override
    public final Object construct() {
        Type type = (Type) this.data;
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    @Override
    public final Config getConfig() {
        return (Config) this.data;
    }

    /**
     * "1" and any letter case of "true" count as true; a missing key gives null, which
     * parseBoolean reads as false.
     */
    public final boolean getBooleanParam(String key) {
        String param = this.getStringParam(key);
        boolean isTrue = Boolean.parseBoolean(param);
        if ("1".equals(param)) {
            return true;
        }
        if (isTrue) {
            return true;
        }
        return false;
    }

    /**
     * "12" gives 12; an absent or empty value gives null quietly, while text such as "1.5" logs a
     * warning and also gives null.
     */
    public final Integer getIntegerParam(String key) {
        String param = getStringParam(key);
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + param + ") into an int");
            return null;
        }
    }

    /**
     * Acts only when the insets differ from those last stored in l0. It records them, sets m0 from
     * whether there is a top inset, offers unconsumed insets to each qualifying child's behavior
     * in child order, and requests layout. Unchanged insets come back as given, with no relayout.
     */
    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.data;
        if (!ObjectsHelper.equal(coordinatorLayout.l0, insets)) {
            coordinatorLayout.l0 = insets;
            coordinatorLayout.m0 = insets.getTopInset() > 0;
            // Drawing is switched off only when there is neither a top inset nor a background to
            // paint.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.m0 && coordinatorLayout.getBackground() == null);
            InsetsImpl insetsImpl = insets.impl;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int childIndex = 0; childIndex < childCount; ++childIndex) {
                    View childView = coordinatorLayout.getChildAt(childIndex);
                    WeakHashMap viewProperty = ViewState.viewMap;
                    // Only children that fit system windows and have a behavior take part; each
                    // behavior may return altered insets, which the next child then receives.
                    if (ViewInsetsHelper.getFitsSystemWindows(childView) && ((Continuation) childView.getLayoutParams()).behavior != null) {
                        insets = ((Continuation) childView.getLayoutParams()).behavior.onApplyWindowInsets(coordinatorLayout, childView, insets);
                        // Once a behavior consumes the insets, later children are not offered
                        // them.
                        if (insets.impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * The holder's seven slots are read in order: three clocks, then scheduler, uploader and
     * initializer. Any slot of the wrong type fails its cast.
     */
    @Override
    public final Object buildConfig() {
        ValueHolder config = (ValueHolder) this.data;
        return new TransportEnvironment((Clock) config.first, (Clock) config.second, (Clock) config.third, (Clock) config.fourth, (Scheduler) config.fifth, (Uploader) config.sixth, (Initializer) config.seventh);
    }

    /**
     * The result argument is ignored. Whatever the shared reference holds at call time decides the
     * outcome: a stored value succeeds, and an empty reference fails with a StatusException built
     * from Status.c0.
     */
    @Override
    public final LazyValue resolveResult(Object result) {
        AtomicReference reference = (AtomicReference) this.data;
        if (reference.get() != null) {
            return BarcodeScannerFactory.forResult((ResultValue) reference.get());
        }
        StatusException status = new StatusException(Status.c0);
        return BarcodeScannerFactory.forFailure(status);
    }

    @Override
    public final void bindTo(OptionFilter context) {
        ProtoEncoderHelper.bindTo(this, context);
    }

    /**
     * Looks for the panel whose menu is the root of the given menu, or the menu itself when it is
     * a root. For a submenu the delegate is first notified with the root menu and the panel is
     * then closed with true. For a root menu toggleMenu is passed through. When no panel matches,
     * nothing happens.
     */
    @Override
    public final void dismissPanel(Callback menu, boolean toggleMenu) {
        Callback rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        ActivityDelegate activityDelegate = (ActivityDelegate) this.data;
        Callback targetMenu = isSubMenu ? rootMenu : menu;
        PanelState[] panels = activityDelegate.panels;
        // A null panel array is treated as empty, so the search finds nothing.
        int panelCount = panels != null ? panels.length : 0;
        PanelState targetPanel = null;

        for (int panelIndex = 0; panelIndex < panelCount; panelIndex++) {
            final PanelState panel = panels[panelIndex];
            if (panel != null && panel.menu == targetMenu) {
                targetPanel = panel;
                break;
            }
        }

        if (targetPanel != null) {
            if (isSubMenu) {
                activityDelegate.notifyPanelClosed(targetPanel.featureId, targetPanel, rootMenu);
                activityDelegate.closePanel(targetPanel, true);
            } else {
                activityDelegate.closePanel(targetPanel, toggleMenu);
            }
        }
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assets, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(assets, assetPath, 1);
    }

    /**
     * Returns how many bytes were actually passed over, or 0 for a negative request. When skip
     * makes no progress, one read tells end of stream apart from a stalled skip. Example: asking
     * for 10, skip gives 4 and then 0, the read returns a byte, and skipping continues with 5
     * left.
     */
    @Override
    public final long skipBytes(long totalBytes) throws IOException {
        if (totalBytes < 0L) {
            return 0L;
        }
        long remaining = totalBytes;
        while (remaining > 0L) {
            long skipped = ((InputStream) this.data).skip(remaining);
            if (skipped <= 0L) {
                if (((InputStream) this.data).read() == -1) {
                    break;
                }
                skipped = 1L;
            }
            remaining -= skipped;
        }
        return totalBytes - remaining;
    }

    /**
     * Gives null for an absent or empty value and for text that does not parse as a JSON array;
     * only the malformed case logs a warning.
     */
    public final JSONArray getJSONArrayParam(String key) {
        String param = this.getStringParam(key);
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return new JSONArray(param);
        } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + param + ", falling back to default");
            return null;
        }
    }

    /**
     * Prefers the literal value under key. Otherwise it resolves the string resource named by
     * key_loc_key in packageName and, when key_loc_args holds a JSON array, formats it with those
     * elements. Null when neither key has text, the resource is missing, or the format needs more
     * arguments than were given.
     */
    public final String getLocalizedParam(Resources resources, String packageName, String key) {
        String message = getStringParam(key);
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        String locKey = getStringParam(key + "_loc_key");
        if (!TextUtils.isEmpty(locKey)) {
            int resourceId = resources.getIdentifier(locKey, "string", packageName);
            // getIdentifier returns 0 when the package has no string resource of that name.
            if (resourceId == 0) {
                Log.w("NotificationParams", stripGcmPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
                return null;
            }
            JSONArray argsArray = getJSONArrayParam(key + "_loc_args");
            String[] stringArgs = null;
            if (argsArray != null) {
                int argsCount = argsArray.length();
                stringArgs = new String[argsCount];
                for (int argIndex = 0; argIndex < argsCount; argIndex++) {
                    // Each element is passed to the formatter as a string, whatever its JSON type.
                    stringArgs[argIndex] = argsArray.optString(argIndex);
                }
            }
            // With no usable args array the resource text comes back unformatted.
            if (stringArgs == null) {
                return resources.getString(resourceId);
            }
            try {
                return resources.getString(resourceId, (Object[]) stringArgs);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(stringArgs) + " Default value will be used.", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Big-endian: the first byte read becomes the high byte, e.g. 0x12 then 0x34 gives 0x1234.
     * Java evaluates the left call first, which fixes this order.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        return (this.readUnsignedByte() << 8) | this.readUnsignedByte();
    }

    /**
     * Uses key as given when present. An absent gcm.n. key falls back to its gcm.notification.
     * form when that exists, and otherwise the original key is read and gives null.
     */
    public final String getStringParam(String key) {
        if (!((Bundle) this.data).containsKey(key) && key.startsWith("gcm.n.")) {
            String aliasKey = key.startsWith("gcm.n.")
                ? key.replace("gcm.n.", "gcm.notification.")
                : key;

            if (((Bundle) this.data).containsKey(aliasKey)) {
                key = aliasKey;
            }
        }

        return ((Bundle) this.data).getString(key);
    }

    @Override
    public final CaptureConfig createFactory() {
        return new CaptureConfig(Options.from((MutableOptions) this.data));
    }

    /**
     * Keeps only keys starting with google.c.a. plus the from key. The loop walks the original
     * bundle's key set, so removals from the copy do not disturb it.
     */
    public final Bundle filterExtras() {
        Bundle extras = new Bundle((Bundle) this.data);

        for (String key : ((Bundle) this.data).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                extras.remove(key);
            }
        }

        return extras;
    }

    /**
     * Kind 13 pairs the asset manager in data with this instance as the fetcher source; every
     * other kind expects data to be a VoteSelectionListener.
     */
    @Override
    public final Loader createLoader(MultiLoaderFactory multiFactory) {
        switch (this.kind) {
            case 13:
                return new AssetLoader((AssetManager) this.data, this);
            default:
                return new StreamLoader((VoteSelectionListener) this.data);
        }
    }

    /**
     * Deletes a plain file named lottie_network_cache first, so the folder of that name can be
     * created under the app cache directory.
     */
    public final File getCacheDir() {
        androidx.camera.lifecycle.c_2 context = (androidx.camera.lifecycle.c_2) this.data;
        File dir = new File(context.V.getCacheDir(), "lottie_network_cache");
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Without an appId the event is dropped, and a warning naming it is written only if the
     * measurement service exists. With an appId the logging is deferred as a DetectionRunnable
     * posted to the host's scheduler.
     */
    @Override
    public final void logEvent(String appId, String eventName, Bundle extras) {
        if (TextUtils.isEmpty(appId)) {
            MeasurementService measurementService = ((MeasurementHost) this.data).service;
            if (measurementService != null) {
                MeasurementLogger logger = measurementService.logger;
                MeasurementService.checkInitialized(logger);
                logger.warnLog.log(eventName, "AppId not known when logging event");
            }
        } else {
            ((MeasurementHost) this.data).getScheduler().post(new DetectionRunnable(this, appId, eventName, extras, 8));
        }
    }

    @Override
    public final OptionPriority getOptionalValue(Option key) {
        return ProtoEncoderHelper.getOptionalValue(this, key);
    }

    /**
     * Copies the stream in 1024-byte chunks into the temp-named cache file for cacheKey and
     * returns that file, replacing any earlier file of that name. Both streams are closed even
     * when reading or writing throws.
     */
    public final File writeStreamToCache(String cacheKey, InputStream inputStream, FileExtension fileExtension) throws IOException {
        File file;
        String cachedFileName = cacheFileName(cacheKey, fileExtension, true);
        File cacheDir = this.getCacheDir();
        file = new File(cacheDir, cachedFileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * Passes the index before target's current page to the carousel pager's b, but only while its
     * p0 flag is set, and returns true either way; from page 0 that index is -1.
     */
    @Override
    public final boolean scrollToPreviousPage(View target) {
        ViewPager2 pager = (ViewPager2) target;
        PagerAccessibility carousel = (PagerAccessibility) this.data;
        int previousPage = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = carousel.pager;
        if (viewPager.p0) {
            viewPager.b(previousPage, true);
        }
        return true;
    }

    /**
     * Only root menus are reported, and only while the action bar is enabled and the delegate is
     * not destroyed; 108 goes to the window callback as the feature id. Returns true in every
     * case.
     */
    @Override
    public final boolean dispatchMenuOpened(Callback menu) {
        if (menu == menu.getRootMenu()) {
            ActivityDelegate activityDelegate = (ActivityDelegate) this.data;
            if (activityDelegate.actionBarEnabled) {
                Window.Callback window = activityDelegate.window.getCallback();
                if (window != null && !activityDelegate.destroyed) {
                    window.onMenuOpened(108, menu);
                }
            }
        }
        return true;
    }

    /**
     * True only when the service has no appId and its logger accepts level 3; a known appId
     * returns false without touching the logger.
     */
    public final boolean isLoggable() {
        if (TextUtils.isEmpty(((MeasurementService) this.data).appId)) {
            MeasurementLogger logger = ((MeasurementService) this.data).logger;
            MeasurementService.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MutableOptions getWrappedBundle() {
        return (MutableOptions) this.data;
    }

    @Override
    public final Object getOrDefault(Option key, Object value) {
        return ProtoEncoderHelper.getOrDefault(this, key, value);
    }

    /**
     * Reads until totalBytes are in the buffer or the stream ends, and returns the count, which
     * may be short: asking for 8 with 5 left returns 5. Only a stream already at its end throws. A
     * request for 0 returns 0 without reading.
     */
    @Override
    public final int readFully(int totalBytes, byte[] buffer) throws IOException {
        int totalRead = 0;
        int bytesRead = 0;
        while (totalRead < totalBytes) {
            bytesRead = ((InputStream) this.data).read(buffer, totalRead, totalBytes - totalRead);
            if (bytesRead == -1) {
                break;
            }
            totalRead += bytesRead;
        }
        if (totalRead == 0 && bytesRead == -1) {
            throw new EndOfStreamException();
        }
        return totalRead;
    }

    public final void writeInt32Field(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).c0(fieldValue);
    }

    public final void writeInt64Field(int fieldNumber, long fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).Z(fieldValue);
    }

    public final void writeUInt32Field(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).Y(fieldValue);
    }

    public final void writeEnumField(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).Y(fieldValue);
    }

    public final void writeBoolField(int fieldNumber, boolean fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).N((byte) (fieldValue ? 1 : 0));
    }

    public final void writeUInt64Field(int fieldNumber, long fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        ((l5_2) this.data).Z(fieldValue);
    }

    /**
     * The shifts interleave signs. For -1, (-1 >> 31) is -1 and (-1 << 1) is -2, and their XOR is
     * 1. So 0, -1, 1, -2 map to 0, 1, 2, 3.
     */
    public final void writeSInt32Field(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        // ZigZag encoding keeps small negative values short
        ((l5_2) this.data).c0((fieldValue >> 31) ^ (fieldValue << 1));
    }

    /**
     * The same mapping uses a 63-bit shift for longs, e.g. -2 becomes 3 and 2 becomes 4.
     */
    public final void writeSInt64Field(int fieldNumber, long fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 0);
        // ZigZag encoding keeps small negative values short
        ((l5_2) this.data).Z((fieldValue >> 63) ^ (fieldValue << 1));
    }

    public final void writeFixed32Field(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 5);
        ((l5_2) this.data).O(fieldValue);
    }

    public final void writeFixed64Field(int fieldNumber, long fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 1);
        ((l5_2) this.data).P(fieldValue);
    }

    public final void writeSFixed32Field(int fieldNumber, int fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 5);
        ((l5_2) this.data).O(fieldValue);
    }

    public final void writeSFixed64Field(int fieldNumber, long fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 1);
        ((l5_2) this.data).P(fieldValue);
    }

    /**
     * The raw IEEE 754 bit pattern is written, so NaN payloads are kept; 1.0f goes out as
     * 0x3F800000.
     */
    public final void writeFloatField(int fieldNumber, float fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 5);
        ((l5_2) this.data).O(Float.floatToRawIntBits(fieldValue));
    }

    /**
     * Raw bits again; 1.0 goes out as 0x3FF0000000000000.
     */
    public final void writeDoubleField(int fieldNumber, double fieldValue) {
        ((l5_2) this.data).d0(fieldNumber, 1);
        ((l5_2) this.data).P(Double.doubleToRawLongBits(fieldValue));
    }

    public final void writeStartGroup(int fieldNumber) {
        ((l5_2) this.data).d0(fieldNumber, 3);
    }

    public final void writeEndGroup(int fieldNumber) {
        ((l5_2) this.data).d0(fieldNumber, 4);
    }

    /**
     * The body is handed to schema.e together with the output's c, which the l5_2 constructor
     * below sets to this instance, so nested fields come back through these same methods.
     */
    public final void writeMessageField(int fieldNumber, h7_2 schema, Object fieldValue) {
        v6_2 message = (v6_2) fieldValue;
        ((l5_2) this.data).d0(fieldNumber, 2);
        ((l5_2) this.data).c0(((com.google.android.gms.internal.measurement.a5_2) message).a(schema));
        schema.e(message, ((l5_2) this.data).c);
    }

    public final void writeBytesField(int fieldNumber, j5_2 bytes) {
        ((l5_2) this.data).d0(fieldNumber, 2);
        ((l5_2) this.data).Q(bytes);
    }

    /**
     * No value precedes the body here. The same field number is written with 3 before the body and
     * 4 after it, and the body goes through output.c as in writeMessageField.
     */
    public final void writeGroupField(int fieldNumber, h7_2 schema, Object fieldValue) {
        v6_2 message = (v6_2) fieldValue;
        ((l5_2) this.data).d0(fieldNumber, 3);
        schema.e(message, ((l5_2) this.data).c);
        ((l5_2) this.data).d0(fieldNumber, 4);
    }

    public AppMeasurementClient(MeasurementService service) {
        this.kind = 22;
        this.data = service;
    }

    public AppMeasurementClient(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(24, materialButtonToggleGroup);
    }

    /**
     * Fills in the image-capture defaults on the given options in place; it throws if a different
     * target class is already set.
     */
    public AppMeasurementClient(MutableOptions options) {
        this.kind = 7;
        this.data = options;
        applyImageCaptureDefaults();
    }

    // Checks the configured target class and fills in the image-capture defaults of the options in data.
    private void applyImageCaptureDefaults() {
        Object targetValue = null;
        try {
            // An unset option surfaces as IllegalArgumentException and is treated as no value.
            targetValue = ((MutableOptions) this.data).getValue(TargetOptions.targetClass);
        } catch (IllegalArgumentException unsetOption) {
            // ignore
        }
        Class configuredClass = (Class) targetValue;
        // Only an unset target class or ModuleRegistry passes; any other class is rejected, with
        // this instance's text in the message.
        if (configuredClass != null && !configuredClass.equals(ModuleRegistry.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        } else {
            CaptureType captureType = CaptureType.IMAGE_CAPTURE;
            ((MutableOptions) this.data).insert(UseCaseOptions.captureType, captureType);
            ((MutableOptions) this.data).insert(TargetOptions.targetClass, ModuleRegistry.class);
            Options options = (MutableOptions) this.data;
            Object nameValue = null;
            try {
                nameValue = options.getValue(TargetOptions.targetName);
            } catch (IllegalArgumentException unsetOption) {
                // ignore
            }
            // A name that is already set is kept; otherwise a unique one is built from the
            // canonical class name and a random UUID.
            if (nameValue == null) {
                String generatedName = ModuleRegistry.class.getCanonicalName() + "-" + UUID.randomUUID();
                ((MutableOptions) this.data).insert(TargetOptions.targetName, generatedName);
            }
        }
    }

    /**
     * Kind 7 starts from empty options and applies the capture defaults, and 14 creates a fresh
     * listener. 16 and 20 leave data null, and any other kind takes the DeviceIssue from the
     * registry.
     */
    public AppMeasurementClient(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.data = MutableOptions.create();
                applyImageCaptureDefaults();
                return;
            case 14:
                this.data = new VoteSelectionListener();
                return;
            case 16:
                this.data = null;
                return;
            case 20:
                return;
            default:
                DeviceIssue issue = (DeviceIssue) IssueRegistry.instance.get(DeviceIssue.class);
                this.data = issue;
        }
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle do not reach the param
     * readers.
     */
    public AppMeasurementClient(Bundle bundle) {
        this.kind = 27;
        this.data = new Bundle(bundle);
    }

    /**
     * Links the writer and the output both ways, so schema-driven writes reach these field
     * methods; a null output throws NullPointerException before data is stored.
     */
    public AppMeasurementClient(l5_2 output) {
        this.kind = 19;

        Charset charset = w5_2.a;
        if (output != null) {
            this.data = output;
            output.c = this;
        } else {
            throw new NullPointerException("output");
        }
    }

    /**
     * Only adjusts the given behavior: d is set to 0, and f and g to 0.1 and 0.6, each clamped to
     * the range 0 to 1. data stays null.
     */
    public AppMeasurementClient(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 26;
        swipeDismissBehavior.d = 0;
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
    }
}
