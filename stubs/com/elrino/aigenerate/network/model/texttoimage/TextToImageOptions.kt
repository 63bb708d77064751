// Stand-in: the text-to-image request of the maker's AI generate SDK (not served): the app's own
// request form (prompt, style and settings), which the AI backend's text-2-image call reads.
package com.elrino.aigenerate.network.model.texttoimage

typealias TextToImageOptions = model.TextToImageModel
