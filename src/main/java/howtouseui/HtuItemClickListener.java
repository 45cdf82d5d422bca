package howtouseui;

import android.view.View;

import howtouse.HtuInterface;

/** A tap on a how-to-use step: reports the step's position, as text, to the screen. */
public final class HtuItemClickListener implements View.OnClickListener {
    public final int position;
    public final HtuInterface htuInterface;

    public HtuItemClickListener(int position, HtuInterface htuInterface) {
        this.position = position;
        this.htuInterface = htuInterface;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when created and sent as text, so 2 becomes "2".
        htuInterface.handleAction(String.valueOf(position));
    }
}
