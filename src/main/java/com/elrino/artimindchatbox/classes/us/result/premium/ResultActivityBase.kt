package com.elrino.artimindchatbox.classes.us.result.premium

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the premium result screen: the screen sets its own content, and may show the action bar's up arrow.
 */
abstract class ResultActivityBase<T> : AppCompatActivity() {

    protected fun setBackVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }
}
