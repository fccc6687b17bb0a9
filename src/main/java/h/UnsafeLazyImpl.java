/*
 * Lazily computes a value on the first getValue, caches it, and drops the initializer. Nothing
 * here coordinates threads: there is no lock and no volatile field.
 */
package h;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazyImpl<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public Object _value;

    public UnsafeLazyImpl(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
    }


    public T getValue() {
        // If the initializer throws, _value stays the sentinel and the next call runs the
        // initializer again.
        if (this._value == UNINITIALIZED_VALUE.INSTANCE) {
            Function0<? extends T> initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            this._value = initializer.invoke();
            this.initializer = null;
        }
        return (T) this._value;
    }


    /**
     * Checks the sentinel first so printing never runs the initializer.
     */
    public String toString() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
