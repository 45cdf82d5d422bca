/*
 * Immutable record holding two Class values together with a Glide ResourceDecoder, all set once by
 * the constructor.
 */
package app.codec2;

import com.bumptech.glide.load.ResourceDecoder;

public final class TypeTriple {
    public final Class type;
    public final Class keyType;
    public final ResourceDecoder serializer;

    public TypeTriple(Class type, Class keyType, ResourceDecoder serializer) {
        this.type = type;
        this.keyType = keyType;
        this.serializer = serializer;
    }
}
