/*
 * Provides one shared marker object, and the private constructor keeps INSTANCE the only instance.
 */
package h;

/**
 * Marks a lazy value that has not been computed yet.
 */
public final class UNINITIALIZED_VALUE {
    public static final UNINITIALIZED_VALUE INSTANCE = new UNINITIALIZED_VALUE();

    private UNINITIALIZED_VALUE() {
    }
}
