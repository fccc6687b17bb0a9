/*
 * Holds two values with equality, hashing and printing based on both components. Either component
 * may be null.
 */
package h;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise both components must match under a
        // null-tolerant equality.
        if (this != o) {
            if (o instanceof Pair) {
                Pair pair = (Pair) o;
                if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        A a = this.first;
        // Example: hashes 2 and 3 give 2 × 31 + 3 = 65; a null component counts as 0.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        return hashCode + (b != null ? b.hashCode() : 0);
    }

    public String toString() {
        // Prints like (1, null).
        return new StringBuilder().append('(').append(this.first).append(", ").append(this.second).append(')').toString();
    }
}
