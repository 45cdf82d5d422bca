/*
 * Builds a request/response layer over a SocketTask. Each outgoing request gets a fresh id and a
 * CompletableDeferred in pending. onPacketReceived routes incoming messages by type: ERROR fails
 * the waiting request, a type with the RESPONSE bit completes it, and anything else goes to the
 * handler, whose result returns to the peer under the same id. Connection state is mirrored into a
 * StateFlow so callers can await activation. When the connection closes or errors, every pending
 * request fails at once.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto

import app.network.ConnectionActive
import app.network.ConnectionClosed
import app.network.ConnectionListener
import app.network.ErrorState
import app.network.Message
import app.network.ResultCallback
import app.network.SocketTask
import app.network.TaskStatus
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** An error answer from the peer. */
class RemoteException(message: String) : IOException(message)

/**
 * KotlinJsonAdapterFactory lets Moshi build Kotlin data classes by reflection, honouring
 * constructor parameters and defaults.
 */
val protoMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

inline fun <reified T> T.toJsonBytes(): ByteArray =
    protoMoshi.adapter(T::class.java).toJson(this).toByteArray(Charsets.UTF_8)

/**
 * fromJson returns null for a JSON null literal, which is turned into an IOException here.
 */
inline fun <reified T> ByteArray.fromJsonBytes(): T =
    protoMoshi.adapter(T::class.java).fromJson(String(this, Charsets.UTF_8))
        ?: throw IOException("Empty body for ${T::class.java.simpleName}")

/**
 * Requests and answers over one TCP SocketTask. [handler] answers a request from the peer with a
 * body, or null for no answer; what it throws goes back to the peer as an error.
 */
class ProtoSession(
    val task: SocketTask,
    private val handler: (Message) -> ByteArray?,
) : ConnectionListener {
    /**
     * Ids start at 1 because incrementAndGet is used.
     */
    private val ids = AtomicLong(0)
    private val pending = ConcurrentHashMap<Long, CompletableDeferred<Message>>()
    val state = MutableStateFlow<TaskStatus>(task.currentState)

    init {
        task.addListener(this)
        // Read again after the listener is added, so a state change between the field initialiser
        // and addListener is not lost.
        state.value = task.currentState
    }

    override fun onPacketReceived(socket: SocketTask, data: Message, senderAddress: InetSocketAddress?, receiverAddress: InetSocketAddress?) {
        // ERROR is tested first because -1 has every bit set, including 0x10000, so the RESPONSE
        // test below would otherwise treat it as a response.
        if (data.type == TransferProtoConstant.ERROR) {
            pending.remove(data.messageId)?.completeExceptionally(RemoteException(String(data.body, Charsets.UTF_8)))
            return
        }
        // For example, a HANDSHAKE answer has type 10 or 0x10000 = 65546. An answer whose id is no
        // longer pending, because it timed out or was already answered, is dropped.
        if (data.type and TransferProtoConstant.RESPONSE != 0) {
            pending.remove(data.messageId)?.complete(data)
            return
        }
        val answer = try {
            handler(data)
        } catch (e: Throwable) {
            // A handler exception goes back to the peer as an ERROR message that carries its text.
            sendAsync(Message(TransferProtoConstant.ERROR, data.messageId, (e.message ?: e.toString()).toByteArray()))
            return
        }
        // A null answer sends nothing, so a peer that waits for one runs into its own timeout.
        if (answer != null) {
            sendAsync(Message(data.type or TransferProtoConstant.RESPONSE, data.messageId, answer))
        }
    }

    override fun onStateChanged(socket: SocketTask, state: TaskStatus) {
        this.state.value = state
        if (state is ConnectionClosed || state is ErrorState) {
            val e = IOException("Connection ended: $state")
            // Fails waiting requests now instead of leaving each to its timeout.
            pending.values.forEach { it.completeExceptionally(e) }
            pending.clear()
        }
    }

    fun isEnded(): Boolean = state.value.let { it is ConnectionClosed || it is ErrorState }

    suspend fun awaitActive(): ConnectionActive {
        val s = state.first { it is ConnectionActive || it is ConnectionClosed || it is ErrorState }
        if (s is ErrorState) throw IOException("Connection error: ${s.throwable.message}", s.throwable)
        // A closed state, or anything else that is not active, becomes an IOException.
        return s as? ConnectionActive ?: throw IOException("Connection closed")
    }

    fun sendAsync(message: Message, done: (Throwable?) -> Unit = {}) {
        task.execute(message, object : ResultCallback {
            override fun onSuccess() = done(null)
            override fun onError(reason: String?) = done(IOException(reason))
        })
    }

    suspend fun send(message: Message) = suspendCancellableCoroutine { cont ->
        sendAsync(message) { e -> if (e == null) cont.resume(Unit) else cont.resumeWithException(e) }
    }

    /**
     * Default timeout is 10 s; withTimeout throws TimeoutCancellationException when it passes.
     */
    suspend fun request(type: Int, body: ByteArray, timeoutMillis: Long = 10_000L): Message {
        val id = ids.incrementAndGet()
        val answer = CompletableDeferred<Message>()
        pending[id] = answer
        // If the connection already ended before the entry was registered, the bulk failure in
        // onStateChanged may have run already, so this request is failed right away.
        if (isEnded()) pending.remove(id)?.completeExceptionally(IOException("Connection ended"))
        return try {
            send(Message(type, id, body))
            withTimeout(timeoutMillis) { answer.await() }
        } finally {
            // Removes the entry on every outcome, so timed-out or failed requests do not stay in
            // the map.
            pending.remove(id)
        }
    }

    fun close() {
        // With the listener removed first, the state change caused by cancel is not mirrored:
        // state keeps its last value and pending requests are not failed by it.
        task.removeListener(this)
        task.cancel()
    }
}
