/*
 * Declares the fragment-scoped component with one abstract void members-injection method per
 * fragment; its supertypes add the view model factory, the view-with-fragment builder and the
 * HiltFragmentEntryPoint accessors. HiltFragmentParts passes the object from
 * FragmentComponentManager.generatedComponent() only on the first onAttach call of each parts
 * object, so attaching the same instance again injects nothing.
 */
package app.resources2;

import app.alledor.home.InAlleDorFragment;
import app.banner2.HiltFragmentEntryPoint;
import app.texttoimage.InTextToImageFragment;

import banner.BannerFragment;

import com.elrino.artimindchatbox.classes.main.language.LanguageFragment;
import com.elrino.artimindchatbox.classes.us.home.StyleGridFragment;
import com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorFragment;
import com.elrino.artimindchatbox.classes.us.result.UsResultImageFragment;
import com.elrino.artimindchatbox.classes.us.result.premium.PremiumResultFragment;
import com.elrino.artimindchatbox.classes.us.text2image.fragment.TextToImageFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: the injectors of the @AndroidEntryPoint fragments, the view model
 * factory and the view-with-fragment component builder.
 */
public abstract class FragmentComponent2 implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, HiltFragmentEntryPoint {
  public abstract void injectBannerFragment(BannerFragment fragment);

  public abstract void injectInAlleDorFragment(InAlleDorFragment fragment);

  /**
   * Method names here do not follow the parameter types: this one takes StyleGridFragment,
   * injectPremiumFragment takes PremiumResultFragment and injectResultFragment takes
   * UsResultImageFragment, and only the type picks which members are injected.
   */
  public abstract void injectUsHomeFragment(StyleGridFragment fragment);

  public abstract void injectPremiumFragment(PremiumResultFragment fragment);

  public abstract void injectInTextToImageFragment(InTextToImageFragment fragment);

  /**
   * InTextToImageFragment and TextToImageFragment are separate classes in different packages, each
   * with its own method.
   */
  public abstract void injectTextToImageFragmentEntry(TextToImageFragment fragment);

  public abstract void injectLanguageFragment(LanguageFragment fragment);

  public abstract void injectUsAlleDorFragmentEntry(UsAlleDorFragment fragment);

  public abstract void injectResultFragment(UsResultImageFragment fragment);
}
