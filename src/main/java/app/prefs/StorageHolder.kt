package app.prefs

import android.os.Environment
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** The transfer settings in use; received files go to the download folder's "Smart Switch". */
class StorageHolder private constructor() {
    /**
     * The path is fixed when instance is first used. Collectors see each new StorageConfig set
     * here.
     */
    val settings = MutableStateFlow(
        StorageConfig(
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Smart Switch").path
        )
    )

    companion object {
        @JvmStatic
        val instance: StorageHolder by lazy { StorageHolder() }
    }
}
