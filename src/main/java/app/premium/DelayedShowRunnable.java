/*
 * A Runnable, meant to be posted to a Handler, that makes one image view visible when it runs. The
 * variant picks a switch branch, but every branch, including the default taken for any value other
 * than 0 or 1, does the same null check and sets View.VISIBLE. PremiumAdDialog posts it with
 * variant 2 to reveal its cancel button.
 */
package app.premium;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedShowRunnable implements Runnable {
    public final int variant;
    public final AppCompatImageView view;

    public DelayedShowRunnable(AppCompatImageView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.variant;
        AppCompatImageView cancel = this.view;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cancel, "$cancel");
                cancel.setVisibility(View.VISIBLE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(cancel, "$cancel");
                cancel.setVisibility(View.VISIBLE);
                return;
            default:
                Intrinsics.checkNotNullParameter(cancel, "$cancel");
                cancel.setVisibility(View.VISIBLE);
                return;
        }
    }
}
