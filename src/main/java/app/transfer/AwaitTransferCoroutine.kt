/*
 * Suspends the caller until the continuation handed to ReadyCallback through the subscription's
 * onReady is resumed; cancelling the caller ends the wait.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment

import kotlinx.coroutines.suspendCancellableCoroutine

import app.connection.ReadyCallback

suspend fun awaitTransferCoroutine(transporter: TransporterFragment) {
        val session = transporter.subscription

        suspendCancellableCoroutine<Unit> { cont ->
                    session.onReady(ReadyCallback(cont, session, 1))
                }
    }
