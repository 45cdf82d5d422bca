/*
 * Binds a UDP task to the given local address and suspends until it becomes active, failing if it
 * closes or errors first. Each well-formed transfer request is answered at once to its sender,
 * with the same id and RESPONSE or-ed into its type, and is then passed to every observer as a
 * RemoteDevice. The state moves from NoConnection to Requesting to Active and back, and observers
 * hear only real changes.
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
import com.elvizo.transfer.smartswitch.libs.transferproto.fromJsonBytes
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.TransferFileReq
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.altevel.BindAddress
import net.altevel.UdpTask

/**
 * The receiver's side of QR pairing: listens on UDP 2002 of the address its QR code shows and
 * tells its observers of each scanner that asks to send files.
 */
class QRCodeScanServer {
    val observers = LinkedBlockingDeque<QRCodeScanServerObserver>()
    val state = AtomicReference<QRCodeScanState>(QRCodeScanState.NoConnection)
    private val task = AtomicReference<UdpTask?>(null)

    fun addObserver(observer: QRCodeScanServerObserver) {
        observers.add(observer)
        // A new observer hears the current state right away.
        observer.onNewState(state.get())
    }

    fun removeObserver(observer: QRCodeScanServerObserver) {
        observers.remove(observer)
    }

    private fun newState(s: QRCodeScanState) {
        // getAndSet returns the old value, so setting the same state again notifies no one.
        if (state.getAndSet(s) != s) observers.forEach { it.onNewState(s) }
    }

    suspend fun startQRCodeScanServerSuspend(localAddress: InetAddress) = suspendCancellableCoroutine { cont ->
        task.get()?.cancel()
        // Observers see Requesting while the bind is under way.
        newState(QRCodeScanState.Requesting)
        val udp = UdpTask(BindAddress(localAddress))
        task.set(udp)
        udp.addListener(object : ConnectionListener {
            override fun onPacketReceived(socket: SocketTask, data: Message, senderAddress: InetSocketAddress?, receiverAddress: InetSocketAddress?) {
                // Ignores other message types, and packets with no sender address to answer.
                if (data.type != TransferProtoConstant.TRANSFER_FILE_REQ || senderAddress == null) return
                val req = try {
                    data.body.fromJsonBytes<TransferFileReq>()
                } catch (e: Throwable) {
                    // A body that does not parse as TransferFileReq is dropped without an answer.
                    return
                }
                // Every copy of a resent request gets answered, and each copy reaches the
                // observers.
                val answer = Message(data.type or TransferProtoConstant.RESPONSE, data.messageId, ByteArray(0))
                socket.executeWithAddress(PackageDataWithAddress(senderAddress, receiverAddress, answer), object : ResultCallback {
                    override fun onSuccess() {}
                    override fun onError(reason: String?) {}
                })
                val device = RemoteDevice(senderAddress.address, req.deviceName)
                observers.forEach { it.requestTransferFile(device) }
            }

            override fun onStateChanged(socket: SocketTask, state: TaskStatus) {
                when (state) {
                    is ConnectionActive -> {
                        newState(QRCodeScanState.Active)
                        // The isActive checks let the continuation resume only once; later state
                        // changes just update state.
                        if (cont.isActive) cont.resume(Unit)
                    }
                    is ConnectionClosed, is ErrorState -> {
                        newState(QRCodeScanState.NoConnection)
                        // A close before activation fails the start; a close after it only drops
                        // the state to NoConnection.
                        if (cont.isActive) cont.resumeWithException(IOException("QR code scan server: $state"))
                    }
                    else -> {}
                }
            }
        })
        udp.start()
    }

    fun closeConnectionIfActive() {
        task.getAndSet(null)?.cancel()
        // Sets NoConnection whether or not a task was running.
        newState(QRCodeScanState.NoConnection)
    }
}
