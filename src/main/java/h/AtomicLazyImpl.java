/*
 * Lazily computes a value and stores it with a compare-and-set instead of a lock. Any thread that
 * sees the sentinel may run the initializer, but only the first result is stored. Threads that
 * lose the race return the stored value, so every caller sees the same object. After success the
 * initializer is dropped.
 */
package h;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AtomicLazyImpl<T> implements Lazy<T>, Serializable {
    /**
     * Volatile so other threads see the null written by the thread that stored the value.
     */
    public volatile Function0<? extends T> initializer;
    // looked up by name through valueUpdater
    private volatile Object _value;
    /**
     * compareAndSet through this updater is the only place a computed value is written to _value.
     */
    public static final AtomicReferenceFieldUpdater<AtomicLazyImpl, Object> valueUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazyImpl.class, Object.class, "_value");




    public AtomicLazyImpl(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override // h.Lazy
    public T getValue() {
        Object value = this._value;
        UNINITIALIZED_VALUE uninitializedValue = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitializedValue) {
            return (T) value;
        }
        Function0<? extends T> initializer = this.initializer;
        // A null initializer means another thread already stored the value, so _value is read directly.
        if (initializer != null) {
            T newValue = initializer.invoke();
            // A losing thread discards its own newValue and falls through to read the winner's
            // value.
            if (valueUpdater.compareAndSet(this, uninitializedValue, newValue)) {
                this.initializer = null;
                return newValue;
            }
        }
        return (T) this._value;
    }


    public String toString() {
        // Checks the sentinel first so printing never triggers initialization.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
