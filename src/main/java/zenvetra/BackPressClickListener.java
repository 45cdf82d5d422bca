/*
 * Click listener that tells the fragment to handle a back press. The type field selects a branch,
 * but both branches do the same thing: they read the fragment's default count, check that the
 * fragment is non-null, and pass "backPress" to its action handler.
 */
package zenvetra;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final int type;
    public final ZenveTraFragment fragment;

    public BackPressClickListener(ZenveTraFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        ZenveTraFragment zenveTraFragment = this.fragment;
        switch (type) {
            case 0:
                int count = ZenveTraFragment.defaultCount;
                // A null fragment fails here with Kotlin's null-parameter exception before
                // handleAction runs.
                Intrinsics.checkNotNullParameter(zenveTraFragment, "this$0");
                zenveTraFragment.handleAction("backPress");
                return;
            default:
                int count2 = ZenveTraFragment.defaultCount;
                Intrinsics.checkNotNullParameter(zenveTraFragment, "this$0");
                zenveTraFragment.handleAction("backPress");
                return;
        }
    }
}
