/*
 * Named text size levels: two headline sizes and two subtitle sizes.
 */
package app.ui.core;

public enum TextSize {
    HEAD_1,
    HEAD_6,
    SUB_1,
    SUB_2;
}
