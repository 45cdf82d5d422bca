/*
 * Holds one Provider reference, exposed as a final field.
 */
package mlkit.internal;

import com.google.firebase.inject.Provider;

public final class ProviderWrapper<T> {
    public final Provider<T> provider;

    public ProviderWrapper(Provider<T> provider) {
        this.provider = provider;
    }
}
