/*
 * Gives the model package the template package's item and project types under their own names.
 */
package model

typealias TemplateItem = template.TemplateItem
typealias TemplateProject = template.TemplateProject
