/*
 * Downloads the listed files one after another on its own IO scope. Each file is split into ranges
 * that are fetched in parallel, each over its own TCP connection to the sender's file transfer
 * port. Chunks are written straight into a preallocated RandomAccessFile at their offsets. State
 * moves from NotExecute to Started and then to one end state (Finished, Error, RemoteError or
 * Canceled). Reaching an end state cancels the scope and closes every open range connection, and
 * after that no other state is accepted. Observers hear about states, each file's start and end,
 * and running byte totals.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer

import app.network.ConnectionClosed
import app.network.ErrorState
import app.server.TcpClientTask
import com.elvizo.transfer.smartswitch.libs.transferproto.ProtoSession
import com.elvizo.transfer.smartswitch.libs.transferproto.RemoteException
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.model.DownloadRangeReq
import com.elvizo.transfer.smartswitch.libs.transferproto.toJsonBytes
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pulls [files] from the sender at [connectAddress]:2001 into [downloadDir], one file after the
 * other, each in up to [maxConnectionSize] ranges over as many connections.
 */
class FileDownloader(
    val downloadDir: File,
    val files: List<FileExploreFile>,
    val connectAddress: InetAddress,
    val maxConnectionSize: Int = 4,
    val minRangeSize: Long = 512 * 1024L,
    val timeout: Long = 10_000L,
) {
    val observers = LinkedBlockingDeque<FileTransferObserver>()
    val state = AtomicReference<FileTransferState>(FileTransferState.NotExecute)
    /** Where each received file was written, in the order they ended. */
    val downloadedFiles = LinkedBlockingDeque<File>()
    /**
     * Open range connections, kept so that an end state can close them all.
     */
    private val sessions = LinkedBlockingDeque<ProtoSession>()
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

    @Synchronized
    private fun newState(s: FileTransferState): Boolean {
        val old = state.get()
        // Once ended, nothing replaces the state, so a cancel during a download cannot be
        // overwritten by Finished or Error.
        if (old == s || isEnded(old)) return false
        state.set(s)
        observers.forEach { it.onNewState(s) }
        if (isEnded(s)) {
            // May run from inside the download coroutine itself, which is then cancelled by this
            // call.
            scope.cancel()
            sessions.forEach { it.close() }
            sessions.clear()
        }
        return true
    }

    fun start() {
        // A second call finds Started already set and returns false, and a call after an end state
        // does nothing, so the download runs at most once.
        if (!newState(FileTransferState.Started)) return
        scope.launch {
            try {
                downloadDir.mkdirs()
                for (file in files) downloadFile(file)
                newState(FileTransferState.Finished)
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than reported as Error; the state that caused it
                // is already set.
                throw e
            } catch (e: RemoteException) {
                // An ERROR message from the sender becomes RemoteError, which carries its text.
                newState(FileTransferState.RemoteError(e.message ?: ""))
            } catch (e: Throwable) {
                newState(FileTransferState.Error("Download fail: ${e.message}"))
            }
        }
    }

    private fun targetFile(name: String): File {
        // Keeps only the last path segment for either separator, so "a/b/photo.jpg" is saved
        // directly in downloadDir as "photo.jpg".
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        var target = File(downloadDir, base)
        var i = 1
        while (target.exists()) {
            val dot = base.lastIndexOf('.')
            // Names already taken are suffixed: photo.jpg becomes photo(1).jpg, then photo(2).jpg.
            // A leading dot does not count, so ".hidden" becomes ".hidden(1)", and "notes" becomes
            // "notes(1)".
            target = if (dot > 0) File(downloadDir, "${base.substring(0, dot)}($i)${base.substring(dot)}")
            else File(downloadDir, "$base($i)")
            i++
        }
        return target
    }

    private suspend fun downloadFile(file: FileExploreFile) {
        observers.forEach { it.onStartFile(file) }
        val target = targetFile(file.name)
        RandomAccessFile(target, "rw").use { raf ->
            raf.setLength(file.size)
            val received = AtomicLong(0)
            // Worked example: a 3,145,728-byte file with 524,288-byte ranges gives 6, capped to 4
            // connections. A 700,000-byte file gives 1. A size of 0 still gives 1.
            val count = maxOf(1L, minOf(maxConnectionSize.toLong(), file.size / minRangeSize)).toInt()
            val rangeSize = file.size / count
            // coroutineScope makes any failing range cancel its siblings and rethrow from
            // downloadFile.
            coroutineScope {
                (0 until count).filter { file.size > 0 }.map { i ->
                    val start = i * rangeSize
                    // The last range takes the remainder: 1,048,577 bytes in 2 ranges gives [0,
                    // 524288) and [524288, 1048577).
                    val end = if (i == count - 1) file.size else start + rangeSize
                    async { downloadRange(file, raf, start, end, received) }
                }.awaitAll()
            }
        }
        // Recorded only after every range has finished.
        downloadedFiles.add(target)
        observers.forEach { it.onEndFile(file) }
    }

    private suspend fun connect(): ProtoSession {
        var last: Throwable? = null
        // 20 tries 500 ms apart, for the case where the sender is not yet serving.
        repeat(20) {
            val client = TcpClientTask(connectAddress, TransferProtoConstant.FILE_TRANSFER_PORT, timeout)
            val session = ProtoSession(client) { null }
            client.start()
            try {
                session.awaitActive()
                return session
            } catch (e: Throwable) {
                last = e
                session.close()
                delay(500L)
            }
        }
        throw IOException("Connect to sender fail: ${last?.message}", last)
    }

    private suspend fun downloadRange(file: FileExploreFile, raf: RandomAccessFile, start: Long, end: Long, received: AtomicLong) {
        val done = CompletableDeferred<Unit>()
        val position = AtomicLong(start)
        val session = connect()
        sessions.add(session)
        val channel = raf.channel
        // The session's own handler answers nothing for these types, so this listener does the
        // range work.
        val listener = object : app.network.ConnectionListener {
            override fun onPacketReceived(socket: app.network.SocketTask, data: app.network.Message, senderAddress: java.net.InetSocketAddress?, receiverAddress: java.net.InetSocketAddress?) {
                try {
                    when (data.type) {
                        TransferProtoConstant.FILE_DATA -> {
                            // getAndAdd reserves each chunk's offset right after the previous one,
                            // in the order chunks arrive on this connection.
                            val at = position.getAndAdd(data.body.size.toLong())
                            // A chunk that would pass end fails the range, so no range writes into
                            // its neighbour's bytes.
                            if (at + data.body.size > end) throw IOException("Too much data for ${file.name}")
                            // A positional FileChannel write leaves the channel's position
                            // unchanged, so ranges of the same file write at the same time without
                            // a shared seek.
                            channel.write(ByteBuffer.wrap(data.body), at)
                            // received is shared by all ranges of this file, so the total is for
                            // the whole file.
                            val total = received.addAndGet(data.body.size.toLong())
                            observers.forEach { it.onProgressUpdate(total, file) }
                        }
                        TransferProtoConstant.RANGE_END ->
                            if (position.get() == end) done.complete(Unit)
                            else done.completeExceptionally(IOException("Range of ${file.name} ended short"))
                        TransferProtoConstant.ERROR ->
                            done.completeExceptionally(RemoteException(String(data.body, Charsets.UTF_8)))
                    }
                } catch (e: Throwable) {
                    done.completeExceptionally(e)
                }
            }

            override fun onStateChanged(socket: app.network.SocketTask, state: app.network.TaskStatus) {
                if (state is ConnectionClosed || state is ErrorState) {
                    // Completing an already finished deferred changes nothing, so a close after
                    // RANGE_END does no harm.
                    done.completeExceptionally(IOException("Sender connection lost: $state"))
                }
            }
        }
        session.task.addListener(listener)
        // If the connection ended before the listener was attached, that event was missed, so the
        // range fails here.
        if (session.isEnded()) done.completeExceptionally(IOException("Sender connection lost"))
        try {
            // Id 1 is used because each connection carries one request.
            session.send(app.network.Message(TransferProtoConstant.DOWNLOAD_RANGE, 1L, DownloadRangeReq(file.path, start, end).toJsonBytes()))
            done.await()
        } finally {
            // Every outcome detaches the listener, closes the connection and forgets it.
            session.task.removeListener(listener)
            session.close()
            sessions.remove(session)
        }
    }

    fun cancel() {
        // Goes through newState, which cancels the scope and closes open connections; it has no
        // effect once another end state is set.
        newState(FileTransferState.Canceled)
    }
}
