/*
 * Text style choices: normal, italic or bold, exactly one at a time.
 */
package app.ui.core;

public enum FontStyle { NORMAL, ITALIC, BOLD }
