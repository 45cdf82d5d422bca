/*
 * Opens the control session and then sends. The server binds its local address and takes the peer
 * from the Connected state; the client connects to serverAddress. Either side builds a Handshake
 * with the peer's device name. Any failure sets Closed and returns; on success it watches for
 * later errors, sets Connected, then runs SendFilesCoroutine on the main dispatcher.
 */
package transport

import app.proto.Handshake
import app.transfer.ClosedState
import app.transfer.ConnectedState
import app.transfer.FileTransportState
import app.transfer.SendFilesCoroutine
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreObserver
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.FileExploreState
import java.net.InetAddress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the control connection: the server (the phone that showed the QR code) binds its own
 * address and waits for the peer, the client connects to the server and then sends its selection.
 * The fragment's state turns Connected, and Closed when the connection fails or ends.
 */
class TransferConnectCoroutine(
    private val isServer: Boolean?,
    private val serverAddress: InetAddress?,
    private val hostAddress: InetAddress?,
    private val fragment: TransporterFragment,
) {
    suspend operator fun invoke() {
        val explore = fragment.sessionStarter.fileExplore
        val handshake = try {
            // A null isServer counts as client, since only true takes the bind path.
            if (isServer == true) {
                val req = explore.bindSuspend(hostAddress ?: throw IllegalStateException("No local address"))
                // After bindSuspend returns, the session must be Connected; any other state makes
                // this cast throw, and the catch below turns that into Closed.
                val remote = (explore.state.get() as FileExploreState.Connected).remoteAddress
                Handshake(hostAddress, remote, req.deviceName)
            } else {
                val server = serverAddress ?: throw IllegalStateException("No server address")
                Handshake(hostAddress, server, explore.connectSuspend(server).deviceName)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still propagates, rather than being reported as a
            // closed connection.
            throw e
        } catch (e: Throwable) {
            setStatus(ClosedState.instance)
            return
        }
        explore.addObserver(object : FileExploreObserver {
            override fun onNewState(state: FileExploreState) {
                if (state is FileExploreState.Error) {
                    // This writes to stateFlow directly rather than through setStatus, keeping the
                    // existing messages.
                    fragment.stateFlow.value = FileTransportState(ClosedState.instance, fragment.stateFlow.value.messages)
                }
            }
        })
        setStatus(ConnectedState(handshake))
        withContext(Dispatchers.Main) { SendFilesCoroutine(fragment)() }
    }

    private suspend fun setStatus(status: app.transfer.ConnectionStatus) = withContext(Dispatchers.Main) {
        fragment.updateState { FileTransportState(status, it.messages) }
    }
}
