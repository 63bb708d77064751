/*
 * Lists the interest categories, each tied to a label resource from ResourceIds2; declaration
 * order sets the order of items built in InterestsViewModel and so the order of rows shown.
 */
package app.interests

import app.resources2.ResourceIds2

enum class InterestCategory(val labelRes: Int) {
    Anime(ResourceIds2.ANIME),
    Sport(ResourceIds2.SPORT),
    Horror(ResourceIds2.HORROR),
    Fashion(ResourceIds2.FASHION),
    Fantasy(ResourceIds2.FANTASY),
    Ghibli(ResourceIds2.GHIBLI),
    MagicCreatures(ResourceIds2.MAGIC_CREATURES),
    Comics(ResourceIds2.COMICS),
    Paintings(ResourceIds2.PAINTINGS),
    DigitalArt(ResourceIds2.DIGITAL_ART),
    Cosplay(ResourceIds2.COSPLAY),
    Mechanic(ResourceIds2.MECHANIC),
    Legends(ResourceIds2.LEGENDS),
    CgiArt(ResourceIds2.CGI_ART),
    Goth(ResourceIds2.GOTH),
    Games(ResourceIds2.GAMES),
    Vehicles(ResourceIds2.VEHICLES),
    ProfessionalOutfit(ResourceIds2.PROFESSIONAL_OUTFIT),
    Yearbook(ResourceIds2.YEARBOOK)
}
