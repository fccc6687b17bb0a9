/*
 * Declares the Room queries on the radioStations, favorites and playTime tables. The LiveData
 * readers are observed and refreshed when their table changes, while getAll and getPlayedDurations
 * block the caller and return one snapshot. Inserts replace any row whose key already exists.
 */
package app.station.radio.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;
import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed;

import java.util.List;

/**
 * The one DAO of AppDatabase: stations, favorites and the played durations.
 */
@Dao
public interface RadioDao {
    @Query("SELECT * FROM radioStations")
    LiveData<List<RadioStation>> getAllStations();

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so a repeated id
     * overwrites the old row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStations(List<RadioStation> stations);

    @Query("SELECT * FROM favorites")
    LiveData<List<Favorite>> getAllFavorites();

    /**
     * Returns the same rows as getAllFavorites, but reads them once on the calling thread instead
     * of being observed.
     */
    @Query("SELECT * FROM favorites")
    List<Favorite> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavorite(Favorite favorite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavorites(List<Favorite> favorites);

    @Update
    void updateFavorites(List<Favorite> favorites);

    @Query("DELETE FROM favorites WHERE id = :id")
    void deleteFavoriteById(long id);

    @Query("DELETE FROM favorites")
    void clearAll();

    @Query("SELECT * FROM playTime")
    List<StationIdWithDurationPlayed> getPlayedDurations();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayTime(StationIdWithDurationPlayed playTime);

    /**
     * Replaces every played duration with the given ones in one transaction (an empty list resets
     * the stats).
     */
    void replaceAll(List<StationIdWithDurationPlayed> playTimes);
}
