/*
 * Declares the Room database for this app: six abstract accessors return its data access objects,
 * and three static executors each run queued tasks one at a time on a single background thread.
 */
package com.dalnera.zenroren.db;

import app.data.dao.AccountDao;
import app.data.dao.DraftDao;
import app.data.dao.DraftDao2;
import app.data.dao.HashtagDao;
import app.data.dao.HashtagGroupDao;
import app.data.dao.PostDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.RoomDatabase;

public abstract class AppDb extends RoomDatabase {

    /**
     * Each executor has exactly one thread, so tasks sent to the same executor run strictly in
     * order; tasks on different executors can run at the same time.
     */
    public static final ExecutorService readExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService transactionExecutor = Executors.newSingleThreadExecutor();

    public abstract PostDao postDao();

    public abstract DraftDao draftDao();

    public abstract DraftDao2 draftDao2();

    public abstract HashtagDao hashtagDao();

    public abstract HashtagGroupDao hashtagGroupDao();

    public abstract AccountDao accountDao();

}
