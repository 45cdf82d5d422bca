package app.codec2;

import codec.TypeHandler;

public final class TypeHandlerEntry {
    public final Class type;
    public final TypeHandler handler;

    public TypeHandlerEntry(Class type, TypeHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
