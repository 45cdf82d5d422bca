package viewpager

import android.os.Bundle
import androidx.navigation.NavArgs

/** The chooser screen's argument: the tab it opens on, sent as "position" (0 if none given). */
data class ViewPagerArgs(val startIndex: Int = 0) : NavArgs {
    /**
     * Written under "position", the key fromBundle reads back.
     */
    fun toBundle(): Bundle = Bundle().apply { putInt("position", startIndex) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewPagerArgs {
            bundle.classLoader = ViewPagerArgs::class.java.classLoader
            // A missing key gives 0, the same default as the constructor.
            return ViewPagerArgs(if (bundle.containsKey("position")) bundle.getInt("position") else 0)
        }
    }
}
