package lazy

import androidx.lifecycle.ViewModelStoreOwner

// The lazily found owner of a view model store (the `ownerProducer` of `by viewModels()`).
typealias LazyValue = Lazy<ViewModelStoreOwner>
