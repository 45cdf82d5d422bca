/*
 * Coroutine body that AdDialogController starts from loadProductDetails. It never suspends. It
 * reads the string stored under "lifetimePrice" in the shared PrefsHelper preferences and puts it
 * into the controller's price view. A missing value shows as an empty string. It runs in the
 * controller's lifecycle scope with an empty extra context, so the scope's own dispatcher is used
 * for the view update.
 */
package app.premium;

import android.content.SharedPreferences;
import android.widget.TextView;

import prefs.PrefsHelper;
import app.reflect.ViewFinder;
import com.elvizo.transfer.smartswitch.utils.App;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LifetimePriceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdDialogController controller;

  public LifetimePriceCoroutine(AdDialogController controller, Continuation completion) {
    super(2, completion);
    this.controller = controller;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each launch gets a fresh instance bound to the same controller.
    Continuation coroutine = new LifetimePriceCoroutine(controller, completion);
    return coroutine;
  }

  public final Object invoke(Object scope, Object completion) {
    return ((LifetimePriceCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(result);
    TextView priceView = controller.priceView;
    App.Companion companion = App.Companion;
    SharedPreferences preferences = PrefsHelper.getInstance().preferences;
    // Throws NullPointerException if PrefsHelper has no preferences yet; nothing here catches it.
    Intrinsics.checkNotNull(preferences);
    // Shows the stored value unchanged; with no key saved, the default "" leaves the view blank.
    priceView.setText(preferences.getString("lifetimePrice", ""));
    return Unit.INSTANCE;
  }
}
