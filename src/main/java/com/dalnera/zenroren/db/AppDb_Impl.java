/*
 * Implements AppDb for Room, turning seven entity tables into SQL that is created, dropped and
 * checked against the schema. createOpenHelper wraps a RoomOpenHelper delegate around the
 * framework SQLite helper. The framework helper then sends create, open and migration events back
 * into that delegate. The DAO accessors build each implementation lazily, once per database
 * instance, using double-checked locking on volatile fields. The same seven table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * Adding or renaming a table means changing every one of those lists together.
 */
package com.dalnera.zenroren.db;

import android.content.Context;

import app.data.dao.AccountDao;
import app.data.dao.AccountDaoImpl;
import app.data.dao.DraftDao;
import app.data.dao.DraftDao2;
import app.data.dao.HashtagDao;
import app.data.dao.HashtagGroupDao;
import app.data.dao.HashtagGroupDaoImpl;
import app.data.dao.InstagramPostDaoImpl;
import app.data.dao.Marker;
import app.data.dao.PostDao;
import app.data.dao.PostDaoImpl;
import app.data.dao.ScheduledPostDaoImpl;
import app.data.dao.StoryGroupDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class AppDb_Impl extends AppDb {

  /**
   * Each cached DAO field stays null until its accessor is first called and is then assigned once
   * under the instance lock; volatile lets the unlocked first check see a fully built object.
   */
  public volatile PostDao _postDao;

  public volatile HashtagDao _hashtagDao;

  public volatile HashtagGroupDao _hashtagGroupDao;

  public volatile DraftDao2 _draftDao2;

  public volatile DraftDao _draftDao;

  public volatile AccountDao _accountDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 10 passed to the delegate is the schema version Room compares with the stored version to
    // decide whether to migrate; the two hash strings after the delegate are the identity hashes
    // RoomOpenHelper checks against room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {

        // Room calls dropAllTables when it recreates the schema instead of migrating; IF EXISTS
        // lets this succeed even when only some of the seven tables are present.
        db.execSQL("DROP TABLE IF EXISTS `post`");

        db.execSQL("DROP TABLE IF EXISTS `calendar-alarm`");

        db.execSQL("DROP TABLE IF EXISTS `instagram_posts`");

        db.execSQL("DROP TABLE IF EXISTS `hashtag_group`");

        db.execSQL("DROP TABLE IF EXISTS `story_group`");

        db.execSQL("DROP TABLE IF EXISTS `scheduled_post`");

        db.execSQL("DROP TABLE IF EXISTS `account`");
        List<RoomDatabase.Callback> _callbacks = AppDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDb_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {

        List<RoomDatabase.Callback> _callbacks = AppDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDb_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {

        // mDatabase is stored before the invalidation tracker is initialised and before callbacks
        // run, so each registered callback's onOpen already sees the open database and change
        // tracking on this connection.
        AppDb_Impl.this.mDatabase = db;
        AppDb_Impl.this.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> _callbacks = AppDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {

        // Every column here must match the TableInfo built for the same table in onValidateSchema
        // (type, NOT NULL, primary key), or a database created by this SQL fails validation the
        // next time it is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `crossPostingAccountIds` TEXT, `imageFilePath` TEXT, `caption` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `state` TEXT, `type` TEXT, `creationTime` INTEGER NOT NULL, `children` TEXT, `deletePostOnPublish` INTEGER NOT NULL, `uploadInfo` TEXT, `autoPost` INTEGER NOT NULL, `firstComment` TEXT)");

        // The table name contains a hyphen, so it must stay in backticks in every SQL statement
        // that names it, including the DELETE in clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar-alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `post` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL)");

        // Unlike post and calendar-alarm, this table is keyed by a TEXT instagramId with no
        // AUTOINCREMENT, so each row must arrive with its id already set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `instagram_posts` (`instagramId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `timestamp` INTEGER NOT NULL, `postType` TEXT, `manualImport` INTEGER NOT NULL, `post` TEXT, PRIMARY KEY(`instagramId`))");

        db.execSQL("CREATE TABLE IF NOT EXISTS `hashtag_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `tags` TEXT)");

        // story_group, scheduled_post and account all use a TEXT NOT NULL primary key, so the code
        // inserting rows supplies the id; SQLite generates none.
        db.execSQL("CREATE TABLE IF NOT EXISTS `story_group` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `name` TEXT, `timestamp` INTEGER NOT NULL, `caption` TEXT, `link` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `postState` TEXT, `deleteOnPublish` INTEGER NOT NULL, `stories` TEXT, PRIMARY KEY(`id`))");

        db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_post` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `correlationId` TEXT, `accountType` TEXT, `state` TEXT, `caption` TEXT, `scheduledTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `actionAfterPost` TEXT, `autoPost` INTEGER NOT NULL, `firstComment` TEXT, `mediaList` TEXT, PRIMARY KEY(`id`))");

        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `accessToken` TEXT, `meta` TEXT NOT NULL, `name` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // RoomOpenHelper reads the row written below on each open and compares it with the
        // expected identity hash; a mismatch means the stored schema is treated as different from
        // this code's schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff6d11c632c3adaa5a84edf1393af3e7')");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {

        // Runs after any migration step; DBUtil removes Room's FTS sync triggers, and with no FTS
        // tables in this schema there are none to recreate.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {

        // TableInfo.Column takes name, type affinity, notNull, primary-key position (1 for the
        // single key column, 0 otherwise), default value and creation source. The map capacity of
        // 16 equals the column count. For example, id gives INTEGER, true, 1, matching "id INTEGER
        // PRIMARY KEY ... NOT NULL", while accountId gives TEXT, false, 0, matching the nullable
        // "accountId TEXT".
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(16);

        _columnsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));

        _columnsPost.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));

        _columnsPost.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));

        _columnsPost.put("crossPostingAccountIds", new TableInfo.Column("crossPostingAccountIds", "TEXT", false, 0, null, 1));

        _columnsPost.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, null, 1));

        _columnsPost.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));

        _columnsPost.put("scheduledTime", new TableInfo.Column("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsPost.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0, null, 1));

        _columnsPost.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));

        _columnsPost.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));

        _columnsPost.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, 1));

        _columnsPost.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, 1));

        _columnsPost.put("deletePostOnPublish", new TableInfo.Column("deletePostOnPublish", "INTEGER", true, 0, null, 1));

        _columnsPost.put("uploadInfo", new TableInfo.Column("uploadInfo", "TEXT", false, 0, null, 1));

        _columnsPost.put("autoPost", new TableInfo.Column("autoPost", "INTEGER", true, 0, null, 1));

        _columnsPost.put("firstComment", new TableInfo.Column("firstComment", "TEXT", false, 0, null, 1));

        // No table in this schema declares foreign keys or indices, so each check compares against
        // empty sets; adding either to an entity needs matching entries here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);

        // TableInfo.read inspects the live table. equals compares columns, foreign keys and
        // indices. The first table that differs returns a failure whose message shows expected and
        // found, and later tables are not checked. RoomOpenHelper turns that failure into an
        // exception while opening the database.
        final TableInfo _existingPost = TableInfo.read(db, "post");

        if (!_infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "post(com.dalnera.zenroren.db.entity.Post).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }

        // calendar-alarm has five columns; its post column is nullable TEXT, unlike the primary
        // key and the three NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsCalendarAlarm = new HashMap<String, TableInfo.Column>(5);

        _columnsCalendarAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));

        _columnsCalendarAlarm.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));

        _columnsCalendarAlarm.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, 1));

        _columnsCalendarAlarm.put("scheduledTime", new TableInfo.Column("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsCalendarAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarAlarm = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesCalendarAlarm = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoCalendarAlarm = new TableInfo("calendar-alarm", _columnsCalendarAlarm, _foreignKeysCalendarAlarm, _indicesCalendarAlarm);

        final TableInfo _existingCalendarAlarm = TableInfo.read(db, "calendar-alarm");

        if (!_infoCalendarAlarm.equals(_existingCalendarAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar-alarm(com.dalnera.zenroren.db.entity.CalendarAlarm).\n"
                  + " Expected:\n" + _infoCalendarAlarm + "\n"
                  + " Found:\n" + _existingCalendarAlarm);
        }

        // instagramId gets primary-key position 1 with type TEXT, matching the PRIMARY
        // KEY(`instagramId`) clause rather than an inline AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsInstagramPosts = new HashMap<String, TableInfo.Column>(7);

        _columnsInstagramPosts.put("instagramId", new TableInfo.Column("instagramId", "TEXT", true, 1, null, 1));

        _columnsInstagramPosts.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));

        _columnsInstagramPosts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("postType", new TableInfo.Column("postType", "TEXT", false, 0, null, 1));

        _columnsInstagramPosts.put("manualImport", new TableInfo.Column("manualImport", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("post", new TableInfo.Column("post", "TEXT", false, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysInstagramPosts = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesInstagramPosts = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoInstagramPosts = new TableInfo("instagram_posts", _columnsInstagramPosts, _foreignKeysInstagramPosts, _indicesInstagramPosts);

        final TableInfo _existingInstagramPosts = TableInfo.read(db, "instagram_posts");

        if (!_infoInstagramPosts.equals(_existingInstagramPosts)) {
          return new RoomOpenHelper.ValidationResult(false, "instagram_posts(com.dalnera.zenroren.db.entity.InstagramPosts).\n"
                  + " Expected:\n" + _infoInstagramPosts + "\n"
                  + " Found:\n" + _existingInstagramPosts);
        }

        final HashMap<String, TableInfo.Column> _columnsHashtagGroup = new HashMap<String, TableInfo.Column>(4);

        _columnsHashtagGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));

        _columnsHashtagGroup.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));

        _columnsHashtagGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));

        _columnsHashtagGroup.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysHashtagGroup = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesHashtagGroup = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoHashtagGroup = new TableInfo("hashtag_group", _columnsHashtagGroup, _foreignKeysHashtagGroup, _indicesHashtagGroup);

        final TableInfo _existingHashtagGroup = TableInfo.read(db, "hashtag_group");

        if (!_infoHashtagGroup.equals(_existingHashtagGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "hashtag_group(com.dalnera.zenroren.db.entity.HashtagGroup).\n"
                  + " Expected:\n" + _infoHashtagGroup + "\n"
                  + " Found:\n" + _existingHashtagGroup);
        }

        // Twelve columns, matching story_group's CREATE statement; deleteOnPublish and
        // scheduledTime are NOT NULL integers, the other non-key TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsStoryGroup = new HashMap<String, TableInfo.Column>(12);

        _columnsStoryGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));

        _columnsStoryGroup.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("scheduledTime", new TableInfo.Column("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("postState", new TableInfo.Column("postState", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("deleteOnPublish", new TableInfo.Column("deleteOnPublish", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("stories", new TableInfo.Column("stories", "TEXT", false, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryGroup = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesStoryGroup = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoStoryGroup = new TableInfo("story_group", _columnsStoryGroup, _foreignKeysStoryGroup, _indicesStoryGroup);

        final TableInfo _existingStoryGroup = TableInfo.read(db, "story_group");

        if (!_infoStoryGroup.equals(_existingStoryGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "story_group(com.dalnera.zenroren.db.entity.StoryGroup).\n"
                  + " Expected:\n" + _infoStoryGroup + "\n"
                  + " Found:\n" + _existingStoryGroup);
        }

        final HashMap<String, TableInfo.Column> _columnsScheduledPost = new HashMap<String, TableInfo.Column>(12);

        _columnsScheduledPost.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));

        // In scheduled_post, accountId is declared NOT NULL. In post, instagram_posts and
        // story_group it is nullable. The flag here must stay true to match its CREATE statement.
        _columnsScheduledPost.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, 1));

        _columnsScheduledPost.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("scheduledTime", new TableInfo.Column("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("actionAfterPost", new TableInfo.Column("actionAfterPost", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("autoPost", new TableInfo.Column("autoPost", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("firstComment", new TableInfo.Column("firstComment", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("mediaList", new TableInfo.Column("mediaList", "TEXT", false, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledPost = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesScheduledPost = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoScheduledPost = new TableInfo("scheduled_post", _columnsScheduledPost, _foreignKeysScheduledPost, _indicesScheduledPost);

        final TableInfo _existingScheduledPost = TableInfo.read(db, "scheduled_post");

        if (!_infoScheduledPost.equals(_existingScheduledPost)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduled_post(com.dalnera.zenroren.db.entity.ScheduledPost).\n"
                  + " Expected:\n" + _infoScheduledPost + "\n"
                  + " Found:\n" + _existingScheduledPost);
        }

        // In account, type, meta and name are NOT NULL TEXT while accessToken may be null; the
        // notNull flags below encode exactly that split.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(6);

        _columnsAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));

        _columnsAccount.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));

        _columnsAccount.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));

        _columnsAccount.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, 1));

        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));

        _columnsAccount.put("addedOn", new TableInfo.Column("addedOn", "INTEGER", true, 0, null, 1));

        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);

        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);

        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);

        final TableInfo _existingAccount = TableInfo.read(db, "account");

        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(com.dalnera.zenroren.db.entity.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }

        // Reached only when all seven tables matched, so the open proceeds with the existing
        // database unchanged.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff6d11c632c3adaa5a84edf1393af3e7", "10110e5862f3da619b60c27d01b6aecc");

    // configuration.name may be null, in which case the framework helper opens an in-memory
    // database instead of a file.
    Context context = configuration.context;

    String name = configuration.name;

    // Without a context the framework helper cannot locate the database file, so this fails fast
    // with a clear message.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // The configured helper factory has to be the framework one
    FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;

    // openHelper is installed as the callback, so the framework helper sends onCreate, onUpgrade
    // and onOpen through RoomOpenHelper to the delegate above.
    return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks that each listed class has its required type converters supplied at build time.
    // Every list here is empty, so no converter instance has to be registered for any of the seven
    // classes.
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();

    _typeConverters.put(HashtagDao.class, Collections.emptyList());

    _typeConverters.put(Marker.class, Collections.emptyList());

    _typeConverters.put(DraftDao2.class, Collections.emptyList());

    _typeConverters.put(DraftDao.class, Collections.emptyList());

    _typeConverters.put(AccountDao.class, Collections.emptyList());

    _typeConverters.put(HashtagGroupDao.class, Collections.emptyList());

    _typeConverters.put(PostDao.class, Collections.emptyList());

    return _typeConverters;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or database views exist, so both maps are empty. Observers fire only
    // for changes to the seven named tables, which must match those created in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "post","calendar-alarm","instagram_posts","hashtag_group","story_group","scheduled_post","account");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed,
    // because the work below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // Rows are deleted rather than tables dropped, so the schema and room_master_table survive
      // and the next open still validates.
      for (String table : new String[] {"post", "calendar-alarm", "instagram_posts", "hashtag_group", "story_group", "scheduled_post", "account"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete. A full WAL checkpoint first moves logged pages
      // into the main file so VACUUM can reclaim their space, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction on this
      // connection is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    // Fast path without locking once the DAO exists; the null check is repeated inside the lock so
    // two threads racing here still create only one AccountDaoImpl.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public HashtagGroupDao hashtagGroupDao() {
    if (_hashtagGroupDao != null) {
      return _hashtagGroupDao;
    } else {
      synchronized(this) {
        if(_hashtagGroupDao == null) {
          // Same double-checked pattern; the HashtagGroupDaoImpl created here is shared by all
          // callers of this database instance.
          _hashtagGroupDao = new HashtagGroupDaoImpl(this);
        }
        return _hashtagGroupDao;
      }
    }
  }

  @Override
  public HashtagDao hashtagDao() {
    if (_hashtagDao != null) {
      return _hashtagDao;
    } else {
      synchronized(this) {
        if(_hashtagDao == null) {
          // hashtagDao is backed by an InstagramPostDaoImpl; it is created once and every later
          // call returns that same object.
          _hashtagDao = new InstagramPostDaoImpl(this);
        }
        return _hashtagDao;
      }
    }
  }

  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          // PostDaoImpl receives this database, so its queries run on this instance's open helper
          // and notify this instance's invalidation tracker.
          _postDao = new PostDaoImpl(this);
        }
        return _postDao;
      }
    }
  }

  @Override
  public DraftDao draftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          // draftDao is backed by a ScheduledPostDaoImpl, built on first call under the lock and
          // cached in _draftDao.
          _draftDao = new ScheduledPostDaoImpl(this);
        }
        return _draftDao;
      }
    }
  }

  @Override
  public DraftDao2 draftDao2() {
    if (_draftDao2 != null) {
      return _draftDao2;
    } else {
      synchronized(this) {
        if(_draftDao2 == null) {
          // draftDao2 is backed by a StoryGroupDao_Impl; like the other accessors, it returns the
          // cached instance once the field is set.
          _draftDao2 = new StoryGroupDao_Impl(this);
        }
        return _draftDao2;
      }
    }
  }
}
