/*
 * Asks an already connected session to start a TCP server for the given address, then suspends
 * until a ResultCallback resumes the caller. A null address returns at once, and a session not in
 * ConnectedState gets an error message delivered instead. Otherwise pending timeout and probe work
 * is cancelled and the session drops to IdleState. A new TcpServerTask is built whose
 * CallbackWrapper and TimeoutTask share the handshakeApplied flag and the same ResultCallback. The
 * new server is started first; only then is any server held in serverRef cancelled and replaced.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment

import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.suspendCancellableCoroutine

import app.server.TcpServerTask
import app.callbacks.CallbackWrapper
import app.connection.ConnectedState
import app.connection.IdleState
import app.connection.ResultCallback
import app.connection.TimeoutTask

suspend fun connectCoroutine(address: InetAddress?, transporter: TransporterFragment) {
        address?.let { addr ->
                val session = transporter.subscription

                suspendCancellableCoroutine<Unit> { cont ->
                                val connectedState = ResultCallback(cont, 0)

                                // The error text embeds the current state, so a failed call shows
                                // which state it found.
                                if (session.state !is ConnectedState) {
                                    connectedState.deliver("Error state: ${session.state}")
                                } else {
                                    val handshakeApplied = AtomicBoolean(false)

                                    val timeoutRef = session.timeoutRef
                                    // cancel(true) may interrupt a timeout that is already
                                    // running, and clearing the reference keeps the old future
                                    // from being cancelled again by a later call.
                                    timeoutRef.get()?.cancel(true)
                                    timeoutRef.set(null)

                                    val probeRef = session.probeRef
                                    probeRef.get()?.cancel()

                                    session.setState(IdleState)

                                    val connected = AtomicBoolean(false)

                                    // The third argument is three times session.timeout, so a
                                    // timeout of 1000 gives 3000 here.
                                    val server = TcpServerTask(
                                        addr,
                                        2_000,
                                        session.timeout * 3,
                                        CallbackWrapper(
                                            connected,
                                            session,
                                            handshakeApplied,
                                            connectedState,
                                            1
                                        )
                                    )

                                    com.bumptech.glide.c_2.e(
                                        server,
                                        TimeoutTask(
                                            session,
                                            handshakeApplied,
                                            connectedState,
                                            server,
                                            2
                                        )
                                    )

                                    server.start()

                                    val serverRef = session.serverRef
                                    // The previous server is cancelled only after the new one has
                                    // started, and serverRef then holds the new one.
                                    val previous = serverRef.get()
                                    previous?.cancel()

                                    serverRef.set(server)
                                }
                            }
                        }
                    }
