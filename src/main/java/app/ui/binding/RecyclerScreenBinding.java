/*
 * Declares an abstract binding that holds three views for a screen: a FrameLayout container, an
 * included status bar binding and a RecyclerView. Subclasses pass these views in through the
 * protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends NoVariablesBinding {

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final StatusBarBinding includedBar;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Hands the component, root and local field count to NoVariablesBinding, then stores the three
   * views in the public final fields.
   */
  protected RecyclerScreenBinding(Object component, View root, int localFieldCount,
      FrameLayout container,
      StatusBarBinding includedBar,
      RecyclerView recyclerView) {
    super(component, root, localFieldCount);

    this.container = container;
    this.includedBar = includedBar;
    this.recyclerView = recyclerView;
  }
}
