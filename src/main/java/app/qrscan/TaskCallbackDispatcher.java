/*
 * Single class standing in for many one-method callbacks: image-available, task completion,
 * deferred handlers, continuations and result transforms. The constructor's kind picks which
 * branch an interface method runs, and target is the object that branch casts and works on. A
 * caller must pair kind and target to match the interface that will fire, or the cast fails with
 * ClassCastException. transform and then(Object) ignore kind entirely. onImageAvailable and
 * onComplete rethrow any throwable unchanged through sneakyThrow.
 */
package app.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import async.ClosableCallback;

import camera.CameraHolder;
import camera.CaptureSession;
import camera.ImageException;
import camera.ImageFrame;

import app.observers.CaptureRequestSet;
import app.observers.ExposureController;
import app.observers.SignalTask;
import camera2.TimedFunction;
import app.observers.TimeoutTask;
import app.observers.ToggleController;
import app.observers.ZslControl;

import app.sync.CaptureNode;

import checks.Intrinsics;

import app.clock.SystemClock2;

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import coroutines.AppLogger;

import futures.DelayUtil;

import app.error.TaskListener;

import imaging.ImageAnalyzerCallback;
import imaging.ImageReaderProxy;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

import lang.LazyValue;

import provider.ProviderCache;

import results.ResultMapper;

import review.FlowConfirmation;
import review.FlowManager;
import review.FlowReceiver;
import review.FlowResult;

import store.EventStore;
import store.EventStoreBase;

import transform.ResultHandler;

import ui.ActivityHolder;

import upload.EventUploader;
import upload.UploadTask;

public final class TaskCallbackDispatcher implements OnCompleteListener, TaskListener, Deferred.DeferredHandler, Continuation, SuccessContinuation, ResultHandler, ClosableCallback, ImageAnalyzerCallback {

    // Selects which of the wrapped callbacks this instance performs.
    public final int kind;
    /**
     * Object the chosen branch acts on. Its required type depends on both kind and which interface
     * method is called.
     */
    public final Object target;

    public TaskCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        try {
            switch (this.kind) {
                // A null image means none was ready, so nothing is enqueued. IllegalStateException
                // from the reader is logged and not rethrown.
                case 0: {
                    ZslControl zslControl = (ZslControl) this.target;
                    zslControl.getClass();
                    try {
                        ImageFrame image = imageReaderProxy.acquireLatestImage();
                        if (image != null) {
                            zslControl.ringBuffer.enqueue(image);
                        }
                    } catch (IllegalStateException e) {
                        AppLogger.logError("ZslControlImpl",
                                "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    return;
                }
                case 1: {
                    CaptureSession captureSession = (CaptureSession) this.target;
                    // The counter is raised under the session's lock. Image processing then runs
                    // outside it.
                    synchronized (captureSession.lock) {
                        captureSession.availableCount++;
                    }
                    captureSession.processImages(imageReaderProxy);
                    return;
                }
                // Any kind other than 0 or 1 lands here. Every path calls the same two helpers
                // with the node's current request.
                default: {
                    CaptureNode captureNode = (CaptureNode) this.target;
                    captureNode.getClass();
                    try {
                        AutoCloseable closeable = imageReaderProxy.acquireLatestImage();
                        if (closeable != null) {
                            com.bumptech.glide.c_2.r();
                            com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(captureNode.currentRequest);
                            AppLogger.logWarning("CaptureNode",
                                    "Discarding ImageProxy which was inadvertently acquired: " + closeable);
                            // Closing returns the acquired image's buffer to the reader, so it is
                            // not held.
                            closeable.close();
                        } else {
                            new ImageException("Failed to acquire latest image", null);
                            com.bumptech.glide.c_2.r();
                            com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(captureNode.currentRequest);
                        }
                    } catch (IllegalStateException e2) {
                        new ImageException("Failed to acquire latest image", e2);
                        com.bumptech.glide.c_2.r();
                        com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(captureNode.currentRequest);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves this method as it was thrown.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object transform(Object obj) {
        // Ignores kind. It always hands the event and the target logger to EventGDTLogger.a.
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override
    public ResultMapper apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ToggleController toggleController = (ToggleController) this.target;
                Boolean enabled = (Boolean) obj;
                toggleController.getClass();
                // Anything other than Boolean.TRUE, null included, yields an already-completed
                // future holding null.
                if (!Boolean.TRUE.equals(enabled)) {
                    return DelayUtil.immediateFuture(null);
                }
                toggleController.getClass();
                SignalTask signal = new SignalTask(1);
                Set states = CaptureRequestSet.states;
                new TimeoutTask(0L, signal);
                toggleController.getClass();
                throw null;
            }
            case 1: {
                ExposureController exposureController = (ExposureController) this.target;
                Void unused = (Void) obj;
                int count = ExposureController.checkCount;
                exposureController.getClass();
                SignalTask signal = new SignalTask(3);
                long timeout = ExposureController.checkTimeout;
                Set states = CaptureRequestSet.states;
                new TimeoutTask(timeout, signal);
                exposureController.getClass();
                throw null;
            }
            default: {
                CameraHolder cameraHolder = (CameraHolder) this.target;
                Void unused = (Void) obj;
                ProviderCache cache = ProviderCache.instance;
                // The Void input is ignored, and the holder's stored initFuture is returned as is.
                return cameraHolder.initFuture;
            }
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 0: {
                EventStore eventStore = (EventStore) (EventStoreBase) this.target;
                // The cutoff is the clock's current time minus the configured maximum age. For
                // example, time 10000 with maxAge 3000 gives 7000. TimedFunction then runs inside
                // a store transaction.
                long cutoff = ((SystemClock2) eventStore.clock).getTime() - eventStore.config.maxAge;
                // The transaction's Integer result is unboxed and reboxed as the returned Object.
                return ((Integer) eventStore.inTransaction(new TimedFunction(eventStore, cutoff, 3))).intValue();
            }
            default: {
                UploadTask uploadTask = (UploadTask) this.target;
                EventStore eventStore = (EventStore) uploadTask.eventStore;
                eventStore.getClass();
                // Events are read inside a store transaction and then scheduled one by one on the
                // uploader, each with the arguments 1 and false. The method always returns null.
                for (com.google.android.datatransport.runtime.b_2 event : (Iterable<com.google.android.datatransport.runtime.b_2>) eventStore.inTransaction(new com.applovin.exoplayer2.j.l_2(14))) {
                    ((EventUploader) uploadTask.uploader).schedule(event, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void handle(Provider provider) {
        switch (this.kind) {
            // Only kind 5 goes to the native-component proxy. Every other kind, for example 7,
            // takes the remote-config branch.
            case 5:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        try {
            switch (this.kind) {
                case 0:
                    ((ImageFrame) this.target).close();
                    return;
                case 1:
                    SplashFragment.onRemoteConfigFetched((SplashFragment) this.target, task);
                    return;
                default: {
                    ActivityHolder holder = (ActivityHolder) this.target;
                    // On success, the dialog is launched only if both an activity and a flow
                    // manager are present. On failure, the exception message, possibly null, is
                    // logged and shown in a toast.
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    boolean successful = task.isSuccessful();
                    // flowTask stays null when the activity or manager is missing, so no
                    // completion listener is attached.
                    Task flowTask = null;
                    String message = null;
                    if (successful) {
                        Log.d("12345678", "isSuccessful: ");
                        Object result = task.getResult();
                        Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                        FlowResult flowResult = (FlowResult) result;
                        Activity activity = (Activity) holder.activity;
                        if (activity != null) {
                            FlowManager manager = (FlowManager) ((LazyValue) holder.flowManager).getValue();
                            if (manager != null) {
                                FlowConfirmation confirmation = (FlowConfirmation) flowResult;
                                // A skipped confirmation gives an already-completed task with a
                                // null result, so no dialog is shown.
                                if (confirmation.skipped) {
                                    flowTask = Tasks.forResult(null);
                                } else {
                                    // Launches the Play Core confirmation dialog and completes when it reports back.
                                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                                    intent.putExtra("confirmation_intent", confirmation.confirmationIntent);
                                    // Copies the decor view's current system UI visibility flags
                                    // into the intent.
                                    intent.putExtra("window_flags",
                                            activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                                    TaskCompletionSource source = new TaskCompletionSource<>();
                                    // The returned task completes only when the FlowReceiver
                                    // reports back through this completion source.
                                    intent.putExtra("result_receiver", new FlowReceiver(manager.handler, source));
                                    activity.startActivity(intent);
                                    flowTask = source.getTask();
                                }
                            }
                        }
                        if (flowTask != null) {
                            flowTask.addOnCompleteListener(new com.applovin.exoplayer2.j.l_2(2));
                        }
                    } else {
                        Throwable exception = task.getException();
                        if (exception != null) {
                            message = exception.getMessage();
                        }
                        Log.d("12345678", "initFlow: " + message);
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText((Activity) holder.activity, message, 0).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Task then(Object obj) {
        // Ignores kind. The target fetch response and the incoming container go to
        // ConfigFetchHandler.b.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override
    public Object then(Task task) {
        // Kinds 7 and 8 have their own delegates. Any other kind treats target as a Task for
        // FirebaseRemoteConfig.h.
        switch (this.kind) {
            case 7:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
            case 8:
                return Utils.c((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.target, task);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast is unchecked and never fails at runtime. At the call
        // sites T is inferred as unchecked, so no throws clause is needed. The method never
        // returns, and the callers' throw only satisfies the compiler.
        throw (T) thrown;
    }
}
