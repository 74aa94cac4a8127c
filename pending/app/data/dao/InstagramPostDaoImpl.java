package app.data.dao;

import android.database.Cursor;

import app.data.converter.PostJsonConverter;
import app.data.model.PostDraft;
import app.data.model.ScheduledPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores PostDraft rows in the instagram_posts table. The post field is kept as JSON text in the
 * post column, and manualImport is kept as the integer 1 or 0.
 */
public final class InstagramPostDaoImpl implements HashtagDao {
    public final k0.x.j database;
    public final k0.x.f<PostDraft> insertionAdapter;
    public final k0.x.e<PostDraft> deletionAdapter;
    public final k0.x.e<PostDraft> updateAdapter;
    public final k0.x.n deleteByAccountStatement;
    public final PostJsonConverter converter = new PostJsonConverter();

    public class InsertionAdapter extends k0.x.f<PostDraft> {
        public InsertionAdapter(k0.x.j database) {
            super(database);
        }

        @Override
        public void e(k0.z.a.f statement, PostDraft postDraft) {
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.J(1);
            } else {
                statement.z(1, instagramId);
            }
            statement.h0(2, postDraft.userId);
            String accountId = postDraft.accountId;
            if (accountId == null) {
                statement.J(3);
            } else {
                statement.z(3, accountId);
            }
            statement.h0(4, postDraft.timestamp);
            String postType = postDraft.postType;
            if (postType == null) {
                statement.J(5);
            } else {
                statement.z(5, postType);
            }
            // true is written as 1 and false as 0. Readers treat any nonzero value as true.
            statement.h0(6, (long) (postDraft.manualImport ? 1 : 0));
            PostJsonConverter postJsonConverter = InstagramPostDaoImpl.this.converter;
            ScheduledPost scheduledPost = postDraft.post;
            Objects.requireNonNull(postJsonConverter);
            r0.r.c.j.e(scheduledPost, "post");
            String json = postJsonConverter.gson.g(scheduledPost);
            r0.r.c.j.d(json, "gson.toJson(post)");
            statement.z(7, json);
        }

        @Override
        public String c() {
            // With OR REPLACE, a uniqueness conflict removes the existing row and inserts this one
            // instead of failing.
            return "INSERT OR REPLACE INTO `instagram_posts` (`instagramId`,`userId`,`accountId`,`timestamp`,`postType`,`manualImport`,`post`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    public class DeletionAdapter extends k0.x.e<PostDraft> {
        public DeletionAdapter(k0.x.j database) {
            super(database);
        }

        @Override
        public void e(k0.z.a.f statement, PostDraft postDraft) {
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.J(1);
            } else {
                statement.z(1, instagramId);
            }
        }

        @Override
        public String c() {
            // If instagramId is null, "= ?" compares with NULL, which is never true in SQL, so no
            // row is deleted.
            return "DELETE FROM `instagram_posts` WHERE `instagramId` = ?";
        }
    }

    public class UpdateAdapter extends k0.x.e<PostDraft> {
        public UpdateAdapter(k0.x.j database) {
            super(database);
        }

        @Override
        public void e(k0.z.a.f statement, PostDraft postDraft) {
            String instagramId = postDraft.instagramId;
            if (instagramId == null) {
                statement.J(1);
            } else {
                statement.z(1, instagramId);
            }
            statement.h0(2, postDraft.userId);
            String accountId = postDraft.accountId;
            if (accountId == null) {
                statement.J(3);
            } else {
                statement.z(3, accountId);
            }
            statement.h0(4, postDraft.timestamp);
            String postType = postDraft.postType;
            if (postType == null) {
                statement.J(5);
            } else {
                statement.z(5, postType);
            }
            statement.h0(6, (long) (postDraft.manualImport ? 1 : 0));
            PostJsonConverter postJsonConverter = InstagramPostDaoImpl.this.converter;
            ScheduledPost scheduledPost = postDraft.post;
            Objects.requireNonNull(postJsonConverter);
            r0.r.c.j.e(scheduledPost, "post");
            String json = postJsonConverter.gson.g(scheduledPost);
            r0.r.c.j.d(json, "gson.toJson(post)");
            statement.z(7, json);
            // The WHERE key is the same instagramId that SET writes, so the key is rewritten to
            // its own value. A null id matches no row and nothing is updated.
            String whereInstagramId = postDraft.instagramId;
            if (whereInstagramId == null) {
                statement.J(8);
            } else {
                statement.z(8, whereInstagramId);
            }
        }

        @Override
        public String c() {
            return "UPDATE OR REPLACE `instagram_posts` SET `instagramId` = ?,`userId` = ?,`accountId` = ?,`timestamp` = ?,`postType` = ?,`manualImport` = ?,`post` = ? WHERE `instagramId` = ?";
        }
    }

    public class DeleteByAccountStatement extends k0.x.n {
        public DeleteByAccountStatement(k0.x.j database) {
            super(database);
        }

        @Override
        public String c() {
            // Removes every row for one account. An unknown accountId removes nothing.
            return "DELETE from instagram_posts WHERE accountId = ?";
        }
    }

    public InstagramPostDaoImpl(k0.x.j database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(database);
        this.deletionAdapter = new DeletionAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteByAccountStatement = new DeleteByAccountStatement(database);
    }

    @Override
    public List<PostDraft> findByName(String accountId) {
        k0.x.l query = k0.x.l.i("SELECT * from instagram_posts WHERE accountId = ? ORDER BY timestamp DESC", 1);
        query.z(1, accountId);
        this.database.b();
        Cursor cursor = k0.x.p.b.c(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the order of columns in the table does not affect
            // reading.
            int instagramIdIndex = k0.q.e0.a_2.h(cursor, "instagramId");
            int userIdIndex = k0.q.e0.a_2.h(cursor, "userId");
            int accountIdIndex = k0.q.e0.a_2.h(cursor, "accountId");
            int timestampIndex = k0.q.e0.a_2.h(cursor, "timestamp");
            int postTypeIndex = k0.q.e0.a_2.h(cursor, "postType");
            int manualImportIndex = k0.q.e0.a_2.h(cursor, "manualImport");
            int postIndex = k0.q.e0.a_2.h(cursor, "post");
            int count = cursor.getCount();
            // Sized from the row count so the list does not grow while rows are added.
            ArrayList<PostDraft> arrayList = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                PostDraft postDraft = new PostDraft();
                if (cursor.isNull(instagramIdIndex)) {
                    postDraft.instagramId = null;
                } else {
                    postDraft.instagramId = cursor.getString(instagramIdIndex);
                }
                postDraft.userId = cursor.getLong(userIdIndex);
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
                r0.r.c.j.e(string, "data");
                Object decoded = postJsonConverter.gson.b(string, ScheduledPost.class);
                r0.r.c.j.d(decoded, "gson.fromJson(data, Post::class.java)");
                postDraft.post = (ScheduledPost) decoded;
                arrayList.add(postDraft);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }

    @Override
    public List<PostDraft> getAll() {
        k0.x.l query = k0.x.l.i("SELECT * from instagram_posts ORDER BY timestamp DESC", 0);
        this.database.b();
        Cursor cursor = k0.x.p.b.c(this.database, query, false, null);
        try {
            int instagramIdIndex = k0.q.e0.a_2.h(cursor, "instagramId");
            int userIdIndex = k0.q.e0.a_2.h(cursor, "userId");
            int accountIdIndex = k0.q.e0.a_2.h(cursor, "accountId");
            int timestampIndex = k0.q.e0.a_2.h(cursor, "timestamp");
            int postTypeIndex = k0.q.e0.a_2.h(cursor, "postType");
            int manualImportIndex = k0.q.e0.a_2.h(cursor, "manualImport");
            int postIndex = k0.q.e0.a_2.h(cursor, "post");
            int count = cursor.getCount();
            ArrayList<PostDraft> arrayList = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                PostDraft postDraft = new PostDraft();
                if (cursor.isNull(instagramIdIndex)) {
                    postDraft.instagramId = null;
                } else {
                    postDraft.instagramId = cursor.getString(instagramIdIndex);
                }
                postDraft.userId = cursor.getLong(userIdIndex);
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
                r0.r.c.j.e(string, "data");
                Object decoded = postJsonConverter.gson.b(string, ScheduledPost.class);
                r0.r.c.j.d(decoded, "gson.fromJson(data, Post::class.java)");
                postDraft.post = (ScheduledPost) decoded;
                arrayList.add(postDraft);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }

    @Override
    public void insert(PostDraft postDraft) {
        this.database.b();
        k0.x.j db = this.database;
        db.a();
        db.g();
        // l() is reached only if the write did not throw. h() runs on both paths.
        try {
            this.insertionAdapter.f(postDraft);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void insertAll(List<? extends PostDraft> list) {
        this.database.b();
        k0.x.j db = this.database;
        db.a();
        db.g();
        try {
            k0.x.f<PostDraft> adapter = this.insertionAdapter;
            k0.z.a.f statement = adapter.a();
            try {
                // An exception on any element skips l() and propagates, so the remaining elements
                // are not written.
                for (PostDraft postDraft : list) {
                    adapter.e(statement, postDraft);
                    statement.A0();
                }
            } finally {
                adapter.d(statement);
            }
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void delete(PostDraft postDraft) {
        this.database.b();
        k0.x.j db = this.database;
        db.a();
        db.g();
        try {
            this.deletionAdapter.f(postDraft);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void update(PostDraft postDraft) {
        this.database.b();
        k0.x.j db = this.database;
        db.a();
        db.g();
        try {
            this.updateAdapter.f(postDraft);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteByName(String accountId) {
        this.database.b();
        // The statement comes from the shared deleteByAccountStatement, so it is bound here before
        // running.
        k0.z.a.f statement = this.deleteByAccountStatement.a();
        statement.z(1, accountId);
        k0.x.j db = this.database;
        db.a();
        db.g();
        try {
            statement.B();
            this.database.l();
        } catch (Throwable t) {
            this.database.h();
            this.deleteByAccountStatement.d(statement);
            throw t;
        }
        this.database.h();
        // hand the shared statement back so it can be reused
        k0.x.n sharedStatement = this.deleteByAccountStatement;
        // The flag is cleared only when the statement used is the one held in field c.
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }
}
