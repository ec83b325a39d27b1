package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Per value, writes with either the delegate or an adapter looked up for the value's runtime
 * class; reading never switches.
 */
final class k<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> b;
    private final Gson a_3;
    private final Type c;

    k(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.a_3 = gson;
        this.b = delegate;
        this.c = declaredType;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // Reading always uses the delegate, since no value exists yet to take a runtime type from.
        return b.read(reader);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = b;
        Type runtimeType = a(c, value);
        if (runtimeType != c) {
            chosen = a_3.getAdapter(com.google.gson.reflect.TypeToken.get(runtimeType));
            // Keep the declared adapter when the runtime one is only the reflective fallback
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(b instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = b;
            }
        }
        chosen.write(out, value);
    }

    private Type a(Type declaredType, Object value) {
        // A null value, or a declared type that is neither a Class nor a type variable, keeps the
        // declared type and skips the lookup.
        if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class)) {
            return value.getClass();
        }
        return declaredType;
    }
}
