package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

/**
 * Click handler for FeedViewModel. Action 0 selects receive mode; any other value selects send
 * mode.
 */
public final class FileScreenModeClickListener implements View.OnClickListener {
    public final int action;
    public final FeedViewModel owner;

    public FileScreenModeClickListener(FeedViewModel feedViewModel, int i) {
        this.action = i;
        this.owner = feedViewModel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        FeedViewModel feedViewModel = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                // This static flag is shared by all FileHistoryAdapter lists.
                FileHistoryAdapter.selectionMode = false;
                // Here the list is redrawn before setMode, the reverse of the FeedFragment
                // listener. A null adapter only skips the redraw.
                RecyclerView.Adapter adapter = feedViewModel.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedViewModel.setMode("receive");
                // The isReceive flag is kept in step with the mode string.
                feedViewModel.isReceive = true;
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter adapter = feedViewModel.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                feedViewModel.setMode("send");
                feedViewModel.isReceive = false;
                return;
            }
        }
    }
}
