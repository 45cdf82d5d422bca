/*
 * Mode toggle for TransferFragment. A tap writes the shared static
 * FileHistoryAdapter.selectionMode flag and redraws the fragment's list. It then passes the tab
 * name to observeTabState and stores the receive choice through setReceiveTab.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

/**
 * Click handler for TransferFragment. Action 0 selects receive mode; any other value selects send
 * mode.
 */
public final class FileScreenModeClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; the same instance always takes the same branch.
     */
    public final int action;
    public final TransferFragment owner;

    public FileScreenModeClickListener(TransferFragment feedViewModel, int i) {
        this.action = i;
        this.owner = feedViewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TransferFragment feedViewModel = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                // selectionMode is false for receive and true for send. It is set before the
                // redraw so that rebound rows see it. A null adapter only skips that redraw; the
                // tab and receive state still update.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = feedViewModel.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedViewModel.observeTabState("receive");
                feedViewModel.setReceiveTab(true);
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter adapter = feedViewModel.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedViewModel.observeTabState("send");
                feedViewModel.setReceiveTab(false);
                return;
            }
        }
    }
}
