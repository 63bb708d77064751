package com.elrino.artimindchatbox.classes.main

import androidx.annotation.LayoutRes
import androidx.navigation.fragment.NavHostFragment
import app.resources2.R
import app.ui.binding.EmptyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity(@LayoutRes private val layoutId: Int = R.layout.activity_main) : Hilt_MainActivity() {
    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        // The settings and the language screen they open, by the navigation graph (layouts inflated
        // outside an activity cannot hold the host).
        if (supportFragmentManager.findFragmentById(R.id.nav_host_main) == null) {
            val host = NavHostFragment.create(R.xml.nav_main)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_main, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
