/*
 * Runs the transfer protocol end to end inside one JVM on the loopback address: a QR scan
 * handshake, a control connection through FileExplore, then a FileSender and FileDownloader pair
 * moving real files. Each test takes the machine-wide port lock in setUp and gives it back in
 * tearDown, after every registered closer has run, so servers on the fixed ports are shut before
 * the next test binds them. The first test checks bytes, progress and end-of-file callbacks on
 * both sides, then checks that the control link errors once the sender leaves. The other two
 * cancel one side from a progress callback and expect the other side to end in Error.
 */
package com.elvizo.transfer.smartswitch.libs.transferproto

import android.app.Application
import app.network.NetworkAddresses
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExplore
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreState
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileDownloader
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileSender
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileTransferState
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.SenderFile
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanClient
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServer
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServerObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanState
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice
import java.io.File
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.channels.FileLock
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sender and receiver in one process over 127.0.0.1. Under Robolectric although nothing here is
 * Android: kotlin-stdlib and kotlinx.coroutines look for android.os.Build, which outside the
 * sandbox fails and stays broken for the Robolectric tests after this one in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferLoopbackTest {
    private lateinit var dir: File
    private lateinit var local: InetAddress
    /**
     * Teardown actions added as each endpoint is created; tearDown runs them all, in the order
     * they were added.
     */
    private val closers = mutableListOf<() -> Unit>()
    private lateinit var ports: FileLock

    @Before
    fun setUp() {
        // Taken before anything binds: the ports are fixed, and lock() also waits up to 30 s for a
        // previous test's servers to free them.
        ports = TransferPorts.lock()
        System.setProperty(NetworkAddresses.LOCAL_ADDRESS_PROPERTY, "127.0.0.1")
        // single() throws unless exactly one address comes back, and the next line checks that it
        // is loopback.
        local = NetworkAddresses.available().single()
        assertEquals("127.0.0.1", local.hostAddress)
        dir = Files.createTempDirectory("transfer").toFile()
    }

    @After
    fun tearDown() {
        // runCatching keeps one failing closer from skipping the others, the directory cleanup and
        // the unlock.
        closers.forEach { runCatching { it() } }
        dir.deleteRecursively()
        TransferPorts.unlock(ports)
    }

    /**
     * Content is seeded by the size, so a given size always gives the same bytes; for example,
     * file("small.txt", 10) writes the first 10 bytes of Random(10) under send/.
     */
    private fun file(name: String, size: Int): File =
        File(dir, "send/$name").apply { parentFile.mkdirs(); writeBytes(Random(size).nextBytes(size)) }

    /**
     * Records per-file callbacks by name and completes end with the first state that is neither
     * NotExecute nor Started.
     */
    private class Recorder(private val end: CompletableDeferred<FileTransferState>) : FileTransferObserver {
        val progress = ConcurrentHashMap<String, Long>()
        val ended = ConcurrentHashMap.newKeySet<String>()
        override fun onNewState(state: FileTransferState) {
            // complete() is a no-op once end is done, so only the first terminal state is kept.
            if (state !is FileTransferState.NotExecute && state !is FileTransferState.Started) end.complete(state)
        }
        override fun onStartFile(file: FileExploreFile) {}
        override fun onProgressUpdate(progress: Long, file: FileExploreFile) {
            // maxOf keeps the highest progress reported per file, so a late smaller value cannot
            // lower it.
            this.progress.merge(file.name, progress, ::maxOf)
        }
        override fun onEndFile(file: FileExploreFile) {
            ended.add(file.name)
        }
    }

    @Test
    fun qrPairedSenderSendsThreeFilesByteForByte() = runBlocking(Dispatchers.IO) {
        // 3_000_007 is odd, so it cannot be a whole number of any power-of-two-sized buffer.
        val sources = listOf(file("small.txt", 10), file("middle.jpg", 300_000), file("large.mp4", 3_000_007))
        val downloadDir = File(dir, "received")
        val scope = CoroutineScope(Dispatchers.IO)

        // Receiver: shows the QR code, takes the scanner's request, opens its control server and
        // downloads what the sender offers.
        val share = QRCodeShare(TransferProtoConstant.VERSION, "Receiver", ByteBuffer.wrap(local.address).int)
        val receiverExplore = FileExplore("Receiver").also { closers += it::release }
        val downloaderEnd = CompletableDeferred<FileTransferState>()
        val downloaderRecorder = Recorder(downloaderEnd)
        receiverExplore.addObserver(object : FileExploreObserver {
            override fun onNewState(state: FileExploreState) {}
            override fun onSendFilesRequest(request: SendFilesReq) {
                // The cast throws unless the control link is Connected; its peer address is where
                // the downloader connects.
                val sender = (receiverExplore.state.get() as FileExploreState.Connected).remoteAddress
                val downloader = FileDownloader(downloadDir, request.sendFiles, sender)
                closers += downloader::cancel
                downloader.addObserver(downloaderRecorder)
                downloader.start()
            }
        })
        val qrServer = QRCodeScanServer().also { closers += it::closeConnectionIfActive }
        val requested = CompletableDeferred<RemoteDevice>()
        qrServer.addObserver(object : QRCodeScanServerObserver {
            override fun onNewState(state: QRCodeScanState) {}
            override fun requestTransferFile(remoteDevice: RemoteDevice) {
                // complete() is true only for the first request, so the receiver binds once; the
                // bind is launched so this callback returns at once.
                if (requested.complete(remoteDevice)) scope.launch { receiverExplore.bindSuspend(local) }
            }
        })
        qrServer.startQRCodeScanServerSuspend(local)

        // Sender: reads the QR code, asks, connects and offers its files.
        val serverAddress = InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(share.address).array())
        val qrClient = QRCodeScanClient().also { closers += it::closeConnectionIfActive }
        qrClient.startQRCodeScanClientSuspend(serverAddress)
        qrClient.requestFileTransferSuspend(serverAddress, "Sender")
        // withTimeout fails the test if the request does not arrive within 5 s, and the name shows
        // it came through intact.
        assertEquals("Sender", withTimeout(5_000) { requested.await() }.deviceName)
        val senderExplore = FileExplore("Sender").also { closers += it::release }
        // Must follow the request, because the receiver binds its control server only after it
        // gets that request.
        assertEquals("Receiver", senderExplore.connectSuspend(serverAddress).deviceName)
        val offered = sources.map { SenderFile(it, FileExploreFile.fromFile(it)) }
        val senderEnd = CompletableDeferred<FileTransferState>()
        val senderRecorder = Recorder(senderEnd)
        val sender = FileSender(offered, local).also { closers += it::cancel }
        sender.addObserver(senderRecorder)
        // This request starts the receiver's downloader; the sender starts right after it.
        senderExplore.requestSendFilesSuspend(offered.map { it.exploreFile })
        sender.start()

        // Both sides must reach Finished; an Error would be the first terminal state and fail the
        // equality.
        assertEquals(FileTransferState.Finished, withTimeout(30_000) { downloaderEnd.await() })
        assertEquals(FileTransferState.Finished, withTimeout(30_000) { senderEnd.await() })
        for (source in sources) {
            assertArrayEquals(source.name, source.readBytes(), File(downloadDir, source.name).readBytes())
            // The highest progress reported for each file must equal its full length, on both
            // sides.
            assertEquals(source.length(), downloaderRecorder.progress[source.name])
            assertEquals(source.length(), senderRecorder.progress[source.name])
        }
        // Comparing sets ignores the order in which files ended, but every offered name must be
        // present.
        assertEquals(sources.map { it.name }.toSet(), downloaderRecorder.ended)
        assertEquals(sources.map { it.name }.toSet(), senderRecorder.ended)

        // The control connection stays up through heartbeats, and ends in error when the peer goes.
        assertTrue(receiverExplore.state.get() is FileExploreState.Connected)
        senderExplore.release()
        // Polls every 50 ms; the receiver must reach Error within 10 s of the sender's release.
        withTimeout(10_000) {
            while (receiverExplore.state.get() !is FileExploreState.Error) kotlinx.coroutines.delay(50)
        }
    }

    @Test
    fun senderGoneMidTransferFailsDownload() = runBlocking(Dispatchers.IO) {
        // Large, so the transfer is still under way when a progress callback cancels the sender.
        val source = file("big.bin", 40_000_000)
        val offered = listOf(SenderFile(source, FileExploreFile.fromFile(source)))
        val sender = FileSender(offered, local).also { closers += it::cancel }
        val end = CompletableDeferred<FileTransferState>()
        // No FileExplore here: the downloader connects straight to the sender on loopback.
        val downloader = FileDownloader(File(dir, "received"), offered.map { it.exploreFile }, local)
        closers += downloader::cancel
        // Delegation forwards the other callbacks to a Recorder, so end still completes with the
        // terminal state; every progress update calls cancel again.
        downloader.addObserver(object : FileTransferObserver by Recorder(end) {
            override fun onProgressUpdate(progress: Long, file: FileExploreFile) {
                sender.cancel()
            }
        })
        // The sender starts first so that it is listening before the downloader connects.
        sender.start()
        downloader.start()
        val state = withTimeout(30_000) { end.await() }
        println("mid-transfer end: $state")
        // The end must be an Error, and one whose message starts with "Bind" does not count.
        assertTrue("$state", state is FileTransferState.Error && !state.message.startsWith("Bind"))
    }

    @Test
    fun receiverGoneMidTransferFailsSending() = runBlocking(Dispatchers.IO) {
        val source = file("big.bin", 40_000_000)
        val offered = listOf(SenderFile(source, FileExploreFile.fromFile(source)))
        val sender = FileSender(offered, local).also { closers += it::cancel }
        val end = CompletableDeferred<FileTransferState>()
        sender.addObserver(Recorder(end))
        val downloader = FileDownloader(File(dir, "received"), offered.map { it.exploreFile }, local)
        closers += downloader::cancel
        // This Recorder's deferred is never awaited; here only the sender's end state is checked.
        downloader.addObserver(object : FileTransferObserver by Recorder(CompletableDeferred()) {
            override fun onProgressUpdate(progress: Long, file: FileExploreFile) {
                downloader.cancel()
            }
        })
        sender.start()
        downloader.start()
        // end comes from the sender's Recorder, so this waits for the sending side to fail.
        val state = withTimeout(30_000) { end.await() }
        println("mid-transfer end: $state")
        assertTrue("$state", state is FileTransferState.Error && !state.message.startsWith("Bind"))
    }
}
