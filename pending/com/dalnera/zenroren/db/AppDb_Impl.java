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

import k0.x.j;

/**
 * Creates, drops and checks the seven tables, and builds each DAO on first use.
 */
public final class AppDb_Impl extends AppDb {

  /**
   * These fields are volatile so that the unlocked read in each accessor sees a DAO that was fully
   * built under the lock.
   */
  public volatile PostDao _postDao;

  public volatile HashtagDao _hashtagDao;

  public volatile HashtagGroupDao _hashtagGroupDao;

  public volatile DraftDao2 _draftDao2;

  public volatile DraftDao _draftDao;

  public volatile AccountDao _accountDao;

  @Override
  public k0.z.a.c d(k0.x.c configuration) {
    // The first hash string passed after this callback must equal the identity_hash that a()
    // writes into room_master_table. Change both together.
    final k0.x.k openHelper = new k0.x.k(configuration, new k0.x.k.a_2(10) {

      @Override
      public void b(k0.z.a.b db) {

        // b drops every table, and all stored rows go with them. IF EXISTS lets this run even when
        // some tables were never created. No foreign keys are declared, so the order of the drops
        // does not matter.
        db.y("DROP TABLE IF EXISTS `post`");

        db.y("DROP TABLE IF EXISTS `calendar-alarm`");

        db.y("DROP TABLE IF EXISTS `instagram_posts`");

        db.y("DROP TABLE IF EXISTS `hashtag_group`");

        db.y("DROP TABLE IF EXISTS `story_group`");

        db.y("DROP TABLE IF EXISTS `scheduled_post`");

        db.y("DROP TABLE IF EXISTS `account`");
        // This loop only checks that each entry is non-null. A null entry throws
        // NullPointerException and stops the loop.
        List<j.b> _callbacks = AppDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDb_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(k0.z.a.b db) {

        // This loop works the same way as the one in b: it runs no callback and throws on a null
        // entry.
        List<j.b> _callbacks = AppDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDb_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(k0.z.a.b db) {

        // Field a is assigned before i(db) runs and before any callback receives db.
        AppDb_Impl.this.a = db;
        AppDb_Impl.this.i(db);
        List<j.b> _callbacks = AppDb_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Unlike in b and c, each callback's a(db) is invoked here, in list order.
            AppDb_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void a(k0.z.a.b db) {

        // IF NOT EXISTS means a() can run against a database that already holds some of these
        // tables. Each definition here must match the column set that g() expects for that table.
        // Otherwise the check in g() fails.
        db.y("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `crossPostingAccountIds` TEXT, `imageFilePath` TEXT, `caption` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `state` TEXT, `type` TEXT, `creationTime` INTEGER NOT NULL, `children` TEXT, `deletePostOnPublish` INTEGER NOT NULL, `uploadInfo` TEXT, `autoPost` INTEGER NOT NULL, `firstComment` TEXT)");

        // The table name contains a hyphen, so it stays backquoted here, in the DROP statement and
        // in the check.
        db.y("CREATE TABLE IF NOT EXISTS `calendar-alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `post` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL)");

        // The primary key is the text instagramId, which is not autoincremented. Inserting an id
        // that already exists conflicts with the earlier row.
        db.y("CREATE TABLE IF NOT EXISTS `instagram_posts` (`instagramId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `timestamp` INTEGER NOT NULL, `postType` TEXT, `manualImport` INTEGER NOT NULL, `post` TEXT, PRIMARY KEY(`instagramId`))");

        db.y("CREATE TABLE IF NOT EXISTS `hashtag_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `tags` TEXT)");

        db.y("CREATE TABLE IF NOT EXISTS `story_group` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `accountId` TEXT, `name` TEXT, `timestamp` INTEGER NOT NULL, `caption` TEXT, `link` TEXT, `scheduledTime` INTEGER NOT NULL, `alarmId` INTEGER NOT NULL, `postState` TEXT, `deleteOnPublish` INTEGER NOT NULL, `stories` TEXT, PRIMARY KEY(`id`))");

        db.y("CREATE TABLE IF NOT EXISTS `scheduled_post` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `correlationId` TEXT, `accountType` TEXT, `state` TEXT, `caption` TEXT, `scheduledTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `actionAfterPost` TEXT, `autoPost` INTEGER NOT NULL, `firstComment` TEXT, `mediaList` TEXT, PRIMARY KEY(`id`))");

        db.y("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `accessToken` TEXT, `meta` TEXT NOT NULL, `name` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, however often this runs.
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff6d11c632c3adaa5a84edf1393af3e7')");
      }

      @Override
      public void e(k0.z.a.b db) {
      }

      @Override
      public void f(k0.z.a.b db) {

        k0.x.p.b.a(db);
      }

      @Override
      public k0.x.k.b g(k0.z.a.b db) {

        // g compares each expected table with what it reads from db and stops at the first
        // mismatch. It returns true only when all seven tables match. Each initial map capacity
        // equals that table's column count, here 16.
        final HashMap<String, k0.x.p.c.a_2> _columnsPost = new HashMap<String, k0.x.p.c.a_2>(16);

        // The third argument is true exactly where the column is NOT NULL. The fourth argument is
        // 1 only for the primary key column.
        _columnsPost.put("id", new k0.x.p.c.a_2("id", "INTEGER", true, 1, null, 1));

        _columnsPost.put("userId", new k0.x.p.c.a_2("userId", "INTEGER", true, 0, null, 1));

        _columnsPost.put("accountId", new k0.x.p.c.a_2("accountId", "TEXT", false, 0, null, 1));

        _columnsPost.put("crossPostingAccountIds", new k0.x.p.c.a_2("crossPostingAccountIds", "TEXT", false, 0, null, 1));

        _columnsPost.put("imageFilePath", new k0.x.p.c.a_2("imageFilePath", "TEXT", false, 0, null, 1));

        _columnsPost.put("caption", new k0.x.p.c.a_2("caption", "TEXT", false, 0, null, 1));

        _columnsPost.put("scheduledTime", new k0.x.p.c.a_2("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsPost.put("alarmId", new k0.x.p.c.a_2("alarmId", "INTEGER", true, 0, null, 1));

        _columnsPost.put("state", new k0.x.p.c.a_2("state", "TEXT", false, 0, null, 1));

        _columnsPost.put("type", new k0.x.p.c.a_2("type", "TEXT", false, 0, null, 1));

        _columnsPost.put("creationTime", new k0.x.p.c.a_2("creationTime", "INTEGER", true, 0, null, 1));

        _columnsPost.put("children", new k0.x.p.c.a_2("children", "TEXT", false, 0, null, 1));

        _columnsPost.put("deletePostOnPublish", new k0.x.p.c.a_2("deletePostOnPublish", "INTEGER", true, 0, null, 1));

        _columnsPost.put("uploadInfo", new k0.x.p.c.a_2("uploadInfo", "TEXT", false, 0, null, 1));

        _columnsPost.put("autoPost", new k0.x.p.c.a_2("autoPost", "INTEGER", true, 0, null, 1));

        _columnsPost.put("firstComment", new k0.x.p.c.a_2("firstComment", "TEXT", false, 0, null, 1));

        // The foreign key and index sets are empty. A table that gains an index or foreign key in
        // the database, but not in these sets, fails the check.
        final HashSet<k0.x.p.c.b> _foreignKeysPost = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesPost = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoPost = new k0.x.p.c("post", _columnsPost, _foreignKeysPost, _indicesPost);

        final k0.x.p.c _existingPost = k0.x.p.c.a(db, "post");

        if (!_infoPost.equals(_existingPost)) {
          // The message names the table and the entity class, then prints the expected and found
          // descriptions so the differing column shows up.
          return new k0.x.k.b(false, "post(com.dalnera.zenroren.db.entity.Post).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }

        final HashMap<String, k0.x.p.c.a_2> _columnsCalendarAlarm = new HashMap<String, k0.x.p.c.a_2>(5);

        _columnsCalendarAlarm.put("id", new k0.x.p.c.a_2("id", "INTEGER", true, 1, null, 1));

        _columnsCalendarAlarm.put("userId", new k0.x.p.c.a_2("userId", "INTEGER", true, 0, null, 1));

        _columnsCalendarAlarm.put("post", new k0.x.p.c.a_2("post", "TEXT", false, 0, null, 1));

        _columnsCalendarAlarm.put("scheduledTime", new k0.x.p.c.a_2("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsCalendarAlarm.put("alarmId", new k0.x.p.c.a_2("alarmId", "INTEGER", true, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysCalendarAlarm = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesCalendarAlarm = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoCalendarAlarm = new k0.x.p.c("calendar-alarm", _columnsCalendarAlarm, _foreignKeysCalendarAlarm, _indicesCalendarAlarm);

        final k0.x.p.c _existingCalendarAlarm = k0.x.p.c.a(db, "calendar-alarm");

        if (!_infoCalendarAlarm.equals(_existingCalendarAlarm)) {
          return new k0.x.k.b(false, "calendar-alarm(com.dalnera.zenroren.db.entity.CalendarAlarm).\n"
                  + " Expected:\n" + _infoCalendarAlarm + "\n"
                  + " Found:\n" + _existingCalendarAlarm);
        }

        // instagram_posts has 7 columns, and instagramId is its only primary key column.
        final HashMap<String, k0.x.p.c.a_2> _columnsInstagramPosts = new HashMap<String, k0.x.p.c.a_2>(7);

        _columnsInstagramPosts.put("instagramId", new k0.x.p.c.a_2("instagramId", "TEXT", true, 1, null, 1));

        _columnsInstagramPosts.put("userId", new k0.x.p.c.a_2("userId", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("accountId", new k0.x.p.c.a_2("accountId", "TEXT", false, 0, null, 1));

        _columnsInstagramPosts.put("timestamp", new k0.x.p.c.a_2("timestamp", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("postType", new k0.x.p.c.a_2("postType", "TEXT", false, 0, null, 1));

        _columnsInstagramPosts.put("manualImport", new k0.x.p.c.a_2("manualImport", "INTEGER", true, 0, null, 1));

        _columnsInstagramPosts.put("post", new k0.x.p.c.a_2("post", "TEXT", false, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysInstagramPosts = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesInstagramPosts = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoInstagramPosts = new k0.x.p.c("instagram_posts", _columnsInstagramPosts, _foreignKeysInstagramPosts, _indicesInstagramPosts);

        final k0.x.p.c _existingInstagramPosts = k0.x.p.c.a(db, "instagram_posts");

        if (!_infoInstagramPosts.equals(_existingInstagramPosts)) {
          return new k0.x.k.b(false, "instagram_posts(com.dalnera.zenroren.db.entity.InstagramPosts).\n"
                  + " Expected:\n" + _infoInstagramPosts + "\n"
                  + " Found:\n" + _existingInstagramPosts);
        }

        final HashMap<String, k0.x.p.c.a_2> _columnsHashtagGroup = new HashMap<String, k0.x.p.c.a_2>(4);

        _columnsHashtagGroup.put("id", new k0.x.p.c.a_2("id", "INTEGER", true, 1, null, 1));

        _columnsHashtagGroup.put("userId", new k0.x.p.c.a_2("userId", "INTEGER", true, 0, null, 1));

        _columnsHashtagGroup.put("name", new k0.x.p.c.a_2("name", "TEXT", false, 0, null, 1));

        _columnsHashtagGroup.put("tags", new k0.x.p.c.a_2("tags", "TEXT", false, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysHashtagGroup = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesHashtagGroup = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoHashtagGroup = new k0.x.p.c("hashtag_group", _columnsHashtagGroup, _foreignKeysHashtagGroup, _indicesHashtagGroup);

        final k0.x.p.c _existingHashtagGroup = k0.x.p.c.a(db, "hashtag_group");

        if (!_infoHashtagGroup.equals(_existingHashtagGroup)) {
          return new k0.x.k.b(false, "hashtag_group(com.dalnera.zenroren.db.entity.HashtagGroup).\n"
                  + " Expected:\n" + _infoHashtagGroup + "\n"
                  + " Found:\n" + _existingHashtagGroup);
        }

        // Both story_group and scheduled_post have 12 columns and a TEXT primary key.
        final HashMap<String, k0.x.p.c.a_2> _columnsStoryGroup = new HashMap<String, k0.x.p.c.a_2>(12);

        _columnsStoryGroup.put("id", new k0.x.p.c.a_2("id", "TEXT", true, 1, null, 1));

        _columnsStoryGroup.put("userId", new k0.x.p.c.a_2("userId", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("accountId", new k0.x.p.c.a_2("accountId", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("name", new k0.x.p.c.a_2("name", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("timestamp", new k0.x.p.c.a_2("timestamp", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("caption", new k0.x.p.c.a_2("caption", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("link", new k0.x.p.c.a_2("link", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("scheduledTime", new k0.x.p.c.a_2("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("alarmId", new k0.x.p.c.a_2("alarmId", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("postState", new k0.x.p.c.a_2("postState", "TEXT", false, 0, null, 1));

        _columnsStoryGroup.put("deleteOnPublish", new k0.x.p.c.a_2("deleteOnPublish", "INTEGER", true, 0, null, 1));

        _columnsStoryGroup.put("stories", new k0.x.p.c.a_2("stories", "TEXT", false, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysStoryGroup = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesStoryGroup = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoStoryGroup = new k0.x.p.c("story_group", _columnsStoryGroup, _foreignKeysStoryGroup, _indicesStoryGroup);

        final k0.x.p.c _existingStoryGroup = k0.x.p.c.a(db, "story_group");

        if (!_infoStoryGroup.equals(_existingStoryGroup)) {
          return new k0.x.k.b(false, "story_group(com.dalnera.zenroren.db.entity.StoryGroup).\n"
                  + " Expected:\n" + _infoStoryGroup + "\n"
                  + " Found:\n" + _existingStoryGroup);
        }

        final HashMap<String, k0.x.p.c.a_2> _columnsScheduledPost = new HashMap<String, k0.x.p.c.a_2>(12);

        _columnsScheduledPost.put("id", new k0.x.p.c.a_2("id", "TEXT", true, 1, null, 1));

        // In this table accountId is NOT NULL. In post, instagram_posts and story_group it is
        // nullable.
        _columnsScheduledPost.put("accountId", new k0.x.p.c.a_2("accountId", "TEXT", true, 0, null, 1));

        _columnsScheduledPost.put("correlationId", new k0.x.p.c.a_2("correlationId", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("accountType", new k0.x.p.c.a_2("accountType", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("state", new k0.x.p.c.a_2("state", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("caption", new k0.x.p.c.a_2("caption", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("scheduledTime", new k0.x.p.c.a_2("scheduledTime", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("createdAt", new k0.x.p.c.a_2("createdAt", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("actionAfterPost", new k0.x.p.c.a_2("actionAfterPost", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("autoPost", new k0.x.p.c.a_2("autoPost", "INTEGER", true, 0, null, 1));

        _columnsScheduledPost.put("firstComment", new k0.x.p.c.a_2("firstComment", "TEXT", false, 0, null, 1));

        _columnsScheduledPost.put("mediaList", new k0.x.p.c.a_2("mediaList", "TEXT", false, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysScheduledPost = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesScheduledPost = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoScheduledPost = new k0.x.p.c("scheduled_post", _columnsScheduledPost, _foreignKeysScheduledPost, _indicesScheduledPost);

        final k0.x.p.c _existingScheduledPost = k0.x.p.c.a(db, "scheduled_post");

        if (!_infoScheduledPost.equals(_existingScheduledPost)) {
          return new k0.x.k.b(false, "scheduled_post(com.dalnera.zenroren.db.entity.ScheduledPost).\n"
                  + " Expected:\n" + _infoScheduledPost + "\n"
                  + " Found:\n" + _existingScheduledPost);
        }

        final HashMap<String, k0.x.p.c.a_2> _columnsAccount = new HashMap<String, k0.x.p.c.a_2>(6);

        // In account, every column except accessToken is NOT NULL.
        _columnsAccount.put("id", new k0.x.p.c.a_2("id", "TEXT", true, 1, null, 1));

        _columnsAccount.put("type", new k0.x.p.c.a_2("type", "TEXT", true, 0, null, 1));

        _columnsAccount.put("accessToken", new k0.x.p.c.a_2("accessToken", "TEXT", false, 0, null, 1));

        _columnsAccount.put("meta", new k0.x.p.c.a_2("meta", "TEXT", true, 0, null, 1));

        _columnsAccount.put("name", new k0.x.p.c.a_2("name", "TEXT", true, 0, null, 1));

        _columnsAccount.put("addedOn", new k0.x.p.c.a_2("addedOn", "INTEGER", true, 0, null, 1));

        final HashSet<k0.x.p.c.b> _foreignKeysAccount = new HashSet<k0.x.p.c.b>(0);

        final HashSet<k0.x.p.c.d_2> _indicesAccount = new HashSet<k0.x.p.c.d_2>(0);

        final k0.x.p.c _infoAccount = new k0.x.p.c("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);

        final k0.x.p.c _existingAccount = k0.x.p.c.a(db, "account");

        if (!_infoAccount.equals(_existingAccount)) {
          return new k0.x.k.b(false, "account(com.dalnera.zenroren.db.entity.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }

        // All seven tables matched.
        return new k0.x.k.b(true, null);
      }
    }, "ff6d11c632c3adaa5a84edf1393af3e7", "10110e5862f3da619b60c27d01b6aecc");

    // The context is checked only after the helper is built. A null context throws before anything
    // is opened.
    Context context = configuration.b;

    String name = configuration.c;

    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // The configured helper factory has to be the framework one
    k0.z.a.g.c factory = (k0.z.a.g.c) configuration.a;

    // The returned helper wraps openHelper, so the create, drop and open steps above run against
    // this instance.
    return new k0.z.a.g.b(context, name, openHelper, false);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    // Every listed class maps to an empty list, so no type converter is registered for any of
    // them.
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
  public k0.x.i c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly, including the hyphenated calendar-alarm.
    // The shadow table map and the view map are both empty.
    return new k0.x.i(this, _shadowTablesMap, _viewTables, "post","calendar-alarm","instagram_posts","hashtag_group","story_group","scheduled_post","account");
  }

  @Override
  public AccountDao accountDao() {
    // The first read skips the lock once the DAO exists. The second check inside the lock stops
    // two threads from each building a DAO. All six accessors lock on this same instance.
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
          // Callers get this InstagramPostDaoImpl only through the HashtagDao type.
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
          // Callers get this ScheduledPostDaoImpl only through the DraftDao type.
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
          // Callers get this StoryGroupDao_Impl only through the DraftDao2 type.
          _draftDao2 = new StoryGroupDao_Impl(this);
        }
        return _draftDao2;
      }
    }
  }
}
