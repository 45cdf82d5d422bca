package app.splash

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The splash timer: counts waitCounter up to 100, one step every [delayMillis] ms, showing the
 * count on the progress bar and text, then shows the splash interstitial (which goes on to
 * finishSplash). A loaded splash ad moves the count to 96, so the wait ends early.
 */
class DelayedNavigationCoroutine(
    val fragment: SplashFragment,
    val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The test comes before each step, so a counter already at 100 or more shows the
        // interstitial at once.
        while (fragment.waitCounter < 100) {
            // Starting from 0, the full wait is 100 × delayMillis; for example, 30 ms gives 3 s.
            delay(delayMillis)
            fragment.waitCounter++
            fragment.binding?.progressSplash?.progress = fragment.waitCounter
            fragment.binding?.progressText?.text = "${fragment.waitCounter}%"
        }
        fragment.showInterstitial()
    }
}
