package app.codec2;

import codec.Codec;

public final class TypeHandlerPair {
    public final Class type;
    public final Codec codec;

    public TypeHandlerPair(Class type, Codec codec) {
        this.type = type;
        this.codec = codec;
    }
}
