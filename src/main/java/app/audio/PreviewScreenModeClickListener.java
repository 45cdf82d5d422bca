/*
 * Handles a tap on an ImportFragment mode control. It sets the static
 * FileHistoryAdapter.selectionMode flag shared with the other mode listeners, redraws the list,
 * selects the matching tab, and writes the fragment's isReceive field directly.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

public final class PreviewScreenModeClickListener implements View.OnClickListener {
    /**
     * Chosen at construction: 0 leads to the receive branch, and every other value, negative ones
     * included, leads to the send branch.
     */
    public final int action;
    public final ImportFragment owner;

    public PreviewScreenModeClickListener(ImportFragment previewScreen, int i) {
        this.action = i;
        this.owner = previewScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ImportFragment previewScreen = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                // The flag is written before the redraw so the rebinding uses the new mode. A null
                // adapter skips only the redraw.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = previewScreen.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                previewScreen.selectTab("receive");
                // isReceive is assigned as a field after selectTab, not through a setter as on the
                // other screens.
                previewScreen.isReceive = true;
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter adapter = previewScreen.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                previewScreen.selectTab("send");
                previewScreen.isReceive = false;
                return;
            }
        }
    }
}
