/*
 * Holds final references to the views of a result screen: a primary button, a title, an info row,
 * three icons, a timer row, four value texts and four unit labels, a CountdownView widget and a
 * nested StatsGridBinding footer. The constructor stores each of its seventeen view arguments
 * once, so callers read every view straight from these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.CountdownView;

public abstract class ResultScreenBinding extends NoVariablesBinding {
   @NonNull
   public final AppCompatButton primaryButton;
   @NonNull
   public final TextView title;
   @NonNull
   public final LinearLayout infoRow;
   @NonNull
   public final ImageView iconOne;
   @NonNull
   public final ImageView iconTwo;
   @NonNull
   public final ImageView iconThree;
   @NonNull
   public final LinearLayout timerRow;
   /**
    * The four value texts run day, hour, minute, second, and the four label fields below follow
    * the same order.
    */
   @NonNull
   public final TextView dayText;
   @NonNull
   public final TextView hourText;
   @NonNull
   public final TextView minuteText;
   @NonNull
   public final TextView secondText;
   @NonNull
   public final TextView dayLabel;
   @NonNull
   public final TextView hourLabel;
   @NonNull
   public final TextView minuteLabel;
   @NonNull
   public final TextView secondLabel;
   @NonNull
   public final CountdownView countdown;
   /**
    * The only field that is not an Android view; its content is reached through that object.
    */
   @NonNull
   public final StatsGridBinding footer;

   /**
    * Eight TextView parameters sit back to back, so a swapped argument still compiles and shows a
    * value in the wrong place.
    */
   protected ResultScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton primaryButton, TextView title, LinearLayout infoRow, ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout timerRow, TextView dayText, TextView hourText, TextView minuteText, TextView secondText, TextView dayLabel, TextView hourLabel, TextView minuteLabel, TextView secondLabel, CountdownView countdown, StatsGridBinding footer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.primaryButton = primaryButton;
      this.title = title;
      this.infoRow = infoRow;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.timerRow = timerRow;
      this.dayText = dayText;
      this.hourText = hourText;
      this.minuteText = minuteText;
      this.secondText = secondText;
      this.dayLabel = dayLabel;
      this.hourLabel = hourLabel;
      this.minuteLabel = minuteLabel;
      this.secondLabel = secondLabel;
      this.countdown = countdown;
      this.footer = footer;
   }
}
