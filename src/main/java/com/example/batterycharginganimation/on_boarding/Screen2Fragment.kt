/*
 * An onboarding page with no code of its own; the Fragment constructor argument makes it inflate
 * fragment_screen2.
 */
package com.example.batterycharginganimation.on_boarding

import androidx.fragment.app.Fragment
import com.example.batterycharginganimation.R

class Screen2Fragment : Fragment(R.layout.fragment_screen2) {
    companion object {
        fun newInstance(): Screen2Fragment {
            return Screen2Fragment()
        }
    }
}
