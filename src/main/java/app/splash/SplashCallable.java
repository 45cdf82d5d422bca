/*
 * Callback handed to the billing start calls in SplashLoadCoroutine, with kind choosing the work.
 * Kind 0 copies the lifetime product into the splash fragment and stores its formatted price. Any
 * other kind copies four product details into the fragment and launches SplashPriceCoroutine on
 * the fragment's lifecycle scope to store their prices. It always returns null and acts only
 * through the fragment's fields and the app preferences.
 */
package app.splash;

import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment;
import com.elvizo.transfer.smartswitch.utils.App;

import app.billing.BillingHelper;
import app.billing.BillingManager;
import app.prefs.AppPreferences;
import prefs.PrefsHelper;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.concurrent.Callable;

public final class SplashCallable implements Callable<Object> {

    public final int kind;
    public final SplashFragment fragment;

    public SplashCallable(SplashFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        final int kind = this.kind;
        final SplashFragment fragment = this.fragment;
        switch (kind) {
            // Kind 0 is the value SplashLoadCoroutine passes along with
            // BillingManager.initializeBilling.
            case 0:
                //billing
                fragment.productSlot3 = BillingManager.lifetimeProduct;
                final AppPreferences container = App.container;
                PrefsHelper.getPreferences().setLifetimePrice(BillingManager.formatPrice(fragment.productSlot3));
                return null;
            default:
                //billing helper
                fragment.productSlot1 = BillingHelper.firstProductDetails;
                fragment.productSlot2 = BillingHelper.fourthProductDetails;
                fragment.productSlot4 = BillingHelper.secondProductDetails;
                fragment.productSlot5 = BillingHelper.thirdProductDetails;
                // Any Exception thrown while starting the coroutine is printed and swallowed, and
                // the callback still returns null.
                try {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashPriceCoroutine(fragment, null));
                    return null;
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                    return null;
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                    return null;
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                    return null;
                } catch (RuntimeException runtimeException) {
                    runtimeException.printStackTrace();
                    return null;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
        }
    }
}
