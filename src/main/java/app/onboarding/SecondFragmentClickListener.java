/*
 * Turns clicks on OnBoardThreeFragment views into view-model events, with the int type fixed at
 * construction choosing the event. Types 0, 1 and 2 all set nextEvent to TRUE, while 3 and any
 * other value set requestEvent to TRUE, so one class serves several buttons on that fragment.
 */
package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SecondFragmentClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. Only 0 to 3 are named cases, and the default branch does the
     * same as case 3.
     */
    public final int type;
    public final OnBoardThreeFragment fragment;

    public SecondFragmentClickListener(OnBoardThreeFragment onBoardThreeFragment, int i) {
        this.type = i;
        this.fragment = onBoardThreeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        OnBoardThreeFragment onBoardThreeFragment = this.fragment;
        switch (i) {
            case 0: {
                int startIndex = OnBoardThreeFragment.START_INDEX;
                // Null-checks the fragment before reaching its view model, so a listener built
                // with null fails on click rather than at construction.
                Intrinsics.checkNotNullParameter(onBoardThreeFragment, "this$0");
                // Each click writes TRUE again, even if the event already holds TRUE.
                onBoardThreeFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 1: {
                int startIndex = OnBoardThreeFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardThreeFragment, "this$0");
                onBoardThreeFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                int startIndex = OnBoardThreeFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardThreeFragment, "this$0");
                onBoardThreeFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                int startIndex = OnBoardThreeFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardThreeFragment, "this$0");
                onBoardThreeFragment.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
            default: {
                int startIndex = OnBoardThreeFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardThreeFragment, "this$0");
                onBoardThreeFragment.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
        }
    }
}
