/*
 * Declares a language screen that only supplies its own tag to Language2BaseActivity.
 */
package com.elrino.firstopen.pelletix.language.language2

import app.onboarding.Language2BaseActivity

class VslTemplate4Language22Activity : Language2BaseActivity() {
    override val screenTag: String = "VslTemplate4Language22Activity"
}
