/*
 * Lets the models package name the template package's item type without qualifying it.
 */
package models

typealias TemplateItem = template.TemplateItem
