/*
 * Handles the outcome of a consent information update for the splash fragment. Failure starts ads
 * at once and logs the error. Success asks the User Messaging Platform to load and show the
 * consent form if one is required. That dismissal goes to ConsentFormDismissedListener, which then
 * decides on ads. The fragment's activity must be set before success arrives.
 */
package app.splash;

import android.app.Activity;
import android.util.Log;

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, 
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final SplashFragment fragment;

    public ConsentInfoListener(SplashFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError consentError) {
        boolean isOnScreen = SplashFragment.isOnScreen;
        SplashFragment f = this.fragment;
        Intrinsics.checkNotNullParameter(f, "this$0");
        Log.i("TAG", "splashConfigs: ad load 012...");
        // On failure ads start without waiting for any consent form.
        f.initAds();
        // Logs the code and message as "code: message"; for example, code 2 with message "timeout"
        // logs "2: timeout".
        final String format = String.format("%s: %s", Arrays.copyOf((Object[]) new Object[] { consentError.getErrorCode(), consentError.getMessage() }, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        Log.i("TAG", format);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        boolean isOnScreen = SplashFragment.isOnScreen;
        final SplashFragment f = this.fragment;
        Intrinsics.checkNotNullParameter(f, "this$0");
        Activity activity = f.activity;
        // A null activity ends in UninitializedPropertyAccessException instead of showing the
        // form.
        if (activity != null) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissedListener(f));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }
}
