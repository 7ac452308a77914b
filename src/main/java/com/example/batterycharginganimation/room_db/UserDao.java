/*
 * Room accessor for the Thumbnails table: inserts any number of rows in one call and reads them
 * all back.
 */
package com.example.batterycharginganimation.room_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserDao {

    @Insert
    void insertAll(Thumbnails... thumbnails);

    @Query("SELECT * FROM Thumbnails")
    List<Thumbnails> getAll();
}
