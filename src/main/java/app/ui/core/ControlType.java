/*
 * Kinds of setting control; getAll returns a new array in declaration order on each call.
 */
package app.ui.core;

public enum ControlType {
    SWITCH,
    CHECK_BOX,
    SLIDER;

    public static ControlType[] getAll() {
        return new ControlType[] {SWITCH, CHECK_BOX, SLIDER};
    }

}
