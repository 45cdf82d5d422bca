// Stand-in for DataStore's single-process file store internals (its set of files in use, their lock and
// the store's state flow), which no served library exposes; FragmentActionLambda's R8-merged case 0 names them.
package app.ui

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

class FileStore(val file: File) {
    val state = MutableStateFlow<Any?>(null)

    companion object {
        val lock = Any()
        val activeFiles = mutableSetOf<String>()
    }
}

/** The store's last state: closed with [error]. */
class FinalState(val error: Throwable)

/** Sets the state flow's value (the store's `f`). */
fun MutableStateFlow<Any?>.f(value: Any?) {
    this.value = value
}
