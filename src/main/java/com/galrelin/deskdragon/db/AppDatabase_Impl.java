/*
 * Implements the Room database for a single bookings table at schema version 11. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table, and passes
 * create, open and destructive-migration events to each callback in mCallbacks. On open, the
 * database is stored and the invalidation tracker starts; it watches only bookings. getDao lazily
 * builds one BookingDaoImpl and hands that same instance to every caller.
 */
package com.galrelin.deskdragon.db;

import app.booking.BookingDao;
import app.booking.BookingDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread seeing a non-null value in getDao's unlocked check also sees a fully
   * built DAO.
   */
  private volatile BookingDao bookingDao;

  @Override
  public BookingDao getDao() {
    // Once the DAO exists, this path skips locking. The second null check inside the lock stops
    // two threads that both saw null from each creating an instance.
    if (bookingDao != null) {
      return bookingDao;
    } else {
      synchronized(this) {
        if(bookingDao == null) {
          bookingDao = new BookingDaoImpl(this);
        }
        return bookingDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Guards against running on the main thread, since the delete, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookings`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws. Without setTransactionSuccessful, the
      // delete is rolled back.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main database file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller holds an outer transaction, the
      // rows are removed but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only bookings is tracked, and writes to it
    // invalidate that table's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookings");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version. The two hash strings after the delegate are what RoomOpenHelper
    // checks against room_master_table to tell whether the file's schema matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The 27 columns here must match the entries built in onValidateSchema(), or validation reports a
        // mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `deskId` INTEGER NOT NULL, `deskname` TEXT NOT NULL, `floorId` INTEGER NOT NULL, `floorName` TEXT, `buildingId` INTEGER NOT NULL, `buildingName` TEXT, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `inProgress` INTEGER NOT NULL, `userName` TEXT, `showUserName` INTEGER NOT NULL, `checkedInAt` TEXT, `checkInOpensAt` TEXT, `checkInClosesAt` TEXT, `deletedAt` TEXT, `desk_id` INTEGER, `desk_name` TEXT, `desk_buildingId` INTEGER, `desk_buildingName` TEXT, `desk_floorId` INTEGER, `desk_floorName` TEXT, `desk_free` INTEGER, `desk_disabled` INTEGER, `desk_amenities` TEXT, `desk_teamId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the current identity hash under a fixed row id, replacing any earlier row, so
        // later opens can compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ad23a464462d32a0154504323c45e13')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each callback hears of the destructive migration only after the table is gone. The size
        // is read once before the loop starts.
        _db.execSQL("DROP TABLE IF EXISTS `bookings`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the tracker are set before any callback runs, so a callback's
        // onOpen can already work through this database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text search sync triggers before migrations run. This schema defines no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds a name, SQL type, not-null flag, primary key position, default and
        // source. For example, id is INTEGER, not null, at key position 1, and it is the only key
        // column. floorName has not-null false because its CREATE statement omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBookings = new HashMap<String, TableInfo.Column>(27);
        _columnsBookings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBookings.put("deskId", new TableInfo.Column("deskId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("deskname", new TableInfo.Column("deskname", "TEXT", true, 0, null, 1));
        _columnsBookings.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("buildingName", new TableInfo.Column("buildingName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
        _columnsBookings.put("end", new TableInfo.Column("end", "TEXT", true, 0, null, 1));
        _columnsBookings.put("inProgress", new TableInfo.Column("inProgress", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("showUserName", new TableInfo.Column("showUserName", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("checkedInAt", new TableInfo.Column("checkedInAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("checkInOpensAt", new TableInfo.Column("checkInOpensAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("checkInClosesAt", new TableInfo.Column("checkInClosesAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_id", new TableInfo.Column("desk_id", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_name", new TableInfo.Column("desk_name", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_buildingId", new TableInfo.Column("desk_buildingId", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_buildingName", new TableInfo.Column("desk_buildingName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_floorId", new TableInfo.Column("desk_floorId", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_floorName", new TableInfo.Column("desk_floorName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_free", new TableInfo.Column("desk_free", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_disabled", new TableInfo.Column("desk_disabled", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_amenities", new TableInfo.Column("desk_amenities", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_teamId", new TableInfo.Column("desk_teamId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookings = new TableInfo("bookings", _columnsBookings, _foreignKeysBookings, _indicesBookings);
        // Reads the table actually in the file. It must equal the expected one, which has no
        // foreign keys and no indices.
        final TableInfo _existingBookings = TableInfo.read(_db, "bookings");
        if (!_infoBookings.equals(_existingBookings)) {
          // A mismatch gives an invalid result whose message shows the expected and found tables
          // side by side.
          return new RoomOpenHelper.ValidationResult(false, "bookings(com.galrelin.deskdragon.models.Booking).\n"
                  + " Expected:\n" + _infoBookings + "\n"
                  + " Found:\n" + _existingBookings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ad23a464462d32a0154504323c45e13", "5cdec2abb324b5be633a0e1de880552f");
    // The helper gets the configured database name and the RoomOpenHelper as its callback, so
    // every create, migration and open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so the list is empty and the spec set below is empty too.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers BookingDao with the list from BookingDaoImpl.emptyTypeList() as its required type
    // converters.
    _typeConvertersMap.put(BookingDao.class, BookingDaoImpl.emptyTypeList());
    return _typeConvertersMap;
  }
}
