/*
 * Supplies ViewModelProvider with TransferViewModel instances built over one shared repository;
 * any other requested class throws IllegalArgumentException.
 */
package app.sync;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TransferViewModelFactory implements ViewModelProvider.Factory {
    public final TransferRepository repository;

    public TransferViewModelFactory(TransferRepository transferRepository) {
        this.repository = transferRepository;
    }

    @Override
    public final ViewModel create(Class cls) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself returns a
        // TransferViewModel.
        if (cls.isAssignableFrom(TransferViewModel.class)) {
            return new TransferViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
