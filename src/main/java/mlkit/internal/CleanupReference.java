/*
 * Phantom reference to an AdUnitIds object that, once the object is collected and the reference is
 * enqueued on the given queue, carries the action to run and the set it was tracked in.
 */
package mlkit.internal;

import cleanup.CleanupAction;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference<AdUnitIds> {
    public final Runnable cleanupAction;
    public final Set referenceSet;

    public CleanupReference(AdUnitIds referent, ReferenceQueue queue, Set refSet, CleanupAction cleanupAction) {
        super(referent, queue);
        this.referenceSet = refSet;
        this.cleanupAction = cleanupAction;
    }
}
