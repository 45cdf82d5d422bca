/*
 * Handles a tap on a RestoreFragment mode control. It writes the static
 * FileHistoryAdapter.selectionMode flag, which every mode listener in this package also writes,
 * then redraws the fragment's list and updates the fragment's tab and receiving state.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileHistoryAdapter;

public final class ChooserScreenModeClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each control needs its own listener instance carrying its
     * own value.
     */
    public final int action;
    public final RestoreFragment owner;

    public ChooserScreenModeClickListener(RestoreFragment chooserScreen, int i) {
        this.action = i;
        this.owner = chooserScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RestoreFragment chooserScreen = this.owner;
        // 0 switches to receive mode, anything else to send mode
        switch (i) {
            case 0: {
                // The flag changes before notifyDataSetChanged so that the rebinding runs with the
                // new value. A null adapter only skips the redraw; setTab and setReceiving still
                // run.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = chooserScreen.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                chooserScreen.setTab("receive");
                chooserScreen.setReceiving(true);
                return;
            }
            default: {
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter adapter = chooserScreen.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                chooserScreen.setTab("send");
                chooserScreen.setReceiving(false);
                return;
            }
        }
    }
}
