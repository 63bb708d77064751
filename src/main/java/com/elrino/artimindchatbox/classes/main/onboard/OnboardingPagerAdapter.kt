/*
 * Pages through fragments kept in two parallel lists, one of fragments and one of titles. The
 * lists stay the same length because addFragment appends to both, and pages must be added before
 * the pager reads them.
 */
package com.elrino.artimindchatbox.classes.main.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A null fragmentManager throws at construction.
 */
class OnboardingPagerAdapter(fragmentManager: FragmentManager?) :
    FragmentPagerAdapter(fragmentManager!!) {

    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
