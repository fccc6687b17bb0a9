/*
 * Gives access to a single value of type T through getValue.
 */
package h;

/**
 * A value computed on first access, as the lazy implementations in this package hold it.
 */
public interface Lazy<T> {
    T getValue();
}
