/*
 * Routes each LiveData emission to one of many screens. The constructor fixes an integer selector
 * and a target object, and onChanged switches on the selector, casts the target to the matching
 * function, activity or fragment, and runs that screen's reaction. Apart from selector 0, which
 * hands the raw value to a one-argument function, every branch unboxes the value as a Boolean and
 * acts only when it is true. Most branches then call a navigation or action method on the
 * fragment, using a value read from the fragment at that moment; the media branches clear a
 * selection and reset a selection flag, and the onboarding branches restyle buttons and images
 * from stored preferences. No state is kept between calls beyond the two final fields.
 */
package app.observers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import binding.MainActivityBinding;
import app.binding.FragmentScreenBinding;
import com.elvizo.transfer.smartswitch.databinding.FragmentThreeBinding;
import com.elvizo.transfer.smartswitch.databinding.FragmentTwoBinding;
import app.binding.OnBoardPremiumBinding;
import app.media.AppsFragment;
import app.media.AudioFragment;
import app.media.DocumentsFragment;
import app.media.VideosFragment;
import app.onboarding.OnBoardOneFragment;
import app.onboarding.OnBoardPremiumFragment;
import app.onboarding.OnBoardThreeFragment;
import app.onboarding.OnBoardTwoFragment;
import app.prefs.AppPreferences;
import com.elvizo.transfer.smartswitch.MainActivity;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;
import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment;
import com.elvizo.transfer.smartswitch.fragments.drawer.DrawerFragment;
import com.elvizo.transfer.smartswitch.fragments.exit.ExitFragment;
import com.elvizo.transfer.smartswitch.fragments.history.HistoryViewPagerFragment;
import com.elvizo.transfer.smartswitch.fragments.installInvite.InviteFragment;
import com.elvizo.transfer.smartswitch.fragments.items.ViewPagerFragment;
import com.elvizo.transfer.smartswitch.fragments.language.LanguageFragment;
import com.elvizo.transfer.smartswitch.fragments.linkDevice.InstantLinkTransferFragment;
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment;
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;
import prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;
import fragment.FragmentUtils;

// Shared observer; "kind" selects which screen's callback handles the emitted value.
public final class ObserverDispatcher implements Observer<Object> {
    /**
     * Selector read by onChanged. The values 0 to 27 each pick a specific branch, and any other
     * number falls into the default branch, which treats the target as a ScannedFragment. The
     * constructor does not check it, so a selector that does not match the target's runtime type
     * shows up as a ClassCastException on the first emission, not at construction.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its required runtime type depends on kind: a Function1 for
     * 0, a MainActivity for 1, a CloneFragment for 2, and so on. Branch 0 invokes it directly and
     * every other branch passes it to checkNotNullParameter, so a null target throws on the first
     * emission in every case.
     */
    public final Object target;

    /**
     * Stores both arguments as given, with no validation and no type check. Pairing a target with
     * the kind whose branch expects that target's class is left to whoever creates the observer.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * LiveData calls this with each new value on the main thread, and several branches change
     * views, which must happen on that thread. Every branch ends in a return, so exactly one
     * branch runs per emission and no branch falls through into the next.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) target).invoke(value);
                return;
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Unboxing a null value throws NullPointerException, and a value that is not a
                // Boolean throws ClassCastException. The same holds for every later branch that
                // casts value to Boolean.
                boolean visible = (Boolean) value;
                MainActivity.Companion companion = MainActivity.Companion;
                // Throws if the activity is null, before its binding is read. The "this$0" text
                // only labels the exception message.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike most branches, false also does something here. True shows the banner and
                // false sets it to GONE, so the hidden banner takes no layout space. For example,
                // emitting false and then true hides the banner and shows it again.
                if (visible) {
                    MainActivityBinding binding = activity.binding;
                    // An unassigned binding raises UninitializedPropertyAccessException naming
                    // "binding". The throw on the next line is never reached, because the call
                    // itself always throws. The same pattern guards the "activity" reads in later
                    // branches.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.banner.setVisibility(View.VISIBLE);
                } else {
                    MainActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.banner.setVisibility(View.GONE);
                }
                return;
            }
            // Emissions of true for the clone screen run its pending action.
            case 2: {
                CloneFragment fragment = (CloneFragment) target;
                boolean booleanValue = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only true acts and false is ignored. The pending action is read from the
                // fragment when the emission arrives, so the action stored last before a true
                // value is the one used, and each further true value runs navigation again.
                if (booleanValue) {
                    fragment.navigateByAction(fragment.getPendingAction());
                }
                return;
            }
            // Emissions of true for the dashboard navigate to whatever role the fragment holds as
            // selected at that moment.
            case 3: {
                DashboardFragment fragment = (DashboardFragment) target;
                boolean booleanValue = (Boolean) value;
                boolean dashboardShown = DashboardFragment.isDashboardShown;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.navigateTo(fragment.getSelectedRole());
                }
                return;
            }
            // Drawer branch. On true, the fragment's currently selected value is passed to
            // handleAction; false is ignored.
            case 4: {
                DrawerFragment fragment = (DrawerFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultFlag = DrawerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.getSelectedValue());
                }
                return;
            }
            // Exit branch. It has the same shape as the drawer branch: on true, the fragment's
            // selected value is passed to its handleAction.
            case 5: {
                ExitFragment fragment = (ExitFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultInt = ExitFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.getSelectedValue());
                }
                return;
            }
            // History branch. On true, the fragment's pending value is passed to handleNavigation,
            // read at emission time.
            case 6: {
                HistoryViewPagerFragment fragment = (HistoryViewPagerFragment) target;
                boolean booleanValue = (Boolean) value;
                int initialPage = HistoryViewPagerFragment.initialPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleNavigation(fragment.getPendingValue());
                }
                return;
            }
            // Invite branch. On true, the fragment's selected value is handed to handleAction.
            case 7: {
                InviteFragment fragment = (InviteFragment) target;
                boolean booleanValue = (Boolean) value;
                boolean linkOpenedOnce = InviteFragment.linkOpenedOnce;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.getSelectedValue());
                }
                return;
            }
            // Items pager branch. On true, handleAction receives the fragment's currently selected
            // value.
            case 8: {
                ViewPagerFragment fragment = (ViewPagerFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultIndex = ViewPagerFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.getSelectedValue());
                }
                return;
            }
            // Emissions of true for the apps list clear its selection and then set the view
            // model's apps selection state back to FALSE.
            case 9: {
                AppsFragment fragment = (AppsFragment) target;
                boolean booleanValue = (Boolean) value;
                int screenId = AppsFragment.SCREEN_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    // The selection is cleared before the state is reset. Anything observing
                    // appsSelectionState that reacts to FALSE therefore already sees an empty
                    // selection. If this same observer is registered on that LiveData, the FALSE
                    // it triggers comes back here and is ignored by the guard above.
                    fragment.clearSelection();
                    // LiveData.setValue must run on the main thread. That holds here because
                    // observers are called on it.
                    fragment.getViewModel().appsSelectionState.setValue(Boolean.FALSE);
                }
                return;
            }
            // Audio branch. It clears the audio selection and then resets audioSelectionState to
            // FALSE, in the same order and for the same reason as the apps branch.
            case 10: {
                AudioFragment fragment = (AudioFragment) target;
                boolean booleanValue = (Boolean) value;
                int screenId = AudioFragment.SCREEN_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.clearSelection();
                    fragment.getViewModel().audioSelectionState.setValue(Boolean.FALSE);
                }
                return;
            }
            // Documents branch. It clears the selection first and then resets
            // documentsSelectionState to FALSE.
            case 11: {
                DocumentsFragment fragment = (DocumentsFragment) target;
                boolean booleanValue = (Boolean) value;
                int startPosition = DocumentsFragment.START_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.clearSelection();
                    fragment.getViewModel().documentsSelectionState.setValue(Boolean.FALSE);
                }
                return;
            }
            // Videos branch. It clears the selection and then resets videosSelectionState to
            // FALSE.
            case 12: {
                VideosFragment fragment = (VideosFragment) target;
                boolean booleanValue = (Boolean) value;
                int startPosition = VideosFragment.START_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.clearSelection();
                    fragment.getViewModel().videosSelectionState.setValue(Boolean.FALSE);
                }
                return;
            }
            // Language branch. On true, it continues with the fragment's selected value through
            // proceedAfterAd.
            case 13: {
                LanguageFragment fragment = (LanguageFragment) target;
                boolean booleanValue = (Boolean) value;
                int initialFlag = LanguageFragment.initialFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.proceedAfterAd(fragment.getSelectedValue());
                }
                return;
            }
            // Link transfer branch. On true, handleAction receives the fragment's pending value.
            case 14: {
                InstantLinkTransferFragment fragment = (InstantLinkTransferFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultValue = InstantLinkTransferFragment.defaultState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.getPendingValue());
                }
                return;
            }
            // New dashboard branch. On true, it runs the action that was waiting to run.
            case 15: {
                NewDashboardFragment fragment = (NewDashboardFragment) target;
                boolean booleanValue = (Boolean) value;
                boolean dashboardLogged = NewDashboardFragment.dashboardLogged;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    // The action comes from a static field on NewDashboardFragment, not from this
                    // fragment instance. Every instance therefore shares the same pending action.
                    fragment.runActionAfterAd(NewDashboardFragment.pendingAdAction);
                }
                return;
            }
            // Premium onboarding branch. On true, it refreshes six images from stored preferences.
            case 16: {
                OnBoardPremiumFragment fragment = (OnBoardPremiumFragment) target;
                boolean booleanValue = (Boolean) value;
                int initialPage = OnBoardPremiumFragment.initialPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    OnBoardPremiumBinding binding = fragment.getBinding();
                    // A null binding skips the update without error, while a null activity below
                    // still throws. The binding is checked first, so a fragment without a binding
                    // never reaches the activity check.
                    if (binding != null) {
                        Activity activity = fragment.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        AppPreferences preferences = PrefsHelper.getAppPreferences();
                        ImageView one = binding.imageOne;
                        Intrinsics.checkNotNullExpressionValue(one, "one");
                        ImageView two = binding.imageTwo;
                        Intrinsics.checkNotNullExpressionValue(two, "Two");
                        ImageView three = binding.imageThree;
                        Intrinsics.checkNotNullExpressionValue(three, "three");
                        ImageView four = binding.imageFour;
                        Intrinsics.checkNotNullExpressionValue(four, "four");
                        ImageView five = binding.imageFive;
                        Intrinsics.checkNotNullExpressionValue(five, "five");
                        ImageView six = binding.imageSix;
                        Intrinsics.checkNotNullExpressionValue(six, "six");
                        // The six image views are passed by position, so updateImages decides
                        // which image each one gets purely from argument order. Swapping two
                        // arguments swaps their images.
                        FragmentUtils.updateImages(activity, preferences, one, two, three, four, five, six);
                    }
                }
                return;
            }
            // First onboarding page. On true, four stored settings are read and applied to the
            // page's views in order: skip controls, button style, which button is visible, and
            // button text. An optional bounce animation follows, and last the images are
            // refreshed.
            case 17: {
                OnBoardOneFragment fragment = (OnBoardOneFragment) target;
                boolean booleanValue = (Boolean) value;
                int initialPage = OnBoardOneFragment.initialPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    FragmentScreenBinding binding = fragment.getBinding();
                    if (binding != null) {
                        Activity activity = fragment.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        AppPreferences preferences = PrefsHelper.getAppPreferences();
                        // The SharedPreferences held by AppPreferences must be non-null;
                        // checkNotNull throws otherwise. The later repeated checks on the same
                        // reference always pass once this one has.
                        SharedPreferences prefs = preferences.prefs;
                        Intrinsics.checkNotNull(prefs);
                        // getBoolean returns false for a missing key. With nothing stored, both
                        // skip views end up GONE.
                        boolean skipControl = prefs.getBoolean("onBoardSkipControl", false);
                        View skipAnim = binding.lottieTwo;
                        View skipBtn = binding.actionButton;
                        // Three outcomes. Skip control off hides both views. Skip control on with
                        // swipe animation shows only skipAnim. Skip control on without it shows
                        // only skipBtn. For example, onBoardSkipControl true and
                        // onBoardSwipeAnimated false leave skipAnim GONE and skipBtn VISIBLE.
                        if (skipControl) {
                            Intrinsics.checkNotNull(prefs);
                            if (prefs.getBoolean("onBoardSwipeAnimated", false)) {
                                Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                                skipAnim.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                                skipBtn.setVisibility(View.GONE);
                            } else {
                                Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                                skipAnim.setVisibility(View.GONE);
                                Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                                skipBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                            skipBtn.setVisibility(View.GONE);
                            Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                            skipAnim.setVisibility(View.GONE);
                        }

                        Intrinsics.checkNotNull(prefs);
                        boolean buttonType = prefs.getBoolean("onBoardBtnType", false);
                        TextView continueBtnDown = binding.footerText;
                        TextView continueBtn = binding.descText;
                        // On this page, footerText, descText and titleText serve as the three
                        // navigation buttons. They take the roles that continueBtnDown,
                        // continueBtn and btnNext have in the OnBoardTwoFragment branch. The cast
                        // throws ClassCastException if titleText is not a TextView.
                        TextView btnNext = (TextView) binding.titleText;
                        // When the stored button type flag is true, all three buttons get the
                        // splash background and white text. When it is false, they keep their
                        // layout styling.
                        if (buttonType) {
                            btnNext.setBackgroundResource(R.drawable.splash_bg_btn);
                            btnNext.setTextColor(activity.getResources().getColor(R.color.white));
                            continueBtn.setBackgroundResource(R.drawable.splash_bg_btn);
                            continueBtn.setTextColor(activity.getResources().getColor(R.color.white));
                            continueBtnDown.setBackgroundResource(R.drawable.splash_bg_btn);
                            continueBtnDown.setTextColor(activity.getResources().getColor(R.color.white));
                        }

                        // Shows exactly one of the three buttons for a stored position of 1, 2 or
                        // 3. For example, a position of 2 makes continueBtn VISIBLE and hides
                        // btnNext and continueBtnDown. Any other position leaves all three
                        // visibilities as the layout set them.
                        int onBoardPos = preferences.getOnBoardPos();
                        if (onBoardPos != 1) {
                            if (onBoardPos != 2) {
                                if (onBoardPos == 3) {
                                    Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                                    continueBtnDown.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                                    continueBtn.setVisibility(View.GONE);
                                    Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                    btnNext.setVisibility(View.GONE);
                                }
                            } else {
                                Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                                continueBtn.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                btnNext.setVisibility(View.GONE);
                                Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                                continueBtnDown.setVisibility(View.GONE);
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                            btnNext.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                            continueBtn.setVisibility(View.GONE);
                            Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                            continueBtnDown.setVisibility(View.GONE);
                        }

                        // A stored text start of 1 or 2 sets the text of all three buttons to the
                        // R.string.next resource. Any other value leaves their text unchanged.
                        int textStart = preferences.getOnBoardTextStart();
                        if (textStart != 1) {
                            if (textStart == 2) {
                                if (preferences.getOnBoardPos() == 1) {
                                    Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                    btnNext.setVisibility(View.VISIBLE);
                                    btnNext.setVisibility(View.GONE);
                                }
                                btnNext.setText(activity.getString(R.string.next));
                                continueBtn.setText(activity.getString(R.string.next));
                                continueBtnDown.setText(activity.getString(R.string.next));
                            }
                        } else {
                            if (preferences.getOnBoardPos() == 1) {
                                Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                btnNext.setVisibility(View.GONE);
                                btnNext.setVisibility(View.VISIBLE);
                            }
                            btnNext.setText(activity.getString(R.string.next));
                            continueBtn.setText(activity.getString(R.string.next));
                            continueBtnDown.setText(activity.getString(R.string.next));
                        }

                        Intrinsics.checkNotNull(prefs);
                        // The bounce animation runs only when onBoardBtnAnimated is stored as
                        // true, so it stays off when the key is missing.
                        if (prefs.getBoolean("onBoardBtnAnimated", false)) {
                            // One Animation object is loaded once and started on all three
                            // buttons. The buttons hidden by the position logic also receive it.
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
                            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(...)");
                            continueBtn.startAnimation(animation);
                            continueBtnDown.startAnimation(animation);
                            btnNext.startAnimation(animation);
                        }

                        // Images are gathered in a fixed order and passed positionally to
                        // updateImages. The casts throw ClassCastException if backImage or any of
                        // the icon views is not an ImageView.
                        ImageView one = binding.imageTwo;
                        Intrinsics.checkNotNullExpressionValue(one, "one");
                        ImageView two = (ImageView) binding.backImage;
                        Intrinsics.checkNotNullExpressionValue(two, "Two");
                        ImageView three = (ImageView) binding.iconThree;
                        Intrinsics.checkNotNullExpressionValue(three, "three");
                        ImageView four = (ImageView) binding.iconTwo;
                        Intrinsics.checkNotNullExpressionValue(four, "four");
                        ImageView five = (ImageView) binding.iconOne;
                        Intrinsics.checkNotNullExpressionValue(five, "five");
                        ImageView six = binding.imageThree;
                        Intrinsics.checkNotNullExpressionValue(six, "six");
                        FragmentUtils.updateImages(activity, preferences, one, two, three, four, five, six);
                    }
                }
                return;
            }
            // Third onboarding page. On true, it decides whether updateScreen gets true or false.
            // The value is false only when the device is connected, both the local name and the
            // locale code are non-empty, and the native type is 4 or 5. Every other path passes
            // true.
            case 18: {
                OnBoardThreeFragment fragment = (OnBoardThreeFragment) target;
                boolean booleanValue = (Boolean) value;
                int startIndex = OnBoardThreeFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    Activity activity = fragment.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }

                    // Not connected skips all the checks below and goes to the final else, which
                    // passes true.
                    if (extensions.ExtensionsKt.isNetworkConnected(activity)) {
                        String localName = PrefsHelper.getAppPreferences().getLocalName();
                        // A null or empty local name, or a null or empty locale code, skips the
                        // native-type check and falls to the true update after these blocks. For
                        // example, being connected with an empty locale code gives
                        // updateScreen(..., true).
                        if (localName != null && localName.length() > 0) {
                            String localeCode = PrefsHelper.getAppPreferences().getLocaleCode();
                            if (localeCode != null && localeCode.length() > 0) {
                                int nativeType = PrefsHelper.getAppPreferences().getOnBoardFullNativeType();
                                // Any native type except 4 or 5 passes true here. For example, a
                                // type of 2 gives true and a type of 4 gives false.
                                if (nativeType != 4 && nativeType != 5) {
                                    FragmentThreeBinding binding = fragment.binding;
                                    if (binding != null) {
                                        Activity screenActivity = fragment.activity;
                                        if (screenActivity == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                                            throw null;
                                        }
                                        FragmentUtils.updateScreen(binding, screenActivity, true, PrefsHelper.getAppPreferences());
                                        // These early returns matter. Leaving this block without
                                        // returning would reach the update after it and call
                                        // updateScreen a second time, with true.
                                        return;
                                    }
                                    return;
                                }

                                // Reached only for native type 4 or 5, after both strings were
                                // found non-empty. This is the single path that passes false.
                                FragmentThreeBinding binding = fragment.binding;
                                if (binding != null) {
                                    Activity screenActivity = fragment.activity;
                                    if (screenActivity == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                                        throw null;
                                    }
                                    FragmentUtils.updateScreen(binding, screenActivity, false, PrefsHelper.getAppPreferences());
                                    return;
                                }
                                return;
                            }
                        }

                        // Fallback for a connected device where the local name or locale code is
                        // missing. A null binding skips the update.
                        FragmentThreeBinding binding = fragment.binding;
                        if (binding != null) {
                            Activity screenActivity = fragment.activity;
                            if (screenActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            FragmentUtils.updateScreen(binding, screenActivity, true, PrefsHelper.getAppPreferences());
                        }
                    } else {
                        // Offline path. It uses the same true update, again only when the binding
                        // is non-null.
                        FragmentThreeBinding binding = fragment.binding;
                        if (binding != null) {
                            Activity screenActivity = fragment.activity;
                            if (screenActivity == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("activity");
                                throw null;
                            }
                            FragmentUtils.updateScreen(binding, screenActivity, true, PrefsHelper.getAppPreferences());
                        }
                    }
                }
                return;
            }
            // Second onboarding page. It follows the same sequence as the first page: skip
            // controls, button style, visible button by position, button text, optional bounce,
            // then images. It reads the named views of FragmentTwoBinding directly.
            case 19: {
                OnBoardTwoFragment fragment = (OnBoardTwoFragment) target;
                boolean booleanValue = (Boolean) value;
                int startIndex = OnBoardTwoFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    // Here the binding is read from the field rather than through getBinding. A
                    // null binding skips every step, while a null activity throws.
                    FragmentTwoBinding binding = fragment.binding;
                    if (binding != null) {
                        Activity activity = fragment.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        AppPreferences preferences = PrefsHelper.getAppPreferences();
                        SharedPreferences prefs = preferences.prefs;
                        Intrinsics.checkNotNull(prefs);
                        // The same rule as the first page applies: a missing key reads as false
                        // and both skip views are hidden.
                        boolean skipControl = prefs.getBoolean("onBoardSkipControl", false);
                        View skipAnim = binding.skipAnim;
                        View skipBtn = binding.skipBtn;
                        if (skipControl) {
                            Intrinsics.checkNotNull(prefs);
                            if (prefs.getBoolean("onBoardSwipeAnimated", false)) {
                                Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                                skipAnim.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                                skipBtn.setVisibility(View.GONE);
                            } else {
                                Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                                skipAnim.setVisibility(View.GONE);
                                Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                                skipBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(skipBtn, "skipBtn");
                            skipBtn.setVisibility(View.GONE);
                            Intrinsics.checkNotNullExpressionValue(skipAnim, "skipAnim");
                            skipAnim.setVisibility(View.GONE);
                        }

                        Intrinsics.checkNotNull(prefs);
                        boolean buttonType = prefs.getBoolean("onBoardBtnType", false);
                        TextView continueBtnDown = binding.continueBtnDown;
                        TextView continueBtn = binding.continueBtn;
                        TextView btnNext = binding.btnNext;
                        // The style flag changes only background and text colour. Visibility is
                        // decided separately below.
                        if (buttonType) {
                            btnNext.setBackgroundResource(R.drawable.splash_bg_btn);
                            btnNext.setTextColor(activity.getResources().getColor(R.color.white));
                            continueBtn.setBackgroundResource(R.drawable.splash_bg_btn);
                            continueBtn.setTextColor(activity.getResources().getColor(R.color.white));
                            continueBtnDown.setBackgroundResource(R.drawable.splash_bg_btn);
                            continueBtnDown.setTextColor(activity.getResources().getColor(R.color.white));
                        }

                        // Position 1 shows btnNext, 2 shows continueBtn and 3 shows
                        // continueBtnDown, each hiding the other two. Other values leave the
                        // layout's visibility in place.
                        int onBoardPos = preferences.getOnBoardPos();
                        if (onBoardPos != 1) {
                            if (onBoardPos != 2) {
                                if (onBoardPos == 3) {
                                    Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                                    continueBtnDown.setVisibility(View.VISIBLE);
                                    Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                                    continueBtn.setVisibility(View.GONE);
                                    Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                    btnNext.setVisibility(View.GONE);
                                }
                            } else {
                                Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                                continueBtn.setVisibility(View.VISIBLE);
                                Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                btnNext.setVisibility(View.GONE);
                                Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                                continueBtnDown.setVisibility(View.GONE);
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                            btnNext.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNullExpressionValue(continueBtn, "continueBtn");
                            continueBtn.setVisibility(View.GONE);
                            Intrinsics.checkNotNullExpressionValue(continueBtnDown, "continueBtnDown");
                            continueBtnDown.setVisibility(View.GONE);
                        }

                        // Text start values 1 and 2 both set all three labels to R.string.next.
                        // Any other value keeps the layout text.
                        int textStart = preferences.getOnBoardTextStart();
                        if (textStart != 1) {
                            if (textStart == 2) {
                                if (preferences.getOnBoardPos() == 1) {
                                    Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                    btnNext.setVisibility(View.VISIBLE);
                                    btnNext.setVisibility(View.GONE);
                                }
                                btnNext.setText(activity.getString(R.string.next));
                                continueBtn.setText(activity.getString(R.string.next));
                                continueBtnDown.setText(activity.getString(R.string.next));
                            }
                        } else {
                            if (preferences.getOnBoardPos() == 1) {
                                Intrinsics.checkNotNullExpressionValue(btnNext, "btnNext");
                                btnNext.setVisibility(View.GONE);
                                btnNext.setVisibility(View.VISIBLE);
                            }
                            btnNext.setText(activity.getString(R.string.next));
                            continueBtn.setText(activity.getString(R.string.next));
                            continueBtnDown.setText(activity.getString(R.string.next));
                        }

                        Intrinsics.checkNotNull(prefs);
                        if (prefs.getBoolean("onBoardBtnAnimated", false)) {
                            // One shared Animation instance is started on the three buttons, and
                            // only when onBoardBtnAnimated is true.
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
                            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(...)");
                            continueBtn.startAnimation(animation);
                            continueBtnDown.startAnimation(animation);
                            btnNext.startAnimation(animation);
                        }

                        // The six views go to updateImages in this order. Their positions, not
                        // their names, decide which image each receives.
                        ImageView one = binding.imageTwo;
                        Intrinsics.checkNotNullExpressionValue(one, "one");
                        ImageView two = (ImageView) binding.backImage;
                        Intrinsics.checkNotNullExpressionValue(two, "Two");
                        ImageView three = (ImageView) binding.iconThree;
                        Intrinsics.checkNotNullExpressionValue(three, "three");
                        ImageView four = (ImageView) binding.iconTwo;
                        Intrinsics.checkNotNullExpressionValue(four, "four");
                        ImageView five = (ImageView) binding.iconOne;
                        Intrinsics.checkNotNullExpressionValue(five, "five");
                        ImageView six = binding.imageThree;
                        Intrinsics.checkNotNullExpressionValue(six, "six");
                        FragmentUtils.updateImages(activity, preferences, one, two, three, four, five, six);
                    }
                }
                return;
            }
            // Premium list branch. On true, it moves on to the next screen; false does nothing.
            case 20: {
                AllPremiumFragment fragment = (AllPremiumFragment) target;
                boolean booleanValue = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.openNextScreen();
                }
                return;
            }
            // Latest premium branch. On true, the fragment routes according to its premium state.
            case 21: {
                LatestPremiumFragment fragment = (LatestPremiumFragment) target;
                boolean booleanValue = (Boolean) value;
                int stateNone = LatestPremiumFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.routeByPremiumState();
                }
                return;
            }
            // First premium feature screen. On true, it navigates according to purchase state.
            case 22: {
                PremiumFeatureOne one = (PremiumFeatureOne) target;
                boolean booleanValue = (Boolean) value;
                int defaultIndex = PremiumFeatureOne.defaultIndex;
                Intrinsics.checkNotNullParameter(one, "this$0");
                if (booleanValue) {
                    one.navigateByPurchaseState();
                }
                return;
            }
            // Second premium feature screen. On true, it navigates onward after a purchase.
            case 23: {
                PremiumFeatureTwo two = (PremiumFeatureTwo) target;
                boolean booleanValue = (Boolean) value;
                int zero = PremiumFeatureTwo.zero;
                Intrinsics.checkNotNullParameter(two, "this$0");
                if (booleanValue) {
                    two.navigateAfterPurchase();
                }
                return;
            }
            // Premium screen. On true, it navigates according to the user's state.
            case 24: {
                PremiumFragment fragment = (PremiumFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultValue = PremiumFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.navigateByUserState();
                }
                return;
            }
            // Premium review screen. On true, it performs its after-purchase navigation.
            case 25: {
                PremiumReviewFragment fragment = (PremiumReviewFragment) target;
                boolean booleanValue = (Boolean) value;
                int unsetId = PremiumReviewFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.navigateAfterPurchase();
                }
                return;
            }
            // Premium trial screen. On true, it routes onward after purchase.
            case 26: {
                PremiumTrialFragment fragment = (PremiumTrialFragment) target;
                boolean booleanValue = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.routeAfterPurchase();
                }
                return;
            }
            // Code-generator screen. On true, the fragment's selectedValue field is passed to
            // handleAction.
            case 27: {
                ZenveTraFragment fragment = (ZenveTraFragment) target;
                boolean booleanValue = (Boolean) value;
                int defaultValue = ZenveTraFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    fragment.handleAction(fragment.selectedValue);
                }
                return;
            }
            // Catches kind 28 and also every value outside 0 to 27, including negatives. Any such
            // kind therefore needs a ScannedFragment target.
            default: {
                ScannedFragment fragment = (ScannedFragment) target;
                boolean booleanValue = (Boolean) value;
                int none = ScannedFragment.NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (booleanValue) {
                    // The fragment's lastValue field is read when the true value arrives and
                    // passed to handleAction.
                    fragment.handleAction(fragment.lastValue);
                }
                return;
            }
        }
    }
}
