/*
 * Defines Room schema migrations as static Migration objects, nine in all, each moving the
 * database up exactly one version from 1 through 10 by running raw SQL on the database it is
 * given. Room picks migrations by their start and end versions, so upgrading from version 3 to 10
 * runs seven of them in order. Each one assumes the schema the previous one left behind. Steps are
 * logged under the RoomMigrations tag, and the INSTANCE field only holds a singleton while the
 * migrations themselves are static.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.zenroren.pages.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseMigrations {
    public static final DatabaseMigrations INSTANCE = new DatabaseMigrations();
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v1 to v2");
            AppLog.d("RoomMigrations", "Adding new table instagram_posts");
            // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; this table is
            // replaced entirely in the 4 to 5 step.
            database.execSQL("CREATE TABLE instagram_posts (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId INTEGER NOT NULL, post TEXT)");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v2 to v3");
            AppLog.d("RoomMigrations", "Adding new column  deletePostOnPublish to post table");
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
            // existing post rows receive 0 here.
            database.execSQL("ALTER TABLE post ADD COLUMN deletePostOnPublish INTEGER DEFAULT 0 NOT NULL");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v3 to v4");
            AppLog.d("RoomMigrations", "Adding new table hashtag_group");
            // The id and userId columns match the first instagram_posts layout, while name and
            // tags are nullable text.
            database.execSQL("CREATE TABLE hashtag_group (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId INTEGER NOT NULL, name TEXT, tags TEXT)");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v4 to v5");
            AppLog.d("RoomMigrations", "Adding new column uploadInfo to post table");
            // The column is added as nullable, so existing rows read it as NULL.
            database.execSQL("ALTER TABLE post ADD COLUMN uploadInfo TEXT");
            // The rows are removed and the table dropped before it is rebuilt, because ALTER TABLE
            // cannot change a primary key; every existing row in this table is discarded.
            database.execSQL("DELETE FROM instagram_posts");
            database.execSQL("DROP TABLE IF EXISTS instagram_posts");
            // The new key is the text instagramId, and timestamp is NOT NULL without a default,
            // which works here only because the rebuilt table starts empty.
            database.execSQL("CREATE TABLE instagram_posts (instagramId TEXT PRIMARY KEY NOT NULL, userId INTEGER NOT NULL, timestamp INTEGER NOT NULL, postType TEXT, manualImport INTEGER DEFAULT 0 NOT NULL, post TEXT)");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v5 to v6");
            AppLog.d("RoomMigrations", "Adding new table story_group");
            // Only deleteOnPublish carries a default; timestamp, scheduledTime and alarmId are NOT
            // NULL without one, so every insert must supply them.
            database.execSQL("CREATE TABLE story_group (id TEXT PRIMARY KEY NOT NULL, userId INTEGER NOT NULL, name TEXT, timestamp INTEGER NOT NULL, caption TEXT, link TEXT, scheduledTime INTEGER NOT NULL, alarmId INTEGER NOT NULL, postState TEXT, deleteOnPublish INTEGER DEFAULT 0 NOT NULL, stories TEXT)");
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Migrating db from v6 to v7");
            AppLog.d("RoomMigrations", "Adding new table scheduled_post");
            AppLog.d("RoomMigrations", "Adding new column autoPost to post table");
            // autoPost needs DEFAULT 0 because it is NOT NULL on existing rows, while firstComment
            // is nullable and needs no default.
            database.execSQL("ALTER TABLE post ADD COLUMN autoPost INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE post ADD COLUMN firstComment TEXT");
            // The new table is keyed by a text id, and accountId is required on insert, while
            // state and mediaList are nullable text.
            database.execSQL("CREATE TABLE scheduled_post (id TEXT PRIMARY KEY NOT NULL, accountId TEXT NOT NULL, accountType TEXT, state TEXT, caption TEXT, scheduledTime INTEGER NOT NULL, createdAt INTEGER NOT NULL, actionAfterPost TEXT, autoPost INTEGER DEFAULT 0 NOT NULL, firstComment TEXT, mediaList TEXT)");
        }
    };
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Adding new table account");
            // The type, meta, name and addedOn columns are NOT NULL without defaults, so every
            // insert must supply them; only accessToken may be NULL.
            database.execSQL("CREATE TABLE account (id TEXT PRIMARY KEY NOT NULL, type TEXT NOT NULL, accessToken TEXT, meta TEXT NOT NULL, name TEXT NOT NULL, addedOn INTEGER NOT NULL)");
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            AppLog.d("RoomMigrations", "Adding new column to post table");
            // Each table gets the column added as NULL and then filled by a second UPDATE, since a
            // column default in SQLite cannot refer to another column.
            database.execSQL("ALTER TABLE post ADD COLUMN accountId TEXT");
            // TEXT affinity stores the copied value as text, so a userId of 42 becomes the text
            // '42' in accountId.
            database.execSQL("UPDATE post SET accountId = userId");
            AppLog.d("RoomMigrations", "Adding new column to story_group table");
            database.execSQL("ALTER TABLE story_group ADD COLUMN accountId TEXT");
            database.execSQL("UPDATE story_group SET accountId = userId");
            AppLog.d("RoomMigrations", "Adding new column to instagram_posts table");
            database.execSQL("ALTER TABLE instagram_posts ADD COLUMN accountId TEXT");
            database.execSQL("UPDATE instagram_posts SET accountId = userId");
        }
    };
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Both new columns are nullable text, so existing rows keep NULL and need no default.
            database.execSQL("ALTER TABLE scheduled_post ADD COLUMN correlationId TEXT");
            database.execSQL("ALTER TABLE post ADD COLUMN crossPostingAccountIds TEXT");
        }
    };
}
