/*
 * Holds the dao that the query and save coroutines read; a null dao throws at construction.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class TransferRepository {
    public final CaptureNode dao;

    public TransferRepository(CaptureNode captureNode) {
        Intrinsics.checkNotNullParameter(captureNode, "queryFactory");
        this.dao = captureNode;
    }
}
