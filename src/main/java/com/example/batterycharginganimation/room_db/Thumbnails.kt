/*
 * Room table row holding a path, where a null t_id lets Room generate one.
 */
package com.example.batterycharginganimation.room_db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Thumbnails(
    @field:PrimaryKey(autoGenerate = true)
    var t_id: Long?,

    val path: String?

)
