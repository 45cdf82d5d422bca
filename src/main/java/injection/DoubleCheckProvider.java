/*
 * Memoizes a provider. The first get() calls the wrapped provider once under a lock, caches the
 * result and drops the wrapped provider, and later calls return the cached value without taking
 * the lock. A sentinel object marks the empty state, so even a null result is cached.
 */
package injection;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(ScopedProvider scopedProvider) {
        this.provider = scopedProvider;
    }

    public static Provider of(ScopedProvider scopedProvider) {
        return (Object) scopedProvider instanceof DoubleCheckProvider ? scopedProvider : new DoubleCheckProvider(scopedProvider);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    Object obj3 = this.instance;
                    // The lock is reentrant, so the provider's own get() can re-enter here and
                    // store a value. A different second result is rejected, while an identical one
                    // is accepted.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The instance is published before the provider is released, so a reader that
                    // sees the cached value has no further need of the provider.
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
