package howtouse

/** The how-to-use screen as its step list and buttons see it: runs a named action. */
interface HtuInterface {
    /**
     * Callers pass "backPress", "premium" or a step position as decimal text.
     */
    fun handleAction(action: String)
}
