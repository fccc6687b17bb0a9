/*
 * Implements RadioDao over Room's runtime classes: every write runs in its own transaction, and
 * reads map cursor rows to model objects through readStations and readFavorites. Each write method
 * asserts it is not inside a suspending transaction, begins a transaction, marks it successful
 * only after its statements finish, and ends it in finally, so an exception rolls back everything
 * that method wrote. The LiveData readers hand a Callable to the invalidation tracker, which
 * reruns it whenever the named table changes; the plain readers query once and return a list.
 */
package app.station.radio.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.api.models.RadioStation;
import de.brabera.radi_oh.api.models.StationIdWithDurationPlayed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * RadioDao on the tables of AppDatabase_Impl, in the form Room generates.
 */
public final class RadioDaoImpl implements RadioDao {
  /**
   * Shared by every adapter and statement below; all transactions of this DAO go through it.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters cache their compiled statement and rebind it for each entity, so a list
   * insert runs one statement per element.
   */
  private final EntityInsertionAdapter<RadioStation> __insertionAdapterOfRadioStation;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final EntityInsertionAdapter<StationIdWithDurationPlayed> __insertionAdapterOfStationIdWithDurationPlayed;

  private final EntityDeletionOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  /**
   * Shared statements hand out a cached compiled statement on acquire; the caller must release it
   * so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlayTimes;

  public RadioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioStation = new EntityInsertionAdapter<RadioStation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a repeated id delete the old station row and insert this one; the eight
        // placeholders are bound in the column order listed.
        return "INSERT OR REPLACE INTO `radioStations` (`id`,`countryCode`,`name`,`url`,`genres`,`bitrate`,`keywords`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioStation value) {
        stmt.bindLong(1, value.getId());
        // bindString rejects null, so every string getter of RadioStation must return a value
        // here.
        stmt.bindString(2, value.getCountryCode());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getUrl());
        stmt.bindString(5, value.getGenres());
        stmt.bindString(6, value.getBitrate());
        stmt.bindString(7, value.getKeywords());
        // Booleans are stored as 1 or 0; readStations turns any non-zero value back into true.
        stmt.bindLong(8, value.isFavorite() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a favorite with id 0 is inserted with no
        // explicit key instead of as row 0, while a non-zero id such as 12 replaces the row
        // holding 12.
        return "INSERT OR REPLACE INTO `favorites` (`id`,`manualSortingId`,`name`,`url`,`isPlaying`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getManualSortingId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getUrl());
        stmt.bindLong(5, value.isPlaying() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfStationIdWithDurationPlayed = new EntityInsertionAdapter<StationIdWithDurationPlayed>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key replaces it, so a duration
        // written twice for the same key is overwritten, not summed.
        return "INSERT OR REPLACE INTO `playTime` (`id`,`durationPlayed`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationIdWithDurationPlayed value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDurationPlayed());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key and gets the same id as the first, so a row keeps
        // its id and a favorite with no matching row changes nothing. OR ABORT makes a constraint
        // clash throw, which rolls back the whole updateFavorites batch.
        return "UPDATE OR ABORT `favorites` SET `id` = ?,`manualSortingId` = ?,`name` = ?,`url` = ?,`isPlaying` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getManualSortingId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getUrl());
        stmt.bindLong(5, value.isPlaying() ? 1 : 0);
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFavoriteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is rebound with the given id on each deleteFavoriteById call.
        return "DELETE FROM favorites WHERE id = ?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorites";
      }
    };
    this.__preparedStmtOfDeleteAllPlayTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used only inside replaceAll, where it empties playTime before the new rows go in.
        return "DELETE FROM playTime";
      }
    };
  }

  @Override
  public void insertStations(final List<RadioStation> stations) {
    // Throws if this thread is inside a suspending Room transaction; the same guard opens every
    // method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All stations are written inside one transaction, so if any element fails, none of the list
      // stays written; an empty list writes nothing.
      __insertionAdapterOfRadioStation.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavorite(final Favorite favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavorites(final List<Favorite> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlayTime(final StationIdWithDurationPlayed playTime) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationIdWithDurationPlayed.insert(playTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorites(final List<Favorite> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per favorite and returns the changed-row count, which
      // is dropped here.
      __updateAdapterOfFavorite.handleMultiple(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: with rows (1, 300) and (2, 50), replaceAll of [(2, 80)] leaves only (2, 80). An
   * exception during the insert also rolls back the delete, so the old rows remain.
   */
  @Override
  public void replaceAll(final List<StationIdWithDurationPlayed> playTimes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlayTimes.acquire();
      try {
        _stmt.executeUpdateDelete();
      } finally {
        // Released before the insert, so the shared delete statement is free again while the
        // transaction is still open.
        __preparedStmtOfDeleteAllPlayTimes.release(_stmt);
      }
      __insertionAdapterOfStationIdWithDurationPlayed.insert(playTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and it is released only
    // after the transaction ends, in the same finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteById.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RadioStation>> getAllStations() {
    // Acquired once per LiveData and reused on every rerun; it is released only in finalize, when
    // the Callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM radioStations", 0);
    // The tracker reruns the query on the query executor whenever radioStations changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"radioStations"}, false, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        // With false and null, the cursor is not copied into memory and the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readStations(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Favorite>> getAllFavorites() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites", 0);
    // Follows the same pattern as getAllStations, on favorites; the false flag means each rerun is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFavorites(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Favorite> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites", 0);
    // A blocking one-shot read: the statement and the cursor are both freed in finally, whether
    // mapping succeeds or throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readFavorites(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StationIdWithDurationPlayed> getPlayedDurations() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playTime", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDurationPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "durationPlayed");
      // Sized from the row count so the list does not grow while filling; an empty table returns
      // an empty list, never null.
      final List<StationIdWithDurationPlayed> _result = new ArrayList<StationIdWithDurationPlayed>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new StationIdWithDurationPlayed(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfDurationPlayed)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads from the cursor's current position to the end, so callers pass a freshly opened cursor;
   * it neither rewinds nor closes the cursor.
   */
  private static List<RadioStation> readStations(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
    final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
    final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(new RadioStation(_cursor.getLong(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfCountryCode),
              _cursor.getString(_cursorIndexOfName),
              _cursor.getString(_cursorIndexOfUrl),
              _cursor.getString(_cursorIndexOfGenres),
              _cursor.getString(_cursorIndexOfBitrate),
              _cursor.getString(_cursorIndexOfKeywords),
              _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
    }
    return _result;
  }

  /**
   * Shared by getAllFavorites and getAll, so the observed read and the one-shot read build
   * identical Favorite objects.
   */
  private static List<Favorite> readFavorites(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfManualSortingId = CursorUtil.getColumnIndexOrThrow(_cursor, "manualSortingId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfIsPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaying");
    final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // isPlaying is rebuilt as true for any non-zero value, matching the 1 or 0 the adapters
      // write.
      _result.add(new Favorite(_cursor.getLong(_cursorIndexOfId),
              _cursor.getLong(_cursorIndexOfManualSortingId),
              _cursor.getString(_cursorIndexOfName),
              _cursor.getString(_cursorIndexOfUrl),
              _cursor.getInt(_cursorIndexOfIsPlaying) != 0));
    }
    return _result;
  }
}
