// Stands in for io.github.tans5:tuiutils (not served): a coroutine owner whose context (main
// dispatcher, its exception handler, a supervisor job) LazyProvider builds on first use.
package app.clicks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class HowToUseAdapter : CoroutineScope {
    val contextElement: Lazy<CoroutineContext.Element> = lazy { LazyProvider(this, 1)() as CoroutineContext.Element }

    override val coroutineContext: CoroutineContext by lazy { LazyProvider(this, 0)() as CoroutineContext }
}
