/*
 * Coroutine body that starts sending files to a peer address. It builds a FileSender over the
 * list, mirrors each SenderFile as a TransferItem in owner.files and refreshes the items. It then
 * cancels and replaces any sender held in the owner's exporter reference. Finally it creates a
 * ListenerTask session with the speed observer, stores it in the worker reference, registers a
 * TransferSessionCallback and starts the sender.
 */
package app.transfer;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.network.ListenerTask;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileSender;
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.SenderFile;

public final class TransferStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InetAddress address;
    /**
     * Must hold only SenderFile objects: the loop casts each element, so any other type fails with
     * ClassCastException.
     */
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
        FileSender sender = new FileSender(this.files, this.address, 64 * 1024);
        // Items are appended without clearing owner.files, so entries from an earlier start remain
        // in the list.
        for (SenderFile next : (List<SenderFile>) this.files) {
            this.owner.files.add(new TransferItem(next.getSource(), next.getFile().getPath(), next.getFile().getSize(), next.getFile().getLastModify()));
        }
        TransferSteps.refreshItems(this.owner);
        FileTransporterState fileTransporterState = this.owner;
        int ignored = FileTransporterState.DEFAULT_FLAG;
        FileSender previousSender = (FileSender) ((AtomicReference) fileTransporterState.getExporterRef().getValue()).get();
        // Cancelling first means the sender being replaced is stopped rather than dropped while
        // still running.
        if (previousSender != null) {
            previousSender.cancel();
        }
        ((AtomicReference) this.owner.getExporterRef().getValue()).set(sender);
        // The session gets the speed observer and is stored in the owner's worker reference before
        // the callback is built, so both are in place before the sender starts.
        ListenerTask session = new ListenerTask();
        session.observers().add(TransferSteps.speedObserver(this.owner));
        ((AtomicReference) this.owner.getWorkerRef().getValue()).set(session);
        // The callback and the speed observer share this one session, so progress counts and
        // closing act on the same object.
        TransferSessionCallback transferSessionCallback = new TransferSessionCallback(session, this.owner);
        // addObserver replays the current state to the callback, which would otherwise miss any
        // state set before it registered.
        sender.addObserver(transferSessionCallback);
        // Only a sender that has not run yet starts; it serves on port 2001 at the sender's address.
        sender.start();
        return kotlin.Unit.INSTANCE;
    }
}
