/*
 * Opens a UDP task toward the receiver's address and sends it a file-transfer request, resending
 * until a response with the same message id arrives. startQRCodeScanClientSuspend must complete
 * before requestFileTransferSuspend, which fails when no task is set. Each request parks a
 * deferred in answers under its id; the listener completes it when the matching response comes in,
 * and fails every waiting one when the task closes or errors.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn

import app.network.ConnectionActive
import app.network.ConnectionClosed
import app.network.ConnectionListener
import app.network.ErrorState
import app.network.Message
import app.network.PackageDataWithAddress
import app.network.ResultCallback
import app.network.SocketTask
import app.network.TaskStatus
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.TransferFileReq
import com.elvizo.transfer.smartswitch.libs.transferproto.toJsonBytes
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import net.altevel.ConnectAddress
import net.altevel.UdpTask

/**
 * The scanner's side of QR pairing: asks the receiver whose QR code it read to take files.
 */
class QRCodeScanClient {
    private val task = AtomicReference<UdpTask?>(null)
    /**
     * Ids start at 1 and grow with each request; a response to a request that is already finished
     * finds no entry and is dropped.
     */
    private val ids = AtomicLong(0)
    private val answers = java.util.concurrent.ConcurrentHashMap<Long, CompletableDeferred<Unit>>()
    private val active = AtomicReference(CompletableDeferred<Unit>())

    suspend fun startQRCodeScanClientSuspend(serverAddress: InetAddress) {
        // A restart cancels the previous task first.
        task.get()?.cancel()
        val opened = CompletableDeferred<Unit>()
        active.set(opened)
        val udp = UdpTask(ConnectAddress(serverAddress))
        task.set(udp)
        udp.addListener(object : ConnectionListener {
            override fun onPacketReceived(socket: SocketTask, data: Message, senderAddress: InetSocketAddress?, receiverAddress: InetSocketAddress?) {
                // A response carries the request type with RESPONSE or-ed in, plus the request's
                // id.
                if (data.type == TransferProtoConstant.TRANSFER_FILE_REQ or TransferProtoConstant.RESPONSE) {
                    answers.remove(data.messageId)?.complete(Unit)
                }
            }

            override fun onStateChanged(socket: SocketTask, state: TaskStatus) {
                when (state) {
                    is ConnectionActive -> opened.complete(Unit)
                    is ConnectionClosed, is ErrorState -> {
                        opened.completeExceptionally(IOException("QR code scan client: $state"))
                        // Waiting requests then throw this error at once instead of running out
                        // their retries.
                        answers.values.forEach { it.completeExceptionally(IOException("QR code scan client: $state")) }
                    }
                    else -> {}
                }
            }
        })
        udp.start()
        // Fails with a timeout if the task is not active within 5 seconds.
        withTimeout(5_000L) { opened.await() }
    }

    /** Sends the request (again every second until answered, UDP may drop it). */
    suspend fun requestFileTransferSuspend(targetAddress: InetAddress, deviceName: String) {
        val udp = task.get() ?: throw IOException("QR code scan client not started")
        val id = ids.incrementAndGet()
        val answer = CompletableDeferred<Unit>()
        answers[id] = answer
        val message = Message(
            TransferProtoConstant.TRANSFER_FILE_REQ,
            id,
            TransferFileReq(TransferProtoConstant.VERSION, deviceName).toJsonBytes()
        )
        try {
            // Up to 5 sends, each followed by a wait of 1 second, so no answer after about 5
            // seconds ends in the throw below.
            repeat(5) {
                udp.executeWithAddress(
                    PackageDataWithAddress(InetSocketAddress(targetAddress, TransferProtoConstant.QR_CODE_SCAN_SERVER_PORT), null, message),
                    object : ResultCallback {
                        override fun onSuccess() {}
                        // Send errors are ignored; the next pass of the loop sends again.
                        override fun onError(reason: String?) {}
                    }
                )
                val done = kotlinx.coroutines.withTimeoutOrNull(1_000L) { answer.await() }
                if (done != null) return
            }
            throw IOException("No answer from $targetAddress")
        } finally {
            // Removes the entry whether the request was answered, timed out or cancelled, so no
            // stale ids stay in answers.
            answers.remove(id)
        }
    }

    fun closeConnectionIfActive() {
        // Leaves the field empty, so a later request fails as not started.
        task.getAndSet(null)?.cancel()
    }
}
