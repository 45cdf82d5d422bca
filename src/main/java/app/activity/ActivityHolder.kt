package app.activity

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds a rating dialog's activity weakly; [activity] is null once it has been collected. */
class ActivityHolder(activity: Activity) {
    /**
     * The reference is weak, so the holder never keeps a finished activity from being collected.
     */
    private val ref = WeakReference(activity)

    val activity: Activity?
        get() = ref.get()
}
