/*
 * Click listener that closes a single Dialog, with kind choosing one of twelve branches that all
 * end in dismiss. Kinds 0 to 9 check the dialog for null before dismissing. Kind 10 and any other
 * value skip that check and catch IllegalStateException around dismiss instead.
 */
package app.dashboard;

import android.app.Dialog;
import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment;
import com.elvizo.transfer.smartswitch.fragments.exit.ExitFragment;
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;

import app.audio.CleanupFragment;
import app.audio.BackupFragment;
import app.audio.ExportFragment;
import app.audio.TransferFragment;
import app.audio.ImportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Branch selector fixed at construction; values below 0 or above 10 behave exactly like 10.
     */
    public final int kind;
    public final Dialog dialog;

    /**
     * The dialog comes first and the kind second, the reverse of the field order.
     */
    public DialogDismissListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 to 9 (but 5) only read a static of the named fragment class and discard it, so each one
        // still triggers that class's static initialisation before dismissing.
        switch (this.kind) {
            case 0: {
                boolean shown = DashboardFragment.isDashboardShown;
                Dialog dialog = this.dialog;
                // checkNotNullParameter throws before dismiss is reached when the dialog is null;
                // "$dialog" is only the name its message reports.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 1: {
                int ignored = ExitFragment.DEFAULT_INT;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 2: {
                int ignored = ExportFragment.ALL_FILES_TYPE;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 3: {
                int ignored = ImportFragment.DEFAULT_TAB;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 4: {
                int ignored = BackupFragment.DEFAULT_POSITION;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            // Kind 5 is the plain form: a null check and dismiss, with no other read.
            case 5: {
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 6: {
                int ignored = CleanupFragment.INITIAL_STATE;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 7: {
                // This case reads through a getter on TransferFragment.Companion rather than a
                // field, so that getter runs on every click of this kind.
                int ignored = TransferFragment.Companion.getInitialState();
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 8: {
                boolean shown = NewDashboardFragment.dashboardVisible;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 9: {
                int ignored = ScannedFragment.NONE;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            case 10:
                // If the first dismiss throws IllegalStateException, dismiss is called once more;
                // an exception from that second call, or any other exception type, reaches the
                // caller.
                try {
                    this.dialog.dismiss();
                    return;
                } catch (IllegalStateException e) {
                    this.dialog.dismiss();
                    return;
                }
            // Every kind not matched above, including negative ones, takes this path, which is
            // identical to kind 10.
            default:
                try {
                    this.dialog.dismiss();
                    return;
                } catch (IllegalStateException e) {
                    this.dialog.dismiss();
                    return;
                }

        }
    }
}
