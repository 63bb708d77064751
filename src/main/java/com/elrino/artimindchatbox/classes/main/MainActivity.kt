package com.elrino.artimindchatbox.classes.main

import androidx.annotation.LayoutRes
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
    }
}
