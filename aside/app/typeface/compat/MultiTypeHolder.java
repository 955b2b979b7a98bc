/*
 * Holds one integer kind tag plus one untyped value and serves many unrelated callback interfaces
 * through that single value. Each interface method casts the value to the type it needs, so a
 * caller must pair a method with the constructor that stored that type; any other pairing fails
 * with a ClassCastException. The constructors set both fields, and only build branches on kind
 * afterwards. The value field is public and mutable, so any code holding the instance shares and
 * can replace it.
 */
package app.typeface.compat;

import actions.ConnectionCreator;
import actions.QueuedAction;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.appbar.AppBarLayout;

import combined.CombinedFuture;

import concurrency.FutureSupport;

import content.LegacyContentInfo;

import delivery.StatusReceiver;

import events.StatusListener;

import fonts.FontEntry;

import futures.CompleterResolver;
import futures.ResultCompleter;

import graphics.FontStyleReader;

import helpers.RuntimeHelpers;

import imaging.OnClick;

import inputinfo.PlatformContentInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import loaders.ByteConverter;
import loaders.FactoryLoader;
import loaders.FetcherFactory;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;

import logging.Logs;

import objects.ObjectComparison;

import pooling.PooledEntry;

import providers.InstanceProvider;

import quirks.FlashQuirk;
import quirks.QuirkRegistry;
import quirks.AeModeSupport;

import security.PublicKeyRequirement;

import state.PendingState;
import state.StateValue;

import supply.InstanceSource;

import support.IntArrays;

import ui.MenuCallback;
import ui.MenuContainer;

import viewcompat.ChipDoneAction;
import viewcompat.InsetsSnapshot;
import viewcompat.ViewFlags;
import viewcompat.ViewRegistry;

import widget.MenuItemClickListener;
import widget.WidgetCallback;

import widgets.AppMeasurementClient;

public final class MultiTypeHolder implements WidgetCallback , MenuCallback , CompleterResolver , FontStyleReader, ByteConverter, FetcherFactory, LoaderFactory, InstanceSource, StatusListener , ChipDoneAction {

    /**
     * Set once by every constructor; build reads it to choose between a resource loader and a
     * factory loader.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor used, for example a ByteBuffer for the buffer
     * constructor or a HashMap for the Set constructor.
     */
    public Object value;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Kind 26 leaves value at its default null, the same result as kind 29's explicit
        // assignment; every kind without a case falls to the quirk lookup.
        switch (kind) {
            case 18:
                char[] charTable = OnClick.charTable;
                // An empty ArrayDeque satisfies the Queue cast in recycleEntry, which fills it
                // with recycled entries.
                this.value = new ArrayDeque(0);
                return;
            case 26:
                return;
            case 29:
                this.value = null;
                return;
            default:
                this.value = QuirkRegistry.quirks.get(FlashQuirk.class);
                return;
        }
    }

    /**
     * Every put uses the same key, so each holder replaces the previous one and the map ends with
     * at most one entry, the handle of the last holder iterated; an empty set leaves an empty map.
     */
    public MultiTypeHolder(Set handleHolders){
        this.kind = 0;
        this.value = new HashMap();
        Iterator it = handleHolders.iterator();
        while (it.hasNext()) {
            ValueHolder valueHolder = (ValueHolder) it.next();
            ((Map) this.value).put(TypefaceCompatUtil.class, valueHolder.handle);
        }
    }

    /**
     * The key is passed to c_2.h before it is stored.
     */
    public MultiTypeHolder(final PublicKeyRequirement requiredPublicKey) {
        this.kind = 24;
        com.bumptech.glide.c_2.h(requiredPublicKey);
        this.value = requiredPublicKey;
    }

    public MultiTypeHolder(ConnectionCreator connectionCreator) {
        this.kind = 23;
        // Rejects null at construction rather than at the first callback that casts the value.
        if (connectionCreator == null) {
            throw new NullPointerException("null reference");
        }
        this.value = connectionCreator;
    }

    public MultiTypeHolder(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 10;
        // The platform content info is used from API 25 on, and the legacy form is used on older
        // releases.
        this.value = Build.VERSION.SDK_INT >= 25 ? new PlatformContentInfo(uri, clipDescription, linkUri) : new LegacyContentInfo(uri, clipDescription, linkUri, 16, 0);
    }

    public MultiTypeHolder(ByteBuffer byteBuffer) {
        this.kind = 11;
        this.value = byteBuffer;
        // order mutates the buffer object itself, so other code sharing the same buffer also reads
        // big-endian from then on.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Skips the kind switch, so the value is stored exactly as given for any kind.
     */
    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onCode(int code) {
        ((StatusReceiver) this.value).onCode(code);
    }

    @Override
    public final DataFetcher createFetcher(Uri uri) {
        // Requires value to be a ContentResolver; FactoryLoader, created in build, reaches this
        // method through this instance.
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) this.value, uri);
    }

    @Override
    public final void onMenuModeChange(MenuContainer menu) {
        // Forwards to the menu view's own builder callback; when none is set, the mode change is
        // ignored.
        MenuCallback callback = ((ActionMenuView) this.value).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final void onComplete() {
        ((StatusReceiver) this.value).onComplete();
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        // Kind 16 needs value to be Resources and asks the registry for a Uri-to-InputStream
        // loader to delegate to; every other kind wraps this instance as the fetcher factory.
        switch (this.kind) {
            case 16:
                return new ResourceLoader((Resources) this.value, registry.build(Uri.class, InputStream.class));
            default:
                return new FactoryLoader(this);
        }
    }

    @Override
    public final int getWeight(Object font) {
        // The font argument must be a FontEntry, as in isItalic.
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    @Override
    public final Class getDataClass() {
        // Matches convert, which turns raw bytes into an InputStream.
        return InputStream.class;
    }

    @Override
    public final Object convert(byte[] bytes) {
        // ByteArrayInputStream reads the given array without copying it, so later writes to bytes
        // show through the stream.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final Object attach(ResultCompleter completer) {
        // A second attach on the same future fails the state check, so a completer can be attached
        // only once.
        FutureSupport.checkState("The result can only set once!", ((CombinedFuture) this.value).completer == null);
        ((CombinedFuture) this.value).completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final boolean onMenuItemSelected(MenuContainer menu, MenuItem menuItem) {
        // With no click listener set, the selection is reported as not handled.
        MenuItemClickListener listener = ((ActionMenuView) this.value).mOnMenuItemClickListener;
        if (listener != null) {
            AppMeasurementClient client = (AppMeasurementClient) listener;
            CopyOnWriteArrayList menuProviders = (CopyOnWriteArrayList) ((Toolbar) client.host).mMenuHostHelper.mMenuProviders;
            Iterator it = menuProviders.iterator();
            if (it.hasNext()) {
                // A registered menu provider is rejected before failing.
                RuntimeHelpers.reject(it.next());
                throw null;
            }
        }
        return false;
    }

    @Override
    public final Object get() {
        // The provider must yield a Context; a null package name is turned into an exception
        // instead of being returned.
        String packageName = ((Context) ((InstanceProvider) this.value).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    public final void resetListener(StateValue listener) {
        // The new listener is stored first, then each queued action runs in queue order, and only
        // afterwards are the queue and the pending value cleared.
        PendingState state = (PendingState) this.value;
        state.current = listener;
        Iterator it = state.queue.iterator();
        while (it.hasNext()) {
            QueuedAction action = (QueuedAction) it.next();
            action.apply();
        }
        ((PendingState) this.value).queue.clear();
        ((PendingState) this.value).pending = null;
    }

    public final void skipBytes(int count) {
        ((Buffer) ((ByteBuffer) this.value)).position(((ByteBuffer) this.value).position() + count);
    }

    public final long readUnsignedInt() {
        // The mask keeps the low 32 bits as a non-negative long; for example, bytes FF FF FF FF
        // read as int -1 and return 4294967295.
        return ((ByteBuffer) this.value).getInt() & 4294967295L;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        AppBarLayout appBarLayout = (AppBarLayout) value;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        InsetsSnapshot newInsets = null;
        // Insets are kept only while the layout fits system windows; otherwise they are treated as
        // null.
        if (ViewFlags.fitsSystemWindows(appBarLayout)) {
            newInsets = insets;
        }
        // Redraw and layout are requested only when the kept insets change; drawing is enabled
        // only if a status bar foreground exists and the top inset is positive.
        if (!ObjectComparison.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    public final synchronized void recycleEntry(PooledEntry pooledEntry) {
        // Both fields are cleared before the entry returns to the queue, so pooled entries hold no
        // references; the method is synchronized so concurrent recycles share the queue.
        pooledEntry.first = null;
        pooledEntry.second = null;
        Queue queue = (Queue) value;
        queue.offer(pooledEntry);
    }

    public final boolean shouldUseTorch(){
        boolean useTorch = true;
        AeModeSupport supportedModes = (AeModeSupport) this.value;
        if (supportedModes != null) {
            boolean flashModeSupported = false;
            // Below API 28, or when mode 5 is absent, the method returns true. It returns false
            // when supportedModes is null or mode 5 is supported.
            if (Build.VERSION.SDK_INT < 28) {
                flashModeSupported = false;
            } else if (IntArrays.findValue(supportedModes.modes, 5) == 5) {
                flashModeSupported = true;
            }
            if (!flashModeSupported) {
                Logs.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: true");
                return useTorch;
            }
        }
        useTorch = false;
        Logs.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
        return useTorch;
    }
}
