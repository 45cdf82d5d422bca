package app.adapter;

import android.view.View;

import app.sync.ChannelInfo;

/**
 * Clicks on a history row: kind 0 (the row) opens the file, kind 1 (its menu icon) asks to delete
 * it from that day's history.
 */
public final class HistoryMenuClickListener implements View.OnClickListener {
    public final FileHistoryAdapter adapter;
    public final ChannelInfo entry;
    public final int kind;

    public HistoryMenuClickListener(FileHistoryAdapter adapter, ChannelInfo entry, int kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 opens the file. Every other kind takes the delete path.
        if (this.kind == 0) {
            this.adapter.fileAction.writePair(this.entry.filePath, this.entry.type);
        } else {
            // The adapter's date tells which day's history the entry is removed from.
            this.adapter.fileAction.writeSessionMessage(this.entry, this.adapter.date);
        }
    }
}
