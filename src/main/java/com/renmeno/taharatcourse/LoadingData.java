/*
 * Application class that turns on Firebase Realtime Database disk persistence once, when the
 * process starts.
 */
package com.renmeno.taharatcourse;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class LoadingData extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
