/*
 * Defines the Room database's concrete wiring: an open-helper callback that creates, drops and
 * checks the three tables, a transactional clear of all rows, an invalidation tracker over the
 * same tables, and a lazily built station DAO. Room calls createOpenHelper when the database is
 * first opened. Its callback runs createAllTables for a new file, then validates the schema, then
 * onOpen records the database and starts change tracking. The schema is defined three times: in
 * the CREATE statements, the DROP statements and the validation maps. A column change has to be
 * made in all three places.
 */
package de.brabera.radi_oh.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.station.radio.db.RadioDao;
import app.station.radio.db.RadioDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked lazy set in getStationDao is seen fully built by other threads;
   * stays null until the DAO is first asked for.
   */
  public volatile RadioDao _stationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The first hash string after the delegate
    // must equal the one written into room_master_table below, since that stored value is how an
    // existing file is matched to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id here has no AUTOINCREMENT, so station rows carry their own ids, while favorites rows
        // get theirs from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radioStations` (`id` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `genres` TEXT NOT NULL, `bitrate` TEXT NOT NULL, `keywords` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `manualSortingId` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `isPlaying` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playTime` (`id` INTEGER NOT NULL, `durationPlayed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed row id with INSERT OR REPLACE, so the master table only ever holds one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ebbf7e5929db40322a7a08148fbf7e3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; only the three entity tables are dropped.
        _db.execSQL("DROP TABLE IF EXISTS `radioStations`");
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `playTime`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Hands creation to each registered callback in list order; nothing is done when no
        // callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the open database and starts the invalidation tracker, which the LiveData queries
      // need to be told of changes.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected columns for each table in turn and compares them with what
        // TableInfo.read finds in the file. For each Column, true means NOT NULL, 1 marks the
        // primary key position of id and 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRadioStations = new HashMap<String, TableInfo.Column>(8);
        _columnsRadioStations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("bitrate", new TableInfo.Column("bitrate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStations.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadioStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioStations = new TableInfo("radioStations", _columnsRadioStations, _foreignKeysRadioStations, _indicesRadioStations);
        final TableInfo _existingRadioStations = TableInfo.read(_db, "radioStations");
        // The first table that differs returns a failed result naming the table, its entity and
        // both layouts, so tables after it are not checked.
        if (! _infoRadioStations.equals(_existingRadioStations)) {
          return new RoomOpenHelper.ValidationResult(false, "radioStations(de.brabera.radi_oh.api.models.RadioStation).\n"
                  + " Expected:\n" + _infoRadioStations + "\n"
                  + " Found:\n" + _existingRadioStations);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(5);
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("manualSortingId", new TableInfo.Column("manualSortingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(de.brabera.radi_oh.api.models.Favorite).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayTime = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTime.put("durationPlayed", new TableInfo.Column("durationPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayTime = new TableInfo("playTime", _columnsPlayTime, _foreignKeysPlayTime, _indicesPlayTime);
        final TableInfo _existingPlayTime = TableInfo.read(_db, "playTime");
        if (! _infoPlayTime.equals(_existingPlayTime)) {
          return new RoomOpenHelper.ValidationResult(false, "playTime(de.brabera.radi_oh.api.models.StationIdWithDurationPlayed).\n"
                  + " Expected:\n" + _infoPlayTime + "\n"
                  + " Found:\n" + _existingPlayTime);
        }
        // Reached only when all three tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ebbf7e5929db40322a7a08148fbf7e3", "b04c1128ed01c8637a4ea11bbd13b0c6");
    final Context _context = config.context;
    final String _name = config.name;
    // The context is checked only after the callback is built, but before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Factory _factory = config.sqliteOpenHelperFactory;
    // The configured factory builds the helper with the database name and the callback above,
    // which ties the create, validate and open steps to this file.
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk work, so the call is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `radioStations`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `playTime`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it runs even when a delete failed. The full WAL checkpoint writes
      // pending pages back to the main file before VACUUM shrinks it. VACUUM is skipped while a
      // transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only writes to the three named tables notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radioStations","favorites","playTime");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RadioDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(RadioDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RadioDao getStationDao() {
    // A fast path without a lock once the DAO exists. The second null check inside the lock stops
    // two threads from each building their own instance.
    if (_stationDao != null) {
      return _stationDao;
    } else {
      synchronized(this) {
        if(_stationDao == null) {
          _stationDao = new RadioDaoImpl(this);
        }
        return _stationDao;
      }
    }
  }
}
