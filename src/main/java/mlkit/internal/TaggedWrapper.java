/*
 * One class serving many unrelated roles: it implements loader, camera config, callback, menu,
 * WebView message listener and scheduler-factory interfaces, while each instance holds only an int
 * tag and one value object. The constructor sets the tag. createLoader, onFailure and onSuccess
 * switch on it, but most methods cast value straight to the type they need, so calling a method
 * whose expected type differs from the value throws ClassCastException. Tag 10 instances own a
 * ConfigStore that initConfig checks and completes before buildDataSource or getMutableConfig use
 * it. Two static helpers decode base64 image data URLs and pick dynamic-range support from camera
 * characteristics.
 */
package mlkit.internal;

import actions.FileActions;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;

import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.v_2;
import androidx.appcompat.widget.x1_2;

import app.observers.AsyncInitializer;
import app.observers.CaptureSessionOwner;
import app.observers.CaptureStates;
import app.observers.SessionProcessor;

import backends.ServiceSource;

import builders.ActivityHolder;

import camera.compat.CharacteristicsWrapper;
import camera.core.CloseableResource;
import camera.core.ReceiverAdapter;
import camera.futures.SchedulerProvider;
import camera.impl.ConfigBase;
import camera.impl.ConfigKey;
import camera.impl.ConfigStore;
import camera.impl.DataSource;
import camera.impl.DataSourceProvider;
import camera.internal.ConfigKeys;
import camera.processing.CloseableOwner;
import camera.processing.Wrapped;
import camera.quirk.EventBus;
import camera.quirk.EventDispatcher;
import camera.quirk.ServiceLocator;
import camera.range.DynamicRangeDefaults;
import camera.range.DynamicRangeProfilesWrapper;

import checks.NullChecks;

import com.elvizo.transfer.smartswitch.R;

import common.CloseAction;
import common.ConfigBuilder;

import compat.Preconditions;

import hex.HexChars;

import app.adapter.FileHistoryAdapter;
import history.FileHistoryViewHolder;

import holders.OwnerHolder;

import injection.ScopedProvider;

import inputcontent.FeatureSource;

import loaders.AssetFetcherFactory;
import loaders.AssetLoader;
import loaders.AudioRepository;
import loaders.FileEntry;
import loaders.Loader;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.StreamLoader;

import logging.AppLogger;

import menu.MenuCallback;
import menu.MenuModel;

import priority.Priority;

import records.FileRecord;

import reflection.ReflectionUtils;

import scheduling.Constraint;
import scheduling.SchedulerConfig;
import scheduling.SchedulerImpl;

import screens.PreviewScreen;

import services.ServiceBundle;
import services.ServiceConfig;
import services.ServiceOptions;

import telemetry.ServiceLogger;

import text.TextMatcher;

import timing.Clock;

import units.UnitFactory;

import views.ViewStateHolder;

import app.webview.WebMessageData;
import app.webview.WebMessageListener;
import webview.internal.FeatureFlags;
import webview.internal.PeerFactory;
import webview.internal.ReplyPeer;
import webview.ports.PortWrapper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import javax.inject.Provider;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;

public final class TaggedWrapper
        implements x1_2, MenuCallback, SchedulerProvider, DataSourceProvider, FeatureSource, WebMessageListenerBoundaryInterface, UnitFactory, FileEntry, AssetFetcherFactory, AudioRepository, ScopedProvider {

    /**
     * Tag that selects this instance's role; set by the constructor and read by createLoader,
     * onFailure and onSuccess.
     */
    public int type;
    /**
     * Object for the chosen role; its runtime type must match whatever the called method casts it
     * to, and tag 26 leaves it null.
     */
    public Object value;

    public TaggedWrapper(int type) {
        this.type = type;
        // Tags with no case here, such as 0, get an empty ArrayDeque; 19, 25, 9, 8 and 7 each get
        // their own value, 10 builds a default config, and 26 leaves value null.
        switch (type) {
            case 19:
                this.value = Preconditions.createAsync(Looper.getMainLooper());
                break;
            case 25: {
                char[] hexDigits = HexChars.DIGITS;
                this.value = new ArrayDeque<>(0);
                break;
            }
            case 26:
                break;
            case 10:
                initConfig(ConfigStore.createDefault());
                break;
            case 9:
                this.value = new LinkedHashSet<>();
                break;
            case 8:
                // Tags 8 and 7 fetch their value from ServiceLocator at construction, so that
                // lookup must already resolve when the wrapper is created.
                this.value = (EventDispatcher) ServiceLocator.get(EventDispatcher.class);
                break;
            case 7:
                this.value = (EventBus) ServiceLocator.get(EventBus.class);
                break;
            default:
                this.value = new ArrayDeque<>();
        }
    }

    /**
     * General constructor: the caller must pass a value whose type matches what the methods used
     * with this tag cast it to, e.g. Resources for 23 or AssetManager for 21.
     */
    public TaggedWrapper(Object paramObject, int type) {
        this.type = type;
        this.value = paramObject;
    }

    public TaggedWrapper(PreviewScreen screen) {
        type = 12;
        value = screen;
    }

    public TaggedWrapper(Object obj) {
        type = 15;
        // The cast fails at construction if obj is not an InputContentInfo, not later in
        // getContentUri and the other tag 15 methods.
        value = (InputContentInfo) obj;
    }

    public TaggedWrapper(ConfigStore config) {
        type = 10;
        // A caller-supplied config goes through the same checking and defaulting as the default
        // config built for tag 10.
        initConfig(config);
    }

    // Stores the config, checks its target class and fills in the missing options.
    private void initConfig(ConfigStore config) {
        value = config;
        ConfigKey targetClassKey = ConfigKeys.TARGET_CLASS;
        Object instanceId = null;
        Object targetClassOption = null;
        try {
            // An unset option shows up as IllegalArgumentException, which leaves targetClassOption
            // null.
            targetClassOption = config.retrieveOption(targetClassKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        Class targetClass = (Class) targetClassOption;
        // A preset target class is accepted only when it is ReceiverAdapter; a config targeting,
        // say, String.class makes construction throw.
        if (targetClass != null && !targetClass.equals(ReceiverAdapter.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        ((ConfigStore) value).setValue(ConfigKeys.TARGET_CLASS, ReceiverAdapter.class);
        ConfigBase storedConfig = (ConfigStore) value;
        ConfigKey instanceIdKey = ConfigKeys.INSTANCE_ID;
        try {
            instanceId = storedConfig.retrieveOption(instanceIdKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        // Only a missing id is generated, so an id the caller chose is kept; a generated one has
        // the form camera.core.ReceiverAdapter-<random UUID>, which makes it unique per wrapper.
        if (instanceId == null) {
            String name = ReceiverAdapter.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((ConfigStore) value).setValue(ConfigKeys.INSTANCE_ID, name);
        }
    }

    /**
     * Decodes an image data URL into a byte stream. Tracing "data:image/png;base64,AAAA": the
     * header before the comma ends with ";base64", so "AAAA" is base64-decoded with flags 0. Each
     * malformed form gets its own message: no data:image prefix, no comma, or a header without
     * ";base64" such as "data:image/png,AAAA".
     */
    public static ByteArrayInputStream decodeBase64ImageUrl(String s) {
        if (s.startsWith("data:image")) {
            // Only the first comma separates header from payload; later commas stay in the part
            // that is decoded.
            int i = s.indexOf(',');
            if (i != -1) {
                if (s.substring(0, i).endsWith(";base64")) {
                    return new ByteArrayInputStream(Base64.decode(s.substring(i + 1), 0));
                }
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
    }

    /**
     * On API 33 and above, when the camera reports DynamicRangeProfiles, they are wrapped in a tag
     * 6 instance; otherwise, including every device below API 33, where the characteristic is not
     * read at all, the shared DynamicRangeDefaults.INSTANCE is returned.
     */
    public static TaggedWrapper fromCharacteristics(CharacteristicsWrapper characteristics) {
        int sdk = Build.VERSION.SDK_INT;
        TaggedWrapper wrapper = null;
        if (sdk >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                Preconditions.checkArgument(sdk >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                wrapper = new TaggedWrapper(new DynamicRangeProfilesWrapper(profiles), 6);
            }
        }
        return wrapper == null ? DynamicRangeDefaults.INSTANCE : wrapper;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String str) {
        // createLoader passes this to AssetLoader for tag 21; each call builds a new fetcher for
        // the given asset path.
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    @Override
    public final DataSource buildDataSource() {
        // Requires the tag 10 role; the DataSource is built from the ConfigStore as it stands at
        // call time.
        ConfigStore config = (ConfigStore) value;
        return new DataSource(ConfigBase.create(config));
    }

    @Override
    public final Object createUnit() {
        // value must hold seven slots in the order ServiceBundle's constructor takes them: four
        // ServiceSource, then ServiceConfig, ServiceOptions and ServiceLogger; any mismatch throws
        // ClassCastException here.
        d4_2 services = (d4_2) this.value;
        return new ServiceBundle((ServiceSource) services.a, (ServiceSource) services.b, (ServiceSource) services.c, (ServiceSource) services.d, (ServiceConfig) services.e, (ServiceOptions) services.f, (ServiceLogger) services.g);
    }

    /**
     * getDescription, getInputContent, getLinkUri, getContentUri and requestPermission serve the
     * tag 15 role by forwarding to the InputContentInfo in value.
     */
    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.value).getDescription();
    }

    @Override
    public final Object getInputContent() {
        // Returns the InputContentInfo object held in value itself, not a copy.
        return (InputContentInfo) this.value;
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) this.value).getLinkUri();
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) this.value).getContentUri();
    }

    public final void hideView(View view) {
        // The view is hidden (8 is View.GONE) only while attached to a parent, but the
        // ViewStateHolder in value is reset to state 0 either way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateHolder) value).setState(0);
    }

    @Override
    public final Loader createLoader(LoaderRegistry registry) {
        // Tag 23 serves resources through the registry's Uri-to-AssetFileDescriptor loader, and
        // tag 21 reads assets with this as fetcher factory. Every other tag builds a StreamLoader
        // around this, whose openContentStream expects value to be a ContentResolver.
        switch (this.type) {
            case 23:
                return new ResourceLoader((Resources) this.value, registry.getTypedLoader(Uri.class, AssetFileDescriptor.class));
            case 21:
                return new AssetLoader((AssetManager) this.value, this);
            default:
                return new StreamLoader(this);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Only tag 5 does more than log; every other tag logs that the downstream node gave no
        // Surface and returns.
        switch (this.type) {
            default:
                AppLogger.logWarning("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
                return;
            case 5:
                // The session owner's lock keeps the stop, the state read and the reopen
                // consistent with other code that takes that lock.
                synchronized (((CaptureSessionOwner) this.value).lock) {
                    ((SessionProcessor) ((CaptureSessionOwner) this.value).processorHolder.processor).stop();
                    int j = CaptureStates.stateCode(((CaptureSessionOwner) this.value).sessionState);
                    // Only state codes 3, 5 and 6 can lead to a retry; in any other state the
                    // failure ends once the processor has been stopped.
                    if ((j == 3) || (j == 5) || (j == 6)) {
                        // A CancellationException is neither logged nor answered with a reopen.
                        if (!(throwable instanceof CancellationException)) {
                            AppLogger.logWarning("CaptureSession", "Opening session with fail ".concat(CaptureStates.describe(((CaptureSessionOwner) this.value).sessionState)), throwable);
                            ((CaptureSessionOwner) this.value).reopen();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            // Tag 5 ignores the result; all other tags treat it as a CloseableResource to hand
            // over to the owner in value.
            switch (type) {
                default:
                    CloseableResource closeableResource = (CloseableResource) obj;
                    // Throws NullPointerException when obj is null, before the owner is touched.
                    closeableResource.getClass();
                    OwnerHolder ownerHolder = (OwnerHolder) value;
                    CloseableOwner wrapped = (CloseableOwner) ((Wrapped) ownerHolder.wrappedOwner);
                    // A resource that arrives after the owner has closed is closed at once instead
                    // of being registered, so it is not left open.
                    if (wrapped.closed.get()) {
                        closeableResource.close();
                    } else {
                        wrapped.register(new CloseAction(22, wrapped, closeableResource), new androidx.activity.d_2(closeableResource, 15));
                    }
                    return;
                case 5:
                    return;
            }
        } catch (Throwable throwable) {
            // Any throwable, including a checked one from close, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler invocationHandler2) {
        // The boundary handler is viewed through a WebMessageBoundaryInterface proxy to read its
        // ports and its payload.
        WebMessageBoundaryInterface boundaryInterface = (WebMessageBoundaryInterface) ReflectionUtils.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] invocationHandlerArr = boundaryInterface.getPorts();
        PortWrapper[] portWrapperArr = new PortWrapper[invocationHandlerArr.length];
        for (int i = 0; i < invocationHandlerArr.length; i++) {
            portWrapperArr[i] = new PortWrapper(invocationHandlerArr[i]);
        }
        WebMessageData webMessageData = null;
        // With the payload feature, type 0 becomes a string message and type 1 an array-buffer
        // message; any other type leaves webMessageData null and the message is dropped. Without
        // the feature, the getData string is used.
        if (FeatureFlags.DEFAULT.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) ReflectionUtils.castTo(WebMessagePayloadBoundaryInterface.class, boundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type == 1) {
                    webMessageData = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }
            } else {
                webMessageData = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString());
            }
        } else {
            webMessageData = new WebMessageData(boundaryInterface.getData());
        }
        if (webMessageData != null) {
            // The reply proxy's peer comes from getOrCreatePeer, with PeerFactory supplying one
            // when needed, and is passed to the WebMessageListener in value together with the
            // origin and the main-frame flag.
            IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface = (JsReplyProxyBoundaryInterface) ReflectionUtils.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyPeer replyPeer = (ReplyPeer) isomorphicObjectBoundaryInterface.getOrCreatePeer(new PeerFactory(isomorphicObjectBoundaryInterface, 0));
            ((WebMessageListener) value).onPostMessage(view, webMessageData, uri, isMainFrame, replyPeer);
        }
    }

    /**
     * Removing the menu requires no action in this role; only onMenuItemClicked acts for it.
     */
    @Override
    public final void onRemove(MenuModel model) {
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 openContentStream(Uri uri) {
        // value must be the ContentResolver; each call builds a new stream fetcher for the Uri.
        return new com.bumptech.glide.load.data.o_2((ContentResolver) value, uri);
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) value).requestPermission();
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Declaring array-buffer support matches the type 1 payload branch in onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final Object get() {
        // value is a Provider of Clock; the clock is fetched once per call and checked for null
        // only after all priority configs are built.
        Clock clock = (Clock) ((Provider) value).get();
        ActivityHolder activityHolder = new ActivityHolder(27);

        // DEFAULT waits 30000 ms, which is 30 s, with a cap of 86400000 ms, which is 24 h, and no
        // flags.
        Priority priority = Priority.DEFAULT;
        ConfigBuilder b = new ConfigBuilder(27);
        Set flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        b.flags = flags;
        b.delayMs = 30000L;
        b.maxDelayMs = 86400000L;
        SchedulerConfig schedulerConfig = b.build();
        ((Map) activityHolder.priorities).put(priority, schedulerConfig);

        // HIGHEST waits 1 s, with the same 24 h cap and no flags.
        Priority highestPriority = Priority.HIGHEST;
        ConfigBuilder configBuilder = new ConfigBuilder(27);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder.flags = highestFlags;
        configBuilder.delayMs = 1000L;
        configBuilder.maxDelayMs = 86400000L;
        SchedulerConfig schedulerConfig1 = configBuilder.build();
        ((Map) activityHolder.priorities).put(highestPriority, schedulerConfig1);

        // VERY_LOW uses 24 h for both the delay and the cap; its empty flags are replaced below by
        // an unmodifiable set holding DEVICE_IDLE.
        Priority veryLowPriority = Priority.VERY_LOW;
        ConfigBuilder test = new ConfigBuilder(27);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        test.flags = veryLowFlags;
        test.delayMs = 86400000L;
        test.maxDelayMs = 86400000L;
        Constraint[] constraints = {Constraint.DEVICE_IDLE};
        Set set = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(constraints)));
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        test.flags = set;
        SchedulerConfig schedulerConfig2 = test.build();
        ((Map) activityHolder.priorities).put(veryLowPriority, schedulerConfig2);

        activityHolder.clock = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant needs an entry; with the three keys put above, this passes only
        // when Priority declares exactly those three, otherwise get throws IllegalStateException.
        if (((Map) activityHolder.priorities).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map priorities = (Map) activityHolder.priorities;
        // The holder gets a fresh map, so the map handed to SchedulerImpl is not shared with the
        // holder.
        activityHolder.priorities = new HashMap<>();
        Clock clock1 = (Clock) activityHolder.clock;
        return new SchedulerImpl(clock1, priorities);
    }

    @Override
    public final boolean onMenuItemClicked(MenuModel model, MenuItem item) {
        // The e field of value supplies the adapter and record pair; while it is null, no item is
        // handled and false is returned.
        AsyncInitializer initializer = (AsyncInitializer) ((v_2) this.value).e;
        boolean handled = false;
        if (initializer != null) {
            FileHistoryAdapter adapter = (FileHistoryAdapter) initializer.first;
            FileRecord record = (FileRecord) initializer.second;
            int viewType = FileHistoryViewHolder.viewType;
            NullChecks.checkParameter(adapter, "this$0");
            NullChecks.checkParameter(record, "$model");
            int itemId = item.getItemId();
            FileActions actions = adapter.actions;
            if (itemId == R.id.open) {
                Iterable extensions = (Iterable) adapter.apkExtensions;
                boolean isApk = false;
                // An empty collection of extensions skips the scan, so the file opens as "other";
                // an iterable that is not a Collection is always scanned.
                if (!(extensions instanceof Collection) || !((Collection) extensions).isEmpty()) {
                    for (Object extension : extensions) {
                        // The first extension the record name ends with marks the file as an APK
                        // and stops the scan.
                        if (TextMatcher.endsWith(record.name, (String) extension, false)) {
                            isApk = true;
                            break;
                        }
                    }
                }
                if (isApk) {
                    // String.valueOf turns a null path into "null" instead of throwing.
                    actions.open(String.valueOf(record.path), "apk");
                } else {
                    actions.open(String.valueOf(record.path), "other");
                }
            } else if (itemId == R.id.share) {
                actions.share(String.valueOf(record.path));
            } else {
                String historyKey = adapter.historyKey;
                // Clearing history and deleting both pass the adapter's history key, then refresh
                // the whole list with notifyDataSetChanged.
                if (itemId == R.id.clearHistory) {
                    actions.clearHistory(record, historyKey);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other item id returns false, leaving the click unhandled.
                    if (itemId != R.id.delete) {
                        return handled;
                    }
                    actions.delete(record, historyKey);
                    adapter.notifyDataSetChanged();
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public final ConfigStore getMutableConfig() {
        // Returns the stored ConfigStore itself, so changes made through it alter what
        // buildDataSource reads next.
        return (ConfigStore) value;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped and
        // the method never returns; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
