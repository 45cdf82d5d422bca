/*
 * Continuation frame for a suspended emit on a FlowCollector. On resume it stores the result, sets
 * the sign bit of label, and calls emit again with a null value and this frame.
 */
package app.transfer;

import app.ui.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public final FlowCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuation2(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
