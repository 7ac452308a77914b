/*
 * Room database over the CatModels and Thumbnails tables, with one DAO for each table. The app
 * reaches it through a single lazily built instance.
 */
package com.example.batterycharginganimation.room_db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CatModels.class, Thumbnails.class}, version = 1, exportSchema = false)
public abstract class Database1 extends RoomDatabase {

    private static volatile Database1 INSTANCE;

    public abstract UserDao userDao();

    public abstract CatLinksDao CatLinks();

    public static Database1 getDatabase(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // check stops two threads that both saw null from building two databases.
        if (INSTANCE == null) {
            synchronized (Database1.class) {
                if (INSTANCE == null) {
                    // The application context keeps the database from holding on to an Activity.
                    // Without allowMainThreadQueries, Room rejects DAO calls made on the main
                    // thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            Database1.class, "mindSwirl-chargingAnimation").build();
                }
            }
        }
        return INSTANCE;
    }
}
