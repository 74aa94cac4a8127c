/*
 * Maps DraftPost objects to and from rows of the story_group SQLite table through Room. The
 * constructor builds three adapters that bind a DraftPost's twelve fields to positional parameters
 * in one fixed column order, plus one shared delete-by-account statement. insert, update, delete
 * and deleteByAccountId each run one of these inside their own transaction. getById, getAll and
 * getByAccountId run a SELECT *, look up each column's index by name, and rebuild DraftPost
 * objects field by field. Writes and reads must agree: stories are written with listConverter's
 * gson and read with listConverter.parseItems, and postState is written as its enum name and read
 * through postTypeConverter.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.converter.ItemJsonParser;
import app.data.converter.PostJsonConverter;
import app.data.model.DraftPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first calls assertNotMainThread on the database, so callers must run these
 * operations off the main thread.
 */
public final class StoryGroupDao_Impl implements DraftDao2 {
    /**
     * Shared by all adapters and queries, and the source of every transaction begun here.
     */
    public final RoomDatabase database;

    /**
     * Holds the twelve-column INSERT; insert uses it for a single row.
     */
    public final EntityInsertionAdapter<DraftPost> insertionAdapter;

    /**
     * Used only on reads, to turn the stored postState text back into a value; writes store the
     * enum name directly.
     */
    public final PostJsonConverter postTypeConverter = new PostJsonConverter();

    /**
     * Used both ways: its gson field serializes stories on every insert and update, and parseItems
     * rebuilds them on every read.
     */
    public final ItemJsonParser listConverter = new ItemJsonParser();

    /**
     * Deletes by the id column only, so fields other than localId do not affect which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<DraftPost> deletionAdapter;

    /**
     * Rewrites all twelve columns of the row whose id equals the entity's localId.
     */
    public final EntityDeletionOrUpdateAdapter<DraftPost> updateAdapter;

    /**
     * Deletes by accountId even though the field name says user id; acquired and released around
     * each deleteByAccountId call.
     */
    public final SharedSQLiteStatement clearByUserIdStatement;

    /**
     * Builds all four statements up front against the same database; none of them runs until a DAO
     * method is called.
     */
    public StoryGroupDao_Impl(RoomDatabase __db) {
        
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DraftPost>(__db) {
            @Override
            public String createQuery() {
                // The twelve placeholders map one-to-one to bind indices 1 to 12 below, so a
                // column added or moved here must be added or moved in bind too. With OR ABORT, a
                // constraint conflict fails this statement with an exception instead of replacing
                // the existing row.
                return "INSERT OR ABORT INTO `story_group` (`id`,`userId`,`accountId`,`name`,`timestamp`,`caption`,`link`,`scheduledTime`,`alarmId`,`postState`,`deleteOnPublish`,`stories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DraftPost entity) {
                if (entity.localId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.localId);
                }
                // The primitive legacyUserId goes into the userId column, so the column always
                // receives a number, never NULL.
                statement.bindLong(2, entity.legacyUserId);
                if (entity.accountId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.accountId);
                }
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                statement.bindLong(5, entity.timestamp);
                if (entity.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.caption);
                }
                if (entity.link == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.link);
                }
                statement.bindLong(8, entity.scheduledTime);
                // alarmId is written as a long but read back with getInt, so only values within
                // int range come back unchanged.
                statement.bindLong(9, entity.alarmId);
                // the post state is stored by its enum name
                String _tmp = entity.postState.name();
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                // The boolean is stored as 1 or 0; reads treat any non-zero value as true, so 1
                // becomes true and 0 becomes false.
                statement.bindLong(11, entity.legacyDeleteOnPublish ? 1L : 0L);
                // the story list is stored as JSON
                statement.bindString(12, StoryGroupDao_Impl.this.listConverter.gson.toJson(entity.stories));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DraftPost>(__db) {
            @Override
            public String createQuery() {
                // Affects at most the rows with that id; if none match, nothing changes and no
                // error is raised.
                return "DELETE FROM `story_group` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DraftPost entity) {
                if (entity.localId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.localId);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DraftPost>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: the first twelve are the SET values in the same order as
                // the insert, and the thirteenth is the WHERE key. With OR REPLACE, if the new
                // values clash with a uniqueness constraint on another row, SQLite deletes that
                // other row so the update can proceed.
                return "UPDATE OR REPLACE `story_group` SET `id` = ?,`userId` = ?,`accountId` = ?,`name` = ?,`timestamp` = ?,`caption` = ?,`link` = ?,`scheduledTime` = ?,`alarmId` = ?,`postState` = ?,`deleteOnPublish` = ?,`stories` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DraftPost entity) {
                if (entity.localId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.localId);
                }
                statement.bindLong(2, entity.legacyUserId);
                if (entity.accountId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.accountId);
                }
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                statement.bindLong(5, entity.timestamp);
                if (entity.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.caption);
                }
                if (entity.link == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.link);
                }
                statement.bindLong(8, entity.scheduledTime);
                statement.bindLong(9, entity.alarmId);
                // the post state is stored by its enum name
                String _tmp = entity.postState.name();
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                statement.bindLong(11, entity.legacyDeleteOnPublish ? 1L : 0L);
                // the story list is stored as JSON
                statement.bindString(12, StoryGroupDao_Impl.this.listConverter.gson.toJson(entity.stories));
                // The WHERE key is bound from the same localId as the SET id at index 1, so the
                // row is found by its current id and keeps it; changing an id through update is
                // not possible with this binding.
                if (entity.localId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.localId);
                }
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and lends the compiled statement out
        // through acquire, which is why each use must end with release.
        this.clearByUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for one account. Matching zero rows is not an error.
                return "DELETE from story_group WHERE accountId = ?";
            }
        };
    }

    @Override
    public void deleteByAccountId(String accountId) {
        // Acquires and binds the shared statement before the transaction opens, then runs the
        // delete inside it. On failure it ends the transaction uncommitted and releases the
        // statement before rethrowing. On success it commits, then releases. Both paths release,
        // so the shared statement is never left on loan.
        this.database.assertNotMainThread();
        final SupportSQLiteStatement stmt = this.clearByUserIdStatement.acquire();
        stmt.bindString(1, accountId);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Marking the transaction successful before endTransaction is what makes the delete
            // commit; an exception thrown before this line leaves it unmarked, and endTransaction
            // then rolls it back.
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.clearByUserIdStatement.release(stmt);
            // Rethrowing after cleanup passes the original failure to the caller unchanged.
            throw t;
        }
        this.database.endTransaction();
        // hand the shared statement back
        this.clearByUserIdStatement.release(stmt);
    }

    @Override
    public void insert(DraftPost post) {
        // Runs the insert adapter inside a transaction. If the insert aborts on a conflict,
        // setTransactionSuccessful is skipped and the finally block rolls the transaction back
        // before the exception reaches the caller.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(post);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(DraftPost post) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity and runs the update; if no row has the entity's localId, the
            // table is left as it was and no error is raised.
            this.updateAdapter.handle(post);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(DraftPost post) {
        // Same transaction shape as insert and update: commit only if handle returns normally, and
        // always end the transaction in finally.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(post);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public DraftPost getById(String id) {
        // Returns the first matching row rebuilt as a DraftPost, or null when no row has that id.
        final String _sql = "SELECT * from story_group WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, id);
        this.database.assertNotMainThread();
        // The false argument asks Room not to copy the cursor into memory first, so rows are read
        // straight from the live cursor, and the finally block must close it.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indices are looked up by column name, so the table's physical column order does not
            // matter here; a missing column throws before any row is read.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLegacyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfPostState = CursorUtil.getColumnIndexOrThrow(_cursor, "postState");
            final int _cursorIndexOfLegacyDeleteOnPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteOnPublish");
            final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
            final DraftPost _result;
            // moveToFirst is false for an empty result, which is the only path that yields null;
            // any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new DraftPost();
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _result.localId = null;
                } else {
                    _result.localId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _result.legacyUserId = _cursor.getLong(_cursorIndexOfLegacyUserId);
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _result.accountId = null;
                } else {
                    _result.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _result.caption = null;
                } else {
                    _result.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _result.link = null;
                } else {
                    _result.link = _cursor.getString(_cursorIndexOfLink);
                }
                _result.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                // Reading with getInt narrows what was stored with bindLong; a stored value of 5
                // reads back as 5.
                _result.alarmId = _cursor.getInt(_cursorIndexOfAlarmId);
                final String _tmpPostState;
                if (_cursor.isNull(_cursorIndexOfPostState)) {
                    _tmpPostState = null;
                } else {
                    _tmpPostState = _cursor.getString(_cursorIndexOfPostState);
                }
                // parsePostState receives null when the column is NULL, so how a missing state is
                // handled is up to the converter.
                _result.postState = this.postTypeConverter.parsePostState(_tmpPostState);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLegacyDeleteOnPublish);
                // Any non-zero integer counts as true, matching the 1 written on insert and
                // update.
                _result.legacyDeleteOnPublish = _tmp != 0;
                final String _tmpStories;
                if (_cursor.isNull(_cursorIndexOfStories)) {
                    _tmpStories = null;
                } else {
                    _tmpStories = _cursor.getString(_cursorIndexOfStories);
                }
                // The JSON text written by gson on insert or update is turned back into the
                // stories list here; a NULL column passes null to parseItems.
                _result.stories = this.listConverter.parseItems(_tmpStories);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen on both the normal and the
            // exceptional path, so a failed read does not leak either.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DraftPost> getAll() {
        // Rows come back newest timestamp first; rows with equal timestamps have no guaranteed
        // order between them.
        final String _sql = "SELECT * from story_group ORDER BY timestamp DESC";
        // The argument count is 0 because this query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLegacyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfPostState = CursorUtil.getColumnIndexOrThrow(_cursor, "postState");
            final int _cursorIndexOfLegacyDeleteOnPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteOnPublish");
            final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
            // Presizing the list with getCount avoids growth while rows are added; an empty table
            // gives an empty list, never null.
            final List<DraftPost> _result = new ArrayList<DraftPost>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final DraftPost _item;
                _item = new DraftPost();
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _item.localId = null;
                } else {
                    _item.localId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.legacyUserId = _cursor.getLong(_cursorIndexOfLegacyUserId);
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _item.accountId = null;
                } else {
                    _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _item.caption = null;
                } else {
                    _item.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _item.link = null;
                } else {
                    _item.link = _cursor.getString(_cursorIndexOfLink);
                }
                _item.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                _item.alarmId = _cursor.getInt(_cursorIndexOfAlarmId);
                final String _tmpPostState;
                if (_cursor.isNull(_cursorIndexOfPostState)) {
                    _tmpPostState = null;
                } else {
                    _tmpPostState = _cursor.getString(_cursorIndexOfPostState);
                }
                _item.postState = this.postTypeConverter.parsePostState(_tmpPostState);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLegacyDeleteOnPublish);
                _item.legacyDeleteOnPublish = _tmp != 0;
                final String _tmpStories;
                if (_cursor.isNull(_cursorIndexOfStories)) {
                    _tmpStories = null;
                } else {
                    _tmpStories = _cursor.getString(_cursorIndexOfStories);
                }
                _item.stories = this.listConverter.parseItems(_tmpStories);
                // Each row becomes a separate DraftPost, added in cursor order, so the list keeps
                // the descending timestamp order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DraftPost> getByAccountId(String userID) {
        // Same row mapping as getAll, filtered to one accountId and still ordered newest first; no
        // match gives an empty list.
        final String _sql = "SELECT * from story_group WHERE accountId = ? ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The parameter named userID is matched against the accountId column, not userId.
        _statement.bindString(1, userID);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLegacyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfPostState = CursorUtil.getColumnIndexOrThrow(_cursor, "postState");
            final int _cursorIndexOfLegacyDeleteOnPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteOnPublish");
            final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
            final List<DraftPost> _result = new ArrayList<DraftPost>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DraftPost _item;
                _item = new DraftPost();
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _item.localId = null;
                } else {
                    _item.localId = _cursor.getString(_cursorIndexOfLocalId);
                }
                _item.legacyUserId = _cursor.getLong(_cursorIndexOfLegacyUserId);
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _item.accountId = null;
                } else {
                    _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _item.caption = null;
                } else {
                    _item.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _item.link = null;
                } else {
                    _item.link = _cursor.getString(_cursorIndexOfLink);
                }
                _item.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                _item.alarmId = _cursor.getInt(_cursorIndexOfAlarmId);
                final String _tmpPostState;
                if (_cursor.isNull(_cursorIndexOfPostState)) {
                    _tmpPostState = null;
                } else {
                    _tmpPostState = _cursor.getString(_cursorIndexOfPostState);
                }
                _item.postState = this.postTypeConverter.parsePostState(_tmpPostState);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLegacyDeleteOnPublish);
                _item.legacyDeleteOnPublish = _tmp != 0;
                final String _tmpStories;
                if (_cursor.isNull(_cursorIndexOfStories)) {
                    _tmpStories = null;
                } else {
                    _tmpStories = _cursor.getString(_cursorIndexOfStories);
                }
                _item.stories = this.listConverter.parseItems(_tmpStories);
                // Rows are appended in cursor order, so the returned list keeps the query's
                // descending timestamp order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup as the other reads: close the cursor, then hand the query back to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
