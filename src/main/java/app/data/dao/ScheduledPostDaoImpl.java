/*
 * Stores post records in the scheduled_post table through Room. The constructor builds the
 * statement adapters once, and each write method runs one adapter inside its own transaction. The
 * read method maps cursor rows back into PostResponse objects. The same PostJsonConverter writes
 * the media list into the mediaList column as JSON on insert and update and parses it back on
 * reads, so both directions must agree on the JSON shape. Every public method asserts it is off
 * the main thread before touching the database.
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

import app.data.converter.MediaListTypeToken;
import app.data.converter.PostJsonConverter;
import app.data.model.PostResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements DraftDao over the scheduled_post table using PostResponse rows, with all SQL and
 * column bindings fixed at construction.
 */
public final class ScheduledPostDaoImpl implements DraftDao {
    /**
     * Room database that supplies the connection and transactions for every adapter and query
     * here.
     */
    public final RoomDatabase database;

    /**
     * Plain insert: a row whose id already exists makes the statement fail instead of overwriting
     * it.
     */
    public final EntityInsertionAdapter<PostResponse> insertAbortAdapter;

    /**
     * Upsert used by save: an existing row with a matching id is replaced as a whole.
     */
    public final EntityInsertionAdapter<PostResponse> insertOrReplaceAdapter;

    /**
     * Deletes by id only, so postId is the only field of the passed entity that matters.
     */
    public final EntityDeletionOrUpdateAdapter<PostResponse> deleteAdapter;

    /**
     * Rewrites all twelve columns of the row matched by the entity's own id.
     */
    public final EntityDeletionOrUpdateAdapter<PostResponse> updateAdapter;

    /**
     * Shared statement reused across deleteDraftsByAccount calls; it must be released after each
     * use so it can be acquired again.
     */
    public final SharedSQLiteStatement deleteByAccountQuery;

    /**
     * Shared by all binders and the reader to turn the media list into JSON and back.
     */
    public final PostJsonConverter converter;

    /**
     * Builds every adapter and the shared delete statement once; each compiles its SQL only when
     * first acquired.
     */
    public ScheduledPostDaoImpl(final RoomDatabase __db) {
        converter = new PostJsonConverter();
        this.database = __db;
        this.insertAbortAdapter = new EntityInsertionAdapter<PostResponse>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders, bound in the listed column order; changing the column list
                // means renumbering every bind index to match.
                return "INSERT OR ABORT INTO `scheduled_post` (`id`,`accountId`,`correlationId`,`accountType`,`state`,`caption`,`scheduledTime`,`createdAt`,`actionAfterPost`,`autoPost`,`firstComment`,`mediaList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostResponse entity) {
                // Each nullable string field takes an explicit branch, so a null field is stored
                // as SQL NULL rather than passed to bindString.
                if (entity.postId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.postId);
                }
                if (entity.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.accountId);
                }
                if (entity.correlationId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.correlationId);
                }
                if (entity.accountType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.accountType);
                }
                if (entity.postState == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.postState);
                }
                if (entity.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.caption);
                }
                // scheduledTime and createdAt are primitive longs, so they are bound directly with
                // no null branch.
                statement.bindLong(7, entity.scheduledTime);
                statement.bindLong(8, entity.createdAt);
                if (entity.actionAfterPost == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.actionAfterPost);
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0, and the
                // reader treats any nonzero value as true.
                final int _tmp = entity.autoPost ? 1 : 0;
                statement.bindLong(10, (long) (_tmp));
                if (entity.firstComment == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.firstComment);
                }
                // Media is always written as JSON text through the converter; this column has no
                // null branch.
                statement.bindString(12, converter.toJson(entity.media));
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<PostResponse>(__db) {
            @Override
            public String createQuery() {
                // Same columns and binding as the insert adapter, but a conflicting id replaces
                // the existing row instead of aborting.
                return "INSERT OR REPLACE INTO `scheduled_post` (`id`,`accountId`,`correlationId`,`accountType`,`state`,`caption`,`scheduledTime`,`createdAt`,`actionAfterPost`,`autoPost`,`firstComment`,`mediaList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostResponse entity) {
                if (entity.postId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.postId);
                }
                if (entity.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.accountId);
                }
                if (entity.correlationId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.correlationId);
                }
                if (entity.accountType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.accountType);
                }
                if (entity.postState == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.postState);
                }
                if (entity.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.caption);
                }
                statement.bindLong(7, entity.scheduledTime);
                statement.bindLong(8, entity.createdAt);
                if (entity.actionAfterPost == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.actionAfterPost);
                }
                final int _tmp = entity.autoPost ? 1 : 0;
                statement.bindLong(10, (long) (_tmp));
                if (entity.firstComment == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.firstComment);
                }
                statement.bindString(12, converter.toJson(entity.media));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PostResponse>(__db) {
            @Override
            public String createQuery() {
                // Matches on the primary key only; a null postId binds NULL, and since `id = NULL`
                // is never true in SQL, nothing is deleted.
                return "DELETE FROM `scheduled_post` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostResponse entity) {
                if (entity.postId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.postId);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PostResponse>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: parameter 1 sets the new value and parameter 13 locates
                // the row; OR REPLACE lets the update remove any other row it would conflict with.
                return "UPDATE OR REPLACE `scheduled_post` SET `id` = ?,`accountId` = ?,`correlationId` = ?,`accountType` = ?,`state` = ?,`caption` = ?,`scheduledTime` = ?,`createdAt` = ?,`actionAfterPost` = ?,`autoPost` = ?,`firstComment` = ?,`mediaList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostResponse entity) {
                if (entity.postId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.postId);
                }
                if (entity.accountId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.accountId);
                }
                if (entity.correlationId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.correlationId);
                }
                if (entity.accountType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.accountType);
                }
                if (entity.postState == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.postState);
                }
                if (entity.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.caption);
                }
                statement.bindLong(7, entity.scheduledTime);
                statement.bindLong(8, entity.createdAt);
                if (entity.actionAfterPost == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.actionAfterPost);
                }
                final int _tmp = entity.autoPost ? 1 : 0;
                statement.bindLong(10, (long) (_tmp));
                if (entity.firstComment == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.firstComment);
                }
                statement.bindString(12, converter.toJson(entity.media));
                // The WHERE parameter is bound from the same postId as parameter 1, so an update
                // never changes a row's id.
                if (entity.postId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.postId);
                }
            }
        };
        final AtomicBoolean lock = new AtomicBoolean(false);
        this.deleteByAccountQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A single placeholder for the account id, bound fresh on every acquire.
                final String _query = "DELETE from scheduled_post WHERE accountId = ?";
                return _query;
            }
        };
    }

    @Override
    public List<PostResponse> getDraftsByAccount(final String accountId) {
        // Newest scheduled first: rows with scheduledTime 300, 100 and 200 come back as 300, 200,
        // 100.
        final String _sql = "SELECT * from scheduled_post WHERE accountId = ? ORDER BY scheduledTime DESC";
        // Takes a pooled query with one argument slot; the finally block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, accountId);
        // A read on the main thread throws here instead of blocking the UI.
        database.assertNotMainThread();
        // No copy of the cursor is made and no cancellation signal is passed, so the cursor stays
        // tied to this query until it is closed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before iterating; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlationId");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            final int _cursorIndexOfPostState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfActionAfterPost = CursorUtil.getColumnIndexOrThrow(_cursor, "actionAfterPost");
            final int _cursorIndexOfAutoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = CursorUtil.getColumnIndexOrThrow(_cursor, "firstComment");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaList");
            // Sized to the row count; an account with no rows yields an empty list, never null.
            final List<PostResponse> _result = new ArrayList<PostResponse>(_cursor.getCount());
            // The cursor starts before the first row, so each pass of the loop maps exactly one
            // row.
            while (_cursor.moveToNext()) {
                final PostResponse _item;
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final String _tmpAccountType;
                if (_cursor.isNull(_cursorIndexOfAccountType)) {
                    _tmpAccountType = null;
                } else {
                    _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                }
                final String _tmpPostState;
                if (_cursor.isNull(_cursorIndexOfPostState)) {
                    _tmpPostState = null;
                } else {
                    _tmpPostState = _cursor.getString(_cursorIndexOfPostState);
                }
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                final long _tmpScheduledTime;
                _tmpScheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpActionAfterPost;
                if (_cursor.isNull(_cursorIndexOfActionAfterPost)) {
                    _tmpActionAfterPost = null;
                } else {
                    _tmpActionAfterPost = _cursor.getString(_cursorIndexOfActionAfterPost);
                }
                // Raw JSON text from the mediaList column; a NULL in the database stays null here.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMedia);
                }
                // the media list column holds JSON, parsed back with Gson
                final Type _mediaType = new MediaListTypeToken().getType();
                // The type token supplies the generic list type Gson needs, because a plain List
                // class would lose the element type.
                final Object _parsedMedia = converter.gson.fromJson(_tmp, _mediaType);
                final List _tmpMedia;
                _tmpMedia = (List) _parsedMedia;
                // The constructor takes nine values; correlationId, autoPost and firstComment are
                // not among them and are set on the object afterward.
                _item = new PostResponse(_tmpPostId, _tmpAccountId, _tmpAccountType, _tmpPostState, _tmpCaption, _tmpScheduledTime, _tmpCreatedAt, _tmpActionAfterPost, _tmpMedia);
                final String _tmpCorrelationId;
                if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
                    _tmpCorrelationId = null;
                } else {
                    _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
                }
                _item.correlationId = _tmpCorrelationId;
                final int _tmpAutoPost;
                _tmpAutoPost = _cursor.getInt(_cursorIndexOfAutoPost);
                // Inverse of the write-side mapping: 0 reads as false, and 1 or any other nonzero
                // value reads as true.
                _item.autoPost = _tmpAutoPost != 0;
                final String _tmpFirstComment;
                if (_cursor.isNull(_cursorIndexOfFirstComment)) {
                    _tmpFirstComment = null;
                } else {
                    _tmpFirstComment = _cursor.getString(_cursorIndexOfFirstComment);
                }
                _item.firstComment = _tmpFirstComment;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a column lookup or JSON parse
            // throws.
            _cursor.close();
            // Returns the pooled query so later acquire calls can reuse it.
            _statement.release();
        }
    }

    @Override
    public void deleteDraftsByAccount(final String accountId) {
        // Refuses to run on the main thread before the shared statement is even acquired.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByAccountQuery.acquire();
        int _argIndex = 1;
        // Binds the account id into the shared statement's only slot.
        _stmt.bindString(_argIndex, accountId);
        database.assertNotSuspendingTransaction();
        // The delete runs in its own transaction, which commits only if setTransactionSuccessful
        // is reached.
        database.beginTransaction();
        try {
            // Deletes every row for the account; zero matching rows is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteByAccountQuery.release(_stmt);
            throw e;
        }
        // On the success path, ending the transaction commits the delete that was marked
        // successful.
        database.endTransaction();
        // release the shared statement so it can be acquired again
        deleteByAccountQuery.release(_stmt);
    }

    @Override
    public void insert(final PostResponse _post) {
        // The same guard order as every write here: off the main thread, not inside a suspending
        // transaction, then an explicit transaction.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // OR ABORT makes this throw on a duplicate id; the finally block then ends the
            // transaction without committing.
            insertAbortAdapter.insert(_post);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final PostResponse _post) {
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting an absent id completes silently.
            deleteAdapter.handle(_post);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final PostResponse _post) {
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row is found by postId; if no row has that id, nothing changes and no error is
            // raised.
            updateAdapter.handle(_post);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Unlike insert, this path does not fail on an existing id.
     */
    @Override
    public void save(final PostResponse _post) {
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Inserts or overwrites by id, so save works for both new and existing posts.
            insertOrReplaceAdapter.insert(_post);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
