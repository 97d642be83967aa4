/*
 * Stores and reads Booking rows in a Room table named bookings, flattening each booking's nested
 * CheckIn and Desk into their own columns on write and rebuilding them on read. Writes go through
 * CoroutinesRoom.execute inside explicit transactions: an insertion adapter binds all 27 columns
 * for single or list inserts, and shared statements carry the deletes. Reads come in four forms: a
 * LiveData and a Flow for one booking by id, a Flow of every booking ordered by start, and a
 * suspending one-shot list. Every reader repeats the same column lookup and row-to-object mapping,
 * so a column change must be made in the insert text, in bind and in all four readers together.
 */
package app.booking;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelin.deskdragon.models.Amenity;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.models.CheckIn;
import com.galrelin.deskdragon.models.Desk;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The single RoomDatabase handed to the constructor is shared by every statement, transaction and
 * query below. All fields are final and set once, so the object holds no state that changes
 * between calls.
 */
public final class BookingDaoImpl implements BookingDao {
  /**
   * Owns the connection, the transactions opened in the write methods, and the invalidation
   * tracker that re-runs the observable reads after writes to bookings.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods. It takes its SQL text from
   * createQuery and fills the placeholders for each entity through bind.
   */
  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  /**
   * Holds the statement that empties the bookings table; it has no placeholders, so nothing is
   * bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookings;

  /**
   * Holds the single-placeholder delete that deleteBookingById acquires, binds, runs and releases
   * on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Creating the three statement holders runs no SQL; each one's query text is prepared when the
   * statement is first acquired.
   */
  public BookingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Maps one Booking to one row: the top-level fields fill columns 1 to 13, the CheckIn fills 14
    // to 17 and the Desk fills 18 to 27.
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with a stored one on a unique or primary key
        // causes SQLite to delete the stored row and insert the new one, so such a clash never
        // makes the insert fail.
        return "INSERT OR REPLACE INTO `bookings` (`id`,`name`,`deskId`,`deskname`,`floorId`,`floorName`,`buildingId`,`buildingName`,`start`,`end`,`inProgress`,`userName`,`showUserName`,`checkedInAt`,`checkInOpensAt`,`checkInClosesAt`,`deletedAt`,`desk_id`,`desk_name`,`desk_buildingId`,`desk_buildingName`,`desk_floorId`,`desk_floorName`,`desk_free`,`desk_disabled`,`desk_amenities`,`desk_teamId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder n must bind the nth column named in createQuery(). For example, index 18 is `desk_id`
      // and index 26 is `desk_amenities`. Adding or reordering a column means shifting every later
      // index here and in the reads.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Booking entity) {
        // The booking id goes to `id`, the column every reader maps back with getLong and both the
        // delete and the single-row queries match on.
        statement.bindLong(1, entity.getBookingId());
        // Each nullable String is checked first because bindString must not receive null; a
        // missing name is written as SQL NULL and every reader turns that back into null.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The booking's desk, floor and building ids at positions 3, 5 and 7 are primitives bound
        // without a null check, so these columns always hold numbers.
        statement.bindLong(3, entity.getDeskId());
        if (entity.getDeskname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeskname());
        }
        statement.bindLong(5, entity.getFloorId());
        if (entity.getFloorName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFloorName());
        }
        statement.bindLong(7, entity.getBuildingId());
        if (entity.getBuildingName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBuildingName());
        }
        final String _tmp;
        // The start time is turned into a String by the converter; a null result binds NULL to
        // column 9. End and the four check-in times follow the same convert-then-null-check
        // pattern.
        _tmp = Converters.INSTANCE.fromOffsetDateTime(entity.getStart());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.fromOffsetDateTime(entity.getEnd());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final int _tmp_2;
        // Booleans are stored as integers, true as 1 and false as 0. Readers treat any non-zero
        // value as true.
        _tmp_2 = entity.getInProgress() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getUserName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUserName());
        }
        final int _tmp_3;
        _tmp_3 = entity.getShowUserName() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        // The embedded check-in is spread over four columns that carry no prefix, 14 to 17, next
        // to the booking's own columns.
        final CheckIn _tmpCheckIn = entity.getCheckIn();
        if (_tmpCheckIn != null) {
          final String _tmp_4;
          _tmp_4 = Converters.INSTANCE.fromOffsetDateTime(_tmpCheckIn.getCheckedInAt());
          if (_tmp_4 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = Converters.INSTANCE.fromOffsetDateTime(_tmpCheckIn.getCheckInOpensAt());
          if (_tmp_5 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_5);
          }
          final String _tmp_6;
          _tmp_6 = Converters.INSTANCE.fromOffsetDateTime(_tmpCheckIn.getCheckInClosesAt());
          if (_tmp_6 == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmp_6);
          }
          final String _tmp_7;
          _tmp_7 = Converters.INSTANCE.fromOffsetDateTime(_tmpCheckIn.getDeletedAt());
          if (_tmp_7 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_7);
          }
        } else {
          // A missing CheckIn writes NULL into all four columns. A CheckIn whose four times all
          // convert to null writes the same four NULLs, and readers rebuild both cases as a null
          // CheckIn.
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
        }
        // The embedded desk is spread over the ten desk_ prefixed columns, 18 to 27.
        final Desk _tmpDesk = entity.getDesk();
        if (_tmpDesk != null) {
          // The desk's own id is bound here, separately from the booking's deskId at column 3;
          // nothing in this method ties the two values together.
          statement.bindLong(18, _tmpDesk.getId());
          if (_tmpDesk.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpDesk.getName());
          }
          // Desk buildingId, floorId and teamId are boxed, so each is checked for null before
          // bindLong unboxes it; unboxing a null would throw NullPointerException.
          if (_tmpDesk.getBuildingId() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpDesk.getBuildingId());
          }
          if (_tmpDesk.getBuildingName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpDesk.getBuildingName());
          }
          if (_tmpDesk.getFloorId() == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmpDesk.getFloorId());
          }
          if (_tmpDesk.getFloorName() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpDesk.getFloorName());
          }
          final int _tmp_8;
          // For a present desk, desk_free and desk_disabled always receive 0 or 1. A stored desk
          // therefore never has all ten columns NULL, and it always reads back as a non-null Desk.
          _tmp_8 = _tmpDesk.getFree() ? 1 : 0;
          statement.bindLong(24, _tmp_8);
          final int _tmp_9;
          _tmp_9 = _tmpDesk.getDisabled() ? 1 : 0;
          statement.bindLong(25, _tmp_9);
          final String _tmp_10;
          // The whole amenity list becomes one String through the converter. A null result stores
          // NULL, and readers pass the stored text back through Converters.toAmenityList.
          _tmp_10 = Converters.fromAmenityList(_tmpDesk.getAmenities());
          if (_tmp_10 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_10);
          }
          if (_tmpDesk.getTeamId() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpDesk.getTeamId());
          }
        } else {
          // No desk means NULL in all ten desk columns, which is exactly the pattern the readers
          // test for before returning a null Desk.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
      }
    };
    // A DELETE without a WHERE clause removes every row in bookings.
    this.__preparedStmtOfDeleteAllBookings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings";
        return _query;
      }
    };
    // The single placeholder takes the booking id. Deleting an id that has no row changes nothing
    // and raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings WHERE id = ?";
        return _query;
      }
    };
  }

  // This DAO needs no extra type converter classes.
  public static List<Class<?>> emptyTypeList() {
    // Collections.emptyList gives an immutable list, so a caller cannot add classes to it.
    return Collections.emptyList();
  }

  /**
   * Returns whatever CoroutinesRoom.execute returns, which under Kotlin's suspend convention is
   * either the result or a marker saying the coroutine suspended. The true argument asks Room to
   * run the callable as a transaction.
   */
  @Override
  public Object insertBooking(final Booking booking, final Continuation<? super Unit> $completion) {
    // Stores a single booking. The binding is the one defined in bind above.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Opened before the try. The matching endTransaction() in finally runs on every path, including
        // when the insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBooking.insert(booking);
          // setTransactionSuccessful comes only after the insert has returned; if the insert
          // throws, this line is skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, if any bind
   * or insert throws, none of them are. An empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public Object insertBookings(final List<Booking> bookings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Same begin, try and finally shape as insertBooking; endTransaction commits only when
        // setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          // The adapter runs its prepared statement once per element, binding each booking through
          // bind. When two elements clash on a key, the later one replaces the earlier one under
          // OR REPLACE.
          __insertionAdapterOfBooking.insert(bookings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose id equals bookingId in its own transaction. The id arrives as an int and
   * is widened to long when bound, for example 42 binds as 42L, so only ids within the int range
   * can be reached here.
   */
  @Override
  public Object deleteBookingById(final int bookingId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is taken before the paired calls. It is handed back in finally
        // after endTransaction(), so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Binding replaces whatever value the previous caller left on the shared statement, and it
        // happens before the transaction opens.
        _stmt.bindLong(1, bookingId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed; that count is ignored, so
          // removing zero or one row both end in a committed transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // After release the statement can be acquired again by the next deleteBookingById
          // without being prepared anew.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the booking with the given id, or null when no row matches, and emits again whenever the
   * bookings table is written.
   */
  @Override
  public LiveData<Booking> observeBookingById(final Long bookingId) {
    // Acquired once from Room's pool and reused on every re-run of the callable below; the 1 is
    // the number of arguments the statement holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookings WHERE id = ? LIMIT 1", 1);
    // A null id binds SQL NULL instead of being unboxed. Since id = NULL is never true in SQL, the
    // query then finds no row and the LiveData emits null.
    if (bookingId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, bookingId);
    }
    // The invalidation tracker watches bookings; after a write to that table the LiveData re-runs
    // call while it has active observers. The false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookings"}, false, new Callable<Booking>() {
      @Override
      public Booking call() {
        // Each run opens a fresh cursor over the same bound statement. The false skips copying the
        // cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on every run, so the order SELECT * returns does not
          // matter, but a renamed or dropped column makes getColumnIndexOrThrow throw and the
          // whole read fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "deskId");
          final int _cursorIndexOfDeskname = CursorUtil.getColumnIndexOrThrow(_cursor, "deskname");
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfShowUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserName");
          final int _cursorIndexOfCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInAt");
          final int _cursorIndexOfCheckInOpensAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpensAt");
          final int _cursorIndexOfCheckInClosesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInClosesAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_name");
          final int _cursorIndexOfBuildingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingId");
          final int _cursorIndexOfBuildingName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingName");
          final int _cursorIndexOfFloorId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorId");
          final int _cursorIndexOfFloorName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorName");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_free");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_disabled");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_amenities");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_teamId");
          final Booking _result;
          // LIMIT 1 gives at most one row; moveToFirst is false on an empty result, and that case
          // yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            // The booking id and the desk, floor and building ids are read with getLong and no
            // null check, matching how bind always writes them as numbers.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDeskId;
            _tmpDeskId = _cursor.getLong(_cursorIndexOfDeskId);
            final String _tmpDeskname;
            if (_cursor.isNull(_cursorIndexOfDeskname)) {
              _tmpDeskname = null;
            } else {
              _tmpDeskname = _cursor.getString(_cursorIndexOfDeskname);
            }
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            final String _tmpFloorName;
            if (_cursor.isNull(_cursorIndexOfFloorName)) {
              _tmpFloorName = null;
            } else {
              _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            }
            final long _tmpBuildingId;
            _tmpBuildingId = _cursor.getLong(_cursorIndexOfBuildingId);
            final String _tmpBuildingName;
            if (_cursor.isNull(_cursorIndexOfBuildingName)) {
              _tmpBuildingName = null;
            } else {
              _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
            }
            final OffsetDateTime _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            // The stored text, or null for a NULL column, is handed to the converter, which builds
            // the OffsetDateTime.
            _tmpStart = Converters.toOffsetDateTime(_tmp);
            final OffsetDateTime _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = Converters.toOffsetDateTime(_tmp_1);
            final boolean _tmpInProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInProgress);
            // Any non-zero integer counts as true: 1 reads as true, 0 as false, and a stored 2
            // would also read as true.
            _tmpInProgress = _tmp_2 != 0;
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpShowUserName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowUserName);
            _tmpShowUserName = _tmp_3 != 0;
            final CheckIn _tmpCheckIn;
            // The embedded check-in stays null when all of its columns are null.
            if (!(_cursor.isNull(_cursorIndexOfCheckedInAt) && _cursor.isNull(_cursorIndexOfCheckInOpensAt) && _cursor.isNull(_cursorIndexOfCheckInClosesAt) && _cursor.isNull(_cursorIndexOfDeletedAt))) {
              final OffsetDateTime _tmpCheckedInAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCheckedInAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCheckedInAt);
              }
              _tmpCheckedInAt = Converters.toOffsetDateTime(_tmp_4);
              final OffsetDateTime _tmpCheckInOpensAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCheckInOpensAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCheckInOpensAt);
              }
              _tmpCheckInOpensAt = Converters.toOffsetDateTime(_tmp_5);
              final OffsetDateTime _tmpCheckInClosesAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCheckInClosesAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCheckInClosesAt);
              }
              _tmpCheckInClosesAt = Converters.toOffsetDateTime(_tmp_6);
              final OffsetDateTime _tmpDeletedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = Converters.toOffsetDateTime(_tmp_7);
              // At least one of the four columns was set, so a CheckIn is built and the unset ones
              // stay null. For example, a row with only checkInOpensAt stored gives a CheckIn
              // whose other three times are null.
              _tmpCheckIn = new CheckIn(_tmpCheckedInAt, _tmpCheckInOpensAt, _tmpCheckInClosesAt, _tmpDeletedAt);
            } else {
              _tmpCheckIn = null;
            }
            final Desk _tmpDesk;
            // The embedded desk stays null when all of its columns are null.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfBuildingId_1) && _cursor.isNull(_cursorIndexOfBuildingName_1) && _cursor.isNull(_cursorIndexOfFloorId_1) && _cursor.isNull(_cursorIndexOfFloorName_1) && _cursor.isNull(_cursorIndexOfFree) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfAmenities) && _cursor.isNull(_cursorIndexOfTeamId))) {
              final long _tmpId_1;
              // desk_id is read without its own null check, because this branch is entered
              // whenever any of the ten desk columns is set.
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final Long _tmpBuildingId_1;
              // The nullable desk ids come back boxed: a NULL column yields null rather than 0, so
              // a missing building id stays distinct from an id of 0.
              if (_cursor.isNull(_cursorIndexOfBuildingId_1)) {
                _tmpBuildingId_1 = null;
              } else {
                _tmpBuildingId_1 = _cursor.getLong(_cursorIndexOfBuildingId_1);
              }
              final String _tmpBuildingName_1;
              if (_cursor.isNull(_cursorIndexOfBuildingName_1)) {
                _tmpBuildingName_1 = null;
              } else {
                _tmpBuildingName_1 = _cursor.getString(_cursorIndexOfBuildingName_1);
              }
              final Long _tmpFloorId_1;
              if (_cursor.isNull(_cursorIndexOfFloorId_1)) {
                _tmpFloorId_1 = null;
              } else {
                _tmpFloorId_1 = _cursor.getLong(_cursorIndexOfFloorId_1);
              }
              final String _tmpFloorName_1;
              if (_cursor.isNull(_cursorIndexOfFloorName_1)) {
                _tmpFloorName_1 = null;
              } else {
                _tmpFloorName_1 = _cursor.getString(_cursorIndexOfFloorName_1);
              }
              final boolean _tmpFree;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp_8 != 0;
              final boolean _tmpDisabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDisabled);
              _tmpDisabled = _tmp_9 != 0;
              final List<Amenity> _tmpAmenities;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfAmenities)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfAmenities);
              }
              // The stored amenity text, or null, goes through the converter back into a List.
              _tmpAmenities = Converters.toAmenityList(_tmp_10);
              final Integer _tmpTeamId;
              if (_cursor.isNull(_cursorIndexOfTeamId)) {
                _tmpTeamId = null;
              } else {
                // desk_teamId is read with getInt into an Integer, while bind writes it with
                // bindLong.
                _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              }
              // Arguments follow the Desk constructor's order: id, name, buildingId, buildingName,
              // floorId, floorName, free, disabled, amenities, teamId.
              _tmpDesk = new Desk(_tmpId_1, _tmpName_1, _tmpBuildingId_1, _tmpBuildingName_1, _tmpFloorId_1, _tmpFloorName_1, _tmpFree, _tmpDisabled, _tmpAmenities, _tmpTeamId);
            } else {
              _tmpDesk = null;
            }
            // The fifteen arguments follow the Booking constructor's order, with the rebuilt
            // CheckIn and Desk last. A new column has to be read above and passed in its own
            // position here.
            _result = new Booking(_tmpId, _tmpName, _tmpDeskId, _tmpDeskname, _tmpFloorId, _tmpFloorName, _tmpBuildingId, _tmpBuildingName, _tmpStart, _tmpEnd, _tmpInProgress, _tmpUserName, _tmpShowUserName, _tmpCheckIn, _tmpDesk);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws;
          // the statement itself stays acquired for the next run.
          _cursor.close();
        }
      }

      // The query is released only once the observable itself is collected.
      @Override
      protected void finalize() {
        // Once released, the statement goes back to Room's pool and must not be bound or queried
        // again.
        _statement.release();
      }
    });
  }

  /**
   * Same lookup and mapping as observeBookingById but exposed as a Flow. The id is a primitive
   * long, so no null can be passed; the Flow emits the current row, or null, when collected and
   * again after each change to bookings.
   */
  @Override
  public Flow<Booking> streamBookingById(final long bookingId) {
    // Bound once here; every re-query during collection reuses this binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookings WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, bookingId);
    // createFlow re-runs call each time the invalidation tracker reports a write to bookings. The
    // false again means no transaction around the read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookings"}, new Callable<Booking>() {
      @Override
      public Booking call() {
        // One cursor per emission, closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "deskId");
          final int _cursorIndexOfDeskname = CursorUtil.getColumnIndexOrThrow(_cursor, "deskname");
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfShowUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserName");
          final int _cursorIndexOfCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInAt");
          final int _cursorIndexOfCheckInOpensAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpensAt");
          final int _cursorIndexOfCheckInClosesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInClosesAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_name");
          final int _cursorIndexOfBuildingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingId");
          final int _cursorIndexOfBuildingName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingName");
          final int _cursorIndexOfFloorId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorId");
          final int _cursorIndexOfFloorName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorName");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_free");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_disabled");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_amenities");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_teamId");
          final Booking _result;
          // An empty result produces a null emission; the Flow keeps running and emits again on
          // the next change.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDeskId;
            _tmpDeskId = _cursor.getLong(_cursorIndexOfDeskId);
            final String _tmpDeskname;
            if (_cursor.isNull(_cursorIndexOfDeskname)) {
              _tmpDeskname = null;
            } else {
              _tmpDeskname = _cursor.getString(_cursorIndexOfDeskname);
            }
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            final String _tmpFloorName;
            if (_cursor.isNull(_cursorIndexOfFloorName)) {
              _tmpFloorName = null;
            } else {
              _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            }
            final long _tmpBuildingId;
            _tmpBuildingId = _cursor.getLong(_cursorIndexOfBuildingId);
            final String _tmpBuildingName;
            if (_cursor.isNull(_cursorIndexOfBuildingName)) {
              _tmpBuildingName = null;
            } else {
              _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
            }
            final OffsetDateTime _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = Converters.toOffsetDateTime(_tmp);
            final OffsetDateTime _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = Converters.toOffsetDateTime(_tmp_1);
            final boolean _tmpInProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInProgress);
            _tmpInProgress = _tmp_2 != 0;
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpShowUserName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowUserName);
            _tmpShowUserName = _tmp_3 != 0;
            final CheckIn _tmpCheckIn;
            // Same all-NULL rule as the other readers: the CheckIn is null only when all four time
            // columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfCheckedInAt) && _cursor.isNull(_cursorIndexOfCheckInOpensAt) && _cursor.isNull(_cursorIndexOfCheckInClosesAt) && _cursor.isNull(_cursorIndexOfDeletedAt))) {
              final OffsetDateTime _tmpCheckedInAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCheckedInAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCheckedInAt);
              }
              _tmpCheckedInAt = Converters.toOffsetDateTime(_tmp_4);
              final OffsetDateTime _tmpCheckInOpensAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCheckInOpensAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCheckInOpensAt);
              }
              _tmpCheckInOpensAt = Converters.toOffsetDateTime(_tmp_5);
              final OffsetDateTime _tmpCheckInClosesAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCheckInClosesAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCheckInClosesAt);
              }
              _tmpCheckInClosesAt = Converters.toOffsetDateTime(_tmp_6);
              final OffsetDateTime _tmpDeletedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = Converters.toOffsetDateTime(_tmp_7);
              _tmpCheckIn = new CheckIn(_tmpCheckedInAt, _tmpCheckInOpensAt, _tmpCheckInClosesAt, _tmpDeletedAt);
            } else {
              _tmpCheckIn = null;
            }
            final Desk _tmpDesk;
            // The Desk is null only when all ten desk_ columns are NULL. A desk written by bind
            // always has desk_free and desk_disabled set, so it comes back non-null.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfBuildingId_1) && _cursor.isNull(_cursorIndexOfBuildingName_1) && _cursor.isNull(_cursorIndexOfFloorId_1) && _cursor.isNull(_cursorIndexOfFloorName_1) && _cursor.isNull(_cursorIndexOfFree) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfAmenities) && _cursor.isNull(_cursorIndexOfTeamId))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final Long _tmpBuildingId_1;
              if (_cursor.isNull(_cursorIndexOfBuildingId_1)) {
                _tmpBuildingId_1 = null;
              } else {
                _tmpBuildingId_1 = _cursor.getLong(_cursorIndexOfBuildingId_1);
              }
              final String _tmpBuildingName_1;
              if (_cursor.isNull(_cursorIndexOfBuildingName_1)) {
                _tmpBuildingName_1 = null;
              } else {
                _tmpBuildingName_1 = _cursor.getString(_cursorIndexOfBuildingName_1);
              }
              final Long _tmpFloorId_1;
              if (_cursor.isNull(_cursorIndexOfFloorId_1)) {
                _tmpFloorId_1 = null;
              } else {
                _tmpFloorId_1 = _cursor.getLong(_cursorIndexOfFloorId_1);
              }
              final String _tmpFloorName_1;
              if (_cursor.isNull(_cursorIndexOfFloorName_1)) {
                _tmpFloorName_1 = null;
              } else {
                _tmpFloorName_1 = _cursor.getString(_cursorIndexOfFloorName_1);
              }
              final boolean _tmpFree;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp_8 != 0;
              final boolean _tmpDisabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDisabled);
              _tmpDisabled = _tmp_9 != 0;
              final List<Amenity> _tmpAmenities;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfAmenities)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfAmenities);
              }
              _tmpAmenities = Converters.toAmenityList(_tmp_10);
              final Integer _tmpTeamId;
              if (_cursor.isNull(_cursorIndexOfTeamId)) {
                _tmpTeamId = null;
              } else {
                _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              }
              _tmpDesk = new Desk(_tmpId_1, _tmpName_1, _tmpBuildingId_1, _tmpBuildingName_1, _tmpFloorId_1, _tmpFloorName_1, _tmpFree, _tmpDisabled, _tmpAmenities, _tmpTeamId);
            } else {
              _tmpDesk = null;
            }
            // Built in the same argument order as the other readers; the four copies of this
            // mapping must change together.
            _result = new Booking(_tmpId, _tmpName, _tmpDeskId, _tmpDeskname, _tmpFloorId, _tmpFloorName, _tmpBuildingId, _tmpBuildingName, _tmpStart, _tmpEnd, _tmpInProgress, _tmpUserName, _tmpShowUserName, _tmpCheckIn, _tmpDesk);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, since the
      // Flow may re-run the query any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the whole table as a list ordered by start, and a fresh list after every change to
   * bookings. An empty table emits an empty list, not null.
   */
  @Override
  public Flow<List<Booking>> observeAllBookings() {
    // No arguments, so the statement holds 0 placeholders. ORDER BY start compares the stored
    // values, which bind writes as the converter's strings, and rows with a NULL start sort first
    // in ascending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookings ORDER BY start", 0);
    // The tracker watches only bookings, so writes to other tables do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookings"}, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "deskId");
          final int _cursorIndexOfDeskname = CursorUtil.getColumnIndexOrThrow(_cursor, "deskname");
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfShowUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserName");
          final int _cursorIndexOfCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInAt");
          final int _cursorIndexOfCheckInOpensAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpensAt");
          final int _cursorIndexOfCheckInClosesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInClosesAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_name");
          final int _cursorIndexOfBuildingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingId");
          final int _cursorIndexOfBuildingName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingName");
          final int _cursorIndexOfFloorId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorId");
          final int _cursorIndexOfFloorName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorName");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_free");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_disabled");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_amenities");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_teamId");
          // The list is presized from the row count; for example, 3 rows give room for 3, so
          // adding never grows the backing array.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // body never runs on an empty result.
          while (_cursor.moveToNext()) {
            final Booking _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDeskId;
            _tmpDeskId = _cursor.getLong(_cursorIndexOfDeskId);
            final String _tmpDeskname;
            if (_cursor.isNull(_cursorIndexOfDeskname)) {
              _tmpDeskname = null;
            } else {
              _tmpDeskname = _cursor.getString(_cursorIndexOfDeskname);
            }
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            final String _tmpFloorName;
            if (_cursor.isNull(_cursorIndexOfFloorName)) {
              _tmpFloorName = null;
            } else {
              _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            }
            final long _tmpBuildingId;
            _tmpBuildingId = _cursor.getLong(_cursorIndexOfBuildingId);
            final String _tmpBuildingName;
            if (_cursor.isNull(_cursorIndexOfBuildingName)) {
              _tmpBuildingName = null;
            } else {
              _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
            }
            final OffsetDateTime _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = Converters.toOffsetDateTime(_tmp);
            final OffsetDateTime _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = Converters.toOffsetDateTime(_tmp_1);
            final boolean _tmpInProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInProgress);
            _tmpInProgress = _tmp_2 != 0;
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpShowUserName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowUserName);
            _tmpShowUserName = _tmp_3 != 0;
            final CheckIn _tmpCheckIn;
            // The test is made per row: one booking can get a CheckIn while the next gets null.
            if (!(_cursor.isNull(_cursorIndexOfCheckedInAt) && _cursor.isNull(_cursorIndexOfCheckInOpensAt) && _cursor.isNull(_cursorIndexOfCheckInClosesAt) && _cursor.isNull(_cursorIndexOfDeletedAt))) {
              final OffsetDateTime _tmpCheckedInAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCheckedInAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCheckedInAt);
              }
              _tmpCheckedInAt = Converters.toOffsetDateTime(_tmp_4);
              final OffsetDateTime _tmpCheckInOpensAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCheckInOpensAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCheckInOpensAt);
              }
              _tmpCheckInOpensAt = Converters.toOffsetDateTime(_tmp_5);
              final OffsetDateTime _tmpCheckInClosesAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCheckInClosesAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCheckInClosesAt);
              }
              _tmpCheckInClosesAt = Converters.toOffsetDateTime(_tmp_6);
              final OffsetDateTime _tmpDeletedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = Converters.toOffsetDateTime(_tmp_7);
              _tmpCheckIn = new CheckIn(_tmpCheckedInAt, _tmpCheckInOpensAt, _tmpCheckInClosesAt, _tmpDeletedAt);
            } else {
              _tmpCheckIn = null;
            }
            final Desk _tmpDesk;
            // Also decided per row, independently of the check-in test above; a row can have a
            // Desk and no CheckIn, or the reverse.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfBuildingId_1) && _cursor.isNull(_cursorIndexOfBuildingName_1) && _cursor.isNull(_cursorIndexOfFloorId_1) && _cursor.isNull(_cursorIndexOfFloorName_1) && _cursor.isNull(_cursorIndexOfFree) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfAmenities) && _cursor.isNull(_cursorIndexOfTeamId))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final Long _tmpBuildingId_1;
              if (_cursor.isNull(_cursorIndexOfBuildingId_1)) {
                _tmpBuildingId_1 = null;
              } else {
                _tmpBuildingId_1 = _cursor.getLong(_cursorIndexOfBuildingId_1);
              }
              final String _tmpBuildingName_1;
              if (_cursor.isNull(_cursorIndexOfBuildingName_1)) {
                _tmpBuildingName_1 = null;
              } else {
                _tmpBuildingName_1 = _cursor.getString(_cursorIndexOfBuildingName_1);
              }
              final Long _tmpFloorId_1;
              if (_cursor.isNull(_cursorIndexOfFloorId_1)) {
                _tmpFloorId_1 = null;
              } else {
                _tmpFloorId_1 = _cursor.getLong(_cursorIndexOfFloorId_1);
              }
              final String _tmpFloorName_1;
              if (_cursor.isNull(_cursorIndexOfFloorName_1)) {
                _tmpFloorName_1 = null;
              } else {
                _tmpFloorName_1 = _cursor.getString(_cursorIndexOfFloorName_1);
              }
              final boolean _tmpFree;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp_8 != 0;
              final boolean _tmpDisabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDisabled);
              _tmpDisabled = _tmp_9 != 0;
              final List<Amenity> _tmpAmenities;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfAmenities)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfAmenities);
              }
              _tmpAmenities = Converters.toAmenityList(_tmp_10);
              final Integer _tmpTeamId;
              if (_cursor.isNull(_cursorIndexOfTeamId)) {
                _tmpTeamId = null;
              } else {
                _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              }
              _tmpDesk = new Desk(_tmpId_1, _tmpName_1, _tmpBuildingId_1, _tmpBuildingName_1, _tmpFloorId_1, _tmpFloorName_1, _tmpFree, _tmpDisabled, _tmpAmenities, _tmpTeamId);
            } else {
              _tmpDesk = null;
            }
            // Each row becomes a new Booking, built in the same argument order as the single-row
            // readers.
            _item = new Booking(_tmpId, _tmpName, _tmpDeskId, _tmpDeskname, _tmpFloorId, _tmpFloorName, _tmpBuildingId, _tmpBuildingName, _tmpStart, _tmpEnd, _tmpInProgress, _tmpUserName, _tmpShowUserName, _tmpCheckIn, _tmpDesk);
            // Rows are appended in cursor order, so the list keeps the order given by ORDER BY
            // start.
            _result.add(_item);
          }
          // The filled list is handed to the Flow, which emits it as one value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired for as long as the Flow's callable exists, because each
      // emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspending read of every booking. The query has no ORDER BY, so the list comes in
   * whatever order SQLite returns, and unlike the observable readers it does not re-run after
   * later writes.
   */
  @Override
  public Object getAllBookings(final Continuation<? super List<Booking>> $completion) {
    // Acquired for this call only and released in the finally below rather than in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookings", 0);
    // Created for this call and passed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false means the read runs without a transaction; the list comes back through $completion
    // or directly, as with the write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() {
        // Opens the single cursor for this call; the column lookups below use the same names as
        // the other readers and throw if any is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "deskId");
          final int _cursorIndexOfDeskname = CursorUtil.getColumnIndexOrThrow(_cursor, "deskname");
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfShowUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserName");
          final int _cursorIndexOfCheckedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedInAt");
          final int _cursorIndexOfCheckInOpensAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInOpensAt");
          final int _cursorIndexOfCheckInClosesAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInClosesAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_name");
          final int _cursorIndexOfBuildingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingId");
          final int _cursorIndexOfBuildingName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_buildingName");
          final int _cursorIndexOfFloorId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorId");
          final int _cursorIndexOfFloorName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_floorName");
          final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_free");
          final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_disabled");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_amenities");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "desk_teamId");
          // Presized from the row count as in observeAllBookings; an empty table returns an empty
          // list, never null.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Booking _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDeskId;
            _tmpDeskId = _cursor.getLong(_cursorIndexOfDeskId);
            final String _tmpDeskname;
            if (_cursor.isNull(_cursorIndexOfDeskname)) {
              _tmpDeskname = null;
            } else {
              _tmpDeskname = _cursor.getString(_cursorIndexOfDeskname);
            }
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            final String _tmpFloorName;
            if (_cursor.isNull(_cursorIndexOfFloorName)) {
              _tmpFloorName = null;
            } else {
              _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            }
            final long _tmpBuildingId;
            _tmpBuildingId = _cursor.getLong(_cursorIndexOfBuildingId);
            final String _tmpBuildingName;
            if (_cursor.isNull(_cursorIndexOfBuildingName)) {
              _tmpBuildingName = null;
            } else {
              _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
            }
            final OffsetDateTime _tmpStart;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStart);
            }
            _tmpStart = Converters.toOffsetDateTime(_tmp);
            final OffsetDateTime _tmpEnd;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEnd);
            }
            _tmpEnd = Converters.toOffsetDateTime(_tmp_1);
            final boolean _tmpInProgress;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInProgress);
            _tmpInProgress = _tmp_2 != 0;
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final boolean _tmpShowUserName;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowUserName);
            _tmpShowUserName = _tmp_3 != 0;
            final CheckIn _tmpCheckIn;
            // Same per-row rule as above: all four time columns NULL means no CheckIn.
            if (!(_cursor.isNull(_cursorIndexOfCheckedInAt) && _cursor.isNull(_cursorIndexOfCheckInOpensAt) && _cursor.isNull(_cursorIndexOfCheckInClosesAt) && _cursor.isNull(_cursorIndexOfDeletedAt))) {
              final OffsetDateTime _tmpCheckedInAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCheckedInAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCheckedInAt);
              }
              _tmpCheckedInAt = Converters.toOffsetDateTime(_tmp_4);
              final OffsetDateTime _tmpCheckInOpensAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCheckInOpensAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCheckInOpensAt);
              }
              _tmpCheckInOpensAt = Converters.toOffsetDateTime(_tmp_5);
              final OffsetDateTime _tmpCheckInClosesAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCheckInClosesAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfCheckInClosesAt);
              }
              _tmpCheckInClosesAt = Converters.toOffsetDateTime(_tmp_6);
              final OffsetDateTime _tmpDeletedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = Converters.toOffsetDateTime(_tmp_7);
              _tmpCheckIn = new CheckIn(_tmpCheckedInAt, _tmpCheckInOpensAt, _tmpCheckInClosesAt, _tmpDeletedAt);
            } else {
              _tmpCheckIn = null;
            }
            final Desk _tmpDesk;
            // Same per-row rule: all ten desk columns NULL means no Desk.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfBuildingId_1) && _cursor.isNull(_cursorIndexOfBuildingName_1) && _cursor.isNull(_cursorIndexOfFloorId_1) && _cursor.isNull(_cursorIndexOfFloorName_1) && _cursor.isNull(_cursorIndexOfFree) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfAmenities) && _cursor.isNull(_cursorIndexOfTeamId))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final Long _tmpBuildingId_1;
              if (_cursor.isNull(_cursorIndexOfBuildingId_1)) {
                _tmpBuildingId_1 = null;
              } else {
                _tmpBuildingId_1 = _cursor.getLong(_cursorIndexOfBuildingId_1);
              }
              final String _tmpBuildingName_1;
              if (_cursor.isNull(_cursorIndexOfBuildingName_1)) {
                _tmpBuildingName_1 = null;
              } else {
                _tmpBuildingName_1 = _cursor.getString(_cursorIndexOfBuildingName_1);
              }
              final Long _tmpFloorId_1;
              if (_cursor.isNull(_cursorIndexOfFloorId_1)) {
                _tmpFloorId_1 = null;
              } else {
                _tmpFloorId_1 = _cursor.getLong(_cursorIndexOfFloorId_1);
              }
              final String _tmpFloorName_1;
              if (_cursor.isNull(_cursorIndexOfFloorName_1)) {
                _tmpFloorName_1 = null;
              } else {
                _tmpFloorName_1 = _cursor.getString(_cursorIndexOfFloorName_1);
              }
              final boolean _tmpFree;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp_8 != 0;
              final boolean _tmpDisabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDisabled);
              _tmpDisabled = _tmp_9 != 0;
              final List<Amenity> _tmpAmenities;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfAmenities)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfAmenities);
              }
              _tmpAmenities = Converters.toAmenityList(_tmp_10);
              final Integer _tmpTeamId;
              if (_cursor.isNull(_cursorIndexOfTeamId)) {
                _tmpTeamId = null;
              } else {
                _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              }
              _tmpDesk = new Desk(_tmpId_1, _tmpName_1, _tmpBuildingId_1, _tmpBuildingName_1, _tmpFloorId_1, _tmpFloorName_1, _tmpFree, _tmpDisabled, _tmpAmenities, _tmpTeamId);
            } else {
              _tmpDesk = null;
            }
            // Same argument order as every other reader; the rebuilt CheckIn and Desk go last.
            _item = new Booking(_tmpId, _tmpName, _tmpDeskId, _tmpDeskname, _tmpFloorId, _tmpFloorName, _tmpBuildingId, _tmpBuildingName, _tmpStart, _tmpEnd, _tmpInProgress, _tmpUserName, _tmpShowUserName, _tmpCheckIn, _tmpDesk);
            _result.add(_item);
          }
          // The list reaches the caller as the result of the suspending call.
          return _result;
        } finally {
          // Both cleanups run in finally, the cursor first, so the pooled statement is returned
          // even when mapping throws; nothing reuses it after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
