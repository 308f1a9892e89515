/*
 * Reads the first type argument from the subclass's generic superclass, so the subclass must name
 * T concretely or the cast to ParameterizedType fails.
 */
package com.galtario.fww.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures T, for Gson, from a subclass that names it.
 */
public abstract class TypeToken<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
