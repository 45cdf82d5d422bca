package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.io.File;

import app.explore.CompletedState;
import app.explore.ErrorState;
import app.explore.FailedState;
import app.explore.IdleState;
import app.explore.ListenerRunnable;
import app.explore.ListenerTask;
import app.explore.RemoteErrorState;
import app.explore.StartingState;
import app.explore.TransferListener;
import app.explore.TransferState;
import app.sync.ChannelInfo;

/**
 * Listens to one download's state and per-file events, mirrors them into the dialog model and
 * forwards progress to the listener session.
 */
public final class FileReceiveListener implements TransferListener {
    public final ListenerTask session;
    public final DownloadingFilesDialogFragment model;
    public final File destDir;

    public FileReceiveListener(ListenerTask listenerTask, DownloadingFilesDialogFragment downloadingFilesDialogFragment, File file) {
        this.session = listenerTask;
        this.model = downloadingFilesDialogFragment;
        this.destDir = file;
    }

    @Override // app.explore.TransferListener
    public final void onStateChanged(TransferState transferState) {
        // Idle means the download has not started yet, so there is nothing to hand to the session.
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, IdleState.instance)) {
            Log.d("2933823", "NotExecute");
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, StartingState.instance)) {
            this.session.getClass();
            // Starting is forwarded on the session's shared executor, so the listener callback
            // never blocks on session work.
            ListenerTask.shared.executor().execute(new ListenerRunnable(this.session, 1));
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, CompletedState.instance)) {
            // Every terminal state first hands the files received so far to startReceive, then
            // stops the session, then notifies the UI; the session is stopped before the UI
            // reacts. A completed download finishes through a coroutine in the model's scope.
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            com.bumptech.glide.c_2.k0(b0.g_2.B(this.model), null, new ErrorNotifyCoroutine(this.model, null), 3);
            return;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(transferState, FailedState.instance)) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            this.model.sendEvent(CancelEvent.instance);
            return;
        } else if (transferState instanceof ErrorState) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            this.model.sendEvent(new ErrorEvent(((ErrorState) transferState).message));
            return;
        } else if (transferState instanceof RemoteErrorState) {
            StartReceiveJob.startReceive(this.model, this.destDir);
            this.session.stop();
            // The prefix keeps a peer-side error apart from a local ErrorState in the shown
            // message.
            this.model.sendEvent(new ErrorEvent("Remote error: " + ((RemoteErrorState) transferState).message));
            return;
        } else {
            return;
        }
    }

    @Override // app.explore.TransferListener
    public final void onFileStart(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        String extension = jd.j_2.r0('.', file.getName(), "");
        DownloadingFilesDialogFragment model = this.model;
        // The extension is taken after the last dot of the name and is empty when the name has
        // none; the target path is plain concatenation, so saveDirectory must end with a
        // separator.
        model.selectedItems.add(new ChannelInfo(file.getName(), Long.valueOf(file.getSize()), model.saveDirectory + file.getName(), extension, "receive"));

        FileEventTask event = new FileEventTask(file, 0);
        model.uiState.update(event);
    }

    @Override // app.explore.TransferListener
    public final void onFileDone(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask listenerTask = this.session;
        listenerTask.getClass();
        // The done notice for the session goes through the same executor as start and progress, so
        // those reports reach the session in submission order.
        ListenerTask.shared.executor().execute(new ListenerRunnable(this.session, 2));

        FileEventTask event = new FileEventTask(file, 1);
        model.uiState.update(event);
    }

    @Override // app.explore.TransferListener
    public final void onProgress(long progress, FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask listenerTask = this.session;
        // only one progress report is queued at a time
        if (listenerTask.progressScheduled().compareAndSet(false, true)) {
            ListenerTask.shared.executor().execute(new com.applovin.exoplayer2.b.z_2(listenerTask, progress, 2));
        }

        StateCopyLambda event = new StateCopyLambda(progress, 0);
        model.uiState.update(event);
    }
}
