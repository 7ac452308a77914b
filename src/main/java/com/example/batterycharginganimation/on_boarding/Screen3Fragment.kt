/*
 * An onboarding page with no code of its own; the Fragment constructor argument makes it inflate
 * fragment_screen3.
 */
package com.example.batterycharginganimation.on_boarding

import androidx.fragment.app.Fragment
import com.example.batterycharginganimation.R

class Screen3Fragment : Fragment(R.layout.fragment_screen3) {
    companion object {
        fun newInstance(): Screen3Fragment {
            return Screen3Fragment()
        }
    }
}
