package com.dalsavex.personal.amarrecipenew.App;

import android.app.Application;

import androidx.room.Room;

public class MainApp extends Application {

    AppDatabase appDatabase;

    /**
     * Builds the database once; the screens query it on the main thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
