/*
 * Declares the activity-scoped component as an abstract type with one abstract void method per
 * activity, which Dagger implements as a members injector. The implemented entry-point interfaces
 * add the accessors read by Hilt's activity view model factory, by the fragment and view component
 * managers, and by SplashActivityEntryPoint. The hand-written Hilt_ bases obtain this object from
 * ActivityComponentManager.generatedComponent() through HiltActivityParts, which runs the
 * injection at most once per parts object. The india, us and main screens each get their own
 * method even where their names look alike, since every method is keyed by its parameter type.
 */
package app.resources2;

import com.elrino.artimindchatbox.classes.india.generate.INGeneratePhotoActivity;
import com.elrino.artimindchatbox.classes.india.home.HomeActivity;
import com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingActivity;
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity;
import com.elrino.artimindchatbox.classes.india.result.InResultVideoUnavailableActivity;
import com.elrino.artimindchatbox.classes.india.savesuccess.INSaveSuccessfullyActivity;
import com.elrino.artimindchatbox.classes.india.selectphoto.INAIGeneratorSelectionActivity;
import com.elrino.artimindchatbox.classes.main.MainActivity;
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity;
import com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewActivity;
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity;
import com.elrino.artimindchatbox.classes.main.language.firstopen.LanguageFirstOpenActivity;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyActivity;
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionActivity;
import com.elrino.artimindchatbox.classes.us.generate.UsGeneratePhotoActivity;
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity;
import com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingActivity;
import com.elrino.artimindchatbox.classes.us.result.UsGenerateResultActivity;
import com.elrino.artimindchatbox.classes.us.result.newresult.UsResultActivity;
import com.elrino.artimindchatbox.classes.us.result.premium.UsGeneratePremiumResultActivity;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageLoadingActivity;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.UsTextToImageResultActivity;
import com.elrino.artimindchatbox.tutorialsdk.SplashActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: the injectors of the @AndroidEntryPoint activities (their Hilt_ bases
 * call them once a context is available), the view model factory and the fragment and view
 * component builders.
 */
public abstract class ActivityComponent2 implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, SplashActivityEntryPoint {
  public abstract void injectEnhanceResultActivity(EnhanceResultActivity activity);

  public abstract void injectAIGeneratorSelectionActivity(AIGeneratorSelectionActivity activity);

  public abstract void injectMainActivity(MainActivity activity);

  public abstract void injectEnhancePreviewActivity(EnhancePreviewActivity activity);

  public abstract void injectLanguageFirstOpenActivity(LanguageFirstOpenActivity activity);

  public abstract void injectINSaveSuccessfullyActivity(INSaveSuccessfullyActivity activity);

  public abstract void injectSaveSuccessTextToImageActivity(SaveSuccessTextToImageActivity activity);

  public abstract void injectSaveSuccessfullyActivity(SaveSuccessfullyActivity activity);

  public abstract void injectINGenerateResultActivity(INGenerateResultActivity activity);

  public abstract void injectHomeActivity(HomeActivity activity);

  public abstract void injectINGenerateLoadingActivity(INGenerateLoadingActivity activity);

  public abstract void injectEnhanceLoadingActivity(EnhanceLoadingActivity activity);

  public abstract void injectInResultVideoUnavailableActivity(InResultVideoUnavailableActivity activity);

  public abstract void injectINGeneratePhotoActivity(INGeneratePhotoActivity activity);

  public abstract void injectINAIGeneratorSelectionActivity(INAIGeneratorSelectionActivity activity);

  /**
   * TextToImageLoadingActivity sits in the us result package but its method stands among the india
   * ones; the order has no effect, because Dagger matches these methods by parameter type.
   */
  public abstract void injectTextToImageLoadingActivity(TextToImageLoadingActivity activity);

  /**
   * The parameter here is UsGeneratePhotoActivity, and the parameter type alone decides what is
   * injected; INAIGeneratorSelectionActivity and AIGeneratorSelectionActivity have their own
   * methods above.
   */
  public abstract void injectUsAIGeneratorSelectionActivity(UsGeneratePhotoActivity activity);

  public abstract void injectUsGenerateLoadingActivity(UsGenerateLoadingActivity activity);

  public abstract void injectUsGeneratePremiumResultActivity(UsGeneratePremiumResultActivity activity);

  public abstract void injectUsGenerateResultActivity(UsGenerateResultActivity activity);

  /**
   * UsResultActivity and UsGenerateResultActivity are distinct classes from different packages, so
   * each needs its own injector.
   */
  public abstract void injectUsResultActivity(UsResultActivity activity);

  public abstract void injectUsHomeActivity(UsHomeActivity activity);

  public abstract void injectUsTextToImageResultActivity(UsTextToImageResultActivity activity);
}
