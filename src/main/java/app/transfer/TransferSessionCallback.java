package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import app.transfer.TransferItemSource;

import app.sender.FileSenderObserver;
import app.sender.FileSenderState;
import app.sender.ListenerTask;
import app.sender.ListenerTaskAction;
import app.sender.SenderCanceled;
import app.sender.SenderError;
import app.sender.SenderFinished;
import app.sender.SenderNotExecute;
import app.sender.SenderRemoteError;
import app.sender.SenderRequesting;

/**
 * Bridges sender events into the owner's state and drives the listener session.
 */
public final class TransferSessionCallback implements FileSenderObserver {
    public final FileTransporterState owner;
    public final ListenerTask session;

    public TransferSessionCallback(ListenerTask session, FileTransporterState fileTransporterState) {
        this.session = session;
        this.owner = fileTransporterState;
    }

    @Override
    public final void onStartFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // Text after the last '.', or an empty string when the name has no dot.
        String extension = jd.j_2.r0('.', file.getName(), "");
        Log.d("9382883", "name" + file.getName());
        FileTransporterState fileTransporterState = this.owner;
        // Every started file is added to sentFiles, so a file resent appears twice.
        fileTransporterState.sentFiles.add(new TransferItemSource(file.getName(), Long.valueOf(file.getSize()), file.getPath(), extension, "send"));
        fileTransporterState.stateHolder.updateState(new FileStateUpdate(file, 2));
    }

    @Override
    public final void onProgressUpdate(long j, FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask session = this.session;
        // compareAndSet makes sure only the first progress callback launches the session task;
        // later ones skip it.
        if (session.started().compareAndSet(false, true)) {
            ListenerTask.Companion.executor().execute(new com.applovin.exoplayer2.b.z_2(session, j, 2));
        }
        // Each progress value is still pushed to the state holder, including the first.
        this.owner.stateHolder.updateState(new ProgressStateUpdate(j, 1));
    }

    @Override
    public final void onNewState(FileSenderState state) {
        // States are compared by equality with singletons, so an unknown state falls through and
        // does nothing.
        if (kotlin.jvm.internal.Intrinsics.areEqual(state, SenderNotExecute.INSTANCE)) {
            Log.d("2933823", "NotExecute");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, SenderRequesting.INSTANCE)) {
            this.session.getClass();
            ListenerTask.Companion.executor().execute(new ListenerTaskAction(this.session, 1));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, SenderCanceled.INSTANCE)) {
            int ignored = FileTransporterState.DEFAULT_INT;
            this.owner.changeStatus(CanceledStatus.INSTANCE);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(state, SenderFinished.INSTANCE)) {
            // The session is closed before finishing, and finishing runs as a coroutine in the
            // owner's scope.
            this.session.close();
            com.bumptech.glide.c_2.k0(b0.g_2.B(this.owner), null, new FinishTransferCoroutine(this.owner, null), 3);
        } else if (state instanceof SenderError) {
            this.session.close();
            ErrorStatus errorStatus = new ErrorStatus(((SenderError) state).message);
            int ignored = FileTransporterState.DEFAULT_INT;
            this.owner.changeStatus(errorStatus);
        } else if (state instanceof SenderRemoteError) {
            // Remote errors get a prefix so they can be told apart from local errors in the
            // status.
            this.session.close();
            ErrorStatus errorStatus = new ErrorStatus("Remote error: " + ((SenderRemoteError) state).message);
            int ignored = FileTransporterState.DEFAULT_INT;
            this.owner.changeStatus(errorStatus);
        }
    }

    @Override
    public final void onEndFile(FileExploreFile file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        ListenerTask session = this.session;
        session.getClass();
        // Queues the end-of-file action on the executor before marking the file done in state.
        ListenerTask.Companion.executor().execute(new ListenerTaskAction(session, 2));
        this.owner.stateHolder.updateState(new FileStateUpdate(file, 3));
    }
}
