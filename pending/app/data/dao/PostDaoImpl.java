package app.data.dao;

import android.database.Cursor;

import app.data.converter.PostJsonConverter;
import app.data.model.ScheduledPost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.x.e;
import k0.x.f;
import k0.x.j;
import k0.x.l;
import k0.x.n;

import static k0.q.e0.a_2.h;
import static k0.x.p.b.c;

/**
 * Maps ScheduledPost to rows of the `post` table. Several columns have names that differ from the
 * fields they hold: `userId` holds legacyScheduledTime, `imageFilePath` holds mediaUrl, `alarmId`
 * holds position, `children` holds carouselItems and `deletePostOnPublish` holds legacyPublished.
 * The SQL strings, the binders and the cursor readers all rely on this pairing. A rename of a
 * field or a column has to be made in every one of them at once.
 */
public final class PostDaoImpl implements PostDao {
    public final j __db;
    public final f<ScheduledPost> __insertionAdapterOfScheduledPost;
    public final e<ScheduledPost> __deletionAdapterOfScheduledPost;
    public final e<ScheduledPost> __updateAdapterOfScheduledPost;
    public final n __preparedStmtOfDeleteByAccountId;

    public final PostJsonConverter converter = new PostJsonConverter();

    public PostDaoImpl(final j __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduledPost = new f<ScheduledPost>(__db) {
            @Override
            public String c() {
                // nullif writes a localId of 0 as NULL rather than as the number 0. With OR
                // REPLACE, a row whose id already exists is deleted and written again, so the
                // insert does not fail.
                return "INSERT OR REPLACE INTO `post` (`id`,`userId`,`accountId`,`crossPostingAccountIds`,`imageFilePath`,`caption`,`scheduledTime`,`alarmId`,`state`,`type`,`creationTime`,`children`,`deletePostOnPublish`,`uploadInfo`,`autoPost`,`firstComment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions 1 to 16 follow the column list of the INSERT above. Reordering either
            // side without the other writes values into the wrong columns.
            @Override
            public void e(final k0.z.a.f statement,
                          final ScheduledPost post) {
                statement.h0(1, post.localId);
                statement.h0(2, post.legacyScheduledTime);
                if (post.accountId == null) {
                    statement.J(3);
                } else {
                    statement.z(3, post.accountId);
                }
                // Gson writes a null list as the text "null". Because of that, this column is
                // never bound as SQL NULL, and neither are bind positions 12 and 14. The readers
                // get that text back, so the converter has to accept it.
                final String tmpcrossPostingAccountIds =
                        converter.gson.toJson(post.crossPostingAccountIds);
                statement.z(4, tmpcrossPostingAccountIds);
                if (post.mediaUrl == null) {
                    statement.J(5);
                } else {
                    statement.z(5, post.mediaUrl);
                }
                if (post.caption == null) {
                    statement.J(6);
                } else {
                    statement.z(6, post.caption);
                }
                statement.h0(7, post.scheduledTime);
                // position is widened to long only for binding. It is read back with getInt, so
                // the stored value has to stay within int range.
                statement.h0(8, (long) post.position);
                if (post.stateName == null) {
                    statement.J(9);
                } else {
                    statement.z(9, post.stateName);
                }
                // mediaType must not be null, because name() is called on it before any null
                // check.
                final String tmpType = post.mediaType.name();
                if (tmpType == null) {
                    statement.J(10);
                } else {
                    statement.z(10, tmpType);
                }
                statement.h0(11, post.createdTime);
                final String tmpChildren =
                        converter.gson.toJson(post.carouselItems);
                statement.z(12, tmpChildren);
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true.
                final int tmpDeletePostOnPublish = post.legacyPublished ? 1 : 0;
                statement.h0(13, tmpDeletePostOnPublish);
                final String tmpUploadState = converter.gson.toJson(post.uploadInfo);
                statement.z(14, tmpUploadState);
                final int tmpAutoPost = post.autoPost ? 1 : 0;
                statement.h0(15, tmpAutoPost);
                if (post.firstComment == null) {
                    statement.J(16);
                } else {
                    statement.z(16, post.firstComment);
                }
            }
        };
        // Deletes by localId alone. The other fields of the passed post play no part.
        this.__deletionAdapterOfScheduledPost = new e<ScheduledPost>(__db) {
            @Override
            public String c() {
                return "DELETE FROM `post` WHERE `id` = ?";
            }

            @Override
            public void e(final k0.z.a.f statement,
                          final ScheduledPost post) {
                statement.h0(1, post.localId);
            }
        };
        this.__updateAdapterOfScheduledPost = new e<ScheduledPost>(__db) {
            @Override
            public String c() {
                // Bind positions 1 to 16 set the columns and position 17 selects the row. Both
                // `id` and the key take localId, so the row keeps its id. OR REPLACE lets a
                // constraint clash remove the other row instead of aborting the update.
                return "UPDATE OR REPLACE `post` SET `id` = ?,`userId` = ?,`accountId` = ?,`crossPostingAccountIds` = ?,`imageFilePath` = ?,`caption` = ?,`scheduledTime` = ?,`alarmId` = ?,`state` = ?,`type` = ?,`creationTime` = ?,`children` = ?,`deletePostOnPublish` = ?,`uploadInfo` = ?,`autoPost` = ?,`firstComment` = ? WHERE `id` = ?";
            }

            // Same binding as the insert adapter, plus the key at position 17. Any change to one
            // binder has to be mirrored in the other.
            @Override
            public void e(final k0.z.a.f statement,
                          final ScheduledPost post) {
                statement.h0(1, post.localId);
                statement.h0(2, post.legacyScheduledTime);
                if (post.accountId == null) {
                    statement.J(3);
                } else {
                    statement.z(3, post.accountId);
                }
                final String tmpcrossPostingAccountIds =
                        converter.gson.toJson(post.crossPostingAccountIds);
                statement.z(4, tmpcrossPostingAccountIds);
                if (post.mediaUrl == null) {
                    statement.J(5);
                } else {
                    statement.z(5, post.mediaUrl);
                }
                if (post.caption == null) {
                    statement.J(6);
                } else {
                    statement.z(6, post.caption);
                }
                statement.h0(7, post.scheduledTime);
                statement.h0(8, (long) post.position);
                if (post.stateName == null) {
                    statement.J(9);
                } else {
                    statement.z(9, post.stateName);
                }
                final String tmpType = post.mediaType.name();
                if (tmpType == null) {
                    statement.J(10);
                } else {
                    statement.z(10, tmpType);
                }
                statement.h0(11, post.createdTime);
                final String tmpChildren =
                        converter.gson.toJson(post.carouselItems);
                statement.z(12, tmpChildren);
                final int tmpDeletePostOnPublish = post.legacyPublished ? 1 : 0;
                statement.h0(13, tmpDeletePostOnPublish);
                final String tmpUploadState = converter.gson.toJson(post.uploadInfo);
                statement.z(14, tmpUploadState);
                final int tmpAutoPost = post.autoPost ? 1 : 0;
                statement.h0(15, tmpAutoPost);
                if (post.firstComment == null) {
                    statement.J(16);
                } else {
                    statement.z(16, post.firstComment);
                }
                statement.h0(17, post.localId);
            }
        };
        new AtomicBoolean(false);
        // Shared statement for deleteByAccountId. Its one placeholder is bound again on each call.
        this.__preparedStmtOfDeleteByAccountId = new n(__db) {
            @Override
            public String c() {
                final String _query = "DELETE from post WHERE accountId = ?";
                return _query;
            }
        };
    }

    /**
     * Writes one post with INSERT OR REPLACE. Saving a post whose localId is already stored
     * overwrites that row instead of adding a second one.
     */
    @Override
    public long insert(final ScheduledPost post) {
        __db.b();
        __db.a();
        __db.g();
        try {
            final k0.z.a.f _stmt = __insertionAdapterOfScheduledPost.a();
            final long _result;
            try {
                __insertionAdapterOfScheduledPost.e(_stmt, post);
                _result = _stmt.A0();
            } catch (Throwable t) {
                __insertionAdapterOfScheduledPost.d(_stmt);
                throw t;
            }
            // Hand the cached statement back for reuse
            if (_stmt == __insertionAdapterOfScheduledPost.c) {
                __insertionAdapterOfScheduledPost.a.set(false);
            }
            __db.l();
            return _result;
        } finally {
            // Runs on every path: after l when all went well, and without l when anything above
            // threw.
            __db.h();
        }
    }

    /**
     * Removes the row whose id equals post.localId. A post that was never stored, or was already
     * removed, deletes nothing.
     */
    @Override
    public void delete(final ScheduledPost post) {
        __db.b();
        __db.a();
        __db.g();
        try {
            __deletionAdapterOfScheduledPost.f(post);
            __db.l();
        } finally {
            __db.h();
        }
    }

    /**
     * Rewrites every column of the row whose id equals post.localId. When no row has that id,
     * nothing changes.
     */
    @Override
    public void update(final ScheduledPost post) {
        __db.b();
        __db.a();
        __db.g();
        try {
            __updateAdapterOfScheduledPost.f(post);
            __db.l();
        } finally {
            __db.h();
        }
    }

    /**
     * Removes every post with this accountId. Rows whose accountId is NULL never match `= ?`, so
     * they are kept.
     */
    @Override
    public void deleteByAccountId(final String accountId) {
        __db.b();
        // The argument is bound before g is called and outside the try block. A failure while
        // binding therefore skips both h and d.
        final k0.z.a.f _stmt = __preparedStmtOfDeleteByAccountId.a();
        _stmt.z(1, accountId);
        __db.a();
        __db.g();
        try {
            _stmt.B();
            __db.l();
        } catch (Throwable t) {
            __db.h();
            __preparedStmtOfDeleteByAccountId.d(_stmt);
            throw t;
        }
        __db.h();
        // Hand the cached statement back for reuse
        if (_stmt == __preparedStmtOfDeleteByAccountId.c) {
            __preparedStmtOfDeleteByAccountId.a.set(false);
        }
    }

    /**
     * Returns every stored post, highest id first. An empty table gives an empty list.
     */
    @Override
    public List<ScheduledPost> findAll() {
        final String _sql = "SELECT * from post ORDER BY id DESC";
        final l _statement = l.i(_sql, 0);
        __db.b();
        final Cursor _cursor = c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = h(_cursor, "id");
            final int _cursorIndexOfUserId = h(_cursor, "userId");
            final int _cursorIndexOfAccountId = h(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    h(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = h(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = h(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = h(_cursor, "scheduledTime");
            final int _cursorIndexOfPosition = h(_cursor, "alarmId");
            final int _cursorIndexOfState = h(_cursor, "state");
            final int _cursorIndexOfMediaType = h(_cursor, "type");
            final int _cursorIndexOfCreatedTime = h(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = h(_cursor, "children");
            final int _cursorIndexOfPublished = h(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = h(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = h(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = h(_cursor, "firstComment");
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
                // A NULL column reaches the converter as null. Rows written by this class never
                // hold NULL here, since the binders always store Gson text.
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
                // The `type` text read here is what name() produced when binding. The converter
                // has to map it back to the same value.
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
            // The cursor is closed even when reading a row or converting a column throws.
            _cursor.close();
            _statement.k();
        }
    }

    /**
     * Returns only rows whose accountId equals the argument, highest id first. Posts stored with a
     * NULL accountId are never part of the result.
     */
    @Override
    public List<ScheduledPost> findPostsByAccount(final String accountId) {
        final String _sql = "SELECT * from post WHERE accountId = ? ORDER BY id DESC";
        final l _statement = l.i(_sql, 1);
        _statement.z(1, accountId);
        __db.b();
        final Cursor _cursor = c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = h(_cursor, "id");
            final int _cursorIndexOfUserId = h(_cursor, "userId");
            final int _cursorIndexOfAccountId = h(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    h(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = h(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = h(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = h(_cursor, "scheduledTime");
            final int _cursorIndexOfPosition = h(_cursor, "alarmId");
            final int _cursorIndexOfState = h(_cursor, "state");
            final int _cursorIndexOfMediaType = h(_cursor, "type");
            final int _cursorIndexOfCreatedTime = h(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = h(_cursor, "children");
            final int _cursorIndexOfPublished = h(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = h(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = h(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = h(_cursor, "firstComment");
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
            _statement.k();
        }
    }

    /**
     * Returns the post with this id, or null when no row matches. Only the first matching row is
     * read.
     */
    @Override
    public ScheduledPost findById(final long id) {
        final String _sql = "SELECT * from post WHERE id = ?";
        final l _statement = l.i(_sql, 1);
        _statement.h0(1, id);
        __db.b();
        final Cursor _cursor = c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = h(_cursor, "id");
            final int _cursorIndexOfUserId = h(_cursor, "userId");
            final int _cursorIndexOfAccountId = h(_cursor, "accountId");
            final int _cursorIndexOfCrossPostingAccountIds =
                    h(_cursor, "crossPostingAccountIds");
            final int _cursorIndexOfMediaUrl = h(_cursor, "imageFilePath");
            final int _cursorIndexOfCaption = h(_cursor, "caption");
            final int _cursorIndexOfScheduledTime = h(_cursor, "scheduledTime");
            final int _cursorIndexOfPosition = h(_cursor, "alarmId");
            final int _cursorIndexOfState = h(_cursor, "state");
            final int _cursorIndexOfMediaType = h(_cursor, "type");
            final int _cursorIndexOfCreatedTime = h(_cursor, "creationTime");
            final int _cursorIndexOfCarouselItems = h(_cursor, "children");
            final int _cursorIndexOfPublished = h(_cursor, "deletePostOnPublish");
            final int _cursorIndexOfUploadState = h(_cursor, "uploadInfo");
            final int _cursorIndexOfIsAutoPost = h(_cursor, "autoPost");
            final int _cursorIndexOfFirstComment = h(_cursor, "firstComment");
            final ScheduledPost _result;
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
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.k();
        }
    }
}
