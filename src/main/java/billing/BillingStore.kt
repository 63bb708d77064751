package billing

import app.contract.IndexedItem
import app.settings2.AppSettings

/** The restore feature's settings: its indexed items and its app settings. */
interface BillingStore : IndexedItem, AppSettings
