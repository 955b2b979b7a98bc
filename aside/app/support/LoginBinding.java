package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import me.dratadex.hodhodassistant.R;

import agent.UserAgentSource;
import app.concurrent.VoteSelectionListener;
import app.typeface.compat.TypefaceCompatUtil;
import async.LazyValue;
import collections.EmptyMaps;
import collections.HeaderIterator;
import collections.MapUtils;
import colors.ColorMath;
import common.HeartBeatCodes;
import common.TaskCallback;
import events.EncodedPayload;
import events.EventRecord;
import exec.InlineExecutor;
import gms.GmsMetadata;
import heartbeat.HeartbeatInfo;
import heartbeat.HeartbeatInfoImpl;
import http.CachePolicy;
import http.HeaderList;
import http.RequestBuilder;
import http.RequestUrl;
import httputil.HeaderUtils;
import imaging.ImageQueue;
import imaging.StateChecks;
import inject.LazyProvider;
import installations.InstallationToken;
import installations.InstallationsApi;
import installations.InstallationsClient;
import keys.CompositeKey;
import logging.Logs;
import mask.MaskFocusListener;
import mask.MaskPatterns;
import mask.MaskTextWatcher;
import menu.MenuDismissListener;
import menu.MenuModel;
import menu.MenuPopup;
import metadata.AppMetadata;
import parsing.CachePolicyParser;
import payload.RequestPayload;
import platform.AppInstance;
import resources.ColorResources;
import retry.RetryContinuation;
import rpc.MessengerConnection;
import rpc.ResponseUnwrapper;
import rpc.RpcClient;
import rpc.RpcExecutor;
import rpc.RpcRequest;
import runtime.Intrinsics;
import tasks.BarcodeScannerFactory;
import tuples.NameValue;
import util.Preconditions;

/**
 * Multi-purpose holder; {@code kind} selects which role the generic slots play.
 */
public final class LoginBinding {
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public LoginBinding(int type) {
        this.kind = type;
        if (type != 2) {
            if (type != 4) {
                if (type != 11) {
                    this.first = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                    this.second = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                    this.third = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                    this.fourth = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                    this.fifth = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                    this.sixth = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                    return;
                }
                this.first = null;
                this.second = "";
                this.third = null;
                this.fourth = null;
                this.fifth = "#";
                this.sixth = null;
                return;
            }
            return;
        }
        this.first = new HashSet();
        this.second = null;
    }

    public static boolean containsState(int[] ids, int id) {
        for (int entry : ids) {
            if (entry == id) {
                return true;
            }
        }
        return false;
    }

    public static ColorStateList createTintList(Context context, int baseColor) {
        int highlight = ThemeColors.getThemeColor(context, R.attr.colorControlHighlight);
        int disabled = ThemeColors.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATES, ThemeColors.PRESSED_STATES, ThemeColors.FOCUSED_STATES, ThemeColors.EMPTY_STATES}, new int[]{disabled, ColorMath.compositeColors(highlight, baseColor), ColorMath.compositeColors(highlight, baseColor), baseColor});
    }

    public static LayerDrawable createRatingBarDrawable(DrawableResolver resolver, Context context, int sizeResId) {
        BitmapDrawable tiledStar;
        BitmapDrawable starBitmap;
        BitmapDrawable halfStarBitmap;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(sizeResId);
        Drawable star = resolver.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = resolver.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        if (!(star instanceof BitmapDrawable) || star.getIntrinsicWidth() != dimensionPixelSize || star.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap starCanvasBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(starCanvasBitmap);
            star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            star.draw(canvas);
            starBitmap = new BitmapDrawable(starCanvasBitmap);
            tiledStar = new BitmapDrawable(starCanvasBitmap);
        } else {
            starBitmap = (BitmapDrawable) star;
            tiledStar = new BitmapDrawable(starBitmap.getBitmap());
        }
        tiledStar.setTileModeX(Shader.TileMode.REPEAT);
        if (!(halfStar instanceof BitmapDrawable) || halfStar.getIntrinsicWidth() != dimensionPixelSize || halfStar.getIntrinsicHeight() != dimensionPixelSize) {
            Bitmap halfStarCanvasBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas halfStarCanvas = new Canvas(halfStarCanvasBitmap);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(halfStarCanvas);
            halfStarBitmap = new BitmapDrawable(halfStarCanvasBitmap);
        } else {
            halfStarBitmap = (BitmapDrawable) halfStar;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{starBitmap, halfStarBitmap, tiledStar});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }

    public static void applyTintFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        int[] states = DrawableSupport.STATE_SET;
        Drawable mutated = drawable.mutate();
        if (mode == null) {
            mode = ResourceManager.DEFAULT_TINT_MODE;
        }
        mutated.setColorFilter(ResourceManager.getPorterDuffColorFilter(color, mode));
    }

    public final void addAutoMetadata(String key, String value) {
        Map map = (Map) this.sixth;
        if (map != null) {
            map.put(key, value);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    public final void attachMaskWatcher(TextInputEditText editText) {
        String maskText = (String) this.first;
        Pattern pattern = MaskPatterns.PATTERN;
        if (maskText != null) {
            editText.setInputType(3);
            editText.setOnFocusChangeListener(new MaskFocusListener(this, editText));
            Preconditions.checkNotNull(this.third);
            MaskTextWatcher watcher = new MaskTextWatcher((String) this.first, (String) this.second, (String) this.fifth, editText);
            this.sixth = watcher;
            editText.addTextChangedListener(watcher);
            return;
        }
        throw new RuntimeException("Mask can't be null");
    }

    public final EventRecord build() {
        String missing = this.first == null ? " transportName" : "";
        if (((EncodedPayload) this.third) == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (((Long) this.fourth) == null) {
            missing = Preconditions.concat(missing, " eventMillis");
        }
        if (((Long) this.fifth) == null) {
            missing = Preconditions.concat(missing, " uptimeMillis");
        }
        if (((Map) this.sixth) == null) {
            missing = Preconditions.concat(missing, " autoMetadata");
        }
        if (missing.isEmpty()) {
            return new EventRecord((String) this.first, (Integer) this.second, (EncodedPayload) this.third, ((Long) this.fourth).longValue(), ((Long) this.fifth).longValue(), (Map) this.sixth);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public final CachePolicy getOrCreate() {
        CachePolicy policy = (CachePolicy) this.sixth;
        if (policy != null) {
            return policy;
        }
        int sentinel = CachePolicy.SENTINEL;
        CachePolicy parsed = CachePolicyParser.parse((HeaderList) this.third);
        this.sixth = parsed;
        return parsed;
    }

    public final LazyValue withDefaultListeners(LazyValue lazyValue) {
        return lazyValue.continueWith(new InlineExecutor(16), new TaskCallback(22, this));
    }

    public final int getPendingCount() {
        TypefaceCompatUtil.checkMainThread();
        StateChecks.checkState("The ImageReader is not initialized.", this.third != null);
        ImageQueue queue = (ImageQueue) this.third;
        synchronized (queue.lock) {
            return queue.reader.getMaxImages() - queue.acquiredCount;
        }
    }

    public final MaterialCardView getCardView() {
        switch (this.kind) {
            case 12:
                return (MaterialCardView) this.first;
            default:
                return (MaterialCardView) this.first;
        }
    }

    public final ColorStateList getTintListForDrawable(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = ThemeColors.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, ThemeColors.getThemeColor(context, R.attr.colorButtonNormal));
        } else {
            if (drawableId == R.drawable.abc_btn_borderless_material) {
                return createTintList(context, 0);
            }
            if (drawableId == R.drawable.abc_btn_colored_material) {
                return createTintList(context, ThemeColors.getThemeColor(context, R.attr.colorAccent));
            }
            if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha || drawableId == R.drawable.abc_spinner_textfield_background_material) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_spinner);
            }
            if (containsState((int[]) this.second, drawableId)) {
                return ThemeColors.getThemeColorStateList(context, R.attr.colorControlNormal);
            }
            if (containsState((int[]) this.fifth, drawableId)) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_default);
            }
            if (containsState((int[]) this.sixth, drawableId)) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (drawableId == R.drawable.abc_seekbar_thumb_material) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
    }

    public final RequestBuilder toRequest() {
        RequestBuilder builder = new RequestBuilder(0);
        Map map = EmptyMaps.INSTANCE;
        builder.tags = map;
        builder.url = (RequestUrl) this.first;
        builder.method = (String) this.second;
        builder.body = (RequestPayload) this.fourth;
        if (!((Map) this.fifth).isEmpty()) {
            Map tags = (Map) this.fifth;
            Intrinsics.checkNotNullParameter(tags, "<this>");
            map = new LinkedHashMap(tags);
        }
        builder.tags = map;
        builder.headers = ((HeaderList) this.third).newBuilder();
        return builder;
    }

    public final void throwTooManyAcquired() {
        TypefaceCompatUtil.checkMainThread();
        StateChecks.checkState("Too many acquire images. Close image to be able to process next.", getPendingCount() > 0);
        Preconditions.checkNotNull(this.second);
        this.second = null;
        throw null;
    }

    public final void populateBundle(String sender, String scope, Bundle bundle) throws ExecutionException, InterruptedException {
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        bundle.putString("subtype", sender);
        AppInstance app = (AppInstance) this.first;
        app.ensureActive();
        bundle.putString("gmp_app_id", app.options.applicationId);
        AppMetadata appMetadata = (AppMetadata) this.second;
        int versionCode;
        synchronized (appMetadata) {
            if (appMetadata.gmsVersionCode == 0) {
                PackageInfo info = appMetadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    appMetadata.gmsVersionCode = info.versionCode;
                }
            }
            versionCode = appMetadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(versionCode));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((AppMetadata) this.second).getAppVersionCode());
        bundle.putString("app_ver_name", ((AppMetadata) this.second).getAppVersionName());
        AppInstance namedApp = (AppInstance) this.first;
        namedApp.ensureActive();
        String appName = namedApp.name;
        try {
            appName = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException unused) {
            appName = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", appName);
        try {
            String token = ((InstallationToken) BarcodeScannerFactory.await(((InstallationsClient) this.sixth).getToken())).token;
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        bundle.putString("appid", (String) BarcodeScannerFactory.await(((InstallationsClient) this.sixth).getId()));
        bundle.putString("cliv", "fcm-23.4.0");
        HeartbeatInfo heartbeatInfo = (HeartbeatInfo) ((LazyProvider) this.fifth).get();
        UserAgentSource userAgent = (UserAgentSource) ((LazyProvider) this.fourth).get();
        if (heartbeatInfo != null && userAgent != null) {
            int heartbeatCode = ((HeartbeatInfoImpl) heartbeatInfo).getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartBeatCodes.codeOf(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
    }

    public final void setEncodedPayload(EncodedPayload payload) {
        if (payload != null) {
            this.third = payload;
            return;
        }
        throw new NullPointerException("Null encodedPayload");
    }

    public final LazyValue sendAsync(String sender, String scope, Bundle bundle) {
        int requestId;
        try {
            populateBundle(sender, scope, bundle);
            RpcClient client = (RpcClient) this.third;
            GmsMetadata gmsMetadata = client.metadata;
            int gmsVersion = gmsMetadata.getGmsVersionCode();
            RpcExecutor executor = RpcExecutor.INSTANCE;
            if (gmsVersion < 12000000) {
                if (gmsMetadata.getServiceState() != 0) {
                    LazyValue sent = client.send(bundle);
                    return sent.continueWithTask(executor, new RetryContinuation(client, 1, bundle));
                }
                return BarcodeScannerFactory.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
            }
            MessengerConnection connection = MessengerConnection.getInstance(client.context);
            synchronized (connection) {
                requestId = connection.nextId;
                connection.nextId = requestId + 1;
            }
            return connection.send(new RpcRequest(requestId, 1, bundle, 1)).continueWith(executor, ResponseUnwrapper.INSTANCE);
        } catch (InterruptedException | ExecutionException e) {
            return BarcodeScannerFactory.forException(e);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 14:
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) this.second);
                sb.append(", url=");
                sb.append((RequestUrl) this.first);
                if (((HeaderList) this.third).size() != 0) {
                    sb.append(", headers=[");
                    Iterator it = ((HeaderList) this.third).iterator();
                    int index = 0;
                    while (true) {
                        HeaderIterator headerIterator = (HeaderIterator) it;
                        if (!headerIterator.hasNext()) {
                            break;
                        }
                        Object next = headerIterator.next();
                        int nextIndex = index + 1;
                        if (index >= 0) {
                            NameValue header = (NameValue) next;
                            String name = (String) header.first;
                            String value = (String) header.second;
                            if (index > 0) {
                                sb.append(", ");
                            }
                            sb.append(name);
                            sb.append(':');
                            if (HeaderUtils.isSensitive(name)) {
                                value = "██";
                            }
                            sb.append(value);
                            index = nextIndex;
                        } else {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                    }
                    sb.append(']');
                }
                if (!((Map) this.fifth).isEmpty()) {
                    sb.append(", tags=");
                    sb.append((Map) this.fifth);
                }
                sb.append('}');
                String text = sb.toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                return text;
            default:
                return super.toString();
        }
    }

    public LoginBinding(int kind, int ignored) {
        this.kind = kind;
    }

    public LoginBinding(Context context, View view) {
        this(context, view, null);
        this.kind = 1;
    }

    public LoginBinding(Context context, View view, int unused) {
        this.kind = 1;
        this.first = context;
        this.third = view;
        this.second = new MenuModel(context);
        MenuModel menuModel = (MenuModel) this.second;
        menuModel.callback = new VoteSelectionListener(2, this);
        MenuPopup popup = new MenuPopup(R.attr.popupMenuStyle, 0, (Context) this.first, (View) this.third, menuModel, false);
        this.fourth = popup;
        popup.gravity = 0;
        popup.dismissListener = new MenuDismissListener(1, this);
    }

    public LoginBinding(Context context, View view, Object unusedValue) {
        this(context, view, 0);
        this.kind = 1;
    }

    public LoginBinding(Drawable.Callback callback) {
        this.kind = 3;
        this.first = new CompositeKey(16, 0);
        this.second = new HashMap();
        this.third = new HashMap();
        this.sixth = ".ttf";
        this.fifth = null;
        if (!(callback instanceof View)) {
            Logs.warn("LottieDrawable must be inside of a view for images to work.");
            this.fourth = null;
            return;
        }
        this.fourth = ((View) callback).getContext().getAssets();
    }

    public LoginBinding(RequestUrl url, HeaderList headers, String method) {
        this(url, headers, method, (RequestPayload) null);
        this.kind = 14;
    }

    public LoginBinding(RequestUrl url, HeaderList headers, String method, RequestPayload body) {
        this(newRequestBuilder(url, headers, method, body));
    }

    private static RequestBuilder newRequestBuilder(RequestUrl url, HeaderList headers, String method, RequestPayload body) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(method, "method");
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        builder.headers = headers.newBuilder();
        // A NUL method stands for the default: POST with a body, GET without.
        if (Intrinsics.areEqual(method, "\u0000")) {
            if (body != null) {
                method = "POST";
            } else {
                method = "GET";
            }
        }
        builder.setMethod(method, body);
        return builder;
    }

    public LoginBinding(RequestBuilder builder) {
        this.kind = 14;
        RequestUrl url = builder.url;
        if (url != null) {
            this.first = url;
            this.second = builder.method;
            this.third = builder.headers.build();
            this.fourth = builder.body;
            this.fifth = MapUtils.copyOf(builder.tags);
            return;
        }
        throw new IllegalStateException("url == null".toString());
    }

    public LoginBinding(Object firstValue, Object secondValue, Object thirdValue, Object fourthValue, Object fifthValue, Object sixthValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.fourth = fourthValue;
        this.fifth = fifthValue;
        this.sixth = sixthValue;
    }

    public LoginBinding(AppInstance app, AppMetadata appMetadata, LazyProvider userAgentProvider, LazyProvider heartbeatProvider, InstallationsApi installationsApi) {
        this(app, appMetadata, new RpcClient(applicationContext(app)), userAgentProvider, heartbeatProvider, installationsApi, 7);
    }

    // Makes sure the app is usable and hands out its context for the RPC client.
    private static Context applicationContext(AppInstance app) {
        int sentinel = RpcClient.SENTINEL;
        app.ensureActive();
        return app.context;
    }
}
