/*
 * Resumption state for a suspended call to StateCollector.emit: invokeSuspend stores the result in
 * payload, sets the sign bit of label to mark a resume, and re-enters emit with this object.
 */
package app.transfer;

import app.ui.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation3 extends ContinuationImpl {
    public Object payload;
    public int label;
    public final StateCollector collector;

    public FlowEmitContinuation3(StateCollector stateCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = stateCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
