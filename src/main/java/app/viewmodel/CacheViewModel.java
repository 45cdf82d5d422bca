/*
 * Holds an IntMap of items for its owner; FACTORY, a ViewModelFactory of type 0, creates instances
 * of this class.
 */
package app.viewmodel;

import androidx.lifecycle.z0_2;

import collection.IntMap;

public final class CacheViewModel extends z0_2 {

    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);

    public final IntMap items;

    public CacheViewModel() {
        this.items = new IntMap();
    }

    @Override
    public final void d() {
        IntMap array = this.items;
        if (array.size() > 0) {
            com.google.android.gms.internal.mlkit_vision_barcode.a_2.r(array.valueAt(0));
            throw null;
        }
        // Nulls each used slot so the values can be collected, then resets count and garbage so
        // the map reads as empty.
        int size = array.count;
        Object[] values = array.values;
        for (int i = 0; i < size; ++i) {
            values[i] = null;
        }
        array.count = 0;
        array.garbage = false;
    }

}
