// Stand-in for the task library's action wrapper that FragmentActionLambda's R8-merged case 28 builds:
// runs the client task.
package app.ui

import client.ClientTask

class ClientTaskAction(val task: ClientTask, val kind: Int) : Runnable {
    override fun run() = task.run()
}
