package app.audio;

import app.adapter.FileHistoryAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.Intrinsics;

/**
 * Click handler for the mode toggle. Action 0 switches to receive, and any other value switches to
 * send.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int action;
    public final AudioRepository repository;

    public ModeClickListener(AudioRepository audioRepository, int i) {
        this.action = i;
        this.repository = audioRepository;
    }

    public final void onClick(View view) {
        int i = this.action;
        AudioRepository audioRepository = this.repository;
        switch (i) {
            case 0:
                int i2 = AudioRepository.stableFlags;
                Intrinsics.checkNotNullParameter(audioRepository, "this$0");
                // The static selection flag is shared by every FileHistoryAdapter, so it is
                // cleared before the redraw and the rows lose their selection state.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = audioRepository.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                audioRepository.loadItems("receive");
                // The receiveMode flag is set only after loadItems returns, so loadItems still
                // sees the previous mode.
                audioRepository.receiveMode = true;
                return;
            default:
                int i3 = AudioRepository.stableFlags;
                Intrinsics.checkNotNullParameter(audioRepository, "this$0");
                // Send mode turns selection on for all FileHistoryAdapter instances.
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter sendAdapter = audioRepository.adapter;
                if (sendAdapter != null) {
                    sendAdapter.notifyDataSetChanged();
                }
                audioRepository.loadItems("send");
                audioRepository.receiveMode = false;
                return;
        }
    }
}
