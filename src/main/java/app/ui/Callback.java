/*
 * Receives a task's outcome as varargs, so callers can pass one value or several.
 */
package app.ui;

public interface Callback<T> {
    void onResult(T... result);
}
