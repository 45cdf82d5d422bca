package app.reflect;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;

import com.elvizo.transfer.smartswitch.R;
import prefs.PrefsHelper;

import java.util.Locale;

/**
 * Helpers that the bindings, adapters and decompiled coroutine steps share.
 */
public final class ViewFinder {

    /**
     * The class only holds static helpers and is never instantiated.
     */
    private ViewFinder() {
    }

    /** The view with [id] below [root] (root included), or null. */
    public static <T extends View> T findChildViewById(int id, View root) {
        // The search includes root itself. The cast to T is unchecked, so a wrong view type fails
        // at the caller's assignment.
        return ViewBindings.findChildViewById(root, id);
    }

    /** The same lookup under the names the bindings and adapters call it by. */
    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T v(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    /** The same check as throwOnFailure, under the name some steps call it by. */
    public static void checkResult(Object result) {
        throwOnFailure(result);
    }

    /** Rethrows the exception that a coroutine step's resumed result carries, if it is a failure. */
    public static void throwOnFailure(Object result) {
        // A success value passes through; only a failure result throws the exception it carries.
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A byte count as a short readable size: "512 B", "1.50 KB", "2.25 MB", "1.00 GB". */
    public static String formatSize(long bytes) {
        // Counts below 1024 are shown exactly, without decimals.
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Growth stops at TB, so 2^50 bytes prints "1024.00 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot on every device; 1536 bytes gives "1.50 KB".
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    /** Opens the paywall that the premiumForDbHeader setting picks, from a screen's premium icon. */
    public static void openPremium(NavController navController, String callFrom) {
        // The setting is read again on every call, so a changed value takes effect on the next
        // open.
        navigateToPremiumType(navController, callFrom, PrefsHelper.getInstance().getPremiumForDbHeader());
    }

    /**
     * Opens the paywall of [type]: 1 latest, 2 all, 3 trial, 8 feature one, 9 feature two,
     * 10 review, any other the plain premium screen; [callFrom] tells it where it was opened from.
     */
    public static void navigateToPremiumType(NavController navController, String callFrom, int type) {
        // Every destination receives the caller under the key callFrom.
        Bundle bundle = new Bundle();
        bundle.putString("callFrom", callFrom);
        int destination;
        switch (type) {
            case 1: destination = R.id.latestPremiumFragment; break;
            case 2: destination = R.id.allPremiumFragment; break;
            case 3: destination = R.id.premiumTrialFragment; break;
            case 8: destination = R.id.premiumFeatureOne; break;
            case 9: destination = R.id.premiumFeatureTwo; break;
            case 10: destination = R.id.premiumReviewFragment; break;
            // Types 4 to 7, and any other unlisted value, fall back to the plain premium screen.
            default: destination = R.id.premiumFragment; break;
        }
        navController.navigate(destination, bundle);
    }

    /** A type's name as Kotlin's typeOf reports it: arrays as "Name[]", classes by name, others by toString. */
    public static String typeToString(java.lang.reflect.Type type) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            // Array classes would otherwise report names like "[[I"; here each dimension is
            // unwrapped, so int[][] gives "int[][]".
            if (cls.isArray()) {
                int dims = 0;
                while (cls.isArray()) {
                    cls = cls.getComponentType();
                    dims++;
                }
                StringBuilder name = new StringBuilder(cls.getName());
                for (int i = 0; i < dims; i++) {
                    name.append("[]");
                }
                return name.toString();
            }
            return cls.getName();
        }
        // Parameterized and other non-class types keep their own toString.
        return type.toString();
    }

    /** Reports that a paywall opened from [feature] was shown. */
    public static void trackScreenShown(android.app.Activity activity, String feature) {
        // A null feature is concatenated as "null", giving "Premium_shown_null".
        PrefsHelper.logEvent(activity, "Premium_shown_" + feature);
    }

    /** Reports that a paywall opened from [feature] was left. */
    public static void trackScreenExit(android.app.Activity activity, String feature) {
        PrefsHelper.logEvent(activity, "Premium_exit_" + feature);
    }

    /** Reports a purchase made on a paywall opened from [feature]. */
    public static void trackPurchase(android.app.Activity activity, String feature) {
        PrefsHelper.logEvent(activity, "Premium_purchase_" + feature);
    }

    /** Shows the stored weekly price in a paywall's price line. */
    public static void setupPriceText(android.app.Activity activity, android.widget.TextView priceText) {
        if (priceText != null) {
            // A null view is skipped, so layouts without a price line can share this call.
            priceText.setText(PrefsHelper.getInstance().getWeeklyPrice());
        }
    }

    /** Bounces a paywall's continue button when premiumBtnAnimate is on. */
    public static void setupContinueButton(android.app.Activity activity, View button) {
        if (button != null && PrefsHelper.getInstance().getPremiumBtnAnimate()) {
            button.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.bounce));
        }
    }

    /** As setupContinueButton; the terms line under it is underlined as a link. */
    public static void setupContinueButton(android.app.Activity activity, View button, android.widget.TextView term) {
        setupContinueButton(activity, button);
        if (term != null) {
            // The underline is ORed into the existing paint flags, so other flags are kept.
            term.setPaintFlags(term.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /** Bounces the confirm button when premiumBtnAnimate is on and runs its shine across it. */
    public static void setupConfirmButton(android.app.Activity activity, View button, View shine) {
        // The bounce follows premiumBtnAnimate, but the shine below runs whatever that setting is.
        setupContinueButton(activity, button);
        if (button != null && shine != null) {
            // The shine slides from one parent width to the left of its place to one width to the
            // right, with no vertical movement.
            android.view.animation.TranslateAnimation sweep = new android.view.animation.TranslateAnimation(
                    android.view.animation.Animation.RELATIVE_TO_PARENT, -1f, android.view.animation.Animation.RELATIVE_TO_PARENT, 1f, 0, 0f, 0, 0f);
            sweep.setDuration(1500L);
            // The sweep repeats indefinitely, each pass taking 1.5 s.
            sweep.setRepeatCount(android.view.animation.Animation.INFINITE);
            shine.startAnimation(sweep);
        }
    }

    /** Fits a paywall's background image (the layout's own drawable) to its view, cropping the overflow. */
    public static void loadBackgroundImage(android.app.Activity activity, android.widget.ImageView image) {
        if (image != null) {
            // Only the scale type changes; the drawable set in the layout stays as it is.
            image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        }
    }
}
