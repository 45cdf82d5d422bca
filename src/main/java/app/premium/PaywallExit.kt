package app.premium

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import prefs.PrefsHelper

/**
 * Leaves the paywall [paywallId]. From the start flow (callFrom "splash…" or "PremOnBoard"): on to
 * the language screen, then onboarding, then the dashboard (clone screen), by the first-run or
 * all-time flags, skipping the steps already behind it (language for "splashLang", both for
 * "PremOnBoard"). From anywhere else: back where it was opened. Nothing happens once the paywall is
 * no longer shown.
 */
fun Fragment.leavePaywall(
    callFrom: String,
    paywallId: Int,
    toLanguage: NavDirections,
    toOnBoard: NavDirections,
    toClone: NavDirections
) {
    // passed counts start-flow steps already done: 1 after language, 2 after onboarding.
    val passed = when (callFrom) { "splashLang" -> 1; "PremOnBoard" -> 2; else -> 0 }
    // Only values starting with "splash" and "PremOnBoard" take the start path. Anything else goes
    // back, and only while the paywall is current.
    if (!callFrom.startsWith("splash") && passed == 0) {
        if (findNavController().currentDestination?.id == paywallId) findNavController().navigateUp()
        return
    }
    val prefs = PrefsHelper.getInstance()
    val first = prefs.firstTime
    val action = when {
        // A first run reads the firstTime flags, and later runs read the allTime ones. For
        // example, "splashLang" skips to onboarding or the clone screen.
        passed < 1 && (if (first) prefs.firstTimeLanguage else prefs.allTimeLanguage) -> toLanguage
        passed < 2 && (if (first) prefs.firstTimeOnBoard else prefs.allTimeOnBoard) -> toOnBoard
        else -> toClone
    }
    // findNavController throws on a fragment that isn't attached, so this check comes first.
    if (!isAdded) return
    val navController = findNavController()
    // The destination check drops a repeated exit once the paywall is no longer current.
    if (navController.currentDestination?.id == paywallId) navController.navigate(action)
}
