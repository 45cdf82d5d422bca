/*
 * Continuation frame for TransporterFragment.filterAndSend. invokeSuspend stores the resume
 * result, sets the sign bit of label, and calls owner.filterAndSend again with null, 0 and this
 * frame, so the call continues from the state held in this object.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransporterContinuation extends ContinuationImpl {
    public int index;
    public List list;
    public final TransporterFragment owner;
    public Object result;
    public int label;
    public TransporterFragment fragment;

    public TransporterContinuation(TransporterFragment transporterFragment, Continuation continuation) {
        super(continuation);
        this.owner = transporterFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.filterAndSend(null, 0, this);
    }
}
