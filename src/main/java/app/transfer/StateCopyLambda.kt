/*
 * Builds a copy of the dialog state with process set to stateValue; both branches on kind return
 * the same copy.
 */
package app.transfer

class StateCopyLambda(
    val stateValue: Long,
    val kind: Int
) : (FileTransferDialogState) -> FileTransferDialogState {

    override fun invoke(oldState: FileTransferDialogState): FileTransferDialogState {
        return when (kind) {
            0 -> oldState.copy(process = stateValue)
            else -> oldState.copy(process = stateValue)
        }
    }
}
