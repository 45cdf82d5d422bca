/*
 * Inflates the native_layout_bottom layout under Robolectric without a parent, binds it with
 * MultiLayoutBinding.bindAdsLayout and checks that every binding field is the very view instance
 * that findViewById returns for its id. Identity is checked with assertSame, not equality. A field
 * wired to the wrong id fails the test. So does a slot cast to the wrong binding type.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.test.core.app.ApplicationProvider
import com.elvizo.transfer.smartswitch.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsLayoutBindingTest {
    @Test
    fun bindAdsLayoutMapsTheIncludeSlots() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // With a null parent the returned view is the layout's own root, so getRoot() can be
        // compared with it directly.
        val view = LayoutInflater.from(context).inflate(R.layout.native_layout_bottom, null)
        val binding = MultiLayoutBinding.bindAdsLayout(view)

        assertTrue(binding.getRoot() is RelativeLayout)
        assertSame(view, binding.getRoot())
        // findViewById also matches the view it is called on, so this holds when the inflated root
        // itself carries the adsLayout id.
        assertSame(view.findViewById(R.id.adsLayout), binding.root)
        assertSame(view.findViewById(R.id.banner), binding.banner)
        assertSame(view.findViewById(R.id.nativeAd), binding.nativeAd)
        assertSame(view.findViewById(R.id.nativeAdLarge), binding.nativeAdLarge)
        // Each include slot is cast to the binding type it is expected to hold; a slot of another
        // type fails here with ClassCastException rather than an assertion.
        assertSame(view.findViewById(R.id.nativeAdLoadingLarge), (binding.langBinding as PlaceholderBinding).root)
        assertSame(view.findViewById(R.id.nativeAdLoading), (binding.nativeAdBinding as PhotoItemBinding).root)
        assertSame(view.findViewById(R.id.bannerAdLoading), (binding.nativeLangText as PlaceholderBinding).root)
    }
}
