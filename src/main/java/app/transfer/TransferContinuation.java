/*
 * Resumption state for a suspended call to TransporterFragment.transferFiles: invokeSuspend
 * records the result in payload, sets the sign bit of label to mark a resume, and re-enters
 * transferFiles with this object in place of fresh arguments.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuation extends ContinuationImpl {
    public List list;
    public Object payload;
    public int label;
    public final TransporterFragment fragment;
    public TransporterFragment thisRef;

    public TransferContinuation(TransporterFragment transporterFragment, Continuation continuation2) {
        super(continuation2);
        this.fragment = transporterFragment;
    }

    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        this.label |= 0x80000000;
        return this.fragment.transferFiles(null, this);
    }
}
