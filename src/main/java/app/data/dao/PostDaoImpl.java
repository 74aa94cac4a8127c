/*
 * Maps ScheduledPost objects to rows of the post table through Room, and maps rows back to
 * objects. The constructor builds one reusable writer for each kind of write statement:
 * insert-or-replace, delete by id, full-row update, and delete by account. Each public write runs
 * its writer inside its own database transaction. The three readers run a SELECT and look up
 * column positions by name once, then copy each row into a new ScheduledPost, turning integers
 * into booleans and passing JSON text columns to the shared converter. Writes serialize the same
 * list and upload fields with that converter's Gson instance, and every method refuses to run on
 * the main thread.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.data.converter.PostJsonConverter;
import app.data.model.ScheduledPost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

/**
 * Several post table column names differ from the field names. userId holds legacyScheduledTime,
 * imageFilePath holds mediaUrl, alarmId holds position and state holds stateName. type holds
 * mediaType, creationTime holds createdTime, children holds carouselItems and deletePostOnPublish
 * holds legacyPublished. When changing either side, keep the writer bind indexes and the reader
 * column lookups in step.
 */
public final class PostDaoImpl implements PostDao {
    /**
     * Database that every statement and transaction here runs against; it also performs the thread
     * checks.
     */
    public final RoomDatabase __db;
    /**
     * Writes a whole post with INSERT OR REPLACE and reports the row id; only insert uses it.
     */
    public final EntityInsertionAdapter<ScheduledPost> __insertionAdapterOfScheduledPost;
    /**
     * Deletes one row matched by localId alone; the other fields of the passed post are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<ScheduledPost> __deletionAdapterOfScheduledPost;
    /**
     * Rewrites every column of the row whose id equals the post's localId.
     */
    public final EntityDeletionOrUpdateAdapter<ScheduledPost> __updateAdapterOfScheduledPost;
    /**
     * Cached compiled DELETE by account id, acquired and released around each deleteByAccount
     * call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

    /**
     * Shared by all adapters and readers: its gson field serializes the list and upload fields on
     * write, and its to* methods rebuild them on read.
     */
    public final PostJsonConverter converter = new PostJsonConverter();

    /**
     * Builds the statement holders once; Room compiles their SQL when a statement is first
     * acquired, not here.
     */
    public PostDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduledPost = new EntityInsertionAdapter<ScheduledPost>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a localId of 0 into NULL, so a post not yet stored is written with
                // a NULL id for the database to fill in. On a conflict, OR REPLACE overwrites the
                // existing row instead of failing. The placeholder order here fixes bind indexes 1
                // to 16 below.
                return "INSERT OR REPLACE INTO `post` (`id`,`userId`,`accountId`,`crossPostingAccountIds`,`imageFilePath`,`caption`,`scheduledTime`,`alarmId`,`state`,`type`,`creationTime`,`children`,`deletePostOnPublish`,`uploadInfo`,`autoPost`,`firstComment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final ScheduledPost post) {
                // An unsaved post is bound as 0 here, and the nullif in the query relies on that
                // value.
                statement.bindLong(1, post.localId);
                statement.bindLong(2, post.legacyScheduledTime);
                if (post.accountId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, post.accountId);
                }
                // Gson writes a null list as the text null rather than SQL NULL, so bindString
                // never receives null here; readers hand that text to converter.toAccountIds.
                final String tmpcrossPostingAccountIds =
                        converter.gson.toJson(post.crossPostingAccountIds);
                statement.bindString(4, tmpcrossPostingAccountIds);
                if (post.mediaUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, post.mediaUrl);
                }
                if (post.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, post.caption);
                }
                // Bound as a plain long and read back with getLong, so its unit is whatever the
                // caller stored.
                statement.bindLong(7, post.scheduledTime);
                // position is widened to long for binding; readers narrow it back with getInt, so
                // the value stays within int range both ways.
                statement.bindLong(8, (long) post.position);
                if (post.stateName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, post.stateName);
                }
                // name() is called with no null check, so mediaType must be set before writing.
                // The stored text is the enum constant's name, which readers pass to
                // converter.toPostType.
                final String tmpType = post.mediaType.name();
                if (tmpType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tmpType);
                }
                statement.bindLong(11, post.createdTime);
                // Uses the same Gson path, so a null carouselItems is stored in the children
                // column as the text null.
                final String tmpChildren =
                        converter.gson.toJson(post.carouselItems);
                statement.bindString(12, tmpChildren);
                // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
                final int tmpDeletePostOnPublish = post.legacyPublished ? 1 : 0;
                statement.bindLong(13, tmpDeletePostOnPublish);
                // Like crossPostingAccountIds, an unset uploadInfo is stored as the text null
                // rather than SQL NULL.
                final String tmpUploadState = converter.gson.toJson(post.uploadInfo);
                statement.bindString(14, tmpUploadState);
                final int tmpAutoPost = post.autoPost ? 1 : 0;
                statement.bindLong(15, tmpAutoPost);
                if (post.firstComment == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, post.firstComment);
                }
            }
        };
        // Only localId is bound, so a post object that carries just the right id is enough to
        // delete its row.
        this.__deletionAdapterOfScheduledPost = new EntityDeletionOrUpdateAdapter<ScheduledPost>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only; a post with localId 0 that was never stored matches no row
                // and deletes nothing.
                return "DELETE FROM `post` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final ScheduledPost post) {
                statement.bindLong(1, post.localId);
            }
        };
        // Binds indexes 1 to 16 in the same order as the insert adapter, then adds index 17 for
        // the WHERE clause.
        this.__updateAdapterOfScheduledPost = new EntityDeletionOrUpdateAdapter<ScheduledPost>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE resolves a constraint conflict by replacing the clashing row rather
                // than failing; when no row has the given id, nothing is written.
                return "UPDATE OR REPLACE `post` SET `id` = ?,`userId` = ?,`accountId` = ?,`crossPostingAccountIds` = ?,`imageFilePath` = ?,`caption` = ?,`scheduledTime` = ?,`alarmId` = ?,`state` = ?,`type` = ?,`creationTime` = ?,`children` = ?,`deletePostOnPublish` = ?,`uploadInfo` = ?,`autoPost` = ?,`firstComment` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final ScheduledPost post) {
                // Index 1 and index 17 both carry localId, so id is set to its own value and the
                // key cannot change through this statement.
                statement.bindLong(1, post.localId);
                statement.bindLong(2, post.legacyScheduledTime);
                if (post.accountId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, post.accountId);
                }
                final String tmpcrossPostingAccountIds =
                        converter.gson.toJson(post.crossPostingAccountIds);
                statement.bindString(4, tmpcrossPostingAccountIds);
                if (post.mediaUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, post.mediaUrl);
                }
                if (post.caption == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, post.caption);
                }
                statement.bindLong(7, post.scheduledTime);
                statement.bindLong(8, (long) post.position);
                if (post.stateName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, post.stateName);
                }
                final String tmpType = post.mediaType.name();
                if (tmpType == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tmpType);
                }
                statement.bindLong(11, post.createdTime);
                final String tmpChildren =
                        converter.gson.toJson(post.carouselItems);
                statement.bindString(12, tmpChildren);
                final int tmpDeletePostOnPublish = post.legacyPublished ? 1 : 0;
                statement.bindLong(13, tmpDeletePostOnPublish);
                final String tmpUploadState = converter.gson.toJson(post.uploadInfo);
                statement.bindString(14, tmpUploadState);
                final int tmpAutoPost = post.autoPost ? 1 : 0;
                statement.bindLong(15, tmpAutoPost);
                if (post.firstComment == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, post.firstComment);
                }
                // Selects the row to rewrite; for example, a post with localId 42 updates only the
                // row whose id is 42.
                statement.bindLong(17, post.localId);
            }
        };
        new AtomicBoolean(false);
        // Statement for deleteByAccount. acquire hands back the cached compiled statement only
        // while it is free, so it must be released after every call, whether the call succeeds or
        // fails.
        this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from post WHERE accountId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the row id reported by the insert; for a post with localId 0 this is the new id, and
     * it is not written back into the passed post.
     */
    @Override
    public long insert(final ScheduledPost post) {
        // Both checks throw before any work starts: the first when called on the main thread, the
        // second when called from within a suspending transaction's context.
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        // Every write here follows this pattern: begin, run, mark successful, then end in finally.
        // An exception skips setTransactionSuccessful, so endTransaction rolls the work back.
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfScheduledPost.insertAndReturnId(post);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id matches post.localId; nothing is returned, so a post with no stored
     * row passes silently.
     */
    @Override
    public void delete(final ScheduledPost post) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds localId and executes the delete; its count of affected rows is
            // discarded.
            __deletionAdapterOfScheduledPost.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites all columns of the stored row from the post's fields; an id that is not stored
     * updates nothing and inserts nothing.
     */
    @Override
    public void update(final ScheduledPost post) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so callers cannot tell whether the id
            // existed.
            __updateAdapterOfScheduledPost.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every post row whose accountId equals the argument, in a single transaction.
     */
    @Override
    public void deleteByAccount(final String accountId) {
        __db.assertNotMainThread();
        // The statement is acquired and bound before the transaction starts, and every exit below
        // releases it. While it stays held, later calls would each compile a fresh statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        // There is no null branch here, so callers pass a non-null account id.
        _stmt.bindString(1, accountId);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable t) {
            __db.endTransaction();
            __preparedStmtOfDeleteByAccountId.release(_stmt);
            throw t;
        }
        // Reached only after setTransactionSuccessful, so this endTransaction commits the
        // deletion.
        __db.endTransaction();
        // Hand the cached statement back for reuse
        __preparedStmtOfDeleteByAccountId.release(_stmt);
    }

    /**
     * Loads every stored post with the highest id first; an empty table gives an empty list, never
     * null.
     */
    @Override
    public List<ScheduledPost> findAll() {
        // Descending id order: rows with ids 3, 7 and 5 come back as 7, 5, 3.
        final String _sql = "SELECT * from post ORDER BY id DESC";
        // Pooled query object with zero bind arguments; the finally block below hands it back to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        // The false flag skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing or renamed
            // column throws here rather than yielding misread data.
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    getColumnIndexOrThrow(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = getColumnIndexOrThrow(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = getColumnIndexOrThrow(_cursor, "scheduledTime");
            // position is read from the alarmId column, matching bind index 8 of the writers.
            final int _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfState = getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMediaType = getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreatedTime = getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfPublished = getColumnIndexOrThrow(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = getColumnIndexOrThrow(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = getColumnIndexOrThrow(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = getColumnIndexOrThrow(_cursor, "firstComment");
            // Sized to the row count so the list does not grow while it fills.
            final List<ScheduledPost> _result = new ArrayList<ScheduledPost>(_cursor.getCount());
            // Each row becomes a new ScheduledPost, filled by direct field assignment.
            while(_cursor.moveToNext()) {
                final ScheduledPost _item;
                _item = new ScheduledPost();
                _item.localId = _cursor.getLong(_cursorIndexOfId);
                _item.legacyScheduledTime = _cursor.getLong(_cursorIndexOfUserId);
                // Nullable text columns map SQL NULL to a null field instead of calling getString.
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _item.accountId = null;
                } else {
                    _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final String _tmpcrossPostingAccountIds;
                if (_cursor.isNull(_cursorIndexOfCrossPostingAccountIds)) {
                    _tmpcrossPostingAccountIds = null;
                } else {
                    _tmpcrossPostingAccountIds = _cursor.getString(_cursorIndexOfCrossPostingAccountIds);
                }
                // The raw text, possibly null, goes to the converter to rebuild the list; what a
                // NULL column becomes is decided by the converter.
                _item.crossPostingAccountIds = converter.toAccountIds(_tmpcrossPostingAccountIds);
                if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                    _item.mediaUrl = null;
                } else {
                    _item.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _item.caption = null;
                } else {
                    _item.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                _item.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                _item.position = _cursor.getInt(_cursorIndexOfPosition);
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _item.stateName = null;
                } else {
                    _item.stateName = _cursor.getString(_cursorIndexOfState);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfMediaType);
                }
                // Parses the enum name that the writers stored from mediaType.name().
                _item.mediaType = converter.toPostType(_tmpType);
                _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpChildren;
                if (_cursor.isNull(_cursorIndexOfCarouselItems)) {
                    _tmpChildren = null;
                } else {
                    _tmpChildren = _cursor.getString(_cursorIndexOfCarouselItems);
                }
                _item.carouselItems = converter.toPostList(_tmpChildren);
                final int _tmppublishedLegacy;
                _tmppublishedLegacy = _cursor.getInt(_cursorIndexOfPublished);
                // Any nonzero value reads as true, so a stored 1 and a stored 2 both give
                // legacyPublished true.
                _item.legacyPublished = _tmppublishedLegacy != 0;
                final String _tmpUploadState;
                if (_cursor.isNull(_cursorIndexOfUploadState)) {
                    _tmpUploadState = null;
                } else {
                    _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                }
                _item.uploadInfo = converter.toUploadInfo(_tmpUploadState);
                final int _tmpIsAutoPost;
                _tmpIsAutoPost = _cursor.getInt(_cursorIndexOfIsAutoPost);
                _item.autoPost = _tmpIsAutoPost != 0;
                if (_cursor.isNull(_cursorIndexOfFirstComment)) {
                    _item.firstComment = null;
                } else {
                    _item.firstComment = _cursor.getString(_cursorIndexOfFirstComment);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both released whether the mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as findAll, limited to one account and ordered by id descending;
     * an account with no posts gives an empty list.
     */
    @Override
    public List<ScheduledPost> findPostsByAccount(final String accountId) {
        final String _sql = "SELECT * from post WHERE accountId = ? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Unlike the accountId reads below, there is no null branch here, so callers pass a
        // non-null account id.
        _statement.bindString(1, accountId);
        __db.assertNotMainThread();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            // Columns are looked up by name as in findAll; if the table's columns change, all
            // three readers must change together.
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    getColumnIndexOrThrow(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = getColumnIndexOrThrow(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfState = getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMediaType = getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreatedTime = getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfPublished = getColumnIndexOrThrow(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = getColumnIndexOrThrow(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = getColumnIndexOrThrow(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = getColumnIndexOrThrow(_cursor, "firstComment");
            final List<ScheduledPost> _result = new ArrayList<ScheduledPost>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScheduledPost _item;
                _item = new ScheduledPost();
                _item.localId = _cursor.getLong(_cursorIndexOfId);
                _item.legacyScheduledTime = _cursor.getLong(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _item.accountId = null;
                } else {
                    _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final String _tmpcrossPostingAccountIds;
                if (_cursor.isNull(_cursorIndexOfCrossPostingAccountIds)) {
                    _tmpcrossPostingAccountIds = null;
                } else {
                    _tmpcrossPostingAccountIds = _cursor.getString(_cursorIndexOfCrossPostingAccountIds);
                }
                _item.crossPostingAccountIds = converter.toAccountIds(_tmpcrossPostingAccountIds);
                if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                    _item.mediaUrl = null;
                } else {
                    _item.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _item.caption = null;
                } else {
                    _item.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                _item.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                _item.position = _cursor.getInt(_cursorIndexOfPosition);
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _item.stateName = null;
                } else {
                    _item.stateName = _cursor.getString(_cursorIndexOfState);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.mediaType = converter.toPostType(_tmpType);
                _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpChildren;
                if (_cursor.isNull(_cursorIndexOfCarouselItems)) {
                    _tmpChildren = null;
                } else {
                    _tmpChildren = _cursor.getString(_cursorIndexOfCarouselItems);
                }
                _item.carouselItems = converter.toPostList(_tmpChildren);
                final int _tmppublishedLegacy;
                _tmppublishedLegacy = _cursor.getInt(_cursorIndexOfPublished);
                _item.legacyPublished = _tmppublishedLegacy != 0;
                final String _tmpUploadState;
                if (_cursor.isNull(_cursorIndexOfUploadState)) {
                    _tmpUploadState = null;
                } else {
                    _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                }
                _item.uploadInfo = converter.toUploadInfo(_tmpUploadState);
                final int _tmpIsAutoPost;
                _tmpIsAutoPost = _cursor.getInt(_cursorIndexOfIsAutoPost);
                _item.autoPost = _tmpIsAutoPost != 0;
                if (_cursor.isNull(_cursorIndexOfFirstComment)) {
                    _item.firstComment = null;
                } else {
                    _item.firstComment = _cursor.getString(_cursorIndexOfFirstComment);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the post whose id equals the argument, or returns null when none exists.
     */
    @Override
    public ScheduledPost findById(final long id) {
        final String _sql = "SELECT * from post WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Example: findById(42) binds 42 and matches the row written for a post with localId 42.
        _statement.bindLong(1, id);
        __db.assertNotMainThread();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAccountId = getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    getColumnIndexOrThrow(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = getColumnIndexOrThrow(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = getColumnIndexOrThrow(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = getColumnIndexOrThrow(_cursor, "scheduledTime");
            final int _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "alarmId");
            final int _cursorIndexOfState = getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMediaType = getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreatedTime = getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfPublished = getColumnIndexOrThrow(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = getColumnIndexOrThrow(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = getColumnIndexOrThrow(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = getColumnIndexOrThrow(_cursor, "firstComment");
            final ScheduledPost _result;
            // Only the first row is read; moveToFirst returns false on an empty result, which
            // leads to the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new ScheduledPost();
                _result.localId = _cursor.getLong(_cursorIndexOfId);
                _result.legacyScheduledTime = _cursor.getLong(_cursorIndexOfUserId);
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _result.accountId = null;
                } else {
                    _result.accountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final String _tmpcrossPostingAccountIds;
                if (_cursor.isNull(_cursorIndexOfCrossPostingAccountIds)) {
                    _tmpcrossPostingAccountIds = null;
                } else {
                    _tmpcrossPostingAccountIds = _cursor.getString(_cursorIndexOfCrossPostingAccountIds);
                }
                _result.crossPostingAccountIds = converter.toAccountIds(_tmpcrossPostingAccountIds);
                if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                    _result.mediaUrl = null;
                } else {
                    _result.mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _result.caption = null;
                } else {
                    _result.caption = _cursor.getString(_cursorIndexOfCaption);
                }
                _result.scheduledTime = _cursor.getLong(_cursorIndexOfScheduledTime);
                _result.position = _cursor.getInt(_cursorIndexOfPosition);
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _result.stateName = null;
                } else {
                    _result.stateName = _cursor.getString(_cursorIndexOfState);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.mediaType = converter.toPostType(_tmpType);
                _result.createdTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpChildren;
                if (_cursor.isNull(_cursorIndexOfCarouselItems)) {
                    _tmpChildren = null;
                } else {
                    _tmpChildren = _cursor.getString(_cursorIndexOfCarouselItems);
                }
                _result.carouselItems = converter.toPostList(_tmpChildren);
                final int _tmppublishedLegacy;
                _tmppublishedLegacy = _cursor.getInt(_cursorIndexOfPublished);
                _result.legacyPublished = _tmppublishedLegacy != 0;
                final String _tmpUploadState;
                if (_cursor.isNull(_cursorIndexOfUploadState)) {
                    _tmpUploadState = null;
                } else {
                    _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
                }
                _result.uploadInfo = converter.toUploadInfo(_tmpUploadState);
                final int _tmpIsAutoPost;
                _tmpIsAutoPost = _cursor.getInt(_cursorIndexOfIsAutoPost);
                _result.autoPost = _tmpIsAutoPost != 0;
                if (_cursor.isNull(_cursorIndexOfFirstComment)) {
                    _result.firstComment = null;
                } else {
                    _result.firstComment = _cursor.getString(_cursorIndexOfFirstComment);
                }
            } else {
                // When no row has the id, callers get null rather than an empty post and must
                // handle it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
