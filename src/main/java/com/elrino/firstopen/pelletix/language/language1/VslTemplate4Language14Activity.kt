/*
 * Language1BaseActivity subclass whose sole change is returning its class name as languageName.
 */
package com.elrino.firstopen.pelletix.language.language1

import app.language.base.Language1BaseActivity

class VslTemplate4Language14Activity: Language1BaseActivity() {
    override val languageName: String
        get() = "VslTemplate4Language14Activity"
}
