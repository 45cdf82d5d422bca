// Stands in for io.github.tans5:tuiutils (not served): an owner whose coroutines report failures to
// its exception handler (DebounceFactory makes it).
package app.clicks

open class ListenerOwner {
    val exceptionHandler: Lazy<Any?> = lazy(DebounceFactory(this, 0))
}
