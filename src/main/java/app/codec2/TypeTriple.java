package app.codec2;

import codec.Serializer;

public final class TypeTriple {
    public final Class type;
    public final Class keyType;
    public final Serializer serializer;

    public TypeTriple(Class type, Class keyType, Serializer serializer) {
        this.type = type;
        this.keyType = keyType;
        this.serializer = serializer;
    }
}
