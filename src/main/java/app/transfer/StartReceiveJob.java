package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.io.File;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.explore.DiscoveryTask;
import app.explore.FileTask;
import app.explore.IdleState;
import app.explore.ListenerTask;
import app.explore.StartingState;
import app.explore.TransferState;
import app.reflect.ViewFinder;

/**
 * Coroutine body that sets up a receive: records the expected files, replaces any earlier download
 * task and session, and starts the new task if it is idle.
 */
public final class StartReceiveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int timeout;
    public final File folder;
    public final List files;
    public final InetAddress address;
    public final DownloadingFilesDialogFragment model;

    public StartReceiveJob(int timeout, File folder, List files, InetAddress address, DownloadingFilesDialogFragment model, kotlin.coroutines.Continuation continuation) {
        this.timeout = timeout;
        this.folder = folder;
        this.files = files;
        this.address = address;
        this.model = model;
        super(2, continuation);
    }

    /**
     * Does nothing when no file has been received; otherwise the work runs off the caller's
     * thread.
     */
    public static final void startReceive(DownloadingFilesDialogFragment model, File file) {
        List files = ((ReceiverState) model.uiState.flow.getValue()).receivedFiles;
        if (!files.isEmpty()) {
            x.d_2.e(ld.g0_2.b).execute(new q.j_2(files, model, file, 29));
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartReceiveJob(timeout, folder, files, address, model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartReceiveJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        ViewFinder.throwOnFailure(obj);
        long timeout = this.timeout;
        File file = this.folder;

        DiscoveryTask discoveryTask = new DiscoveryTask(file, this.files, this.address, timeout);

        List<FileExploreFile> receiveFiles = (List<FileExploreFile>) this.files;
        Iterator<FileExploreFile> it = receiveFiles.iterator();
        while (it.hasNext()) {
            FileExploreFile file2 = it.next();
            TransferItem task = new TransferItem(
                    file2.getName(),
                    file2.getPath(),
                    file2.getSize(),
                    file2.getLastModify()
            );
            // Rows are appended, not replaced, so entries from an earlier run remain in fileItems.
            this.model.fileItems.add(task);
        }
        com.bumptech.glide.c_2.k0(b0.g_2.B(this.model), null, new FeedFragment(this.model, null), 3);

        Log.d("2933823", "size" + receiveFiles.size());

        DownloadingFilesDialogFragment model = this.model;
        int defaultCount = DownloadingFilesDialogFragment.defaultCount;
        DiscoveryTask previousTask = (DiscoveryTask) ((AtomicReference) model.stateA.getValue()).get();
        if (previousTask != null) {
            // The old task is cancelled before the new one is stored, so at most one download task
            // stays active through this reference.
            previousTask.cancel();
        }

        AtomicReference taskReference = (AtomicReference) this.model.stateA.getValue();
        taskReference.set(discoveryTask);

        ListenerTask listenerTask = new ListenerTask();
        HowToUseBinding listener = new HowToUseBinding(this.model, 0);
        listenerTask.listeners().add(listener);

        AtomicReference sessionReference = (AtomicReference) this.model.stateB.getValue();
        sessionReference.set(listenerTask);

        FileReceiveListener fileReceiveListener = new FileReceiveListener(listenerTask, this.model, file);

        discoveryTask.listeners.add(fileReceiveListener);
        Object currentState = discoveryTask.currentState.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentState, "get(...)");
        // The listener is fed the current state once right after registering, so a state reached
        // before registration is not missed.
        fileReceiveListener.onStateChanged((TransferState) currentState);

        // Locking the task makes the idle check and the switch to Starting atomic, so the file
        // list is rebuilt and the task started at most once.
        synchronized (discoveryTask) {
            Object state = discoveryTask.getState().get();

            TransferState transferState = (TransferState) state;
            if (!(transferState instanceof IdleState)) {
            } else {
                x.d_2.L(discoveryTask, StartingState.instance);
                // fileTasks is cleared and rebuilt in the same order as files.
                discoveryTask.fileTasks.clear();
                for (FileExploreFile file2 : (List<FileExploreFile>) discoveryTask.files) {
                    FileTask fileTask = new FileTask(discoveryTask, file2);
                    discoveryTask.fileTasks.add(fileTask);
                }
                y1.b_2 job = new y1.b_2(4, null, discoveryTask);
                DiscoveryTask.start(discoveryTask, job);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
