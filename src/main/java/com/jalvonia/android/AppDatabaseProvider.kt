package com.jalvonia.android

import androidx.room.Room
import com.jalvonia.android.db.AppDatabase

// The app's Room database, opened on first use with the application context. Kept beside
// JalvoNiaApp (JalvoNiaApp.database / JalvoNiaApp.getDatabase()) rather than in it, as the
// database classes come into the build later than the application class.

private const val DATABASE_NAME = "jalvonia_database"

private val appDatabase: AppDatabase by lazy {
    Room.databaseBuilder(JalvoNiaApp.context, AppDatabase::class.java, DATABASE_NAME).build()
}

val JalvoNiaApp.Companion.database: AppDatabase @JvmName("databaseValue") get() = appDatabase

fun JalvoNiaApp.Companion.getDatabase(): AppDatabase = appDatabase
