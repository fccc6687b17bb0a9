package de.brabera.radi_oh.database;

import androidx.room.RoomDatabase;

import app.station.radio.db.RadioDao;

/**
 * Room database holding the radio stations, favorites and play time tables.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Room supplies the implementation; every call returns the same DAO instance.
     */
    public abstract RadioDao getStationDao();
}
