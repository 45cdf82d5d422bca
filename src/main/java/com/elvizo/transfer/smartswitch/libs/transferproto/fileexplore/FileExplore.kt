/*
 * Runs the control connection as a small state machine held in state and reported to observers.
 * bindSuspend (receiver) and connectSuspend (sender) both move from NoConnection through
 * Requesting to Connected, and watch turns the session's close or error into Error. Incoming
 * requests go through handle: it checks the handshake version, answers heartbeats, and passes
 * send-files, download-files and message requests to every observer. The request*Suspend methods
 * send those same kinds from this side over the one active session. One IO scope carries the
 * watchers and the sender's heartbeat loop; only release cancels it.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore

import app.network.ConnectionActive
import app.network.ConnectionClosed
import app.network.ErrorState
import app.network.Message
import app.network.SocketTask
import app.server.TcpClientTask
import app.server.TcpServerTask
import app.server.TcpSocketTask
import com.elvizo.transfer.smartswitch.libs.transferproto.ProtoSession
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesResp
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.HandshakeReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.HandshakeResp
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesResp
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendMsgReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fromJsonBytes
import com.elvizo.transfer.smartswitch.libs.transferproto.toJsonBytes
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The control connection on TCP 2000. The receiver binds and waits for one sender; the sender
 * connects. After the handshake the sender sends a heartbeat every [heartbeatInterval]; a side
 * that hears nothing for [timeout] ends in the error state.
 */
class FileExplore(
    val deviceName: String,
    val heartbeatInterval: Long = 2_000L,
    val timeout: Long = 8_000L,
) {
    /**
     * Iterators of LinkedBlockingDeque are weakly consistent, so observers can be added or removed
     * while a notification loop runs.
     */
    val observers = LinkedBlockingDeque<FileExploreObserver>()
    val state = AtomicReference<FileExploreState>(FileExploreState.NoConnection)
    /**
     * Holds at most one session; the accept callback checks it so that only the first sender is
     * kept.
     */
    private val session = AtomicReference<ProtoSession?>(null)
    private val server = AtomicReference<TcpServerTask?>(null)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun addObserver(observer: FileExploreObserver) {
        observers.add(observer)
        // A new observer is told the current state at once instead of waiting for the next change.
        observer.onNewState(state.get())
    }

    fun removeObserver(observer: FileExploreObserver) {
        observers.remove(observer)
    }

    @Synchronized
    private fun newState(s: FileExploreState) {
        val old = state.get()
        // An ended connection stays ended.
        if (old == s || (old is FileExploreState.Error && s !is FileExploreState.Requesting)) return
        state.set(s)
        observers.forEach { it.onNewState(s) }
    }

    /**
     * remote is passed only on the receiver's path; the sender's handler gets null and sets no
     * state here.
     */
    private fun handle(message: Message, handshake: CompletableDeferred<HandshakeReq>?, remote: InetAddress? = null): ByteArray? =
        when (message.type) {
            TransferProtoConstant.HANDSHAKE -> {
                val req = message.body.fromJsonBytes<HandshakeReq>()
                // The throw reaches the sender as an ERROR reply, and its handshake request fails
                // with RemoteException.
                if (req.version != TransferProtoConstant.VERSION) throw IOException("Wrong version ${req.version}")
                // Connected before the sender has the answer, so its first request finds this side connected.
                if (remote != null) newState(FileExploreState.Connected(remote, req.deviceName))
                // Wakes bindSuspend; a second handshake finds the deferred already completed and
                // changes nothing.
                handshake?.complete(req)
                HandshakeResp(TransferProtoConstant.VERSION, deviceName).toJsonBytes()
            }
            // An empty answer is still a response, so the sender's heartbeat request completes.
            TransferProtoConstant.HEARTBEAT -> ByteArray(0)
            TransferProtoConstant.SEND_FILES -> {
                val req = message.body.fromJsonBytes<SendFilesReq>()
                observers.forEach { it.onSendFilesRequest(req) }
                // Observers run first, on the thread that delivered the packet, and the answer is
                // sent only after they return.
                SendFilesResp(BUFFER_SIZE).toJsonBytes()
            }
            TransferProtoConstant.DOWNLOAD_FILES -> {
                val req = message.body.fromJsonBytes<DownloadFilesReq>()
                observers.forEach { it.onDownloadFilesRequest(req) }
                DownloadFilesResp(MAX_CONNECTION).toJsonBytes()
            }
            TransferProtoConstant.SEND_MSG -> {
                val req = message.body.fromJsonBytes<SendMsgReq>()
                observers.forEach { it.onNewMsg(req) }
                ByteArray(0)
            }
            else -> throw IOException("Unknown message type ${message.type}")
        }

    private fun watch(s: ProtoSession) {
        scope.launch {
            val end = s.state.filter { it is ConnectionClosed || it is ErrorState }.first()
            // Cancelling the server stops the receiver from accepting further senders after its
            // session ends.
            server.getAndSet(null)?.cancel()
            newState(FileExploreState.Error(if (end is ErrorState) "Connection error: ${end.throwable.message}" else "Connection closed"))
        }
    }

    /** Receiver: binds [localAddress]:2000 and returns once a sender has shaken hands. */
    suspend fun bindSuspend(localAddress: InetAddress, waitMillis: Long = 60_000L): HandshakeReq {
        closeConnectionIfActive()
        newState(FileExploreState.Requesting)
        val handshake = CompletableDeferred<HandshakeReq>()
        val remote = AtomicReference<InetAddress?>(null)
        // Accept callback: the first incoming socket becomes the session, and any later one is
        // cancelled at once.
        val serverTask = TcpServerTask(localAddress, TransferProtoConstant.FILE_EXPLORE_PORT, timeout) { child: Any? ->
            val socket = child as TcpSocketTask
            if (session.get() == null) {
                // The remote address is stored before the session exists, so its handler already
                // sees it on the handshake.
                remote.set(socket.socket.remoteAddress()?.address)
                val s = ProtoSession(socket) { handle(it, handshake, remote.get()) }
                session.set(s)
                watch(s)
            } else {
                socket.cancel()
            }
        }
        server.set(serverTask)
        // This session over the server task is used only to await the listening state; its handler
        // never answers.
        val serverSession = ProtoSession(serverTask) { null }
        serverTask.start()
        try {
            serverSession.awaitActive()
            // Waits 60 s by default. A timeout is caught below, sets Error and closes; the close
            // keeps Error because it never replaces it.
            val req = withTimeout(waitMillis) { handshake.await() }
            // remote was set in the accept callback before that session could receive the
            // handshake, so it is non-null here.
            newState(FileExploreState.Connected(remote.get()!!, req.deviceName))
            return req
        } catch (e: Throwable) {
            newState(FileExploreState.Error("Bind fail: ${e.message}"))
            closeConnectionIfActive()
            throw e
        }
    }

    /** Sender: connects to the receiver's [serverAddress]:2000 (retrying while it is not bound yet). */
    suspend fun connectSuspend(serverAddress: InetAddress, retries: Int = 10): HandshakeResp {
        closeConnectionIfActive()
        newState(FileExploreState.Requesting)
        var last: Throwable? = null
        // Each try builds a new client. With the defaults that is up to 10 tries, 500 ms apart,
        // each bounded by the connection attempt and the 10 s handshake request.
        repeat(retries) {
            val client = TcpClientTask(serverAddress, TransferProtoConstant.FILE_EXPLORE_PORT, timeout)
            val s = ProtoSession(client) { handle(it, null) }
            client.start()
            try {
                s.awaitActive()
                val resp = s.request(
                    TransferProtoConstant.HANDSHAKE,
                    HandshakeReq(TransferProtoConstant.VERSION, deviceName).toJsonBytes()
                ).body.fromJsonBytes<HandshakeResp>()
                // Stored only after a good handshake, so a failed try never becomes the session
                // that active() returns.
                session.set(s)
                watch(s)
                newState(FileExploreState.Connected(serverAddress, resp.deviceName))
                // Only the sender runs heartbeats; the receiver just answers them.
                scope.launch { heartbeat(s) }
                return resp
            } catch (e: Throwable) {
                last = e
                s.close()
                delay(500L)
            }
        }
        // With retries 0 the loop never runs and last stays null.
        newState(FileExploreState.Error("Connect fail: ${last?.message}"))
        throw IOException("Connect fail", last)
    }

    private suspend fun heartbeat(s: ProtoSession) {
        while (scope.isActive && !s.isEnded()) {
            delay(heartbeatInterval)
            try {
                // Sends every 2 s by default and waits up to timeout (8 s) for each answer.
                s.request(TransferProtoConstant.HEARTBEAT, ByteArray(0), timeout)
            } catch (e: Throwable) {
                // Pushing ErrorState makes watch turn the session into Error before the task is
                // cancelled.
                if (!s.isEnded()) s.task.notifyState(ErrorState(e))
                s.task.cancel()
                return
            }
        }
    }

    /**
     * Requests need a stored session whose mirrored state is ConnectionActive; otherwise they
     * throw without sending.
     */
    private fun active(): ProtoSession =
        session.get()?.takeIf { it.state.value is ConnectionActive } ?: throw IOException("No active connection")

    suspend fun requestSendFilesSuspend(files: List<FileExploreFile>, maxConnection: Int = MAX_CONNECTION): SendFilesResp =
        active().request(TransferProtoConstant.SEND_FILES, SendFilesReq(files, maxConnection).toJsonBytes())
            .body.fromJsonBytes()

    suspend fun requestDownloadFilesSuspend(files: List<FileExploreFile>): DownloadFilesResp =
        active().request(TransferProtoConstant.DOWNLOAD_FILES, DownloadFilesReq(files, BUFFER_SIZE).toJsonBytes())
            .body.fromJsonBytes()

    suspend fun requestMsgSuspend(msg: String) {
        active().request(TransferProtoConstant.SEND_MSG, SendMsgReq(System.currentTimeMillis(), msg).toJsonBytes())
    }

    fun closeConnectionIfActive() {
        session.getAndSet(null)?.close()
        server.getAndSet(null)?.cancel()
        // An Error state is left visible until the next bind or connect sets Requesting.
        if (state.get() !is FileExploreState.Error) newState(FileExploreState.NoConnection)
    }

    fun release() {
        closeConnectionIfActive()
        scope.cancel()
    }

    companion object {
        /**
         * 64 KiB, 65536 bytes.
         */
        const val BUFFER_SIZE: Int = 64 * 1024
        const val MAX_CONNECTION: Int = 4
    }
}
