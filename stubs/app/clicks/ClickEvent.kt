// Stands in for io.github.tans5:tuiutils (not served): the click with the time since the one before,
// which its View.clicks() flow passes to the interval filter.
package app.clicks

data class ClickEvent(val interval: Long, val value: Unit)
