package com.elvizo.transfer.smartswitch.libs.transferproto

import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.Paths
import java.nio.file.StandardOpenOption

/**
 * The transfer's ports are fixed (TCP 2000 and 2001, UDP 2002 on 127.0.0.1), so tests that open
 * them hold this machine-wide lock: test runs side by side (other JVMs too) take turns. Once held,
 * it waits until a closing server of the test before has let go of the ports.
 */
object TransferPorts {
    fun lock(): FileLock {
        // The lock file sits in java.io.tmpdir, so every JVM with the same temp directory contends
        // for it.
        val file = Paths.get(System.getProperty("java.io.tmpdir"), "smartswitch-transfer-ports.lock")
        // Blocks until no other process holds the lock. The channel stays open because closing it
        // releases the lock; unlock() closes it.
        val lock = FileChannel.open(file, StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
        val local = InetAddress.getByName("127.0.0.1")
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 100 ms for up to 30 s. After the deadline the lock is returned even if the
        // ports are still busy, and the test's own bind then fails.
        while (!free(local) && System.currentTimeMillis() < deadline) Thread.sleep(100)
        return lock
    }

    fun unlock(lock: FileLock) {
        lock.release()
        lock.channel().close()
    }

    private fun free(local: InetAddress): Boolean = runCatching {
        for (port in listOf(TransferProtoConstant.FILE_EXPLORE_PORT, TransferProtoConstant.FILE_TRANSFER_PORT)) {
            // reuseAddress lets a port whose earlier socket is still closing count as free.
            ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(local, port)) }
        }
        DatagramSocket(InetSocketAddress(local, TransferProtoConstant.QR_CODE_SCAN_SERVER_PORT)).close()
    }.isSuccess
}
