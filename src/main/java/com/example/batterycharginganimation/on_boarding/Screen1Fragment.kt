/*
 * An onboarding page with no code of its own; the Fragment constructor argument makes it inflate
 * fragment_screen1.
 */
package com.example.batterycharginganimation.on_boarding

import androidx.fragment.app.Fragment
import com.example.batterycharginganimation.R

class Screen1Fragment : Fragment(R.layout.fragment_screen1) {
    companion object {
        fun newInstance(): Screen1Fragment {
            return Screen1Fragment()
        }
    }
}
