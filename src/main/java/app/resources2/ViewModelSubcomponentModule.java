/*
 * Registers ViewModelSubcomponent as a child of any component that includes this module.
 */
package app.resources2;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(subcomponents = ViewModelSubcomponent.class)
@DisableInstallInCheck
interface ViewModelSubcomponentModule {
}
