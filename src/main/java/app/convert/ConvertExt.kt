package app.convert

import com.google.gson.Gson

/** The data layer's JSON conversion: parser reads stored JSON into the style models. */
class ConvertExt(val parser: Gson)
