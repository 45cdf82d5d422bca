/*
 * Runs one of several unrelated deferred actions, chosen by the mode passed with its target
 * object. The target is cast to the type that mode expects, so a wrong pairing throws
 * ClassCastException only when run. The actions cover a scanner-line animation, response timeouts,
 * a session start, delayed probe cancellation, upload event posting and several Material component
 * callbacks. Any mode without its own case, including 7, registers Firebase installations.
 * Exceptions, checked ones included, reach the caller of run() unwrapped.
 */
package app.qrscan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.binding.CameraBinding;

import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;

import drag.DragHelper;

import endicons.ClearTextIconDelegate;
import endicons.DropdownIconDelegate;

import events.EventStore;

import observers.ChooserScreen;

import probe.ProbeTask;
import probe.ResponseWaiter;

import probing.ProbeClient;
import probing.ProbeHost;

import session.SessionManager;

import sessionevents.SessionCallback;

import upload.UploadTask;

import java.util.Objects;

public final class DelayedTaskRunnable
implements Runnable {
    /**
     * Object whose runtime type depends on mode, as shown by the cast in each case.
     */
    public final Object target;
    public final int mode;
    public DelayedTaskRunnable(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    ScannedFragment fragment = (ScannedFragment) this.target;
                    Integer width = null;
                    CameraBinding cameraBinding = fragment.binding;
                    if (cameraBinding != null) {
                        View viewL = cameraBinding.viewL;
                        if (viewL != null) {
                            width = viewL.getMeasuredWidth();
                        }
                    }
                    // Throws NullPointerException if the binding or viewL is missing. The measured
                    // width is 0 before the first layout pass, which would give no movement.
                    Objects.requireNonNull(width);
                    // Moves the view vertically from 0 down by a distance equal to its own width;
                    // for example, a view 600 px wide slides 600 px down. Repeat -1 means infinite
                    // and mode 2 reverses, so it sweeps down and back every 2 seconds.
                    Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) width.intValue());
                    translateAnimation.setDuration(1000L);
                    translateAnimation.setRepeatCount(-1);
                    translateAnimation.setRepeatMode(2);
                    CameraBinding cameraBinding2 = fragment.binding;
                    if (cameraBinding2 != null) {
                        View viewL = cameraBinding2.viewL;
                        if (viewL != null) {
                            viewL.startAnimation(translateAnimation);
                        }
                    }
                    return;
                }
                case 1: {
                    ResponseWaiter waiter = (ResponseWaiter) this.target;
                    // Fails the waiter with its configured timeout in the message; for example,
                    // 5000 gives "Waiting Response timeout: 5000 ms.".
                    waiter.fail("Waiting Response timeout: " + waiter.timeoutMs + " ms.");
                    return;
                }
                case 2: {
                    SessionManager manager = (SessionManager) this.target;
                    // Calls start with false, null and a mode 1 SessionCallback that refers back
                    // to the same manager.
                    manager.start(false, null, new SessionCallback(manager, 1));
                    return;
                }
                case 3: {
                    ProbeHost host = (ProbeHost) this.target;
                    // Sleeps 500 ms on whichever thread runs this, then cancels the current probe
                    // task and clears the slot only if a task was present.
                    Thread.sleep(500L);
                    ProbeTask task = (ProbeTask) host.probeTask().get();
                    if (task != null) {
                        task.cancel();
                        host.probeTask().set(null);
                    }
                    return;
                }
                case 4: {
                    ProbeClient client = (ProbeClient) this.target;
                    // Unlike mode 3, this waits 100 ms and clears the task slot even when it was
                    // already empty.
                    Thread.sleep(100L);
                    ProbeTask task = (ProbeTask) client.probeTask().get();
                    if (task != null) {
                        task.cancel();
                    }
                    client.probeTask().set(null);
                    return;
                }
                case 5: {
                    UploadTask uploadTask = (UploadTask) this.target;
                    // Acts indirectly: it posts a mode 1 DeferredTaskRunnable for the upload onto
                    // the upload's EventStore.
                    DeferredTaskRunnable deferred = new DeferredTaskRunnable(uploadTask, 1);
                    ((EventStore) uploadTask.eventStore).post(deferred);
                    return;
                }
                case 6: {
                    ((CarouselLayoutManager) this.target).refreshKeylineState();
                    return;
                }
                case 8: {
                    ChooserScreen screen = (ChooserScreen) this.target;
                    // The posted flag is reset before anything else, so settleTo sees it cleared.
                    screen.settlingPosted = false;
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) screen.behavior;
                    DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                    // While the drag helper still reports movement, settleTo is called again with
                    // the same target state; once movement stops and the state is 2, the state is
                    // set directly to the target.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        screen.settleTo(screen.targetState);
                    } else if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(screen.targetState);
                    }
                    return;
                }
                case 9: {
                    ((ClearTextIconDelegate) this.target).animateIcon(true);
                    return;
                }
                case 10: {
                    DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
                    // The end icon's checked state and dropdownPopupDirty both follow whether the
                    // popup is showing at the moment this runs.
                    boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                    delegate.setEndIconChecked(popupShowing);
                    delegate.dropdownPopupDirty = popupShowing;
                    return;
                }
                case 11: {
                    ((TextInputLayout) this.target).editText.requestLayout();
                    return;
                }
                default: {
                    // Also reached by mode 7, which has no case of its own.
                    FirebaseInstallations.registerInBackground((FirebaseInstallations) this.target);
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Thread.sleep in modes 3 and 4 can throw InterruptedException, which run() cannot
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception (such as from Thread.sleep) without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked Throwable. The
        // method never returns; its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
