/*
 * Runs one of many unrelated small tasks, chosen by an integer kind, on three untyped references
 * stored at construction. Each case casts the references to the types it needs and then does its
 * work. The cases register capture callbacks, relay a surface-prepared event, swap observers, pick
 * one of two runnables, take a preview surface request, start the emoji font load, finish
 * container and view-transition steps, forward to static helpers, report a found host, or send
 * received media files to the media scanner. The caller must pair each kind with references of
 * exactly the cast types, or run() fails with a ClassCastException. Any Throwable, checked ones
 * included, leaves run() unwrapped through sneakyThrow.
 */
package app.observers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaScannerConnection;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.g_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.t1_2;
import androidx.fragment.app.z1_2;
import androidx.lifecycle.g0_2;

import ads.AdViewListener;
import camera.SessionCaptureCallback;
import camera.StateObserver;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;
import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import compat.SessionCallbackCompat;
import compat.SessionStateCallbackWrapper;
import concurrent.PendingEntry;
import concurrent.ResultFuture;
import concurrent.TaskState;
import emoji.EmojiConfig;
import emoji.EmojiInitializer;
import emoji.FontMetadataLoader;
import emoji.LoadCallback;
import helpers.DelayUtil;
import iterables.IterableUtils;
import lists.GroupList;
import logging.AppLogger;
import app.reflect.ViewFinder;
import media.MediaKind;
import media.MimeTypes;
import observable.LiveDataState;
import preview.SurfaceRequestHandler;
import preview.SurfaceViewPreview;
import kotlin.jvm.internal.Intrinsics;
import scan.ScannedFragmentActions;
import scanner.BarcodeProcessor;
import surface.SurfaceRequestInfo;
import text.StringChecks;
import text.TextMatch;
import text.TextRegex;
import app.transfer.DownloadingFilesDialogFragment;
import tuples.ValuePair;
import work.EntryRequest;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case. A value with no case of its own runs the default media-scan branch.
     */
    public final int kind;
    /**
     * Main receiver for most kinds. In case 9 and in the default branch it is a List instead.
     */
    public final Object target;
    /**
     * First argument; its type depends on kind, and kinds 4 and 5 ignore or reinterpret it as
     * their case shows.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Note the parameter order: target, arg1, arg2, then kind last.
     */
    public TaskRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        // One try spans every case, so a checked exception such as the IOException from
        // getCanonicalPath in the default branch can escape run().
        try {
            switch (kind) {
                case 0: {
                    CameraControlManager _this = (CameraControlManager) target;
                    Executor executor = (Executor) arg1;
                    SessionCaptureCallback callback = (SessionCaptureCallback) arg2;
                    // The callback goes into the set and is mapped to its executor. Registering
                    // the same callback twice keeps one set entry, and the map keeps the later
                    // executor.
                    CaptureCallbackSet cameraControlInternal = _this.captureCallbacks;

                    ((Set) cameraControlInternal.callbacks).add(callback);
                    ((Map) cameraControlInternal.executors).put(callback, executor);
                    break;
                }
                case 1: {
                    SessionStateCallbackWrapper capturePipeline = (SessionStateCallbackWrapper) target;
                    CameraCaptureSession captureSession = (CameraCaptureSession) arg1;
                    Surface sessionSurface = (Surface) arg2;
                    // Relays the surface-prepared event for this session and surface to the
                    // wrapped state callback through the compat helper.
                    SessionCallbackCompat.onSurfacePrepared(capturePipeline.wrappedCallback, captureSession, sessionSurface);
                    break;
                }
                case 3: {
                    LiveDataState this$0 = (LiveDataState) target;
                    StateObserver oldStateInternal = (StateObserver) arg1;
                    StateObserver newStateInternal = (StateObserver) arg2;
                    // When an old observer is present it is passed to i before the new one goes to
                    // f. A null old observer, as on first registration, skips that call.
                    if (oldStateInternal != null) {
                        ((g0_2) this$0.liveData).i(oldStateInternal);
                    }

                    ((g0_2) this$0.liveData).f(newStateInternal);
                    break;
                }
                case 4: {
                    TaskState this$0 = (TaskState) target;
                    Runnable todoIfFinished = (Runnable) arg1;
                    Runnable todoIfUnfinished = (Runnable) arg2;
                    // finished is read at run time, so the branch reflects the task state when
                    // this runs, not when it was queued.
                    if (this$0.finished) {
                        todoIfFinished.run();
                    } else {
                        todoIfUnfinished.run();
                    }
                    break;
                }
                case 5: {
                    BarcodeProcessor barcodeScanningProcessor = (BarcodeProcessor) target;
                    a_2.r(barcodeScanningProcessor.detector);
                    throw null;
                }
                case 6: {
                    EntryRequest request = (EntryRequest) target;
                    // Hands the pending entry and the map entry to the request's handleEntry.
                    request.handleEntry((PendingEntry) arg1, (Map.Entry) arg2);
                    break;
                }
                case 7: {
                    SurfaceViewPreview this$0 = (SurfaceViewPreview) target;
                    SurfaceRequestInfo processSurfaceRequest = (SurfaceRequestInfo) arg1;
                    ResultFuture finalResultSurfaceFuture = (ResultFuture) arg2;
                    SurfaceRequestHandler surfaceViewImpl = this$0.requestHandler;
                    // Any earlier request is cancelled first, so the handler tracks at most one
                    // request.
                    surfaceViewImpl.cancelPreviousRequest();
                    // A pending invalidation consumes this request: the flag is reset, the surface
                    // is declined, and the release completer gets a(null). The next request then
                    // goes through normally.
                    if (surfaceViewImpl.pendingInvalidation) {
                        surfaceViewImpl.pendingInvalidation = false;
                        processSurfaceRequest.declineSurface();
                        processSurfaceRequest.releaseCompleter.a(null);
                    } else {
                        // Stores the request, its result future and its resolution, and marks that
                        // no surface has been provided yet, before tryToComplete runs.
                        surfaceViewImpl.surfaceRequest = processSurfaceRequest;
                        surfaceViewImpl.resultFuture = finalResultSurfaceFuture;
                        Size surfaceRequestResolution = processSurfaceRequest.resolution;
                        surfaceViewImpl.targetSize = surfaceRequestResolution;
                        surfaceViewImpl.surfaceProvided = false;
                        // When completion is not yet possible, the holder is fixed to the
                        // requested size, for example 1920x1080. The stored request then waits for
                        // a new surface.
                        if (!surfaceViewImpl.tryToComplete()) {
                            AppLogger.log("SurfaceViewImpl", "Wait for new Surface creation.");
                            surfaceViewImpl.owner.surfaceView.getHolder().setFixedSize(surfaceRequestResolution.getWidth(),
                                    surfaceRequestResolution.getHeight());
                        }
                    }
                    break;
                }
                case 8: {
                    EmojiInitializer emojiCompatInitializeCallback = (EmojiInitializer) target;
                    DelayUtil delayUtil = (DelayUtil) arg1;
                    ThreadPoolExecutor poolExecutor = (ThreadPoolExecutor) arg2;
                    // getClass() forces a NullPointerException early if the callback is null.
                    emojiCompatInitializeCallback.getClass();
                    try {
                        EmojiConfig provider = ViewFinder.findProvider(emojiCompatInitializeCallback.context);
                        // A missing provider is thrown so that it ends in the same catch as any
                        // loader failure.
                        if (provider == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontMetadataLoader fontLoader = (FontMetadataLoader) provider.loader;
                        // The pool is assigned under the loader's lock before load is called.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = poolExecutor;
                        }
                        // LoadCallback receives the same delayUtil and pool, so outcomes after
                        // this point are reported through them.
                        provider.loader.load(new LoadCallback(delayUtil, poolExecutor));
                    } catch (Throwable t) {
                        // A failure in the lookup or in starting the load is reported to
                        // delayUtil, and the pool is shut down.
                        delayUtil.onFailed(t);
                        poolExecutor.shutdown();
                    }
                    break;
                }
                case 9: {
                    List<z1_2> awaitingContainerChanges = (List<z1_2>) target;
                    z1_2 operation = (z1_2) arg1;
                    l_2 this$0 = (l_2) arg2;
                    Intrinsics.checkNotNullParameter(awaitingContainerChanges, "$awaitingContainerChanges");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Only an operation still in the list is removed and passed to l_2.a. A second
                    // run for the same operation therefore does nothing.
                    if (awaitingContainerChanges.contains(operation)) {
                        awaitingContainerChanges.remove(operation);
                        l_2.a(operation);
                    }
                    break;
                }
                case 10: {
                    t1_2 impl = (t1_2) target;
                    View sharedElement = (View) arg1;
                    Rect lastInEpicenterRect = (Rect) arg2;
                    Intrinsics.checkNotNullParameter(impl, "$impl");
                    Intrinsics.checkNotNullParameter(lastInEpicenterRect, "$lastInEpicenterRect");
                    // Passes the epicenter rect and the shared element to t1_2.g.
                    t1_2.g(lastInEpicenterRect, sharedElement);
                    break;
                }
                case 11: {
                    l_2 this$0 = (l_2) target;
                    View viewToAnimate = (View) arg1;
                    g_2 animationInfo = (g_2) arg2;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                    // endViewTransition on this$0.a_5 for the view runs before animationInfo.a().
                    this$0.a_5.endViewTransition(viewToAnimate);
                    animationInfo.a();
                    break;
                }
                // Kinds 13 to 27 only cast the three references and forward them to one static
                // method each. The casts fix what a caller must pass for each kind.
                case 13:
                    com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) target,
                            (com.applovin.exoplayer2.v_2) arg1, (com.applovin.exoplayer2.c.h_2) arg2);
                    break;
                case 14:
                    com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) target,
                            (com.applovin.exoplayer2.d.g_2) arg1, (Exception) arg2);
                    break;
                case 15:
                    com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) target,
                            (com.applovin.exoplayer2.h.q_2) arg1, (com.applovin.exoplayer2.h.m_2) arg2);
                    break;
                case 16:
                    com.applovin.exoplayer2.m.n_2.a_2.i((com.applovin.exoplayer2.m.n_2.a_2) target,
                            (com.applovin.exoplayer2.v_2) arg1, (com.applovin.exoplayer2.c.h_2) arg2);
                    break;
                case 17:
                    com.applovin.impl.adview.l_2.d((com.applovin.impl.adview.l_2) target, (List) arg1,
                            (AdViewListener) arg2);
                    break;
                case 18:
                    com.applovin.impl.adview.l_2.a((com.applovin.impl.adview.l_2) target,
                            (com.applovin.impl.sdk.ad.e_2) arg1, (AdViewListener) arg2);
                    break;
                case 19:
                    com.applovin.impl.mediation.d.b_2.d((com.applovin.impl.mediation.d.b_2) target,
                            (com.applovin.impl.mediation.b.h_2) arg1, (com.applovin.impl.mediation.b.g_2.a_2) arg2);
                    break;
                case 20:
                    com.applovin.impl.privacy.a.c_2.f((com.applovin.impl.privacy.a.c_2) target, (Activity) arg1,
                            (com.applovin.impl.privacy.a.c_2.b_2) arg2);
                    break;
                case 21:
                    com.applovin.impl.privacy.a.i_2.c((com.applovin.impl.privacy.a.i_2) target,
                            (com.applovin.impl.privacy.a.e_2) arg1, (Activity) arg2);
                    break;
                case 22:
                    com.applovin.impl.sdk.a.b_2.f((com.applovin.impl.sdk.a.b_2) target, (View) arg1, (List) arg2);
                    break;
                case 23:
                    com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) target, (String) arg1, (Runnable) arg2);
                    break;
                case 24:
                    com.applovin.impl.sdk.b.b_2.e((com.applovin.impl.sdk.b.b_2) target,
                            (com.applovin.impl.sdk.ad.e_2) arg1, (Runnable) arg2);
                    break;
                case 25:
                    com.applovin.impl.sdk.network.f_2.a((com.applovin.impl.sdk.network.f_2) target,
                            (com.applovin.impl.sdk.network.h_2) arg1, (AppLovinPostbackListener) arg2);
                    break;
                case 26:
                    ImageViewUtils.d((com.applovin.impl.sdk.n_2) target, (Bitmap) arg1, (ImageView) arg2);
                    break;
                case 27:
                    com.applovin.impl.sdk.utils.l_2.K((MaxAdReviewListener) target, (String) arg1, (MaxAd) arg2);
                    break;
                case 28:
                    // Passes the scanned fragment, its list and the found address to
                    // ScannedFragmentActions.onHostFound.
                    ScannedFragmentActions.onHostFound((ScannedFragment) target, (List) arg1, (InetAddress) arg2);
                    break;
                default: {
                    // target is the file list, arg1 the dialog fragment, and arg2 the directory
                    // that file names are resolved against.
                    List files = (List) target;
                    DownloadingFilesDialogFragment fragment = (DownloadingFilesDialogFragment) arg1;
                    File directory = (File) arg2;
                    // Collect (canonical path, MIME type) pairs for audio, video and image files
                    ArrayList scanTargets = new ArrayList<>();
                    Iterator iterator = ((Iterable) files).iterator();
                    while (iterator.hasNext()) {
                        FileExploreFile file = (FileExploreFile) iterator.next();
                        String name = file.getName();
                        Intrinsics.checkNotNullParameter(name, "fileName");
                        // The extension is capture group 1 of the shared extension pattern,
                        // lowercased with Locale.US so that a group of JPG becomes jpg whatever
                        // the device locale.
                        TextMatch match = TextRegex.find((TextRegex) MimeTypes.extensionPattern.getValue(), name);
                        String extension;
                        String group;
                        if (match != null && (group = (String) ((GroupList) match.groupValues()).get(1)) != null) {
                            Locale locale = Locale.US;
                            Intrinsics.checkNotNullExpressionValue(locale, "US");
                            extension = group.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
                        } else {
                            extension = null;
                        }
                        // With no match, or no group 1, the extension is null. The file is kept
                        // only if this lookup yields a MIME type.
                        String mimeType = (String) MimeTypes.mimeTypeByExtension.get(extension);
                        ValuePair typed;
                        // Only a MIME type that StringChecks.matches accepts for audio, video or
                        // image is kept. A type rejected for all three gives null, and the file is
                        // dropped.
                        if (mimeType != null && StringChecks.matches(mimeType, "audio")) {
                            typed = new ValuePair(mimeType, MediaKind.Audio);
                        } else if (mimeType != null && StringChecks.matches(mimeType, "video")) {
                            typed = new ValuePair(mimeType, MediaKind.Video);
                        } else if (mimeType != null && StringChecks.matches(mimeType, "image")) {
                            typed = new ValuePair(mimeType, MediaKind.Image);
                        } else {
                            typed = null;
                        }
                        String detectedMimeType;
                        if (typed != null) {
                            // Only the MIME string is used from here on; the MediaKind in the pair
                            // is not read again.
                            detectedMimeType = (String) typed.first;
                        } else {
                            detectedMimeType = null;
                        }
                        ValuePair entry;
                        if (detectedMimeType != null) {
                            // The path is the directory plus the file name, made canonical. An
                            // IOException here escapes run() through sneakyThrow.
                            String canonicalPath = new File(directory, file.getName()).getCanonicalPath();
                            entry = new ValuePair(canonicalPath, detectedMimeType);
                        } else {
                            entry = null;
                        }
                        if (entry != null) {
                            scanTargets.add(entry);
                        }
                    }
                    // With no qualifying files there is no scan and the activity is never read.
                    if (!scanTargets.isEmpty()) {
                        Activity activity = fragment.activity;
                        // An unset activity raises Kotlin's uninitialized-property exception
                        // naming activity, and the throw null after it is not reached.
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        // Paths and MIME types go into two arrays of the same length and order,
                        // because scanFile pairs them by index. For example, three media files
                        // give two three-element arrays.
                        ArrayList paths = new ArrayList<>(IterableUtils.collectionSize(scanTargets));
                        for (ValuePair pair : (ArrayList<ValuePair>) scanTargets) {
                            paths.add((String) pair.first);
                        }
                        String[] pathArray = (String[]) paths.toArray(new String[0]);
                        ArrayList mimeTypes = new ArrayList<>(IterableUtils.collectionSize(scanTargets));
                        for (ValuePair pair : (ArrayList<ValuePair>) scanTargets) {
                            mimeTypes.add((String) pair.second);
                        }
                        // The null listener means no completion callback comes back for the
                        // scanned files.
                        MediaScannerConnection.scanFile(activity, pathArray,
                                (String[]) mimeTypes.toArray(new String[0]), null);
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw marks the catch as ending abruptly, and the
            // original Throwable leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time because of erasure, so the same throwable object
        // is thrown.
        throw (T) thrown;
    }
}
