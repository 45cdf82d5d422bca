/*
 * Checks FileSelectionReducer against a state that StateCopyLambda has already moved to progress
 * 40. A start kind makes the file current, with progress 0 and no finished files. An end kind
 * appends the file to the finished list and keeps progress at 40.
 */
package app.transfer

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import org.junit.Assert.assertEquals
import org.junit.Test

class FileSelectionReducerTest {
    private val file = FileExploreFile("a.jpg", "/x/a.jpg", 100L, 1L)

    @Test
    fun startMakesCurrentEndFinishes() {
        // Progress is set to 40 first, so a start visibly resets it to 0 and an end visibly leaves
        // it at 40.
        val progressed = StateCopyLambda(40L, 0)(FileTransferDialogState())
        // kinds 0 (receiver) and 2 (sender) start a file
        for (start in listOf(0, 2)) {
            val started = FileSelectionReducer(file, start)(progressed)
            assertEquals(file, started.transferFile.get())
            assertEquals(0L, started.process)
            assertEquals(emptyList<Any>(), started.finishedFiles)
        }
        // kinds 1 (receiver) and 3 (sender) end it
        for (end in listOf(1, 3)) {
            val ended = FileSelectionReducer(file, end)(progressed)
            assertEquals(listOf(file), ended.finishedFiles)
            assertEquals(40L, ended.process)
        }
    }
}
