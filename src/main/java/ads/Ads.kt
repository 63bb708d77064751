package ads

import storage.Storage

/** The restore module's ad access; ads go through the ad SDK stand-in, which shows none. */
interface Ads

class AdsImpl(private val storage: Storage) : Ads
