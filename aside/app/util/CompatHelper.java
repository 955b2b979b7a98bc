/*
 * Wraps one target object and implements many unrelated callback, factory and config interfaces
 * over it, with most instance methods casting target to the single type they need. Constructors
 * pick the target and record a type code. Behaviors include decoding base64 image data URLs,
 * choosing dynamic range support from camera characteristics, reflective construction, SHA-256
 * digest creation, binder calls to SMS retriever and measurement services, swipe-to-dismiss
 * offsets, JSON writing and analytics log routing. The session methods share state through the
 * analytics prefs: onSessionTick and checkForegroundSession mark a session pending on timeout, and
 * startSession records the new session id and clears the flag.
 */
package app.util;

import accessibility.ViewCommand;

import analytics.AnalyticsLogger;
import analytics.AnalyticsPrefs;
import analytics.DriverLicense;
import analytics.LogChannel;
import analytics.LogLevelMap;
import analytics.LoggerHost;
import analytics.MeasurementRuntime;
import analytics.VoteSelectionListener;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;

import apiclient.ClientRegistry;

import barcode.AccessorSupport;
import barcode.LogHelper;

import binder.BinderProxy;

import camera.Checks;
import camera.ImageAnalysisUseCase;
import camera.SurfaceRequestHandle;

import cameracompat.FireToggleListener;

import cameraconfig.CaptureType;
import cameraconfig.ConfigBuilder;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigOptions;
import cameraconfig.MutableOptions;
import cameraconfig.OptionsSnapshot;
import cameraconfig.UseCaseConfig;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.measurement.sa_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.concurrent.DispatchRunnable;

import connection.ConnectionFailedListener;
import connection.ConnectionListener;

import construction.InstanceConstructor;

import digest.DigestHolder;

import dynamicrange.DynamicRanges;
import dynamicrange.DynamicRangesApi33;

import emoji.TextHelper;

import fontinfo.FontEntry;

import fonts.FontStyleReader;

import futurecallbacks.ResultCallback;

import futures.ClosableOutput;
import futures.CoroutineScope;
import futures.ProcessorNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import loader.Loader;

import loadercallbacks.LoaderCallbacks;

import loaders.FetcherFactory;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ModelLoader;
import loaders.UriModelLoader;

import measurementservice.MeasurementServiceProxy;

import parcelcodec.ParcelCodec;

import pools.InstanceFactory;

import quirkentries.TargetQuirk;

import quirks.QuirkSet;

import reflectsupport.ReflectionSupport;

import remote.ApiClient;
import remote.RemoteCall;
import remote.ServiceClient;

import scanner.QrScannerBinding;

import signin.SignInLoader;

import sizing.SizeProvider;

import smsretriever.SmsCodec;
import smsretriever.SmsResultCallback;
import smsretriever.SmsRetrieverClient;
import smsretriever.SmsRetrieverService;

import status.ConnectionStatus;

import targetconfig.TargetOptions;

import tasks.TaskSource;

import time.DefaultClock;

import viewsupport.InsetsControl;
import viewsupport.InsetsControlApi30;
import viewsupport.LayoutDirectionHelper;
import viewsupport.ViewHelper;

import widgets.PositionCallback;
import widgets.StateCallback;

public class CompatHelper implements StateCallback, PositionCallback, ConfigBuilder, FontStyleReader, SizeProvider, InstanceFactory, LoaderFactory, FetcherFactory, InstanceConstructor, RemoteCall, ConnectionFailedListener, ViewCommand, ResultCallback, LoaderCallbacks {
  /**
   * Each interface method casts this to the one type it needs, so calling a method meant for a
   * different target throws ClassCastException.
   */
  public final Object target;
  /**
   * Set by each constructor; toString reads it and treats 26 as a reflected Field target.
   */
  public int type;

  public CompatHelper() {
    // The default instance wraps a fresh MutableOptions and goes through that constructor's
    // validation and defaulting.
    this(MutableOptions.create());
  }

  /**
   * Accepts only data URLs that start with data:image and whose header before the first comma ends
   * in ;base64. For data:image/png;base64,<payload>, the header is data:image/png;base64 and only
   * the payload is decoded, using Base64 flag 0, the default alphabet.
   */
  public static ByteArrayInputStream decodeBase64Image(final String s) {
    if (!s.startsWith("data:image")) {
      throw new IllegalArgumentException("Not a valid image data URL.");
    } else {
      String data;
      int comma = s.indexOf(',');
      if (comma != -1) {
        String header = s.substring(0, comma);
        if (header.endsWith(";base64")) {
          // Skips the comma itself so it is not part of the decoded payload.
          comma = 1 + comma;
          data = s.substring(comma);
        } else {
          throw new IllegalArgumentException("Not a base64 image data URL.");
        }
      } else {
        throw new IllegalArgumentException("Missing comma in data URL.");
      }
      return new ByteArrayInputStream(Base64.decode(data, 0));
    }
  }

  /**
   * Returns an instance of type 3 wrapping the camera's dynamic range profiles on API 33 or later
   * when the characteristics report them, and DynamicRanges.FALLBACK otherwise.
   */
  public static CompatHelper fromCameraCharacteristics(final FireToggleListener characteristics) {
    CompatHelper result = null;
    if (Build.VERSION.SDK_INT >= 33) {
      DynamicRangeProfiles profiles = (DynamicRangeProfiles)characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
      if (profiles != null) {
        Checks.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= 33);
        result = new CompatHelper(3, new DynamicRangesApi33(profiles));
      }
    }

    return result == null ? DynamicRanges.FALLBACK : result;
  }

  @Override
  public final com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
    // The target must be a ContentResolver, which is passed with the Uri to the fetcher.
    return new com.bumptech.glide.load.data.a_2(1, (ContentResolver)this.target, uri);
  }

  @Override
  public final int getPaddingStart() {
    // Start and end padding both use the button's collapsed padding.
    return ((ExtendedFloatingActionButton)this.target).getCollapsedPadding();
  }

  @Override
  public final Object construct() {
    // Invokes the wrapped no-argument Constructor reflectively, wrapping each failure in a
    // RuntimeException whose message describes the constructor.
    Constructor constructor = (Constructor)this.target;

    try {
      return constructor.newInstance();
    } catch (InstantiationException e) {
      StringBuilder message = new StringBuilder("Failed to invoke constructor '");
      message.append(ReflectionSupport.describe(constructor));
      message.append("' with no args");
      throw new RuntimeException(message.toString(), e);
    } catch (InvocationTargetException e) {
      StringBuilder message = new StringBuilder("Failed to invoke constructor '");
      message.append(ReflectionSupport.describe(constructor));
      message.append("' with no args");
      // Passes the cause so the exception thrown inside the constructor is reported, not the
      // reflection wrapper.
      throw new RuntimeException(message.toString(), e.getCause());
    } catch (IllegalAccessException e) {
      AccessorSupport accessor = ReflectionSupport.ACCESSOR;
      throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
    }
  }

  @Override
  public final ViewGroup.LayoutParams getLayoutParams() {
    // Square params, sized from the collapsed button size in both directions.
    return new ViewGroup.LayoutParams(this.getWidth(), this.getHeight());
  }

  @Override
  public final Object create() {
    try {
      // Each call creates a new SHA-256 digest; the checked NoSuchAlgorithmException is rethrown
      // unchecked.
      return new DigestHolder(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final int getWidth() {
    return ((ExtendedFloatingActionButton)this.target).getCollapsedSize();
  }

  @Override
  public final int getHeight() {
    return ((ExtendedFloatingActionButton)this.target).getCollapsedSize();
  }

  @Override
  public final void onConnectionFailed(ConnectionStatus status) {
    ((ConnectionListener)this.target).onConnectionFailed(status);
  }

  @Override
  public final void release() {
  }

  @Override
  public final Loader onCreateLoader(int id) {
    return new SignInLoader((SignInHubActivity)this.target, ClientRegistry.getClients());
  }

  @Override
  public final void onSuccess(Object result) {
    SurfaceRequestHandle request = (SurfaceRequestHandle)result;
    // getClass() is called only to throw NullPointerException early when result is null.
    request.getClass();
    ProcessorNode node = (ProcessorNode)((CoroutineScope)((QrScannerBinding)this.target).delegate);
    // When the node has already been released, the request is closed rather than registered with
    // callbacks.
    if (node.released.get()) {
      ((ClosableOutput)request).close();
    } else {
      node.addCallbacks(new DispatchRunnable(node, 24, request), new androidx.activity.d_2(18, request));
    }

  }

  @Override
  public void onStateChanged(int state) {
  }

  @Override
  public void onPositionChanged(int position) {
  }

  @Override
  public final void accept(ApiClient client, final Object completion) {
    try {
      // Sends a synchronous binder transaction with code 1 to the SMS retriever service, carrying
      // the interface token and a callback binder built around taskSource.
      ServiceClient serviceClient = (SmsRetrieverClient)client;
      TaskSource taskSource = (TaskSource)completion;
      SmsRetrieverService service = (SmsRetrieverService)serviceClient.getService();
      SmsResultCallback callback = new SmsResultCallback(taskSource);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
      int marker = SmsCodec.MARKER;
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();

      try {
        service.remote.transact(1, data, reply, 0);
        // Rethrows any exception the remote side wrote into the reply.
        reply.readException();
      } finally {
        // Both parcels are recycled whether or not the call succeeds.
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable thrown) {
      // Any failure, checked ones included, propagates unchanged without being declared.
      throw sneakyThrow(thrown);
    }

  }

  @Override
  public final ModelLoader build(LoaderRegistry registry) {
    return new UriModelLoader(this);
  }

  @Override
  public final void onLoadFinished(Loader loader, Object result) {
    Void unused = (Void)result;
    SignInHubActivity activity = (SignInHubActivity)this.target;
    int resultCode = activity.t0;
    Intent resultData = activity.u0;
    // Hands the activity's t0 and u0 values to setResult before finishing it.
    activity.setResult(resultCode, resultData);
    activity.finish();
  }

  @Override
  public final int getWeight(Object font) {
    return ((FontEntry)font).weight;
  }

  @Override
  public final boolean isItalic(Object font) {
    return ((FontEntry)font).italic;
  }

  @Override
  public final boolean perform(View view) {
    SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.target;
    // Returns false without moving the view when the behavior refuses to dismiss it.
    if (!behavior.canSwipeDismissView(view)) {
      return false;
    } else {
      WeakHashMap viewState = ViewHelper.VIEW_STATE;
      boolean rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;

      int direction = behavior.swipeDirection;
      // Layout direction 1 is right-to-left. Direction 0 in right-to-left or 1 in left-to-right
      // moves the view left by its width, and every other case moves it right. Example: direction
      // 1, left-to-right, width 200 gives an offset of -200.
      boolean towardsStart = direction == 0 && rtl || direction == 1 && !rtl;

      ViewHelper.offsetLeftAndRight(view, towardsStart ? -view.getWidth() : view.getWidth());
      view.setAlpha(0.0F);
      behavior.getClass();
      return true;
    }
  }

  @Override
  public final void onFailure(Throwable error) {
    // The failure is only logged, not rethrown.
    LogHelper.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", error);
  }

  public final void writeTo(final Object value, final Writer writer) throws IOException {
    // A new JSON context is built for each call from the configured encoders and null handling.
    JsonEncoderContext context = new JsonEncoderContext(writer, ((JsonEncoderConfig)this.target).objectEncoders, ((JsonEncoderConfig)this.target).valueEncoders, ((JsonEncoderConfig)this.target).fallbackEncoder, ((JsonEncoderConfig)this.target).ignoreNullValues);
    context.add(value);
    context.finish();
    // Flushing pushes out anything the JSON writer still buffers, so the output is complete when
    // writeTo returns.
    context.jsonWriter.flush();
  }

  @Override
  public final UseCaseConfig getUseCaseConfig() {
    return new UseCaseConfig(OptionsSnapshot.from((MutableOptions)this.target));
  }

  public final void flushPendingSession() {
    try {
      // keeps the RemoteException handler acceptable to the compiler
      if (false) {
        throw (RemoteException)null;
      }
      // Sends a one-way transaction with code 3 carrying a single int 0, and wraps a
      // RemoteException in an unchecked exception.
      BinderProxy proxy = (MeasurementServiceProxy)this.target;
      Parcel data = proxy.obtainData();
      int marker = ParcelCodec.MARKER;
      data.writeInt(0);
      proxy.transactOneway(data, 3);
    } catch (RemoteException e) {
      throw new androidx.fragment.app.p_2(e);
    }
  }

  @Override
  public final String toString() {
    // Only type 26 has its own text, the reflected Field's description; every other type uses
    // Object's default.
    switch (this.type) {
      case 26:
        return ((Field)this.target).toString();
      default:
        return super.toString();
    }
  }

  public final void logEvent(final int level, final String message, final List args, final boolean fromService, final boolean reportRemotely) {
    LogChannel channel;
    int[] levels = LogLevelMap.levelOrdinals;
    // Level 0 throws before the table is indexed, because the lookup reads level - 1; level 1
    // reads the first entry.
    if (level == 0) {
      throw null;
    }
    int mapped = levels[level - 1];
    // A mapped 1 is debug, 2 error, 3 warning, 4 verbose and anything else info. For errors and
    // warnings fromService wins over reportRemotely, and a local channel is used when both are
    // false. Example: mapped 3, fromService false, reportRemotely true selects logger.warning.
    switch (mapped) {
      case 1:
        channel = ((LoggerHost)this.target).getLogger().debug;
        break;
      case 2: {
        AnalyticsLogger logger = ((LoggerHost)this.target).getLogger();
        if (fromService) {
          channel = logger.serviceError;
        } else if (reportRemotely) {
          channel = logger.error;
        } else {
          channel = logger.localError;
        }
        break;
      }
      case 3: {
        AnalyticsLogger logger = ((LoggerHost)this.target).getLogger();
        if (fromService) {
          channel = logger.serviceWarning;
        } else if (reportRemotely) {
          channel = logger.warning;
        } else {
          channel = logger.localWarning;
        }
        break;
      }
      default: {
        LoggerHost host = (LoggerHost)this.target;
        switch (mapped) {
          case 4:
            channel = host.getLogger().verbose;
            break;
          default:
            channel = host.getLogger().info;
            break;
        }
        break;
      }
    }

    // One, two or three args go to logValue, logPair or logValues; any other count, zero included,
    // logs only the message and drops the args.
    int count = args.size();
    if (count != 1) {
      if (count != 2) {
        if (count != 3) {
          channel.log(message);
        } else {
          Object first = args.get(0);
          Object second = args.get(1);
          Object third = args.get(2);
          channel.logValues(message, first, second, third);
        }
      } else {
        channel.logPair(args.get(0), args.get(1), message);
      }
    } else {
      Object only = args.get(0);
      channel.logValue(only, message);
    }
  }

  @Override
  public final MutableOptions getMutableConfig() {
    // Returns the target itself, so edits made through it change this helper's options.
    return (MutableOptions)this.target;
  }

  public final void onSessionTick(final boolean inBackground, final long timeMillis) {
    // Must run on the worker thread after initialization; both checks come before any prefs are
    // read.
    DriverLicense manager = (DriverLicense)this.target;
    manager.checkOnWorkerThread();
    manager.checkInitialized();
    // A timeout marks a session as pending and, when that config flag is on, clears the session
    // store for the new session.
    if (manager.getPrefs().isSessionTimedOut(timeMillis)) {
      manager.getPrefs().sessionPending.set(true);
      sa_2.a();
      if (manager.getConfig().isEnabled((String)null, VoteSelectionListener.CLEAR_ON_SESSION_START)) {
        manager.getSessionStore().onNewSession();
      }
    }

    // lastVisibleTime is updated on every tick, whether or not a timeout occurred.
    manager.getPrefs().lastVisibleTime.set(timeMillis);
    // Pending can be left over from an earlier check, so a session may start here even without a
    // new timeout.
    if (manager.getPrefs().sessionPending.get()) {
      this.startSession(inBackground, timeMillis);
    }
  }

  public final void checkForegroundSession() {
    DriverLicense manager = (DriverLicense)this.target;
    manager.checkOnWorkerThread();
    AnalyticsPrefs prefs = manager.getPrefs();
    DefaultClock clock = (DefaultClock)manager.getClock();
    clock.getClass();
    // Uses the current wall-clock time rather than a passed timestamp.
    if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
      manager.getPrefs().sessionPending.set(true);
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);
      // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
      if (info.importance == 100) {
        manager.getLogger().verbose.log("Detected application was in foreground");
        DefaultClock foregroundClock = (DefaultClock)manager.getClock();
        foregroundClock.getClass();
        // Only a foreground app starts the session here; otherwise the pending flag waits for a
        // later onSessionTick.
        this.startSession(false, System.currentTimeMillis());
      }
    }
  }

  public final void startSession(final boolean inBackground, final long timeMillis) {
    DriverLicense manager = (DriverLicense)this.target;
    manager.checkOnWorkerThread();
    // Does nothing when the measurement runtime is disabled, leaving the pending flag as it was.
    if (((MeasurementRuntime)manager.runtime).isEnabled()) {
      manager.getPrefs().lastVisibleTime.set(timeMillis);
      DefaultClock clock = (DefaultClock)manager.getClock();
      clock.getClass();
      long elapsed = SystemClock.elapsedRealtime();
      manager.getLogger().verbose.logValue(elapsed, "Session started, time");
      // The session id is the start time in whole seconds: 5250 ms gives 5.
      Long sessionId = timeMillis / 1000L;
      manager.getEventLogger().setUserProperty("auto", "_sid", sessionId, timeMillis);
      manager.getPrefs().sessionId.set(sessionId);
      // Clearing pending stops onSessionTick from starting another session until the next timeout.
      manager.getPrefs().sessionPending.set(false);
      Bundle params = new Bundle();
      params.putLong("_sid", sessionId);
      // _aib is added only for background starts, and only when its config flag is enabled.
      if (manager.getConfig().isEnabled((String)null, VoteSelectionListener.SESSION_AIB) && inBackground) {
        params.putLong("_aib", 1L);
      }

      manager.getEventLogger().logInternalEvent(timeMillis, params, "auto", "_s");
      u8_2 flags = (u8_2)v8_2.W.get();
      flags.getClass();
      if (manager.getConfig().isEnabled((String)null, VoteSelectionListener.SESSION_ROLLOUTS)) {
        String rollouts = manager.getPrefs().rollouts.get();
        // The _ssr event is logged only when the stored rollouts string is non-empty.
        if (!TextUtils.isEmpty(rollouts)) {
          Bundle rolloutParams = new Bundle();
          rolloutParams.putString("_ffr", rollouts);
          manager.getEventLogger().logInternalEvent(timeMillis, rolloutParams, "auto", "_ssr");
        }
      }
    }

  }

  @Override
  public final int getPaddingEnd() {
    return ((ExtendedFloatingActionButton)this.target).getCollapsedPadding();
  }

  public CompatHelper(final int type, final Object target) {
    this.type = type;
    this.target = target;
  }

  /**
   * On API 30 and later the insets control is the API 30 variant, which is also given the view;
   * earlier versions use the base class.
   */
  public CompatHelper(final View view) {
    InsetsControl control;
    this.type = 10;
    if (Build.VERSION.SDK_INT >= 30) {
      InsetsControlApi30 api30 = new InsetsControlApi30(view);
      api30.view = view;
      control = api30;
    } else {
      control = new InsetsControl(view);
    }

    this.target = control;
  }

  public CompatHelper(final WindowInsetsController controller) {
    this.type = 10;
    // The API 30 control gets only the controller here, with a null view.
    InsetsControlApi30 api30 = new InsetsControlApi30((View)null);
    api30.controller = controller;
    this.target = api30;
  }

  public CompatHelper(final TextView view) {
    this.type = 12;
    // Fails at construction when the TextView is null.
    Checks.checkNotNull(view, "textView cannot be null");
    this.target = new TextHelper(view);
  }

  public CompatHelper(final SignInHubActivity activity) {
    this.type = 17;
    this.target = activity;
  }

  public CompatHelper(final QuirkSet quirks) {
    this.type = 4;
    // The target is the quirk set's TargetQuirk entry.
    this.target = (TargetQuirk)quirks.get(TargetQuirk.class);
  }

  /**
   * Fills the options for image analysis. A configured target class other than
   * ImageAnalysisUseCase throws; otherwise the capture type and target class are set.
   */
  public CompatHelper(final MutableOptions options) {
    this.type = 6;
    this.target = options;
    ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
    Object name = null;
    Object targetClass = null;

    try {
      // An IllegalArgumentException from retrieve is treated as no configured value.
      targetClass = options.retrieve(targetClassOption);
    } catch (IllegalArgumentException e) {
    }

    Class configuredClass = (Class)targetClass;
    if (configuredClass != null && !configuredClass.equals(ImageAnalysisUseCase.class)) {
      StringBuilder message = new StringBuilder();
      message.append("Invalid target class configuration for ");
      // Appending this calls toString, which gives the default Object text for type 6.
      message.append(this);
      message.append(": ");
      message.append(configuredClass);
      throw new IllegalArgumentException(message.toString());
    } else {
      CaptureType captureType = CaptureType.IMAGE_ANALYSIS;
      MutableOptions config = (MutableOptions)this.target;
      config.insert(ConfigOptions.CAPTURE_TYPE, captureType);
      config.insert(TargetOptions.TARGET_CLASS, ImageAnalysisUseCase.class);
      ConfigOption nameOption = TargetOptions.TARGET_NAME;

      try {
        name = config.retrieve(nameOption);
      } catch (IllegalArgumentException e) {
      }

      // Without a configured name, one is generated from the canonical class name, a hyphen and a
      // random UUID, so each unnamed config gets a distinct name.
      if (name == null) {
        StringBuilder generated = new StringBuilder();
        generated.append(ImageAnalysisUseCase.class.getCanonicalName());
        generated.append("-");
        generated.append(UUID.randomUUID());
        config.insert(TargetOptions.TARGET_NAME, generated.toString());
      }

    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so no checked exception is declared while
    // the original Throwable is thrown unchanged; the return type lets callers write throw
    // sneakyThrow(...).
    throw (T)thrown;
  }
}
