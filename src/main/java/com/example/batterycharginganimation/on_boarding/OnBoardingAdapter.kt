/*
 * Supplies the three onboarding pages to ViewPager2, creating a new fragment for positions 0, 1
 * and 2 and throwing for any other position. Its item count of 3 is what OnBoardingActivity uses
 * to detect the last page.
 */
package com.example.batterycharginganimation.on_boarding

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(fragmentActivity: FragmentActivity, private val context: Context) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> Screen1Fragment.newInstance()
            1 -> Screen2Fragment.newInstance()
            2 -> Screen3Fragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position")
        }
    }
}
