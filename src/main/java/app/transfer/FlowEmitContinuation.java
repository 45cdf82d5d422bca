/*
 * Resumption frame for a suspended collector.emit call: when resumed, invokeSuspend saves the
 * resume value in result and calls emit again with this frame.
 */
package app.transfer;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final w1.w_2 collector;
    /**
     * The resume value kept for the re-entered emit call.
     */
    public Object result;
    public int label;

    public FlowEmitContinuation(w1.w_2 collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
