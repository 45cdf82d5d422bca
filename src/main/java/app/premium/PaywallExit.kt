package app.premium

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import prefs.PrefsHelper

/**
 * Leaves the paywall [paywallId]. From the start flow (callFrom "splash…"): language screen first,
 * then onboarding, then the dashboard (clone screen), by the first-run or all-time flags. From
 * anywhere else: back where it was opened. Nothing happens once the paywall is no longer shown.
 */
fun Fragment.leavePaywall(
    callFrom: String,
    paywallId: Int,
    toLanguage: NavDirections,
    toOnBoard: NavDirections,
    toClone: NavDirections
) {
    if (!callFrom.startsWith("splash")) {
        if (findNavController().currentDestination?.id == paywallId) findNavController().navigateUp()
        return
    }
    val prefs = PrefsHelper.getInstance()
    val first = prefs.firstTime
    val action = when {
        if (first) prefs.firstTimeLanguage else prefs.allTimeLanguage -> toLanguage
        if (first) prefs.firstTimeOnBoard else prefs.allTimeOnBoard -> toOnBoard
        else -> toClone
    }
    if (!isAdded) return
    val navController = findNavController()
    if (navController.currentDestination?.id == paywallId) navController.navigate(action)
}
