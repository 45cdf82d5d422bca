/*
 * Runs ConnectCoroutine for the owner view model on the main dispatcher through runOn.
 */
package app.transfer

import kotlinx.coroutines.Dispatchers

internal class StateLoopCoroutine(
    private val owner: TransporterViewModel,
) {
    suspend operator fun invoke() {
        runOn(Dispatchers.Main, ConnectCoroutine(owner))
    }
}
