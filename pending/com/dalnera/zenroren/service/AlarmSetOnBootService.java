package com.dalnera.zenroren.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dalnera.zenroren.PlannerApp;

import app.data.dao.PostDao;

public final class AlarmSetOnBootService extends JobIntentService {

    /**
     * Taken when the service is constructed, so the app database must be reachable by then.
     */
    public final PostDao repository = PlannerApp.Accessors.getAppDb().postDao();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }

}
