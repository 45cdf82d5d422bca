// Stand-in for the task library's executor that FragmentActionLambda's R8-merged case 28 queues work on:
// runs each action, then its finish callback, one after another on a background thread.
package task

import client.ClientTask
import java.util.concurrent.Executors

class TaskExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    fun enqueue(action: Runnable, callback: Runnable) {
        executor.execute {
            action.run()
            callback.run()
        }
    }
}

/** Runs after [task] finished on [executor]. */
class TaskFinishCallback(val executor: TaskExecutor, val task: ClientTask) : Runnable {
    override fun run() {}
}
