package app.premium;

import android.view.MotionEvent;
import android.view.View;

/** The paywalls' trial switch: dragging its thumb is ignored, a tap still toggles it. */
public final class SwitchTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consuming only ACTION_MOVE blocks the thumb drag, while down and up still reach the
        // switch and toggle it.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
