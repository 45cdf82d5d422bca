package app.callback

// The one- and two-argument function types that the merged lambdas implement.
typealias BooleanCallback = (Any) -> Any?

typealias BinaryCallback = (Any, Any) -> Any?
