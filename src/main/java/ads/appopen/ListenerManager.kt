/*
 * ListenerRegistry fixed to AppOpenListener, shared by one ad's load callback and its show
 * listeners.
 */
package ads.appopen

import support.ListenerRegistry

class ListenerManager : ListenerRegistry<AppOpenListener>()
