// Stand-in for the client task of the task library that FragmentActionLambda's R8-merged case 28 queues:
// one unit of work.
package client

fun interface ClientTask {
    fun run()
}
