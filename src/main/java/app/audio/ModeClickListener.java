/*
 * Click handler for the receive and send tabs of a BackupFragment, chosen by the action code
 * passed at construction: 0 selects receive and any other value selects send. Each branch sets the
 * static FileHistoryAdapter.selectionMode, redraws the fragment's current adapter, reloads the
 * files for that tab, and only then records the tab on the fragment.
 */
package app.audio;

import app.adapter.FileHistoryAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ModeClickListener implements View.OnClickListener {
    public final int action;
    public final BackupFragment repository;

    public ModeClickListener(BackupFragment audioRepository, int i) {
        this.action = i;
        this.repository = audioRepository;
    }

    public final void onClick(View view) {
        int i = this.action;
        BackupFragment audioRepository = this.repository;
        switch (i) {
            case 0:
                int i2 = BackupFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(audioRepository, "this$0");
                // selectionMode is a static flag, so the change reaches every FileHistoryAdapter,
                // and notifyDataSetChanged makes the current adapter rebind its rows with the new
                // value.
                FileHistoryAdapter.selectionMode = false;
                RecyclerView.Adapter adapter = audioRepository.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                audioRepository.loadFiles("receive");
                // isSendTab is set only after loadFiles returns, so loadFiles still sees the
                // previous tab.
                audioRepository.setSendTab(false);
                return;
            // Any action other than 0 ends up here and turns selection mode on for the send tab.
            default:
                int i3 = BackupFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(audioRepository, "this$0");
                FileHistoryAdapter.selectionMode = true;
                RecyclerView.Adapter sendAdapter = audioRepository.getAdapter();
                if (sendAdapter != null) {
                    sendAdapter.notifyDataSetChanged();
                }
                audioRepository.loadFiles("send");
                audioRepository.setSendTab(true);
                return;
        }
    }
}
