/*
 * Turns clicks on OnBoardTwoFragment views into view-model events, choosing the event from the int
 * type given at construction. Types 0, 1 and 2 set nextEvent to TRUE, and type 3 or any other
 * value sets requestEvent to TRUE, so one class handles several buttons on that fragment.
 */
package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Negative values and values above 3 fall into the default branch,
     * which matches case 3.
     */
    public final int type;
    public final OnBoardTwoFragment fragment;

    public ThirdFragmentClickListener(OnBoardTwoFragment onBoardTwoFragment, int i) {
        this.type = i;
        this.fragment = onBoardTwoFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        OnBoardTwoFragment onBoardTwoFragment = this.fragment;
        switch (i) {
            case 0: {
                int startIndex = OnBoardTwoFragment.START_INDEX;
                // Checks the fragment for null at click time, before its view model is read.
                Intrinsics.checkNotNullParameter(onBoardTwoFragment, "this$0");
                onBoardTwoFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 1: {
                int startIndex = OnBoardTwoFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardTwoFragment, "this$0");
                onBoardTwoFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                int startIndex = OnBoardTwoFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardTwoFragment, "this$0");
                onBoardTwoFragment.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                int startIndex = OnBoardTwoFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardTwoFragment, "this$0");
                // Requests go through requestEvent; navigation-style clicks in cases 0 to 2 go
                // through nextEvent instead.
                onBoardTwoFragment.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
            default: {
                int startIndex = OnBoardTwoFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(onBoardTwoFragment, "this$0");
                onBoardTwoFragment.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
        }
    }
}
