/*
 * Lazily computes a value under a lock, using double-checked locking. A volatile read serves the
 * stored value without locking. Otherwise the lock is taken, the sentinel is checked again, the
 * initializer runs, and the value is published. If the initializer throws, _value keeps the
 * sentinel and the initializer is kept, so the next call tries again.
 */
package h;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    /**
     * Volatile so the unlocked fast-path read sees a value written inside the lock.
     */
    public volatile Object _value;
    public final Object lock;

    // the lock argument is ignored; the instance itself is always the lock
    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    public T getValue() {
        T result;
        Object current = this._value;
        UNINITIALIZED_VALUE uninitializedValue = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitializedValue) {
            return (T) current;
        }
        synchronized (this.lock) {
            Object lockedValue = this._value;
            // The second check stops a thread that waited on the lock from running the initializer
            // again.
            if (lockedValue == uninitializedValue) {
                Function0<? extends T> initializer = this.initializer;
                // The initializer becomes null only after a value is stored, which this branch
                // excludes.
                Intrinsics.checkNotNull(initializer);
                result = initializer.invoke();
                this._value = result;
                this.initializer = null;
            } else {
                result = (T) lockedValue;
            }
        }
        return result;
    }


    /**
     * Checks the sentinel first so printing never runs the initializer.
     */
    public String toString() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
