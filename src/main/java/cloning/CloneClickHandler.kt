package cloning

import models.CloneItem

/** What StepItemAdapter's clone rows report on a tap: the row and its position. */
interface CloneClickHandler {
    /**
     * position is the tapped row's place in StepItemAdapter's list.
     */
    fun onCloneItemClick(item: CloneItem, position: Int)
}
