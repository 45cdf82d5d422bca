/*
 * Receives the callbacks of one file download and passes them to two places. The first is the
 * ListenerTask session, which gets actions queued on its shared executor and the running byte
 * count. The second is the downloading dialog model, which gets new list entries, per-file state
 * updates and end-of-transfer events. Any of the four terminal states (finished, canceled, error,
 * remote error) runs the same three steps: scan the files finished so far, stop the session, then
 * notify the UI. NotExecute is only logged and any other state is ignored.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.io.File;

import app.network.ListenerTask;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferObserver;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferState;
import app.sync.ChannelInfo;

public final class FileReceiveListener implements FileTransferObserver {
    /**
     * Same session that StartReceiveJob stores in the model; it is stopped on every terminal
     * state.
     */
    public final ListenerTask session;
    public final DownloadingFilesDialogFragment model;
    /**
     * Download folder, handed to startReceive on every terminal state so the finished files there
     * can be scanned.
     */
    public final File destDir;

    public FileReceiveListener(ListenerTask listenerTask, DownloadingFilesDialogFragment downloadingFilesDialogFragment, File file) {
        this.session = listenerTask;
        this.model = downloadingFilesDialogFragment;
        this.destDir = file;
    }

    @Override
    public final void onNewState(FileTransferState transferState) {
        // NotExecute causes no session or UI work, only a log line.
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, FileTransferState.NotExecute.INSTANCE)) {
            Log.d("2933823", "NotExecute");
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, FileTransferState.Started.INSTANCE)) {
            ListenerTask.shared.executor().execute(new ListenerTaskAction(this.session, 1));
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, FileTransferState.Finished.INSTANCE)) {
            // Every terminal state first hands the files received so far to startReceive, then
            // stops the session, then notifies the UI; the session is stopped before the UI
            // reacts. A completed download finishes through a coroutine in the model's scope.
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            TransferSteps.finishReceive(this.model);
            return;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, FileTransferState.Canceled.INSTANCE)) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            this.model.postEvent(CancelEvent.instance);
            return;
        } else if (transferState instanceof FileTransferState.Error) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            // A local error's message is passed through unchanged, while a remote error's message
            // below gets the prefix "Remote error: ".
            this.model.postEvent(new ErrorEvent(((FileTransferState.Error) transferState).getMessage()));
            return;
        } else if (transferState instanceof FileTransferState.RemoteError) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            this.model.postEvent(new ErrorEvent("Remote error: " + ((FileTransferState.RemoteError) transferState).getMessage()));
            return;
        } else {
            // Any state not matched above has no effect.
            return;
        }
    }

    @Override
    public final void onStartFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // Extension is the text after the last dot, or empty when the name has no dot; for example
        // "a.b.jpg" gives "jpg".
        String extension = kotlin.text.StringsKt.substringAfterLast(file.getName(), '.', "");
        DownloadingFilesDialogFragment model = this.model;
        // The stored path joins the save directory and the file name directly, with no separator
        // inserted here.
        model.getEntries().add(new ChannelInfo(file.getName(), Long.valueOf(file.getSize()), model.getSaveDirectory() + file.getName(), extension, "receive"));

        FileStateUpdate event = new FileStateUpdate(file, 2);
        model.updateState(event);
    }

    @Override
    public final void onEndFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask listenerTask = this.session;
        listenerTask.getClass();
        ListenerTask.shared.executor().execute(new ListenerTaskAction(this.session, 2));

        FileStateUpdate event = new FileStateUpdate(file, 3);
        model.updateState(event);
    }

    @Override
    public final void onProgressUpdate(long progress, FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask listenerTask = this.session;
        // only one progress report is queued at a time
        if (listenerTask.progressScheduled().compareAndSet(false, true)) {
            ListenerTask.shared.executor().execute(new ListenerTaskAction(listenerTask, 1));
        }
        // The session's current size is updated on every call, whether or not a new report was
        // queued above.
        listenerTask.updateCurrentSize(progress);

        StateCopyLambda event = new StateCopyLambda(progress, 0);
        model.updateState(event);
    }
}
