package com.galrelin.deskdragon.db;

import app.booking.BookingDao;
import app.booking.BookingDaoImpl;

import androidx.room.h0_2;
import androidx.room.i_2;
import androidx.room.o;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import j4.f_2;
import l4.j_2;
import l4.k_2;

/**
 * Room database backed by the single `bookings` table; the schema text, the column checks and the
 * identity hash below must change together.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile BookingDao bookingDao;

  @Override
  public BookingDao getDao() {
    // Double-checked locking: the field is volatile, so the unsynchronized read sees a fully built
    // DAO, and only one BookingDaoImpl is ever created per database.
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
  public void f() {
    // Deletes every booking row but keeps the table and its schema.
    super.c();
    final j_2 _db = super.o().R();
    try {
      super.e();
      _db.q("DELETE FROM `bookings`");
      super.E();
    } finally {
      // Everything in finally runs even if the delete throws.
      super.j();
      _db.S("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. VACUUM is skipped whenever this check on
      // _db is true.
      if (!_db.s0()) {
        _db.q("VACUUM");
      }
    }
  }

  @Override
  protected o h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views; `bookings` is the only table tracked.
    return new o(this, _shadowTablesMap, _viewTables, "bookings");
  }

  @Override
  protected k_2 i(i_2 configuration) {
    final h0_2 _openCallback = new h0_2(configuration, new h0_2.a_2(11) {
      @Override
      public void a(j_2 _db) {
        // The 27 columns here must match the entries built in g(), or validation reports a
        // mismatch.
        _db.q("CREATE TABLE IF NOT EXISTS `bookings` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `deskId` INTEGER NOT NULL, `deskname` TEXT NOT NULL, `floorId` INTEGER NOT NULL, `floorName` TEXT, `buildingId` INTEGER NOT NULL, `buildingName` TEXT, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `inProgress` INTEGER NOT NULL, `userName` TEXT, `showUserName` INTEGER NOT NULL, `checkedInAt` TEXT, `checkInOpensAt` TEXT, `checkInClosesAt` TEXT, `deletedAt` TEXT, `desk_id` INTEGER, `desk_name` TEXT, `desk_buildingId` INTEGER, `desk_buildingName` TEXT, `desk_floorId` INTEGER, `desk_floorName` TEXT, `desk_free` INTEGER, `desk_disabled` INTEGER, `desk_amenities` TEXT, `desk_teamId` INTEGER, PRIMARY KEY(`id`))");
        _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row. The hash must equal the
        // first hash passed at the end of this callback.
        _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ad23a464462d32a0154504323c45e13')");
      }

      @Override
      public void b(j_2 _db) {
        _db.q("DROP TABLE IF EXISTS `bookings`");
        // Each of these loops does nothing when the list is null.
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(j_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.x(_db);
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        j4.c_2.b(_db);
      }

      @Override
      protected h0_2.b_2 g(j_2 _db) {
        // Capacity 27 matches the 27 columns in CREATE TABLE.
        final HashMap<String, f_2.a_2> _columnsBookings = new HashMap<String, f_2.a_2>(27);
        // Each entry mirrors CREATE TABLE: true where the column is NOT NULL, and the 1 on id
        // marks it as the only primary-key column.
        _columnsBookings.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBookings.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsBookings.put("deskId", new f_2.a_2("deskId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("deskname", new f_2.a_2("deskname", "TEXT", true, 0, null, 1));
        _columnsBookings.put("floorId", new f_2.a_2("floorId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("floorName", new f_2.a_2("floorName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("buildingId", new f_2.a_2("buildingId", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("buildingName", new f_2.a_2("buildingName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("start", new f_2.a_2("start", "TEXT", true, 0, null, 1));
        _columnsBookings.put("end", new f_2.a_2("end", "TEXT", true, 0, null, 1));
        _columnsBookings.put("inProgress", new f_2.a_2("inProgress", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("userName", new f_2.a_2("userName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("showUserName", new f_2.a_2("showUserName", "INTEGER", true, 0, null, 1));
        _columnsBookings.put("checkedInAt", new f_2.a_2("checkedInAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("checkInOpensAt", new f_2.a_2("checkInOpensAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("checkInClosesAt", new f_2.a_2("checkInClosesAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("deletedAt", new f_2.a_2("deletedAt", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_id", new f_2.a_2("desk_id", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_name", new f_2.a_2("desk_name", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_buildingId", new f_2.a_2("desk_buildingId", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_buildingName", new f_2.a_2("desk_buildingName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_floorId", new f_2.a_2("desk_floorId", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_floorName", new f_2.a_2("desk_floorName", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_free", new f_2.a_2("desk_free", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_disabled", new f_2.a_2("desk_disabled", "INTEGER", false, 0, null, 1));
        _columnsBookings.put("desk_amenities", new f_2.a_2("desk_amenities", "TEXT", false, 0, null, 1));
        _columnsBookings.put("desk_teamId", new f_2.a_2("desk_teamId", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysBookings = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesBookings = new HashSet<f_2.d_2>(0);
        final f_2 _infoBookings = new f_2("bookings", _columnsBookings, _foreignKeysBookings, _indicesBookings);
        final f_2 _existingBookings = f_2.a(_db, "bookings");
        // A mismatch returns false with the expected and found layouts, so the message shows which
        // columns differ.
        if (!_infoBookings.equals(_existingBookings)) {
          return new h0_2.b_2(false, "bookings(com.galrelin.deskdragon.models.Booking).\n"
                  + " Expected:\n" + _infoBookings + "\n"
                  + " Found:\n" + _existingBookings);
        }
        return new h0_2.b_2(true, null);
      }
    }, "6ad23a464462d32a0154504323c45e13", "5cdec2abb324b5be633a0e1de880552f");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final k_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<i4.b_2> k(Map<Class<? extends i4.a_2>, i4.a_2> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list and the set below are empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends i4.a_2>> q() {
    final Set<Class<? extends i4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends i4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookingDao.class, BookingDaoImpl.emptyTypeList());
    return _typeConvertersMap;
  }
}
