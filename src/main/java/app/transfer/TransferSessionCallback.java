/*
 * FileTransferObserver that relays a file sender's events to two places. The ListenerTask session
 * is started, fed sizes and closed. The FileTransporterState owner gets selected-file records,
 * state updates and end events. Per-file events update both owner and session, while onNewState
 * decides how the session ends and which event the owner receives.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import app.network.ListenerTask;
import app.sync.ChannelInfo;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferObserver;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferState;

public final class TransferSessionCallback implements FileTransferObserver {
    public final FileTransporterState owner;
    public final ListenerTask session;

    public TransferSessionCallback(ListenerTask session, FileTransporterState fileTransporterState) {
        this.session = session;
        this.owner = fileTransporterState;
    }

    @Override
    public final void onStartFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // The extension is the text after the last dot, or empty when there is none: "photo.jpg"
        // gives "jpg" and "README" gives "".
        String extension = kotlin.text.StringsKt.substringAfterLast(file.getName(), '.', "");
        Log.d("9382883", "name" + file.getName());
        FileTransporterState fileTransporterState = this.owner;
        fileTransporterState.getSelectedFiles().add(new ChannelInfo(file.getName(), Long.valueOf(file.getSize()), file.getPath(), extension, "send"));
        fileTransporterState.updateState(new FileStateUpdate(file, 2));
    }

    @Override
    public final void onProgressUpdate(long j, FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask session = this.session;
        // compareAndSet lets only the first progress call flip started from false to true, so this
        // path queues the kind 1 action at most once per session.
        if (session.started().compareAndSet(false, true)) {
            ListenerTask.Companion.executor().execute(new ListenerTaskAction(session, 1));
        }
        session.updateCurrentSize(j);
        this.owner.updateState(new StateCopyLambda(j, 1));
    }

    @Override
    public final void onNewState(FileTransferState state) {
        // Each terminal state (Canceled, Finished, Error, RemoteError) closes the session before
        // telling the owner. NotExecute only logs, Started queues the kind 1 action without
        // touching started, and any other state is ignored.
        if (kotlin.jvm.internal.Intrinsics.areEqual(state, FileTransferState.NotExecute.INSTANCE)) {
            Log.d("2933823", "NotExecute");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, FileTransferState.Started.INSTANCE)) {
            ListenerTask.Companion.executor().execute(new ListenerTaskAction(this.session, 1));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, FileTransferState.Canceled.INSTANCE)) {
            this.session.close();
            this.owner.postEvent(CancelEvent.instance);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, FileTransferState.Finished.INSTANCE)) {
            this.session.close();
            TransferSteps.finishTransfer(this.owner);
        } else if (state instanceof FileTransferState.Error) {
            this.session.close();
            ErrorEvent errorStatus = new ErrorEvent(((FileTransferState.Error) state).getMessage());
            this.owner.postEvent(errorStatus);
        } else if (state instanceof FileTransferState.RemoteError) {
            this.session.close();
            // RemoteError messages get a "Remote error: " prefix, which sets them apart from local
            // Error messages.
            ErrorEvent errorStatus = new ErrorEvent("Remote error: " + ((FileTransferState.RemoteError) state).getMessage());
            this.owner.postEvent(errorStatus);
        }
    }

    @Override
    public final void onEndFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask session = this.session;
        session.getClass();
        // Each file end queues the kind 2 action on the shared executor, then marks the file in
        // the owner with FileStateUpdate kind 3.
        ListenerTask.Companion.executor().execute(new ListenerTaskAction(session, 2));
        this.owner.updateState(new FileStateUpdate(file, 3));
    }
}
