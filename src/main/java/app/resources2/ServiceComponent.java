package app.resources2;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component, a child of the application component.
 */
public abstract class ServiceComponent
    implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
