package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.o;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Per value, writes with either the delegate or an adapter looked up for the value's runtime
 * class; reading never switches.
 */
final class k<T> extends o<T> {
    private final o<T> b;
    private final Gson a_3;
    private final Type c;

    k(Gson gson, o<T> delegate, Type declaredType) {
        this.a_3 = gson;
        this.b = delegate;
        this.c = declaredType;
    }

    @Override
    public T b(JsonReader reader) {
        // Reading always uses the delegate, since no value exists yet to take a runtime type from.
        return b.b(reader);
    }

    @Override
    public void a(JsonWriter out, T value) throws IOException {
        o chosen = b;
        Type runtimeType = a(c, value);
        if (runtimeType != c) {
            chosen = a_3.getAdapter(com.google.gson.b.a.a(runtimeType));
            // Keep the declared adapter when the runtime one is only the reflective fallback
            if (chosen instanceof h.a && !(b instanceof h.a)) {
                chosen = b;
            }
        }
        chosen.a(out, value);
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
