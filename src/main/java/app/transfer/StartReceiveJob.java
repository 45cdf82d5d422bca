/*
 * Starts receiving a list of files, and separately scans the finished files once a transfer ends.
 * The coroutine body builds a FileDownloader for the target folder and appends one TransferItem
 * row per file to the model's receiver list. It then cancels any downloader the model still holds
 * and stores the new one. Next it creates a fresh ListenerTask session with a speed observer and
 * stores it in the model. Finally it starts the download with a FileReceiveListener attached. The
 * static startReceive is what that listener calls on every terminal state.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.io.File;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.network.ListenerTask;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileDownloader;
import app.reflect.ViewFinder;

public final class StartReceiveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int timeout;
    public final File folder;
    public final List files;
    public final InetAddress address;
    public final DownloadingFilesDialogFragment model;

    public StartReceiveJob(int timeout, File folder, List files, InetAddress address, DownloadingFilesDialogFragment model, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.timeout = timeout;
        this.folder = folder;
        this.files = files;
        this.address = address;
        this.model = model;
    }

    /**
     * Reads finishedFiles from the model's state at the moment of the call; an empty list queues
     * nothing.
     */
    public static final void startReceive(DownloadingFilesDialogFragment model, File file) {
        List files = ((FileTransferDialogState) model.getStateFlow().getValue()).finishedFiles;
        if (!files.isEmpty()) {
            // Scanning runs on the ListenerTask executor, not on the thread that delivered the
            // state change.
            ListenerTask.executor().execute(() -> TransferSteps.scanReceived(model, files, file));
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartReceiveJob(timeout, folder, files, address, model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new job for each call and runs its body at once, with Unit as the resume value.
        return ((StartReceiveJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if resumed with a failure; the body has no suspension point, so it runs to the
        // end in one call.
        ViewFinder.throwOnFailure(obj);
        File file = this.folder;
        // Pulls the files from the sender at address:2001 over up to four connections per file.
        FileDownloader discoveryTask = new FileDownloader(file, (List<FileExploreFile>) this.files, this.address, 4, 512 * 1024L, 10_000L);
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
            // Rows are appended, not replaced, so entries from an earlier run remain in the list.
            this.model.getRecevierList().add(task);
        }
        // The list is refreshed once, after the loop, rather than once per row.
        TransferSteps.refreshReceiverItems(this.model);
        Log.d("2933823", "size" + receiveFiles.size());
        DownloadingFilesDialogFragment model = this.model;
        int defaultCount = DownloadingFilesDialogFragment.DEFAULT_FLAG;
        // The active downloader lives in the model's AtomicReference; the earlier one is canceled
        // before the new one replaces it there.
        FileDownloader previousTask = (FileDownloader) ((AtomicReference) model.getReview_text()).get();
        if (previousTask != null) {
            previousTask.cancel();
        }
        AtomicReference taskReference = (AtomicReference) this.model.getReview_text();
        taskReference.set(discoveryTask);

        ListenerTask listenerTask = new ListenerTask();
        // Each receive gets a new session whose speed observer reports to this model.
        listenerTask.listeners().add(TransferSteps.speedObserver(this.model));

        // Stored so the model can reach the current session; the same session goes to the
        // FileReceiveListener below.
        AtomicReference sessionReference = (AtomicReference) this.model.getCameraPermissions();
        sessionReference.set(listenerTask);

        FileReceiveListener fileReceiveListener = new FileReceiveListener(listenerTask, this.model, file);

        // addObserver feeds the listener the current state once right after registering, so a
        // state reached before registration is not missed.
        discoveryTask.addObserver(fileReceiveListener);
        // Starts only a download that has not run yet.
        discoveryTask.start();

        return kotlin.Unit.INSTANCE;
    }
}
