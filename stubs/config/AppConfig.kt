// Stand-in: the store SDK's purchase manager under the package some screens import it from; the same
// class as billing.AppConfig (stubs/billing/AppConfig.kt).
package config

typealias AppConfig = billing.AppConfig
