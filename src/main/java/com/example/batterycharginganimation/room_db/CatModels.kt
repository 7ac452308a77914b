/*
 * Room table row holding a link, where a null id lets Room generate one.
 */
package com.example.batterycharginganimation.room_db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CatModels(
    @field:PrimaryKey(autoGenerate = true)
    var id: Long?,

    val link: String?

)
