/*
 * Marker subtype of Provider with no added methods; the memoizing wrapper's constructor takes this
 * type.
 */
package injection;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
