package viewpager

import android.os.Bundle
import androidx.navigation.NavArgs

/** The chooser screen's argument: the tab it opens on (0 if none given). */
data class ViewPagerArgs(val startIndex: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("startIndex", startIndex) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewPagerArgs {
            bundle.classLoader = ViewPagerArgs::class.java.classLoader
            return ViewPagerArgs(if (bundle.containsKey("startIndex")) bundle.getInt("startIndex") else 0)
        }
    }
}
