/*
 * Represents a failure by wrapping a Throwable in Failure. exceptionOrNull takes any object and
 * returns the wrapped throwable for a Failure, or null for anything else, so every other value
 * counts as a success.
 */
package h;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        /**
         * A null exception is rejected here, so a Failure always holds a throwable and hashCode
         * cannot hit null.
         */
        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object obj) {
            // Two Failures are equal only when their throwables are equal under equals.
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return new StringBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }
}
