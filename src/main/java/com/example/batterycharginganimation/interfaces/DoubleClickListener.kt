/*
 * Callbacks that DoubleClick calls: either one single click or one double click.
 */
package com.example.batterycharginganimation.interfaces

import android.view.View

interface DoubleClickListener {
    fun onSingleClick(view: View)
    fun onDoubleClick(view: View)
}
