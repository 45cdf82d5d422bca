// Stands in for io.github.tans5:tuiutils (not served): runs a click through its two steps, the
// second taking what the first made of the click.
package app.clicks

class ClickHandler {
    suspend fun handle(first: suspend (Unit) -> ClickEvent, second: suspend (ClickEvent) -> Unit) {
        second(first(Unit))
    }
}
