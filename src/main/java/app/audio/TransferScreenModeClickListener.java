/*
 * Handles a tap on an ExportFragment mode control. It sets the shared static
 * FileHistoryAdapter.selectionMode flag, selects the matching tab, redraws the list, and stores
 * the choice with setReceive.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

public final class TransferScreenModeClickListener implements View.OnClickListener {
    /**
     * Set in the constructor, so each control keeps a single branch for its lifetime.
     */
    public final int action;
    public final ExportFragment owner;

    public TransferScreenModeClickListener(ExportFragment feedFragment, int i) {
        this.action = i;
        this.owner = feedFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ExportFragment feedFragment = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                FileHistoryAdapter.selectionMode = false;
                // Here selectTab runs before the redraw, not after it as on the other screens. The
                // flag is already set when both run. A null adapter skips only the redraw.
                feedFragment.selectTab("receive");
                RecyclerView.Adapter adapter = feedFragment.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedFragment.setReceive(true);
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                feedFragment.selectTab("send");
                RecyclerView.Adapter adapter = feedFragment.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedFragment.setReceive(false);
                return;
            }
        }
    }
}
