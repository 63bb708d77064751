/*
 * Declares an empty Dagger subcomponent scoped @ViewScoped for the view-with-fragment lifetime.
 * Dagger generates its implementation.
 */
package app.resources2;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewWithFragmentSubcomponent implements ViewWithFragmentComponent,GeneratedComponent {
}
