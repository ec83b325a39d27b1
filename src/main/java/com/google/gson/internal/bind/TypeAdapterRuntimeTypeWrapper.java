/*
 * Wraps a delegate adapter for a declared type so that serialization can follow each value's
 * actual class. write asks getRuntimeTypeIfMoreSpecific for a type. When that type differs from
 * the declared one, it fetches the matching adapter from the Gson instance, but goes back to the
 * delegate when the lookup yields only the reflective adapter.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Per value, writes with either the delegate or an adapter looked up for the value's runtime
 * class; reading never switches.
 */
final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> delegate;
    private final Gson context;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.context = gson;
        this.delegate = delegate;
        this.type = declaredType;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // Reading always uses the delegate, since no value exists yet to take a runtime type from.
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(type, value);
        // Compared by identity. For declared type Object and a String value, runtimeType is
        // String.class, so the adapter Gson holds for String writes the value. When the declared
        // Class is the value's own class, getClass returns that same object and no lookup happens.
        if (runtimeType != type) {
            chosen = context.getAdapter(com.google.gson.reflect.TypeToken.get(runtimeType));
            // Keep the declared adapter when the runtime one is only the reflective fallback
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }

    private Type getRuntimeTypeIfMoreSpecific(Type declaredType, Object value) {
        // A null value, or a declared type that is neither a Class nor a type variable, keeps the
        // declared type and skips the lookup.
        if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class)) {
            // A null value never reaches getClass, so null is always written by the delegate.
            return value.getClass();
        }
        return declaredType;
    }
}
