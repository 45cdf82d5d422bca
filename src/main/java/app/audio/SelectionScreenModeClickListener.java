/*
 * Handles a tap on a CleanupFragment mode control. It writes the shared static
 * FileHistoryAdapter.selectionMode flag, redraws the adapter, passes the chosen tab name to
 * observeTransfer, and records the choice through setShowReceive.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

/**
 * Mode toggle that drives CleanupFragment. Action 0 selects receive; any other value selects
 * send.
 */
public final class SelectionScreenModeClickListener implements View.OnClickListener {
    /**
     * Fixed in the constructor, so one listener always takes the same branch.
     */
    public final int action;
    public final CleanupFragment owner;

    public SelectionScreenModeClickListener(CleanupFragment playbackController, int i) {
        this.action = i;
        this.owner = playbackController;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CleanupFragment playbackController = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                // Receive mode turns selectionMode off and send mode turns it on. The flag is set
                // before notifyDataSetChanged so that the rebinding sees it. With a null adapter
                // only the redraw is skipped.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = playbackController.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // observeTransfer runs after the redraw and before setShowReceive, in both
                // branches.
                playbackController.observeTransfer("receive");
                playbackController.setShowReceive(true);
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter adapter = playbackController.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                playbackController.observeTransfer("send");
                playbackController.setShowReceive(false);
                return;
            }
        }
    }
}
