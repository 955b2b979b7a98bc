/*
 * One class plays many unrelated roles. Each constructor sets kind and a single holder object, and
 * most methods cast holder to the type their role needs, so calling a method on an instance built
 * for another role fails with ClassCastException. Some roles keep state in holder: a pool of
 * reusable buffers, a stack of byte pieces, a consent map that toString and fromString turn into
 * and out of a string, preview camera options, and app preferences that are wiped after a restore.
 * Other roles forward work to the holder, such as event recording, window insets, menu callbacks,
 * stream-to-file copies, a binder call and profile install results. Only toString reads kind.
 */
package app.compat;

import client.ApiClient;
import client.CoroutineFunction;
import client.RemoteClient;

import analytics.AnalyticsService;
import analytics.ConsentType;
import analytics.EventListener;
import analytics.EventRecorder;
import analytics.EventStore;
import analytics.Flags;
import analytics.Unit;
import analytics.Worker;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;

import core.AppDelegate;
import core.MultiBuilder;

import menu.Callback;
import menu.MenuCallback;
import menu.MenuListener;
import menu.SubMenu;

import viewcompat.ChipDoneAction;
import viewcompat.InsetsBuilder;
import viewcompat.InsetsBuilder29;
import viewcompat.InsetsBuilder30;
import viewcompat.InsetsDispatcher;
import viewcompat.LegacyInsetsBuilder;
import viewcompat.SuspendLambda;
import viewcompat.ViewRegistry;
import viewcompat.WindowInsetsWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import pool.ArrayPool;

import future.Completer;
import future.Resolver;

import loader.BytesConverter;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ResourceLoader;

import camera.Checks;
import camera.PreviewUseCase;

import config.CaptureType;
import config.ConfigBuilder;
import config.ConfigKeys;
import config.ImageOptions;
import config.MutableConfig;
import config.Option;
import config.ReadableConfig;
import config.UseCaseConfig;

import installer.DiagnosticsCallback;

import base.Preconditions;
import graphics.InsetsPadding;

import provider.Provider;
import encoder.Encoder;
import encoder.Options;
import remote.RemoteCall;
import buffer.ReusableBuffer;
import access.NodeInfo;
import access.ProviderApi26;
import access.ProviderBase;
import services.Feature;
import services.Registry;
import source.Handler;
import options.TargetOptions;
import storage.Dirs;
import storage.Locks;
import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import priority.Priority;
import time.Clock;
import inject.Supplier;
import service.ServiceClient;
import service.ServiceProxy;
import binder.BinderProxy;
import parcel.ParcelWriter;
import task.TaskSource;
import clock.DefaultClock;
import support.MenuPresenter;
import chain.FutureChain;

public class MultiHolder implements ChipDoneAction, MenuCallback, MenuListener, ConfigBuilder, Resolver, SuspendLambda, Provider, BytesConverter, LoaderFactory, Encoder,
        com.bumptech.glide.load.data.g_2, RemoteCall, DiagnosticsCallback, EventListener {

    /**
     * The no-argument constructor leaves this at 20; toString gives kinds 10 and 21 their own text
     * and every other kind the default Object text.
     */
    public int kind = 20;

    public static volatile MultiHolder instance = null;

    /**
     * Final and set once by a constructor; its runtime type decides which methods can be called on
     * this instance.
     */
    public final Object holder;

    /**
     * Kind stays 20 and holder is an empty deque, which fits the buffer pool methods and
     * pushByteString, since both cast holder to a queue or deque.
     */
    public MultiHolder() {
        super();
        this.holder = new ArrayDeque<>();
    }

    /**
     * Unlisted kinds, including 20, get an empty HashSet, the type unmodifiableView expects. Kinds
     * 2 and 13 both get an empty ArrayDeque.
     */
    public MultiHolder(int kind)  {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.holder = new ArrayDeque();
                break;
            case 5:
                this.holder = (Feature) Registry.INSTANCE.get(Feature.class);
                break;
            case 6:
                this.holder = new LinkedHashSet();
                break;
            case 7:
                // Holder is assigned before applyPreviewDefaults runs because that method writes
                // through this.holder; it throws IllegalArgumentException when the config names a
                // target class other than PreviewUseCase.
                this.holder = MutableConfig.create();
                applyPreviewDefaults((MutableConfig) this.holder);
                break;
            case 11:
                // Chooses the provider class by API level, 26 and up versus older releases; both
                // receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.holder = new ProviderApi26(this);
                } else {
                    this.holder = new ProviderBase(this);
                }
                break;
            case 13:
                this.holder = new ArrayDeque();
                break;
            case 21:
                // Starts empty; toString and fromString treat a missing entry as UNSET.
                this.holder = new EnumMap<ConsentType, Unit>(ConsentType.class);
                break;
            default:
                this.holder = new HashSet();
                break;
        }
    }

    /**
     * No checks are made: the caller must pass a holder whose type matches the methods that will
     * be called for that kind.
     */
    public MultiHolder(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Kind 27 holds private preferences, which isPrefsEmpty and clearPrefs rely on.
     */
    public MultiHolder(Context context) {
        this.kind = 27;
        this.holder = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        Object lock = Locks.LOCK;
        File noBackupDir = Dirs.getNoBackupDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // A missing marker means the preferences were restored from a backup
        if (!marker.exists()) {
            try {
                // createNewFile returns true only when this call made the file, so the preferences
                // are cleared at most once per missing marker, and only if they hold entries; on a
                // fresh install with empty preferences the marker is just created.
                if (marker.createNewFile() && !isPrefsEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPrefs();
                }
            } catch (IOException e) {
                // A failed marker write is only logged, and only when debug logging is on for the
                // tag; the preferences stay as they are, and the next construction tries again
                // because the marker is still missing.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Copies the given entries into a new map, so later setConsent calls leave the caller's map
     * unchanged.
     */
    public MultiHolder(EnumMap<ConsentType, Unit> backingMap) {
        this(21);
        ((EnumMap<ConsentType, Unit>) this.holder).putAll(backingMap);
    }

    public MultiHolder(ContentInfo contentInfo) {
        this.kind = 10;
        // getClass() throws NullPointerException right here for a null ContentInfo instead of on a
        // later getter call.
        contentInfo.getClass();
        this.holder = contentInfo;
    }

    public MultiHolder(Handler handler) {
        this.kind = 9;
        this.holder = handler;
    }

    /**
     * Applies the same preview defaults as kind 7, but to the caller's config, which is changed in
     * place.
     */
    public MultiHolder(MutableConfig config) {
        this.kind = 7;
        this.holder = config;
        applyPreviewDefaults(config);
    }

    /**
     * Reads the target class from the parameter but writes through this.holder, so both callers
     * assign holder to the same config first. A retrieve that throws IllegalArgumentException
     * counts as an unset option. When no target class is set or it is PreviewUseCase, it sets
     * capture type PREVIEW, the target class, a target name if none is present, and image format
     * 2; any other class throws.
     */
    private void applyPreviewDefaults(MutableConfig config) {
        Option targetClassOption = TargetOptions.TARGET_CLASS;
        Class cls = null;
        try {
            cls = (Class) config.retrieve(targetClassOption);
        } catch (IllegalArgumentException unused) {
        }
        if (cls == null || cls.equals(PreviewUseCase.class)) {
            CaptureType captureType = CaptureType.PREVIEW;
            ((MutableConfig) this.holder).insert(ConfigKeys.CAPTURE_TYPE, captureType);
            ((MutableConfig) this.holder).insert(TargetOptions.TARGET_CLASS, PreviewUseCase.class);
            ReadableConfig readable = (MutableConfig) this.holder;
            Option targetNameOption = TargetOptions.TARGET_NAME;
            Object targetName = null;
            readable.getClass();
            try {
                targetName = readable.retrieve(targetNameOption);
            } catch (IllegalArgumentException ignored) {
            }
            // An existing target name is kept; otherwise the name is the canonical class name, a
            // dash and a random UUID, for example "camera.PreviewUseCase-" followed by 36 UUID
            // characters, so each config gets its own name.
            if (targetName == null) {
                String canonicalName = PreviewUseCase.class.getCanonicalName();
                String uuid = UUID.randomUUID().toString();
                // The capacity is exact: the name length, plus one for the dash, plus the UUID
                // length.
                StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 1 + uuid.length());
                sb.append(canonicalName);
                sb.append("-");
                sb.append(uuid);
                String generatedName = sb.toString();
                ((MutableConfig) this.holder).insert(TargetOptions.TARGET_NAME, generatedName);
            }
            config.insert(ImageOptions.FORMAT, 2);
            return;
        }
        // The message concatenates this, which for kind 7 prints the default Object text.
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    /**
     * Kind 26, with the class itself as holder.
     */
    public MultiHolder(Class cls) {
        this(26, cls);
    }

    /**
     * Parses the text that toString writes for kind 21. A null string throws NullPointerException
     * at the length check.
     */
    public static MultiHolder fromString(String encoded) {
        EnumMap<ConsentType, Unit> enumMap = new EnumMap<>(ConsentType.class);
        // Returns an all-empty map when the string is too short or lacks the leading '1'. The
        // length check asks for the leading '1' and one character per consent type.
        if (encoded.length() <= ConsentType.values().length || encoded.charAt(0) != '1') {
            return new MultiHolder(21);
        }
        // Each character after the leading '1' holds the code of one consent type
        int i = 1;
        // Reads one character per consent type in declaration order, starting at index 1;
        // characters past the last type are ignored, so a longer string still parses.
        for (ConsentType consentType : ConsentType.values()) {
            int next = i + 1;
            char codeChar = encoded.charAt(i);
            // Scans every Unit for a matching code; the first match wins, and a character that no
            // Unit uses becomes UNSET.
            Unit unit = Unit.UNSET;
            Unit[] values = Unit.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    unit = Unit.UNSET;
                    break;
                }
                Unit candidate = values[index];
                if (candidate.code == codeChar) {
                    unit = candidate;
                    break;
                }
                index++;
            }
            enumMap.put(consentType, unit);
            i = next;
        }
        return new MultiHolder(enumMap);
    }

    /**
     * Synchronized on this, like clearPrefs, so a read and a clear on the same instance don't
     * overlap.
     */
    public final synchronized boolean isPrefsEmpty() {
        return ((SharedPreferences) this.holder).getAll().isEmpty();
    }

    public final void setConsent(ConsentType consentType, Unit unit) {
        ((EnumMap<ConsentType, Unit>) this.holder).put(consentType, unit);
    }

    /**
     * Maps a status number to a Unit: 0 and -20 give API, 30 gives INITIALIZATION, -10 gives
     * MANIFEST, and anything else, say 5, gives UNSET.
     */
    public final void setConsentFromCode(ConsentType consentType, int status) {
        Unit unit;
        if (status != 0) {
            if (status == 30) {
                unit = Unit.INITIALIZATION;
            } else if (status != -20) {
                unit = status != -10 ? Unit.UNSET : Unit.MANIFEST;
            } else {
                unit = Unit.API;
            }
        } else {
            unit = Unit.API;
        }
        setConsent(consentType, unit);
    }

    /**
     * Must run on the service worker thread, which checkOnThread verifies before anything else.
     * Nothing is stored when the service is disabled or the bundle is empty.
     */
    public final void recordEvent(String name, Bundle params) {
        Worker worker = ((AnalyticsService) this.holder).worker;
        AnalyticsService.requireWorker(worker);
        worker.checkOnThread();
        if (!((AnalyticsService) this.holder).isServiceDisabled()) {
            String eventUri = null;
            if (params.isEmpty()) {
                eventUri = null;
            } else {
                // Null or empty event names become "auto", so the URI path is never blank.
                if (name == null || name.isEmpty()) {
                    name = "auto";
                }
                // Each bundle key becomes a query parameter holding its string value; for example,
                // name "open" with {"a": "1"} gives "open?a=1".
                Uri.Builder builder = new Uri.Builder();
                builder.path(name);
                for (String paramKey : params.keySet()) {
                    builder.appendQueryParameter(paramKey, params.getString(paramKey));
                }
                eventUri = builder.build().toString();
            }
            // Stores the URI and then the time it was stored; isStale later compares the current
            // time with that value.
            if (!TextUtils.isEmpty(eventUri)) {
                EventStore store = ((AnalyticsService) this.holder).store;
                AnalyticsService.requireStore(store);
                store.lastEvent.set(eventUri);
                EventStore timeStore = ((AnalyticsService) this.holder).store;
                AnalyticsService.requireStore(timeStore);
                ((AnalyticsService) this.holder).clock.getClass();
                // The clock is only checked for null; the timestamp itself comes from
                // System.currentTimeMillis.
                long currentTimeMillis = System.currentTimeMillis();
                timeStore.lastEventTime.set(currentTimeMillis);
            }
        }
    }

    /**
     * Takes a pooled buffer under the queue's lock and creates a new one when the pool is empty,
     * so the result is never null. A pooled buffer comes back in whatever state recycleBuffer
     * received it.
     */
    public final ReusableBuffer obtainBuffer() {
        ReusableBuffer buffer;
        synchronized ((Queue) this.holder) {
            buffer = (ReusableBuffer) ((Queue) this.holder).poll();
        }
        return buffer == null ? new ReusableBuffer() : buffer;
    }

    public boolean onExtraAction(int item, int extra, Bundle extras) {
        return false;
    }

    /**
     * Keeps at most 10 buffers; once the pool holds 10, further buffers are dropped and left to
     * garbage collection.
     */
    public final void recycleBuffer(ReusableBuffer buffer) {
        synchronized ((Queue) this.holder) {
            if (((Queue) this.holder).size() < 10) {
                ((Queue) this.holder).offer(buffer);
            }
        }
    }

    /**
     * Pushes a piece onto the stack in holder and joins small entries as it goes. A piece for
     * which p() is false is split instead: an s2_2 pushes its Y and then its Z, which keeps their
     * order, and any other type throws.
     */
    public final void pushByteString(q0_2 piece) {
        if (piece.p()) {
            int size = piece.i();
            int[] lengths = s2_2.c0;
            int binarySearch = Arrays.binarySearch(lengths, size);
            // A miss in binarySearch returns minus the insertion point minus one; this turns it
            // into the index of the last table entry not above size, so -4 becomes 2.
            if (binarySearch < 0) {
                binarySearch = (-(binarySearch + 1)) - 1;
            }
            int minLength = s2_2.E(binarySearch + 1);
            // If the stack is empty, or its top is at or above the threshold s2_2.E gives for the
            // next index, the piece is pushed unchanged. Otherwise the top is popped, and every
            // following entry below the threshold for this index is joined into left. Popped
            // entries go on the left side of each join, so earlier content stays first.
            if (!((ArrayDeque) this.holder).isEmpty() && ((q0_2) ((ArrayDeque) this.holder).peek()).i() < minLength) {
                int smallerLength = s2_2.E(binarySearch);
                q0_2 left = (q0_2) ((ArrayDeque) this.holder).pop();
                while (!((ArrayDeque) this.holder).isEmpty() && ((q0_2) ((ArrayDeque) this.holder).peek()).i() < smallerLength) {
                    q0_2 previous = (q0_2) ((ArrayDeque) this.holder).pop();
                    left = new s2_2(previous, left);
                }
                // After joining with the new piece, further stack entries are absorbed while the
                // top is below the threshold computed for the combined length X; the loop stops at
                // the first entry at or above it, or when the stack empties.
                s2_2 rope = new s2_2(left, piece);
                while (!((ArrayDeque) this.holder).isEmpty()) {
                    int ropeSearch = Arrays.binarySearch(lengths, rope.X);
                    if (ropeSearch < 0) {
                        ropeSearch = (-(ropeSearch + 1)) - 1;
                    }
                    int ropeMinLength = s2_2.E(ropeSearch + 1);
                    if (((q0_2) ((ArrayDeque) this.holder).peek()).i() >= ropeMinLength) {
                        break;
                    }
                    q0_2 previous = (q0_2) ((ArrayDeque) this.holder).pop();
                    rope = new s2_2(previous, rope);
                }
                ((ArrayDeque) this.holder).push(rope);
                return;
            }
            ((ArrayDeque) this.holder).push(piece);
        } else if (piece instanceof s2_2) {
            s2_2 rope = (s2_2) piece;
            pushByteString(rope.Y);
            pushByteString(rope.Z);
        } else {
            String valueOf = String.valueOf(piece.getClass());
            // 49 is the length of the literal prefix appended next, so the builder needs no
            // resize.
            StringBuilder sb = new StringBuilder(valueOf.length() + 49);
            sb.append("Has a new type of ByteString been created? Found ");
            sb.append(valueOf);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public NodeInfo getCallback(int indent) {
        return null;
    }

    /**
     * Asks the AppDelegate for an adjusted top inset and rebuilds the insets only when it differs,
     * keeping left, right and bottom. The result is then dispatched to the view as platform
     * WindowInsets; a changed dispatch result is wrapped and returned, otherwise the insets from
     * the first step are.
     */
    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        int top = insets.getTop();
        int adjustedTop = ((AppDelegate) this.holder).adjustTopInset(insets, null);
        if (top != adjustedTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            int sdk = Build.VERSION.SDK_INT;
            // Picks a builder class by API level: 30 and up, 29, or the legacy builder for older
            // releases.
            InsetsBuilder builder = sdk >= 30 ? new InsetsBuilder30(insets) : sdk >= 29 ? new InsetsBuilder29(insets) : new LegacyInsetsBuilder(insets);
            builder.setInsets(InsetsPadding.of(left, adjustedTop, right, bottom));
            insets = builder.build();
        }
        WeakHashMap weakHashMap = ViewRegistry.views;
        WindowInsets platformInsets = insets.toWindowInsets();
        // With no platform WindowInsets, the dispatch step is skipped and the wrapper is returned
        // as it is.
        if (platformInsets != null) {
            WindowInsets dispatched = InsetsDispatcher.dispatch(view, platformInsets);
            if (!dispatched.equals(platformInsets)) {
                return WindowInsetsWrapper.wrap(view, dispatched);
            }
        }
        return insets;
    }

    public NodeInfo getCallbackOrNull(int indent) {
        return null;
    }

    @Override
    public final MutableConfig getHolder() {
        return (MutableConfig) this.holder;
    }

    /**
     * commit writes synchronously before returning; its boolean result is not checked.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences) this.holder).edit().clear().commit();
    }

    /**
     * Returns a read-only view backed by the live set, not a copy, so later additions to holder
     * show through it. The lock covers only the wrapping, not later reads through the view.
     */
    public final Set unmodifiableView() {
        Set unmodifiableSet;
        synchronized ((Set) this.holder) {
            unmodifiableSet = Collections.unmodifiableSet((Set) this.holder);
        }
        return unmodifiableSet;
    }

    /**
     * A stored time of 0 or less counts as no timestamp.
     */
    public final boolean hasStoredTimestamp() {
        EventStore store = ((AnalyticsService) this.holder).store;
        AnalyticsService.requireStore(store);
        return store.lastEventTime.get() > 0;
    }

    /**
     * Never stale without a timestamp. Otherwise stale when the elapsed milliseconds exceed the
     * STALE_TIMEOUT setting: stored 1000, now 5000 and timeout 3000 give 4000 > 3000, so true,
     * while an elapsed time of exactly 3000 is not stale.
     */
    public final boolean isStale() {
        if (!hasStoredTimestamp()) {
            return false;
        }
        ((AnalyticsService) this.holder).clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        EventStore store = ((AnalyticsService) this.holder).store;
        AnalyticsService.requireStore(store);
        return currentTimeMillis - store.lastEventTime.get() > ((AnalyticsService) this.holder).settings.getLong(null, Flags.STALE_TIMEOUT);
    }

    /**
     * The getClass call only checks holder for null and its type; the method always returns false.
     */
    @Override
    public final boolean onMenuItemClick(Callback callback, MenuItem menuItem) {
        ((Toolbar) this.holder).getClass();
        return false;
    }

    /**
     * The kind 10 accessors read straight from the wrapped platform ContentInfo.
     */
    @Override 
    public final ClipData getClip() {
        return ((ContentInfo) this.holder).getClip();
    }

    /**
     * Each call builds a new UseCaseConfig from ReadableConfig.from over the current holder
     * config.
     */
    @Override
    public final UseCaseConfig getDataProvider() {
        return new UseCaseConfig(ReadableConfig.from((MutableConfig) this.holder));
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.holder;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.holder).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.holder).getSource();
    }

    /**
     * Reports ByteBuffer as the data type, matching what wrapBytes and l() return.
     */
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Builds scheduler settings with one entry per Priority and a clock from the Supplier in
     * holder. DEFAULT waits 30000 ms (30 s), HIGHEST waits 1000 ms, and VERY_LOW waits 86400000 ms
     * (24 h) and also needs DEVICE_IDLE; each has a 24-hour maximum delay. The clock must not be
     * null and every Priority value needs an entry, so a new Priority constant without its own
     * block makes this throw IllegalStateException.
     */
    @Override
    public final Object buildConfig() {
        Clock clock = (Clock) ((Supplier) this.holder).get();
        com.google.android.gms.internal.measurement.k4_2 configBuilder = new com.google.android.gms.internal.measurement.k4_2(29);
        Priority defaultPriority = Priority.DEFAULT;
        MultiBuilder defaultBuilder = new MultiBuilder(28);
        Set defaultFlags = Collections.emptySet();
        // Collections.emptySet never returns null, so these checks always pass on this path.
        if (defaultFlags != null) {
            defaultBuilder.flags = defaultFlags;
            defaultBuilder.delay = 30000L;
            defaultBuilder.maxDelay = 86400000L;
            ConfigValue defaultValue = defaultBuilder.build();
            ((Map) configBuilder.X).put(defaultPriority, defaultValue);
            Priority highestPriority = Priority.HIGHEST;
            MultiBuilder highestBuilder = new MultiBuilder(28);
            Set highestFlags = Collections.emptySet();
            if (highestFlags != null) {
                highestBuilder.flags = highestFlags;
                highestBuilder.delay = 1000L;
                highestBuilder.maxDelay = 86400000L;
                ConfigValue highestValue = highestBuilder.build();
                ((Map) configBuilder.X).put(highestPriority, highestValue);
                Priority veryLowPriority = Priority.VERY_LOW;
                MultiBuilder veryLowBuilder = new MultiBuilder(28);
                Set veryLowFlags = Collections.emptySet();
                if (veryLowFlags != null) {
                    veryLowBuilder.flags = veryLowFlags;
                    veryLowBuilder.delay = 86400000L;
                    veryLowBuilder.maxDelay = 86400000L;
                    Flag idleFlag = Flag.DEVICE_IDLE;
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlag)));
                    if (unmodifiableSet != null) {
                        // The set holding only the idle flag replaces the empty set assigned
                        // above.
                        veryLowBuilder.flags = unmodifiableSet;
                        ConfigValue veryLowValue = veryLowBuilder.build();
                        ((Map) configBuilder.X).put(veryLowPriority, veryLowValue);
                        configBuilder.W = clock;
                        if (clock != null) {
                            if (((Map) configBuilder.X).keySet().size() >= Priority.values().length) {
                                // X is swapped for a fresh HashMap before returning, so the filled
                                // map goes to SchedulerConfig and the builder keeps none of its
                                // entries.
                                Map configuredValues = (Map) configBuilder.X;
                                configBuilder.X = new HashMap();
                                Clock configuredClock = (Clock) configBuilder.W;
                                return new SchedulerConfig(configuredClock, configuredValues);
                            }
                            throw new IllegalStateException("Not all priorities have been configured");
                        }
                        throw new NullPointerException("missing required property: clock");
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    /**
     * Pairs the holder Resources with the registry's loader from Uri to AssetFileDescriptor.
     */
    @Override
    public final ModelLoader createResourceLoader(LoaderRegistry registry) {
        return new ResourceLoader((Resources) this.holder, registry.build(Uri.class, AssetFileDescriptor.class));
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty origin logs the event under
     * origin "auto" with the current time and both flags true. Any other origin throws
     * IllegalStateException after a null check on the service.
     */
    @Override
    public final void logExternalEvent(String eventOrigin, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(eventOrigin)) {
            EventRecorder recorder = (EventRecorder) this.holder;
            ((DefaultClock) recorder.getClock()).getClass();
            recorder.logEvent("auto", eventName, bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((AnalyticsService) ((EventRecorder) this.holder).service).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * A submenu closes its whole root menu first; the change is then forwarded to the presenter's
     * callback when one is set.
     */
    @Override
    public final void onMenuModeChange(Callback callback, boolean closing) {
        if (callback instanceof SubMenu) {
            callback.getRootMenu().close(false);
        }
        MenuCallback menuCallback = ((MenuPresenter) this.holder).callback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(callback, closing);
        }
    }

    @Override
    public final void d() {
    }

    @Override
    public final void collapseMenu(Callback callback) {
        MenuPresenter presenter = ((Toolbar) this.holder).V.r0;
        if (presenter == null || !presenter.isShowing()) {
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) this.holder).E0.X).iterator();
            if (it.hasNext()) {
                Preconditions.cast(it.next());
                throw null;
            }
            ((Toolbar) this.holder).getClass();
            return;
        }
        ((Toolbar) this.holder).getClass();
    }

    @Override
    public final void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to bytes show in
     * the buffer.
     */
    @Override
    public final Object wrapBytes(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Copies the InputStream into the file through a 65536-byte array borrowed from the pool.
     * Returns true only when every read was written and the stream closed; an IOException is
     * logged at debug level and gives false. The input stream is not closed here and stays the
     * caller's to close.
     */
    @Override
    public final boolean encodeStream(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        byte[] buffer = (byte[]) ((ArrayPool) this.holder).get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes the stream in case the loop threw, and gives the array back to the pool on
            // success and on failure alike.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.holder).put(buffer);
        }
        return success;
    }

    /**
     * Sends the request in holder to the remote service in a parcel, interface token first and
     * then the request, with code 1, no reply parcel and flag 1. The task result is set to null
     * right after sending, and the parcel is recycled even when transact throws.
     */
    @Override
    public final void accept(ApiClient client, Object result) {
        try {
            CoroutineFunction request = (CoroutineFunction) this.holder;
            RemoteClient remoteClient = (ServiceClient) client;
            TaskSource taskSource = (TaskSource) result;
            BinderProxy proxy = (ServiceProxy) remoteClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelWriter.writeParcelable(parcel, request);
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskSource.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rewinds to position 0, so every call hands out the data from its start; the same buffer
     * object is returned each time.
     */
    @Override
    public final Object l() {
        ((Buffer) (ByteBuffer) this.holder).position(0);
        return (ByteBuffer) this.holder;
    }

    /**
     * The check passes only while completer is still null, matching its message that the result is
     * set once. Returns a label of the form "FutureChain[...]" built from the chain's own text.
     */
    @Override
    public final Object setResult(Completer completer) {
        Checks.checkState("The result can only set once!", ((FutureChain) this.holder).completer == null);
        ((FutureChain) this.holder).completer = completer;
        StringBuilder sb = new StringBuilder("FutureChain[");
        sb.append((FutureChain) this.holder);
        sb.append("]");
        return sb.toString();
    }

    /**
     * The presenter's own root menu is never reported as selected. Any other callback is cast to
     * SubMenu, so it must be one; the answer then comes from the presenter's callback, or false
     * when there is none.
     */
    @Override
    public final boolean isSelected(Callback callback) {
        Object presenterHolder = this.holder;
        if (callback == ((MenuPresenter) presenterHolder).menu) {
            return false;
        }
        ((SubMenu) callback).item.getClass();
        ((MenuPresenter) this.holder).getClass();
        MenuCallback menuCallback = ((MenuPresenter) this.holder).callback;
        return menuCallback != null ? menuCallback.isSelected(callback) : false;
    }

    /**
     * Turns a profile install result code into a name for the log, then stores the code on the
     * receiver for every code, known or not.
     */
    @Override
    public final void reportInstallResult(int code, Object payload) {
        String resultName;
        switch (code) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                // Codes 10 and 11 also have names; 9 and any other value get an empty name.
                switch (code) {
                    case 10:
                        resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        resultName = "";
                        break;
                }
        }
        // Codes 6 to 8 carry a Throwable in payload and are logged as errors. All others go to debug,
        // and unknown codes log an empty message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultName, (Throwable) payload);
        } else {
            Log.d("ProfileInstaller", resultName);
        }
        ((ProfileInstallReceiver) this.holder).setResultCode(code);
    }

    /**
     * Kind 21 writes '1' and then one code character per consent type in declaration order, using
     * UNSET for any type without an entry, which is the form fromString reads back; an empty map
     * gives '1' followed by the UNSET code once per type.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.holder) + "}";
            case 21:
                StringBuilder sb = new StringBuilder();
                sb.append('1');
                ConsentType[] values = ConsentType.values();
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    ConsentType consentType = values[i];
                    Unit unit = (Unit) ((EnumMap) this.holder).get(consentType);
                    if (unit == null) {
                        unit = Unit.UNSET;
                    }
                    sb.append(unit.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Lets checked exceptions from the binder call pass through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
