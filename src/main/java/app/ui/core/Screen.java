/*
 * The three screens the UI can name: settings, player and station list.
 */
package app.ui.core;

public enum Screen {

    SETTINGS,

    PLAYER,

    STATION_LIST;
}
