/*
 * Click listener for a ScannedFragment that calls showOtherOptions with "backPress". The mode
 * passed in is stored, but both branches make the same call, so every mode value behaves the same.
 */
package app.qrscan;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;

public final class BackPressClickListener implements View.OnClickListener {
    public final int mode;
    public final ScannedFragment fragment;

    public BackPressClickListener(ScannedFragment scannedFragment, int n) {
        this.mode = n;
        this.fragment = scannedFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.fragment.showOtherOptions("backPress");
                return;
            }
            default: {
                this.fragment.showOtherOptions("backPress");
                return;
            }
        }
    }
}
