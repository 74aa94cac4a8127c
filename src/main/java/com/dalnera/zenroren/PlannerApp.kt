/*
 * Sets up process-wide state when the app starts. It exposes itself and a Room database through
 * static accessors and points a shared preferences holder at a preferences file. It also creates a
 * low-importance notification channel and configures the upload library to post on that channel
 * and report requests to an observer. The accessors are lateinit, so any code that reads them must
 * run after onCreate.
 */
package com.dalnera.zenroren

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import app.core.UploadChannelFactory
import app.db.migration.DatabaseMigrations
import app.data.dao.AndroidUtils
import app.zenroren.upload.UploadObserver
import com.dalnera.zenroren.db.AppDb
import com.google.firebase.FirebaseApp
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver

class PlannerApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // Initializes a library component with the application context
        FirebaseApp.initializeApp(this)

        // Each MIGRATION_n_m steps the schema from version n to m, so a database at any version
        // from 1 to 9 is upgraded in sequence to 10.
        appDb = Room
            .databaseBuilder(
                this,
                AppDb::class.java,
                "planner-db"
            )
            .addMigrations(
                DatabaseMigrations.MIGRATION_1_2,
                DatabaseMigrations.MIGRATION_2_3,
                DatabaseMigrations.MIGRATION_3_4,
                DatabaseMigrations.MIGRATION_4_5,
                DatabaseMigrations.MIGRATION_5_6,
                DatabaseMigrations.MIGRATION_6_7,
                DatabaseMigrations.MIGRATION_7_8,
                DatabaseMigrations.MIGRATION_8_9,
                DatabaseMigrations.MIGRATION_9_10
            )
            .build()

        var prefsFileName = packageName
        if (TextUtils.isEmpty(prefsFileName)) {
            prefsFileName = packageName
        }
        // For the package com.dalnera.zenroren this yields com.dalnera.zenroren_preferences.
        prefsFileName += "_preferences"

        // Mode 0 is Context.MODE_PRIVATE.
        AndroidUtils.prefs = getSharedPreferences(prefsFileName, 0)

        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                "UploadChannel",
                getString(R.string.upload_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // The channel id must match the one created above, or upload notifications on API 26 and
        // later have no channel to post on.
        UploadServiceConfig.initialize(this, "UploadChannel", false)

        UploadServiceConfig.notificationHandlerFactory = UploadChannelFactory.instance

        GlobalRequestObserver(this, UploadObserver())
    }

    /**
     * Reading either property before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    companion object Accessors {
        @JvmStatic
        lateinit var app: PlannerApp
            get

        @JvmStatic
        lateinit var appDb: AppDb
    }
}
