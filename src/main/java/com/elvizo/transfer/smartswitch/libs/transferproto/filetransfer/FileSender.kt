/*
 * Serves the sender's files to a receiver that pulls them. start opens a TCP server and hands each
 * accepted socket to serve, which parses range requests and launches sendRange to stream each one.
 * Bytes are counted per file path across all ranges, and a file ends once its count reaches its
 * size. State changes made here go through newState, which refuses any change after Canceled,
 * Finished or an error, and then stops the server and all coroutines.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer

import app.network.ConnectionClosed
import app.network.ErrorState
import app.network.Message
import app.server.TcpServerTask
import app.server.TcpSocketTask
import com.elvizo.transfer.smartswitch.libs.transferproto.ProtoSession
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.model.DownloadRangeReq
import com.elvizo.transfer.smartswitch.libs.transferproto.fromJsonBytes
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Serves [files] on TCP [bindAddress]:2001: each connection of the receiver asks for one range of
 * one file and gets it in chunks of [bufferSize] bytes, then a range end.
 */
class FileSender(
    val files: List<SenderFile>,
    val bindAddress: InetAddress,
    val bufferSize: Int = 64 * 1024,
) {
    val observers = LinkedBlockingDeque<FileTransferObserver>()
    val state = AtomicReference<FileTransferState>(FileTransferState.NotExecute)
    private val server = AtomicReference<TcpServerTask?>(null)
    /**
     * Bytes sent per file path, summed over every range and connection; the first range of a path
     * creates its counter and announces the file start.
     */
    private val sent = ConcurrentHashMap<String, AtomicLong>()
    /**
     * Paths already reported ended; add returning false keeps onEndFile to one call per path.
     */
    private val ended = ConcurrentHashMap.newKeySet<String>()
    /**
     * Ranges being streamed; Finished waits for this to reach zero, so the last range end goes out
     * first.
     */
    private val inFlight = java.util.concurrent.atomic.AtomicInteger(0)
    /**
     * SupervisorJob keeps one failed range from cancelling the others; newState cancels the whole
     * scope on an end state.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun addObserver(observer: FileTransferObserver) {
        observers.add(observer)
        observer.onNewState(state.get())
    }

    fun removeObserver(observer: FileTransferObserver) {
        observers.remove(observer)
    }

    fun currentState(): FileTransferState = state.get()

    private fun isEnded(s: FileTransferState) =
        s is FileTransferState.Canceled || s is FileTransferState.Finished || s is FileTransferState.Error || s is FileTransferState.RemoteError

    /**
     * Synchronized so concurrent transitions are checked and applied one at a time; returns false
     * for a repeat of the current state or any change after an end state.
     */
    @Synchronized
    private fun newState(s: FileTransferState): Boolean {
        val old = state.get()
        if (old == s || isEnded(old)) return false
        state.set(s)
        observers.forEach { it.onNewState(s) }
        if (isEnded(s)) {
            // getAndSet(null) makes the server cancel happen only once.
            server.getAndSet(null)?.cancel()
            scope.cancel()
        }
        return true
    }

    fun start() {
        // A second call finds Started already set and returns.
        if (!newState(FileTransferState.Started)) return
        val serverTask = TcpServerTask(bindAddress, TransferProtoConstant.FILE_TRANSFER_PORT, Long.MAX_VALUE) { child: Any? ->
            serve(child as TcpSocketTask)
        }
        server.set(serverTask)
        // A session over the server task, used here only to learn whether binding worked.
        val serverSession = ProtoSession(serverTask) { null }
        scope.launch {
            try {
                serverSession.awaitActive()
            } catch (e: Throwable) {
                newState(FileTransferState.Error("Bind fail: ${e.message}"))
            }
        }
        serverTask.start()
        // Empty files have no bytes for sendRange to count, so they are ended here at once; if
        // every file is empty, or the list is empty, checkFinished below moves straight to
        // Finished.
        files.filter { it.exploreFile.size == 0L }.forEach { endOfFile(it.exploreFile, 0L) }
        checkFinished()
    }

    private fun serve(socket: TcpSocketTask) {
        val rangeDone = java.util.concurrent.atomic.AtomicBoolean(false)
        // lateinit lets the handler lambda refer to the session it is passed into.
        lateinit var session: ProtoSession
        session = ProtoSession(socket) { message ->
            if (message.type == TransferProtoConstant.DOWNLOAD_RANGE) {
                val req = message.body.fromJsonBytes<DownloadRangeReq>()
                val file = files.firstOrNull { it.exploreFile.path == req.path }
                    ?: throw IOException("No such file: ${req.path}")
                // Streaming runs in its own coroutine, so the handler returns without waiting for
                // the range.
                scope.launch { sendRange(session, message.messageId, file, req, rangeDone) }
            }
            null
        }
        scope.launch {
            // Suspends until this connection closes or fails; if rangeDone is still unset then,
            // the transfer is treated as dropped.
            val end = session.state.first { it is ConnectionClosed || it is ErrorState }
            if (!rangeDone.get() && !isEnded(state.get())) {
                newState(FileTransferState.Error("Receiver connection lost: $end"))
            }
        }
    }

    private suspend fun sendRange(session: ProtoSession, id: Long, file: SenderFile, req: DownloadRangeReq, rangeDone: java.util.concurrent.atomic.AtomicBoolean) {
        val explore = file.exploreFile
        val counter = sent.getOrPut(explore.path) {
            AtomicLong(0).also { observers.forEach { o -> o.onStartFile(explore) } }
        }
        inFlight.incrementAndGet()
        try {
            RandomAccessFile(file.realFile, "r").use { raf ->
                raf.seek(req.start)
                var position = req.start
                val buffer = ByteArray(bufferSize)
                while (position < req.end) {
                    // Reads at most the rest of the range: with bufferSize 65536 and range [0,
                    // 100000), the reads are 65536 and then 34464 bytes.
                    val n = raf.read(buffer, 0, minOf(bufferSize.toLong(), req.end - position).toInt())
                    // read returns -1 at end of file, so a file shorter than the requested end
                    // fails here instead of looping.
                    if (n <= 0) throw IOException("File ended early: ${explore.path}")
                    // copyOf(n) sends only the bytes read, in a fresh array, because buffer is
                    // reused on the next pass.
                    session.send(Message(TransferProtoConstant.FILE_DATA, id, buffer.copyOf(n)))
                    position += n
                    val total = counter.addAndGet(n.toLong())
                    observers.forEach { it.onProgressUpdate(total, explore) }
                    // total counts every range of this path: for ranges [0,50) and [50,100) of a
                    // 100-byte file, the file ends when the count reaches 100, whichever range
                    // finishes last.
                    if (total >= explore.size) endOfFile(explore, total)
                }
            }
            // Done before the range end goes out: the receiver closes the connection as soon as
            // it has it, and that close must not count as a lost receiver.
            rangeDone.set(true)
            // Carries the request's message id and an empty body; a range with start >= end sends
            // only this.
            session.send(Message(TransferProtoConstant.RANGE_END, id, ByteArray(0)))
            inFlight.decrementAndGet()
            checkFinished()
        } catch (e: Throwable) {
            // The cancellation that scope.cancel causes after Canceled or Finished also lands
            // here; the isEnded check leaves that end state as it is.
            if (!isEnded(state.get())) newState(FileTransferState.Error("Send ${explore.name} fail: ${e.message}"))
        }
    }

    private fun endOfFile(file: FileExploreFile, total: Long) {
        if (!ended.add(file.path)) return
        // Only the empty files from start arrive with zero, and they never got sendRange's start
        // notice.
        if (total == 0L) observers.forEach { it.onStartFile(file) }
        observers.forEach { it.onEndFile(file) }
    }

    private fun checkFinished() {
        if (ended.size == files.size && inFlight.get() == 0) newState(FileTransferState.Finished)
    }

    fun cancel() {
        // Has no effect once the transfer has ended.
        newState(FileTransferState.Canceled)
    }
}
