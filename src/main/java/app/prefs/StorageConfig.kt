package app.prefs

/** Where received files go, how many connections a download uses and the chunk size. */
data class StorageConfig(
    val directory: String,
    val storageType: Int = 4,
    val bufferSize: Int = 512 * 1024,
)
