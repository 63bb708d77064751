/*
 * Holds one dependency-injection module: a set of definitions, a string-keyed index of instance
 * factories, scopes and included modules. mapFactory builds a key from a definition's primary
 * type, scope qualifier and qualifier and stores the factory there. mapSecondaryTypes stores the
 * same factory under a key for each secondary type, so one factory can be reached by several keys.
 * Equality uses only a generated id.
 */
package di.module

import app.di.definition.PluginDefinition
import app.di.definition.PluginRegistry
import app.di.instance.InstanceFactory
import app.di.instance.SingleInstance
import app.di.platform.KoinPlatform
import app.value.ValueSource

class KoinModule(val createdAtStart : Boolean = false) {

  /**
   * Two modules with identical contents are still unequal unless they share this id.
   */
  private val moduleId = KoinPlatform.generateId()
  val definitions = HashSet<SingleInstance<*>>()
  val mappings = hashMapOf<String, InstanceFactory<*>>()
  val scopes = HashSet<ValueSource>()
  val includedModules = mutableListOf<KoinModule>()

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class.java != other::class.java) return false
      val module = other as KoinModule
      return (moduleId == module.moduleId)
  }

  override fun hashCode(): Int {
      return moduleId.hashCode()
  }

  fun mapFactory(instanceFactory: InstanceFactory<*>) {
      val beanDefinition: PluginDefinition<*> = instanceFactory.definition
      val mapping =
          PluginRegistry.indexKey(
              beanDefinition.primaryType,
              beanDefinition.scopeQualifier,
              beanDefinition.qualifier
          )
      putMapping(mapping, instanceFactory)
  }

  fun mapSecondaryTypes(instanceFactory: InstanceFactory<*>) {
      val beanDefinition: PluginDefinition<*> = instanceFactory.definition
      for (clazz in beanDefinition.secondaryTypes) {
          val mapping =
              PluginRegistry.indexKey(clazz, beanDefinition.scopeQualifier, beanDefinition.qualifier)
          putMapping(mapping, instanceFactory)
      }
  }

  fun addDefinition(instanceFactory: SingleInstance<*>) {
      definitions.add(instanceFactory)
  }

  fun putMapping(mapping: String, factory: InstanceFactory<*>) {
      // A second put under the same key replaces the earlier factory without any error.
      mappings[mapping] = factory
  }

}
