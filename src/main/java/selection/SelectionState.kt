package selection

import java.util.Optional

/** One choice among options: the selected one (empty when there is none) and all the options. */
data class SelectionState(val selected: Optional<*>, val options: List<Any?>)
