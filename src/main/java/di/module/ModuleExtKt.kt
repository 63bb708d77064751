/*
 * Flattens a module list and all nested includes into one ordered set, and throws
 * DefinitionOverrideException when a definition clashes at an index key.
 */
package di.module

import app.di.instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

fun getAllModules(modules: List<KoinModule>): Set<KoinModule> {
  val allModules: MutableSet<KoinModule> = LinkedHashSet<KoinModule>()
  collectModules(modules, allModules)
  return allModules
}

/**
 * Depth-first: each module is added before its includes, and the LinkedHashSet keeps first-seen
 * order.
 */
private fun collectModules(moduleList: List<KoinModule>, modules: MutableSet<KoinModule>) {
  for (module in moduleList) {
      modules.add(module)
      collectModules(module.includedModules, modules)
  }
}

internal fun throwDefinitionOverride(factory: InstanceFactory<*>, mapping: String) {
  throw DefinitionOverrideException("Already existing definition for " + factory.definition + " at " + mapping)
}
