/*
 * Pairs a dialog fragment with an int index under the Source interface, both fixed at
 * construction.
 */
package app.transfer;

import app.clicks.BaseDialogFragment;
import app.source.Source;

public final class TransferItemSource implements Source {
    public final int index;
    public final BaseDialogFragment source;

    public TransferItemSource(BaseDialogFragment baseDialogFragment, int i) {
        this.index = i;
        this.source = baseDialogFragment;
    }
}
