/*
 * Casts the argument to a list and passes it to fragment.submitPhotos, with true for mode 0 and
 * false for any other mode.
 */
package app.audio


class HistoryListAction(
    private val fragment: CleanupFragment,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(firstItem: Any): Unit = when (mode) {
        0 -> { @Suppress("UNCHECKED_CAST") val list = firstItem as List<Any>; fragment.submitPhotos(list, true) }
        else -> { @Suppress("UNCHECKED_CAST") val list = firstItem as List<Any>; fragment.submitPhotos(list, false) }
    }
}
