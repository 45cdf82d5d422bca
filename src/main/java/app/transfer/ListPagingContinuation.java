package app.transfer;

import java.util.List;

/**
 * Holds the suspension state for a paged-list call that is resumed through va.a_2.B.
 */
public final class ListPagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List items;
    public Object result;
    public int label;

    protected ListPagingContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Re-enters the same function with null arguments; the flagged label tells it to continue
        // from its saved state.
        return va.a_2.B(null, null, null, null, 0, this);
    }
}
