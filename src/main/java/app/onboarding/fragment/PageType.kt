/*
 * The three onboarding pages, stored by name in fragment arguments.
 */
package app.onboarding.fragment

enum class PageType {
    PAGE_1,
    PAGE_2,
    PAGE_3
}
