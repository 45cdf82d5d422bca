package app.transfer;

import app.ui.StateCollector;
import oa.d_2;
import qa.c_2;

/**
 * Continuation for StateCollector.emit that stores the resumed result before emit is re-entered.
 */
public final class FlowEmitContinuation3 extends c_2 {
    public Object payload;
    public int label;
    public final StateCollector collector;

    public FlowEmitContinuation3(StateCollector stateCollector, d_2 continuation2) {
        super(continuation2);
        this.collector = stateCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        // The high bit tells emit that it is resuming and not making a fresh call.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
