/*
 * Clickable text span whose action depends on type. Type 0 forwards "invite" to a
 * ZenveTraFragment's action handler, and any other value asks a ScannedFragment to show its other
 * options for "install". The span holds the fragment as a plain Fragment and casts it only when
 * clicked, so the mismatch surfaces at click time, not at construction.
 */
package zenvetra;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickableSpan extends ClickableSpan {
    public final int type;
    public final Fragment fragment;

    public LinkClickableSpan(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.fragment;
        // Type 0 expects a ZenveTraFragment and sends "invite"; any other value casts to
        // ScannedFragment, and a mismatched fragment throws ClassCastException.
        switch (type) {
            case 0:
                // The clicked widget must be non-null, or the Kotlin parameter check throws before
                // the fragment is used.
                Intrinsics.checkNotNullParameter(view, "widget");
                ZenveTraFragment zenveTraFragment = (ZenveTraFragment) fragment;
                int count = ZenveTraFragment.defaultCount;
                zenveTraFragment.handleAction("invite");
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                ScannedFragment scannedFragment = (ScannedFragment) fragment;
                int count2 = ScannedFragment.defaultCount;
                scannedFragment.showOtherOptions("install");
                return;
        }
    }
}
