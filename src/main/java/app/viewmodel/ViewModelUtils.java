/*
 * Pairs an owner with its view model store in a ViewModelHolder; an owner that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.w_2;

public abstract class ViewModelUtils {
    public static ViewModelHolder createProvider(w_2 viewmodelstoreowner) {
        return new ViewModelHolder(viewmodelstoreowner, ((ViewModelStoreOwner) viewmodelstoreowner).getViewModelStore());
    }
}
