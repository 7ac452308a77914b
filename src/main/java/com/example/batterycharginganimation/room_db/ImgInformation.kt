/*
 * Holds a single Int image value with data-class equality and copy.
 */
package com.example.batterycharginganimation.room_db

data class ImgInformation(
    var image: Int,

)
