/*
 * Immutable pairing of a Class with the Glide Encoder registered for it.
 */
package app.codec2;

import com.bumptech.glide.load.Encoder;

public final class TypeHandlerEntry {
    public final Class type;
    public final Encoder handler;

    public TypeHandlerEntry(Class type, Encoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
