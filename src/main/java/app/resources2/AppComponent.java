package app.resources2;

import com.elrino.artimindchatbox.App;

import app.config9.RepositoryEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application (singleton) component: App's injector and the entry points that Hilt's managers
 * and RepositoryEntryPoint read from it. AppHiltComponents.ApplicationComponentImpl implements it.
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, RepositoryEntryPoint {
  public abstract void injectApp(App app);
}
