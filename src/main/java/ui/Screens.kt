package ui

import android.app.Activity
import android.content.res.Configuration

/** True on a tablet-sized screen (large or bigger), where onboarding shows its extra pages. */
fun isTablet(activity: Activity): Boolean =
    activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
