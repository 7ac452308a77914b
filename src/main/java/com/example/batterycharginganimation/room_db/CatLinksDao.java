/*
 * Room accessor for the CatModels table: inserts one row per call and reads every row back as a
 * list.
 */
package com.example.batterycharginganimation.room_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CatLinksDao {

    @Insert
    void insertNames(CatModels catModels);

    @Query("SELECT * FROM CatModels")
    List<CatModels> getAll();
}
