/*
 * Font family choices: a default, sans-serif, serif and monospace.
 */
package app.ui.core;

public enum FontFamily { DEFAULT, SANS, SERIF, MONO }
