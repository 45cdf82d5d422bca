package app.transfer;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.sender.FileSendTask;
import app.sender.FileSender;
import app.sender.FileSenderCallback;
import app.sender.FileSenderState;
import app.sender.ListenerTask;
import app.sender.SenderNotExecute;
import app.sender.SenderRequesting;

import app.senderfile.SenderFile;

import app.server.TcpServerTask;

import app.serverobserver.ServerTaskObserver;

/**
 * Builds a FileSender for the files, records them as transfer items, replaces any previous sender,
 * and starts the TCP server.
 */
public final class TransferStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InetAddress address;
    public final List files;
    public final FileTransporterState owner;

    public TransferStartCoroutine(List list, InetAddress inetAddress, FileTransporterState fileTransporterState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.files = list;
        this.address = inetAddress;
        this.owner = fileTransporterState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TransferStartCoroutine(this.files, this.address, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TransferStartCoroutine coroutine = (TransferStartCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FileSender sender = new FileSender(this.files, this.address);
        // The list must hold SenderFile entries, or the cast fails during iteration.
        for (SenderFile next : (List<SenderFile>) this.files) {
            this.owner.transferItems.add(new TransferItem(next.source, next.file.getPath(), next.file.getSize(), next.file.getLastModify()));
        }
        com.bumptech.glide.c_2.k0(b0.g_2.B(this.owner), null, new TransferItemsCoroutine(this.owner, null), 3);
        FileTransporterState fileTransporterState = this.owner;
        int ignored = FileTransporterState.DEFAULT_INT;
        FileSender previousSender = (FileSender) ((AtomicReference) fileTransporterState.fileSender.getValue()).get();
        // Cancels an earlier sender before storing the new one, so only one stays active.
        if (previousSender != null) {
            previousSender.cancel();
        }
        ((AtomicReference) this.owner.fileSender.getValue()).set(sender);
        ListenerTask session = new ListenerTask();
        TransporterObserver observer = new TransporterObserver(this.owner, 1);
        session.observers().add(observer);
        ((AtomicReference) this.owner.listenerTask.getValue()).set(session);
        TransferSessionCallback transferSessionCallback = new TransferSessionCallback(session, this.owner);
        sender.observers.add(transferSessionCallback);
        Object currentState = sender.state.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentState, "get(...)");
        // Replays the current state to the callback, which would otherwise miss any state set
        // before it registered.
        transferSessionCallback.onNewState((FileSenderState) currentState);
        synchronized (sender) {
            // Only a sender that has not run yet starts; a repeated start on the same sender is
            // skipped while holding the lock.
            if (sender.currentState() instanceof SenderNotExecute) {
                x.d_2.L(sender, SenderRequesting.INSTANCE);
                // Clears old tasks so retries don't queue duplicate file tasks.
                sender.sendTasks.clear();
                for (SenderFile senderFile : (List<SenderFile>) sender.files) {
                    sender.sendTasks.add(new FileSendTask(sender, senderFile));
                }
                synchronized (sender) {
                    sender.dispatch(null, new FileSenderCallback(null, sender, 1));
                }
                // Listens on port 2001 at the sender's address with no effective timeout
                // (Long.MAX_VALUE).
                TcpServerTask serverTask = new TcpServerTask(sender.address, 2001, Long.MAX_VALUE, new w1.r_2(sender, 28));
                ((AtomicReference) sender.serverTask.getValue()).set(serverTask);
                com.bumptech.glide.c_2.e(serverTask, new ServerTaskObserver(sender, 1));
                // The observer is attached before start so the server's early events are not
                // missed.
                serverTask.start();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
