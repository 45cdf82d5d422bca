/*
 * Routes clicks from several views of OnBoardOneFragment through one listener class, where the
 * type chosen at construction decides which view-model event fires. Types 0, 1 and 2 push TRUE
 * into nextEvent, while type 3 and every other value push TRUE into requestEvent.
 */
package app.onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FirstFragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 3 or below 0 take the default branch, which
     * behaves exactly like case 3.
     */
    public final int type;
    public final OnBoardOneFragment fragment;

    public FirstFragmentClickListener(OnBoardOneFragment cls, int i) {
        this.type = i;
        this.fragment = cls;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        OnBoardOneFragment cls = this.fragment;
        switch (i) {
            case 0: {
                int initialPage = OnBoardOneFragment.initialPage;
                // Fails at click time if the fragment reference is null, before the view model is
                // touched.
                Intrinsics.checkNotNullParameter(cls, "this$0");
                // TRUE is written again on every click, even when the value already holds TRUE.
                cls.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 1: {
                int initialPage = OnBoardOneFragment.initialPage;
                Intrinsics.checkNotNullParameter(cls, "this$0");
                cls.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                int initialPage = OnBoardOneFragment.initialPage;
                Intrinsics.checkNotNullParameter(cls, "this$0");
                cls.getViewModel().nextEvent.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                int initialPage = OnBoardOneFragment.initialPage;
                Intrinsics.checkNotNullParameter(cls, "this$0");
                cls.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
            default: {
                int initialPage = OnBoardOneFragment.initialPage;
                Intrinsics.checkNotNullParameter(cls, "this$0");
                cls.getViewModel().requestEvent.setValue(Boolean.TRUE);
                return;
            }
        }
    }
}
