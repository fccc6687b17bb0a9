package de.brabera.radi_oh.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.station.radio.db.RadioDao;

/**
 * Room database holding the radio stations, favorites and play time tables.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "radi_oh_database";

    /**
     * Opens the app's database file; the app keeps one instance (Koin single).
     */
    public static AppDatabase build(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    /**
     * Room supplies the implementation; every call returns the same DAO instance.
     */
    public abstract RadioDao getStationDao();
}
