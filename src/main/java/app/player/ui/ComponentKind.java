/*
 * Enumerates three component kinds, activity, broadcast and service, carrying no data.
 */
package app.player.ui;

public enum ComponentKind {
    ACTIVITY,
    BROADCAST,
    SERVICE;

    ComponentKind() {
    }
}
