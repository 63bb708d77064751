package slots

import app.settings.ApiSettings
import vslconfig.ServiceConfig

/** The template module's API settings, as the host's service config gives them. */
class SlotsServiceConfig(config: ServiceConfig) : ApiSettings by config
