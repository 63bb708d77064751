/*
 * Maps six views of the remove-ads dialog, plus its root, into a seven-slot array and passes the
 * six to DialogBinding; with no variables, the dirty flag only marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.elrino.artimindchatbox.R;

/** The remove-ads dialog's layout (dialog.xml): maps its views; no variables. */
public class DialogBindingImpl extends DialogBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1L has every bit set, so the binding counts as dirty from creation; the constructor's
    * invalidateAll then sets the flag to 1.
    */
   private long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.positiveButton, 1);
      sViewsWithIds.put(R.id.negativeButton, 2);
      sViewsWithIds.put(R.id.buttonRow, 3);
      sViewsWithIds.put(R.id.icon, 4);
      sViewsWithIds.put(R.id.titleText, 5);
      sViewsWithIds.put(R.id.messageText, 6);
   }

   public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Passes null for included layouts; 7 is the six ids plus the root in slot 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2],
            (LinearLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
      ((View) bindings[0]).setTag(null);
      // The root's tag is cleared on the line above, but no field keeps the root; setRootTag links
      // this binding to the root view.
      setRootTag(root);
      invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
