package app.resources2;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The view component, a child of an activity component.
 */
public abstract class ViewComponent
    implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
}
