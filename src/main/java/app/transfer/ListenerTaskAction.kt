package app.transfer

import app.network.ListenerTask

/** Speed-session work run on its executor: 1 starts the session, 2 begins a new file at 0 bytes. */
class ListenerTaskAction(private val session: ListenerTask, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 1 resets the session, not only kind 2.
        when (kind) {
            1 -> session.start()
            else -> session.reset()
        }
    }
}
