/*
 * Immutable pairing of a Class with a Glide ResourceEncoder, both fixed when constructed.
 */
package app.codec2;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeHandlerPair {
    public final Class type;
    public final ResourceEncoder codec;

    public TypeHandlerPair(Class type, ResourceEncoder codec) {
        this.type = type;
        this.codec = codec;
    }
}
