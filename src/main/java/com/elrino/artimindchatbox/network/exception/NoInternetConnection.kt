/*
 * An IOException whose message defaults to a fixed no-connection text.
 */
package com.elrino.artimindchatbox.network.exception

import java.io.IOException

class NoInternetConnection(override val message: String? = "No Internet Connection") : IOException()
