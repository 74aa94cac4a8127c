/*
 * Stores post drafts in a SQLite table through Room, keeping each draft's scheduled-post payload
 * as a JSON string in a single column. Four prepared-statement helpers bound to the same database
 * do the writes: insert-or-replace, delete by id, update by id and delete by account. The two
 * readers run their own queries and rebuild drafts row by row. Every public method must run off
 * the main thread and outside a suspending transaction, and each write runs in its own transaction
 * that commits only if the statement returns without throwing.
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
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.data.converter.PostJsonConverter;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InstagramPostDaoImpl implements HashtagDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PostDraft> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PostDraft> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PostDraft> updateAdapter;
    public final SharedSQLiteStatement deleteByAccountStatement;
    /**
     * A single Gson-backed converter instance is used by both bind paths and both readers, so
     * writes and reads go through the same Gson configuration.
     */
    public final PostJsonConverter converter = new PostJsonConverter();

    /**
     * Maps a draft onto the seven placeholders of the insert statement in column order; when a row
     * conflicts, the OR REPLACE clause swaps in the new row instead of failing.
     */
    public class InsertionAdapter extends EntityInsertionAdapter<PostDraft> {
        public InsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public void bind(SupportSQLiteStatement statement, PostDraft postDraft) {
            // Nullable strings need an explicit bindNull, since the statement's bindString does
            // not accept null.
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, instagramId);
            }
            // The userId column receives the draft's legacyTimestamp as a long, and both readers
            // copy that column back into the same field.
            statement.bindLong(2, postDraft.legacyTimestamp);
            String accountId = postDraft.accountId;
            if (accountId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, accountId);
            }
            statement.bindLong(4, postDraft.timestamp);
            String postType = postDraft.postType;
            if (postType == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, postType);
            }
            // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
            statement.bindLong(6, (long) (postDraft.manualImport ? 1 : 0));
            PostJsonConverter postJsonConverter = InstagramPostDaoImpl.this.converter;
            ScheduledPost scheduledPost = postDraft.postInfo;
            // A draft whose postInfo is null makes the next check throw, so binding aborts and the
            // caller's transaction ends without commit, leaving the table unchanged.
            Objects.requireNonNull(postJsonConverter);
            Intrinsics.checkNotNullParameter(scheduledPost, "post");
            String json = postJsonConverter.gson.toJson(scheduledPost);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(post)");
            statement.bindString(7, json);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `instagram_posts` (`instagramId`,`userId`,`accountId`,`timestamp`,`postType`,`manualImport`,`post`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds only the id; a draft with a null id binds NULL, and because `= NULL` matches no row in
     * SQL, such a delete removes nothing.
     */
    public class DeletionAdapter extends EntityDeletionOrUpdateAdapter<PostDraft> {
        public DeletionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public void bind(SupportSQLiteStatement statement, PostDraft postDraft) {
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, instagramId);
            }
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `instagram_posts` WHERE `instagramId` = ?";
        }
    }

    /**
     * Binds the same seven values as the insert helper, then the id again as the eighth
     * placeholder for the WHERE clause, so the row is located by the draft's current id and that
     * id cannot be changed through an update.
     */
    public class UpdateAdapter extends EntityDeletionOrUpdateAdapter<PostDraft> {
        public UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public void bind(SupportSQLiteStatement statement, PostDraft postDraft) {
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, instagramId);
            }
            statement.bindLong(2, postDraft.legacyTimestamp);
            String accountId = postDraft.accountId;
            if (accountId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, accountId);
            }
            statement.bindLong(4, postDraft.timestamp);
            String postType = postDraft.postType;
            if (postType == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, postType);
            }
            statement.bindLong(6, (long) (postDraft.manualImport ? 1 : 0));
            PostJsonConverter postJsonConverter = InstagramPostDaoImpl.this.converter;
            ScheduledPost scheduledPost = postDraft.postInfo;
            Objects.requireNonNull(postJsonConverter);
            Intrinsics.checkNotNullParameter(scheduledPost, "post");
            String json = postJsonConverter.gson.toJson(scheduledPost);
            Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(post)");
            statement.bindString(7, json);
            String whereInstagramId = postDraft.instagramId;
            if (whereInstagramId == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, whereInstagramId);
            }
        }

        @Override
        public String createQuery() {
            return "UPDATE OR REPLACE `instagram_posts` SET `instagramId` = ?,`userId` = ?,`accountId` = ?,`timestamp` = ?,`postType` = ?,`manualImport` = ?,`post` = ? WHERE `instagramId` = ?";
        }
    }

    /**
     * Compiled for reuse across calls through acquire and release; its single placeholder takes
     * the account id.
     */
    public class DeleteByAccountStatement extends SharedSQLiteStatement {
        public DeleteByAccountStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "DELETE from instagram_posts WHERE accountId = ?";
        }
    }

    public InstagramPostDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database);
        this.deletionAdapter = new DeletionAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteByAccountStatement = new DeleteByAccountStatement(database);
    }

    /**
     * Returns one account's drafts, newest timestamp first, synchronously on the calling thread;
     * an account with no rows yields an empty list.
     */
    @Override
    public List<PostDraft> findByName(String accountId) {
        // The second argument is the placeholder count and must match the single ? in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from instagram_posts WHERE accountId = ? ORDER BY timestamp DESC", 1);
        query.bindString(1, accountId);
        // Room's assertion throws on the main thread unless the database was built to allow
        // main-thread queries.
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws rather than reading the wrong slot.
            int instagramIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagramId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int postTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postType");
            int manualImportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manualImport");
            int postIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post");
            int count = cursor.getCount();
            // Sizing the list from the row count avoids regrowth; for example, a cursor of 12 rows
            // allocates a capacity of 12.
            ArrayList<PostDraft> arrayList = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                PostDraft postDraft = new PostDraft();
                if (cursor.isNull(instagramIdIndex)) {
                    postDraft.instagramId = null;
                } else {
                    postDraft.instagramId = cursor.getString(instagramIdIndex);
                }
                // The userId column is read back into legacyTimestamp, mirroring the insert
                // binding.
                postDraft.legacyTimestamp = cursor.getLong(userIdIndex);
                if (cursor.isNull(accountIdIndex)) {
                    postDraft.accountId = null;
                } else {
                    postDraft.accountId = cursor.getString(accountIdIndex);
                }
                postDraft.timestamp = cursor.getLong(timestampIndex);
                if (cursor.isNull(postTypeIndex)) {
                    postDraft.postType = null;
                } else {
                    postDraft.postType = cursor.getString(postTypeIndex);
                }
                postDraft.manualImport = cursor.getInt(manualImportIndex) != 0;
                String string = cursor.isNull(postIndex) ? null : cursor.getString(postIndex);
                PostJsonConverter postJsonConverter = this.converter;
                Objects.requireNonNull(postJsonConverter);
                // A row whose post column is NULL yields a null string, which this check rejects
                // by throwing, so the whole read fails instead of returning a draft without a
                // payload.
                Intrinsics.checkNotNullParameter(string, "data");
                Object decoded = postJsonConverter.gson.fromJson(string, ScheduledPost.class);
                Intrinsics.checkNotNullExpressionValue(decoded, "gson.fromJson(data, Post::class.java)");
                postDraft.postInfo = (ScheduledPost) decoded;
                arrayList.add(postDraft);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query in finally hands both back to Room even
            // when decoding a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<PostDraft> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from instagram_posts ORDER BY timestamp DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int instagramIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instagramId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int postTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postType");
            int manualImportIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manualImport");
            int postIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post");
            int count = cursor.getCount();
            ArrayList<PostDraft> arrayList = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                PostDraft postDraft = new PostDraft();
                if (cursor.isNull(instagramIdIndex)) {
                    postDraft.instagramId = null;
                } else {
                    postDraft.instagramId = cursor.getString(instagramIdIndex);
                }
                postDraft.legacyTimestamp = cursor.getLong(userIdIndex);
                if (cursor.isNull(accountIdIndex)) {
                    postDraft.accountId = null;
                } else {
                    postDraft.accountId = cursor.getString(accountIdIndex);
                }
                postDraft.timestamp = cursor.getLong(timestampIndex);
                if (cursor.isNull(postTypeIndex)) {
                    postDraft.postType = null;
                } else {
                    postDraft.postType = cursor.getString(postTypeIndex);
                }
                postDraft.manualImport = cursor.getInt(manualImportIndex) != 0;
                String string = cursor.isNull(postIndex) ? null : cursor.getString(postIndex);
                PostJsonConverter postJsonConverter = this.converter;
                Objects.requireNonNull(postJsonConverter);
                Intrinsics.checkNotNullParameter(string, "data");
                Object decoded = postJsonConverter.gson.fromJson(string, ScheduledPost.class);
                Intrinsics.checkNotNullExpressionValue(decoded, "gson.fromJson(data, Post::class.java)");
                postDraft.postInfo = (ScheduledPost) decoded;
                arrayList.add(postDraft);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Setting the transaction successful is reached only if the insert returns, and endTransaction
     * in finally then commits, or rolls back when that step was skipped.
     */
    @Override
    public void insert(PostDraft postDraft) {
        this.database.assertNotMainThread();
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(postDraft);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All drafts go in one transaction, so if any draft fails to bind, for example one of three
     * having a null postInfo, none of the three is kept.
     */
    @Override
    public void insertAll(List<? extends PostDraft> list) {
        this.database.assertNotMainThread();
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the row matching the draft's id inside its own transaction; a draft with no matching
     * row changes nothing.
     */
    @Override
    public void delete(PostDraft postDraft) {
        this.database.assertNotMainThread();
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deletionAdapter.handle(postDraft);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the by-id update in a transaction; with OR REPLACE, a constraint clash on the new
     * values replaces the clashing row rather than aborting.
     */
    @Override
    public void update(PostDraft postDraft) {
        this.database.assertNotMainThread();
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(postDraft);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row of one account. The shared statement is acquired before the transaction
     * opens, and each exit path releases it after endTransaction so that the next caller can take
     * it.
     */
    @Override
    public void deleteByName(String accountId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByAccountStatement.acquire();
        statement.bindString(1, accountId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, so callers cannot tell whether
            // any row matched.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deleteByAccountStatement.release(statement);
            throw t;
        }
        this.database.endTransaction();
        // hand the shared statement back so it can be reused
        this.deleteByAccountStatement.release(statement);
    }
}
