/*
 * Memoizes create per key: the first get stores create's result in the map, and later gets return
 * it, including a stored null. create runs under the map's lock, so concurrent gets for any key
 * wait.
 */
package mlkit.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class ComputingCache<K, V> {
    private final Map<K, V> cache = new HashMap<>();

    public abstract V create(K key);

    @NonNull
    public V get(@NonNull K key) {
        synchronized (cache) {
            if (cache.containsKey(key)) {
                return (V) cache.get(key);
            }
            V value = create(key);
            cache.put(key, value);
            return value;
        }
    }
}
