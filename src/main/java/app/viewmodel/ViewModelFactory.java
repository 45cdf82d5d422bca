/*
 * Creates view models by the type given at construction: type 0 yields a new CacheViewModel, and
 * any other type a new OfferFragmentPresenter.
 */
package app.viewmodel;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.z0_2;

import navigation.OfferFragmentPresenter;

public final class ViewModelFactory implements c1_2 {

    public final int type;

    public ViewModelFactory(int type) {
        this.type = type;
    }


    @Override
    public final z0_2 c(Class modelClass) {
        // modelClass is never consulted.
        switch (this.type) {
            default: {
                return new OfferFragmentPresenter();
            }
            case 0: {
                return new CacheViewModel();
            }
        }
    }

}
