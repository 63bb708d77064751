/*
 * Holds final references to the views of a prompt settings layout. These are two buttons, several
 * containers and rows, five icons, a keyword view and a prompt view, a Lottie animation, two
 * lists, a scroll view and eight text views. The class is abstract and does no lookups; a subclass
 * finds the views and passes them to the constructor. The constructor hands the binding component,
 * root and local field count to NoVariablesBinding before storing each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.classes.india.widget.InPositivePromptView;
import com.elrino.artimindchatbox.classes.us.text2image.widget.KeywordExpandView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PromptSettingsBinding extends NoVariablesBinding {

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final RelativeLayout promptContainer;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  /**
   * KeywordExpandView and InPositivePromptView are custom widgets from other packages; this class
   * only holds references to them.
   */
  @NonNull
  public final KeywordExpandView keywordView;

  @NonNull
  public final InPositivePromptView promptView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * Only held here; nothing in this class starts or stops the animation.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * firstList and secondList share a type, so they are told apart only by their position among the
   * constructor arguments.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RelativeLayout overlayContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * Takes 27 views after the three superclass arguments and stores each in the field of the same
   * name, in order. Many share a type: five ImageViews, six TextViews, two RecyclerViews, two
   * MaterialTextViews, two RelativeLayouts and two LinearLayouts. A swapped argument still
   * compiles but points a field at the wrong view.
   */
  protected PromptSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, AppCompatButton secondaryButton, RelativeLayout promptContainer,
      LinearLayout toolbarRow, FrameLayout frameContainer, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ImageView iconFour, ImageView iconFive, KeywordExpandView keywordView,
      InPositivePromptView promptView, ConstraintLayout contentLayout, LinearLayout footerRow,
      LottieAnimationView loadingAnimation, RecyclerView firstList, RecyclerView secondList,
      RelativeLayout overlayContainer, NestedScrollView scrollView, MaterialTextView titleText,
      MaterialTextView subtitleText, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive, TextView labelSix) {
    // The superclass is initialised before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.promptContainer = promptContainer;
    this.toolbarRow = toolbarRow;
    this.frameContainer = frameContainer;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.keywordView = keywordView;
    this.promptView = promptView;
    this.contentLayout = contentLayout;
    this.footerRow = footerRow;
    this.loadingAnimation = loadingAnimation;
    this.firstList = firstList;
    this.secondList = secondList;
    this.overlayContainer = overlayContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }
}
