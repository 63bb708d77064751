/*
 * Holds the notification type names as two fixed lists: every type, and the subscription-related
 * subset.
 */
package notification

private val SUBSCRIPTION_TYPES =
    arrayOf(
        "NOTIFICATION_SUBSCRIPTION",
        "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
        "NOTIFICATION_SUBSCRIPTION_CONTINUE",
        "NOTIFICATION_SUBSCRIPTION_FAIL",
        "NOTIFICATION_SUBSCRIPTION_EXPIRE",
    )

private val ALL_NOTIFICATION_TYPES =
    arrayOf(
        "NOTIFICATION_SUBSCRIPTION",
        "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
        "NOTIFICATION_SUBSCRIPTION_CONTINUE",
        "NOTIFICATION_SUBSCRIPTION_FAIL",
        "NOTIFICATION_SUBSCRIPTION_EXPIRE",
        "NOTIFICATION_DOWNLOAD",
        "NOTIFICATION_RESTORE_GENERATE_TIMES",
    )

/**
 * Each call returns the same array instance, not a copy. The subscription list matches the first
 * five entries of the full list.
 */
object NotificationTypes {
fun getAllNotificationTypes(): Array<String> = ALL_NOTIFICATION_TYPES

fun getSubscriptionTypes(): Array<String> = SUBSCRIPTION_TYPES
}
