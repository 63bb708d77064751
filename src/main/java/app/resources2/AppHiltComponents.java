/*
 * Wires the app's dependency graph as a tree of component objects: one application component is
 * created through builder(), and from it come retained, activity, fragment, view,
 * view-with-fragment, service and view-model components, each child holding references to its
 * ancestors. The application component owns the shared objects (database, DAOs, data store,
 * repositories, network use case) as memoizing providers, so each is built once on first use and
 * then reused by every child. View models are created on demand: an activity's getViewModelKeys
 * names the view-model classes handled here, and a view-model component built per request maps the
 * same class names to providers that construct a new instance from app-scoped dependencies and
 * that request's SavedStateHandle. Every builder demands its seed object before build(), and field
 * injection happens only for three fragments and the two home activities; every other inject
 * method sets nothing.
 */
package app.resources2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ai.network.NetworkUseCase;
import androidx.datastore.core.DataStore;
import app.di3.AppDaoAFactory;
import app.di3.AppDaoBFactory;
import app.di3.AppDaoCFactory;
import app.di3.AppDaoDFactory;
import app.di3.AppDaoEFactory;
import app.di3.AppDataStoreFactory;
import app.di3.AppDatabaseFactory;
import app.di3.AppRepositoryFactory;
import app.di3.AppServiceFactory;
import app.di3.AppUtilsFactory;
import app.di3.ChatServiceFactory;
import app.di3.ConfigProviderFactory;
import app.di3.DispatcherProviderFactory;
import app.di3.NetworkClientFactory;
import app.di3.PreferenceRepositoryFactory;
import app.fashion.AiFashionRepository;
import app.fashion.FashionStyleRepository;
import app.fashion.ImageStorage;
import app.fashion.TextToImageRepository;
import ui.animation.AnimatedImageBinder;
import app.injectors.TextToImageFragmentMembersInjector;
import androidx.datastore.preferences.core.Preferences;
import prefs3.TaskStatusStore;
import app.texttoimage.InTextToImageFragment;
import app.texttoimage.InTextToImageFragmentMembersInjector;
import banner.BannerFragment;
import app.alledor.home.AlleDorHomeViewModelKeyModule;
import app.alledor.home.InAlleDorFragment;
import data.ChatRepository;
import data.ChatSessionDao;
import data.ItemWriter;
import data.SessionRepository;
import data.TagWriter;
import dg.StyleViewModelKeyModule;
import art2.AlleDorViewModelKeyModule;
import art2.UsAlleDorFragmentMembersInjector;
import app.deeplink.SplashViewModelKeyModule;
import repository.ClothesRepository2;
import style2.ViewModelKeyModule;
import ui3.PositivePromptViewModelKeyModule;
import ui3.TextToImageLoadingViewModelKeyModule;
import app.di9.ActivityRetainedModule;
import app.generate.result.GenerateResultViewModelKeyModule;

import com.elrino.artimindchatbox.App;
import com.elrino.artimindchatbox.classes.india.generate.INGeneratePhotoActivity;
import com.elrino.artimindchatbox.classes.india.home.HomeActivity;
import com.elrino.artimindchatbox.classes.india.home.HomeActivityMembersInjector;
import com.elrino.artimindchatbox.classes.india.home.HomeViewModelKeyModule;
import com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingActivity;
import com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModelKeyModule;
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity;
import com.elrino.artimindchatbox.classes.india.result.InResultVideoUnavailableActivity;
import com.elrino.artimindchatbox.classes.india.savesuccess.INSaveSuccessfullyActivity;
import com.elrino.artimindchatbox.classes.india.selectphoto.INAIGeneratorSelectionActivity;
import com.elrino.artimindchatbox.classes.main.MainActivity;
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingActivity;
import com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModelKeyModule;
import com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewActivity;
import com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewActivityRetainedModule;
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity;
import com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModelKeyModule;
import com.elrino.artimindchatbox.classes.main.language.LanguageFragment;
import com.elrino.artimindchatbox.classes.main.language.firstopen.LanguageFirstOpenActivity;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyActivity;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModelKeyModule;
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionActivity;
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.generate.UsGeneratePhotoActivity;
import com.elrino.artimindchatbox.classes.us.home.StyleGridFragment;
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity;
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivityMembersInjector;
import com.elrino.artimindchatbox.classes.us.home.UsHomeViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.home.UsStyleViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorFragment;
import com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingActivity;
import com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.result.UsGenerateResultActivity;
import com.elrino.artimindchatbox.classes.us.result.UsGenerateResultViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.result.UsResultImageFragment;
import com.elrino.artimindchatbox.classes.us.result.newresult.UsResultActivity;
import com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.result.premium.PremiumResultFragment;
import com.elrino.artimindchatbox.classes.us.result.premium.UsGeneratePremiumResultActivity;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageLoadingActivity;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModelKeyModule;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.UsTextToImageResultActivity;
import com.elrino.artimindchatbox.classes.us.text2image.fragment.TextToImageFragment;
import com.elrino.artimindchatbox.data.NotificationRepository;
import com.elrino.artimindchatbox.data.database.AppDatabase;
import com.elrino.artimindchatbox.tutorialsdk.SDKSplashActivity;
import com.elrino.artimindchatbox.utils.AppPreferences;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

@DaggerGenerated
public final class AppHiltComponents {
  /**
   * Entry point for the whole graph: returns a fresh builder that must receive an
   * ApplicationContextModule before build2() can create the application component. Each call
   * yields an independent builder, and each application component built holds its own DoubleCheck
   * providers, so two components never share their app-scoped objects.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Collects the only module the application component needs. It keeps no other state, so calling
   * build2() again on the same builder creates a second component that shares the module but none
   * of the provided objects.
   */
  public static final class ApplicationComponentBuilder {
    /**
     * Stays null until applicationContextModule(...) is called; build2() checks it before handing
     * it to the component.
     */
    private ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    /**
     * Rejects null at once through checkNotNull, so the NullPointerException appears at this call
     * rather than later in build2(); stores the module and returns this so the setter can be
     * chained with build2().
     */
    public ApplicationComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Creates the application component, whose constructor sets up all app-scoped providers but
     * builds none of the objects they supply; those are created on their first get().
     */
    public AppComponent build2() {
      // Fails with IllegalStateException naming ApplicationContextModule if the setter was never
      // called, so no component is created without its source of Application and Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }
  }

  /**
   * Builder for a service-scoped component; it passes the parent application component to the
   * child it creates.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private Service service;

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // A null service is refused here with NullPointerException; if the setter is called more
      // than once, the last value set before build() is the one used.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service(...) was never called; otherwise each build()
      // returns a new service component tied to the same application component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * Builder for a view component inside a fragment; it captures the full ancestor chain
   * (application, retained, activity and fragment components) so the child sits under the same
   * shared objects as its fragment.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(
        ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentSubcomponent build() {
      // Throws IllegalStateException when view(...) was not called before build(); each build()
      // creates a new component, even for a view already used.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * Created by an activity component for each fragment that needs one; it carries the three
   * ancestor components so the fragment component uses the activity's view-model factory and the
   * same app-scoped objects.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(
        ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent2 build() {
      // A missing fragment makes this throw IllegalStateException before any component exists.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builder for a view component attached directly to an activity, with no fragment in the chain;
   * it holds the application, retained and activity components.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private View view;

    private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Builder used for each view-model creation request. Unlike the other builders it needs two
   * seeds, and it hangs off the retained component rather than off an activity, so the view-model
   * component it creates holds no activity component reference.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // checkNotNull rejects a null handle immediately; the stored handle is later passed into
      // every view model whose constructor takes a SavedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelSubcomponent build() {
      // Both seeds are checked in this order, so when both are missing the error names
      // SavedStateHandle first; each build() makes a new component with a new set of view-model
      // providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for the per-activity component; it is obtained from a retained component, so activity
   * components built through the same retained component share its lifecycle object.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent2 build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builder for the retained component, the level between the application and each activity; its
   * required seed is a SavedStateHandleHolder.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilderImpl(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent2 build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never supplied; otherwise
      // the new retained component gets its own memoized lifecycle provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for a view inside a fragment; it only stores its ancestors and exposes no providers
   * or injection methods of its own.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View viewParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;


    }
  }

  /**
   * Per-fragment component. It resolves no objects of its own: view-model creation is delegated to
   * the activity component, and injection either does nothing or gives the fragment a new
   * AnimatedImageBinder.
   */
  private static final class FragmentComponentImpl extends FragmentComponent2 {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Self reference that viewWithFragmentComponentBuilder() passes as the fragment ancestor of
     * each view-with-fragment component.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * Returns whatever the activity component builds, so a fragment's view models are looked up
     * with the same key map and created through the same retained component as those of its host
     * activity. The activity method makes a new factory object on each call, and so does this one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder carrying this fragment component and its ancestors; nothing
     * is cached between calls.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    /**
     * Injection for this fragment sets no fields and returns without touching the fragment; the
     * other empty fragment inject methods below behave the same way.
     */
    @Override
    public void inject(app.banner2.BannerFragment bannerFragment) {
    }

    @Override
    public void injectBannerFragment(BannerFragment bannerFragment) {
    }

    @Override
    public void injectInAlleDorFragment(InAlleDorFragment inAlleDorFragment) {
    }

    @Override
    public void injectUsHomeFragment(StyleGridFragment styleGridFragment) {
    }

    @Override
    public void injectPremiumFragment(PremiumResultFragment premiumResultFragment) {
    }

    /**
     * Routes to injectBottomSheet, which gives the fragment its own new AnimatedImageBinder; the
     * binder is not shared with any other fragment or activity.
     */
    @Override
    public void injectInTextToImageFragment(InTextToImageFragment inTextToImageFragment) {
      injectBottomSheet(inTextToImageFragment);
    }

    /**
     * Forwards to the private helper injectTextToImageFragment; the public name and the helper
     * name differ, so follow the helper when changing what this fragment receives.
     */
    @Override
    public void injectTextToImageFragmentEntry(TextToImageFragment textToImageFragment) {
      injectTextToImageFragment(textToImageFragment);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
    }

    /**
     * Delegates to injectUsAlleDorFragment; as with the other fragment entries, a new
     * AnimatedImageBinder is created per call, so injecting the same fragment twice replaces its
     * binder with a second one.
     */
    @Override
    public void injectUsAlleDorFragmentEntry(UsAlleDorFragment usAlleDorFragment) {
      injectUsAlleDorFragment(usAlleDorFragment);
    }

    @Override
    public void injectResultFragment(UsResultImageFragment usResultImageFragment) {
    }

    /**
     * Writes the binder into the fragment through the fragment's members injector and returns the
     * same instance. No dependency is read from any component, so this needs none of the retained
     * or application objects to have been built.
     */
    private InTextToImageFragment injectBottomSheet(InTextToImageFragment instance) {
      InTextToImageFragmentMembersInjector.injectAnimatedImageBinder(instance, new AnimatedImageBinder());
      return instance;
    }

    /**
     * Same pattern for TextToImageFragment, using its own members injector class from the
     * injectors package.
     */
    private TextToImageFragment injectTextToImageFragment(TextToImageFragment instance) {
      TextToImageFragmentMembersInjector.injectAnimatedImageBinder(instance, new AnimatedImageBinder());
      return instance;
    }

    /**
     * Same pattern for UsAlleDorFragment, whose members injector lives in the art2 package while
     * the fragment itself lives elsewhere.
     */
    private UsAlleDorFragment injectUsAlleDorFragment(UsAlleDorFragment instance) {
      UsAlleDorFragmentMembersInjector.injectAnimatedImageBinder(instance, new AnimatedImageBinder());
      return instance;
    }
  }

  /**
   * Component for a view hosted directly by an activity; like the fragment-view variant it keeps
   * its ancestors only and offers nothing else.
   */
  private static final class ViewComponentImpl extends ViewComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ViewComponentImpl viewComponentImpl = this;

    private ViewComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View viewParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }
  }

  /**
   * Short-lived component created for one view-model request. Its constructor wires one switching
   * provider per supported view-model class; nothing is built until a map lookup calls get(), and
   * each get() builds a new view model.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Read by the switching providers, which pass it to the view models whose constructors take a
     * SavedStateHandle, such as the selection, India home, AlleDor home, result-enhance,
     * save-successfully and text-to-image models.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Each of these fields holds the switching provider for one view-model class; they are
     * assigned in initialize() and read only in getHiltViewModelMap().
     */
    private Provider<com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel> selectPhotoViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModel> enhanceLoadingViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModel> enhancePreviewViewModelProvider;

    private Provider<app.di9.GeneratePhotoViewModel> generatePhotoViewModelProvider;

    private Provider<app.generate.result.GenerateResultViewModel> generateResultViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.india.home.HomeViewModel> homeViewModelProvider;

    private Provider<app.alledor.home.AlleDorViewModel> alleDorHomeViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModel> inGenerateLoadingViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel> styleViewModelProvider;

    private Provider<ui3.PositivePromptViewModel> positivePromptViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel> resultEnhanceViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel> saveSuccessfullyViewModelProvider;

    private Provider<style2.StyleViewModel> style2ViewModelProvider;

    private Provider<app.deeplink.SplashViewModel> splashViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.main.splash.SplashViewModel> mainSplashViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorViewModel> usAlleDorViewModelProvider;

    private Provider<ui3.TextToImageLoadingViewModel> textToImageLoadingViewModelProvider;

    private Provider<art2.AlleDorViewModel> alleDorViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModel> usGenerateLoadingViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel> usGenerateResultViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel> usHomeViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModel> textToImageViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModel> usResultViewModelProvider;

    private Provider<com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel> usStyleViewModelProvider;

    /**
     * The final handle field is set here before initialize() runs, so any provider that later
     * reads viewModelComponentImpl.savedStateHandle during get() sees the handle given to the
     * builder.
     */
    private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new AiFashionRepository on every call from three app-scoped singletons: the
     * TagWriter, NetworkUseCase and TaskStatusStore providers. Unlike the repositories held by the
     * application component it is not cached, so the two splash view models each get their own
     * instance, and each new splash view model gets another.
     */
    private AiFashionRepository getFeatureService() {
      return new AiFashionRepository(ApplicationComponentImpl.getPromptDaoProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());
    }

    /**
     * Runs once, from the constructor. The providers here are not wrapped in DoubleCheck, so each
     * get() constructs a new view model rather than returning a cached one.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each number must match the case in SwitchingProvider.get() that builds the field's type.
      // Pointing a field at the wrong number fails with ClassCastException where the result is
      // used. A number outside 0–22 fails with AssertionError.
      this.selectPhotoViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.enhanceLoadingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.enhancePreviewViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.generatePhotoViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.generateResultViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.homeViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.alleDorHomeViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.inGenerateLoadingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.styleViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.positivePromptViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.resultEnhanceViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.saveSuccessfullyViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.style2ViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.splashViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.textToImageLoadingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.alleDorViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.usGenerateLoadingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.usGenerateResultViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.usHomeViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.textToImageViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.usResultViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.usStyleViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.mainSplashViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.usAlleDorViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
    }

    /**
     * Returns an empty map, so no view model of this component is created through assisted
     * injection; every one comes from getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Builds the map fresh on each call from the switching providers wired in initialize(); a
     * lookup by view-model class returns the matching provider, and calling get() on it constructs
     * the instance.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class names held as strings. LazyClassKeyMap matches a requested Class by its
      // name, so none of the 23 classes is loaded just to build the map. The expected size of 23
      // only sizes the builder. A duplicate key makes build() throw IllegalArgumentException,
      // because ImmutableMap rejects duplicates. The raw Provider cast is needed because each
      // provider is typed to its concrete class, not to ViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(24).put(ViewModelClassNames.selectPhotoViewModelKey, ((Provider) selectPhotoViewModelProvider)).put(ViewModelClassNames.enhanceLoadingKey, ((Provider) enhanceLoadingViewModelProvider)).put(ViewModelClassNames.enhancePreviewViewModelKey, ((Provider) enhancePreviewViewModelProvider)).put(ViewModelClassNames.generatePhotoViewModelKey, ((Provider) generatePhotoViewModelProvider)).put(ViewModelClassNames.generateResultViewModelKey, ((Provider) generateResultViewModelProvider)).put(ViewModelClassNames.indiaHomeViewModelKey, ((Provider) homeViewModelProvider)).put(ViewModelClassNames.alleDorHomeViewModelKey, ((Provider) alleDorHomeViewModelProvider)).put(ViewModelClassNames.indiaLoadingViewModelKey, ((Provider) inGenerateLoadingViewModelProvider)).put(ViewModelClassNames.styleViewModelKey, ((Provider) styleViewModelProvider)).put(ViewModelClassNames.positivePromptViewModelKey, ((Provider) positivePromptViewModelProvider)).put(ViewModelClassNames.enhanceResultViewModelKey, ((Provider) resultEnhanceViewModelProvider)).put(ViewModelClassNames.saveSuccessViewModelKey, ((Provider) saveSuccessfullyViewModelProvider)).put(ViewModelClassNames.style2ViewModelKey, ((Provider) style2ViewModelProvider)).put(ViewModelClassNames.splashViewModelKey, ((Provider) splashViewModelProvider)).put(ViewModelClassNames.mainSplashViewModelKey, ((Provider) mainSplashViewModelProvider)).put(ViewModelClassNames.textToImageLoadingViewModelKey, ((Provider) textToImageLoadingViewModelProvider)).put(ViewModelClassNames.alleDorViewModelKey, ((Provider) alleDorViewModelProvider)).put(ViewModelClassNames.usAlleDorViewModelKey, ((Provider) usAlleDorViewModelProvider)).put(ViewModelClassNames.usLoadingViewModelKey, ((Provider) usGenerateLoadingViewModelProvider)).put(ViewModelClassNames.usResultViewModelKey, ((Provider) usGenerateResultViewModelProvider)).put(ViewModelClassNames.usHomeViewModelKey, ((Provider) usHomeViewModelProvider)).put(ViewModelClassNames.textToImageResultViewModelKey, ((Provider) textToImageViewModelProvider)).put(ViewModelClassNames.newResultViewModelKey, ((Provider) usResultViewModelProvider)).put(ViewModelClassNames.usStyleViewModelKey, ((Provider) usStyleViewModelProvider)).build());
    }

    // Class names of the view models, used as keys of the lazy class key map.
    @IdentifierNameString
    private static final class ViewModelClassNames {
      /**
       * Each string here must be the exact binary name of its view-model class; a mismatch means a
       * lookup by that class finds no provider. The activity component keeps its own copy of these
       * names for the key map, and the two lists must name the same classes.
       */
      static String usStyleViewModelKey = "com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel";

      static String generateResultViewModelKey = "app.generate.result.GenerateResultViewModel";

      static String enhancePreviewViewModelKey = "com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModel";

      static String style2ViewModelKey = "style2.StyleViewModel";

      static String indiaLoadingViewModelKey = "com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModel";

      static String usLoadingViewModelKey = "com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModel";

      static String textToImageResultViewModelKey = "com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModel";

      static String enhanceResultViewModelKey = "com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel";

      static String splashViewModelKey = "app.deeplink.SplashViewModel";

      /**
       * This key and splashViewModelKey name two different classes with the same simple name
       * SplashViewModel; only the package tells them apart, so both full names must stay distinct.
       */
      static String mainSplashViewModelKey = "com.elrino.artimindchatbox.classes.main.splash.SplashViewModel";

      static String generatePhotoViewModelKey = "app.di9.GeneratePhotoViewModel";

      /**
       * Like the splash pair, this key and generateResultViewModelKey name two classes that share
       * the simple name GenerateResultViewModel and differ only by package.
       */
      static String usResultViewModelKey = "com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel";

      static String newResultViewModelKey = "com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModel";

      static String styleViewModelKey = "com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel";

      static String alleDorViewModelKey = "art2.AlleDorViewModel";

      static String usAlleDorViewModelKey = "com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorViewModel";

      static String selectPhotoViewModelKey = "com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel";

      static String saveSuccessViewModelKey = "com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel";

      static String enhanceLoadingKey = "com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModel";

      static String alleDorHomeViewModelKey = "app.alledor.home.AlleDorViewModel";

      static String usHomeViewModelKey = "com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel";

      static String positivePromptViewModelKey = "ui3.PositivePromptViewModel";

      static String indiaHomeViewModelKey = "com.elrino.artimindchatbox.classes.india.home.HomeViewModel";

      static String textToImageLoadingViewModelKey = "ui3.TextToImageLoadingViewModel";
    }

    /**
     * One class serves all view-model providers of this component: the id fixed at construction
     * picks the branch in get(), and the unchecked cast to T is correct only while that id matches
     * the declared type of the field it was assigned to.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Fixed at construction and never changed, so a given provider always builds the same class.
       */
      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Each call constructs a new object. App-scoped dependencies come from the application
       * component's memoizing providers, so every view model built here shares the same repository
       * and store instances, and the first view model that needs one triggers its construction.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Selection view model: gets the ImageStorage singleton, the ClothesRepository2
          // singleton and this component's SavedStateHandle, so each selection screen's model
          // reads its own saved state while sharing the singletons.
          case 0: // com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel(ApplicationComponentImpl.getFeatureRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getAnalyticsTrackerProvider(applicationComponentImpl).get(), viewModelComponentImpl.savedStateHandle);

          case 1: // com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModel(ApplicationComponentImpl.getFeatureRepositoryProvider(applicationComponentImpl).get());

          case 2: // com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModel(ApplicationComponentImpl.getFeatureRepositoryProvider(applicationComponentImpl).get());

          // Three app-scoped inputs in the order the constructor expects: the
          // FashionStyleRepository held in sessionRepositoryProvider, the NetworkUseCase and the
          // TaskStatusStore. The argument types all differ, so a swapped order would not compile.
          case 3: // app.di9.GeneratePhotoViewModel
          return (T) new app.di9.GeneratePhotoViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 4: // app.generate.result.GenerateResultViewModel
          return (T) new app.generate.result.GenerateResultViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get());

          // The India home model and the AlleDor home model below take identical arguments in the
          // same order, including the handle; the branches differ only in the class constructed.
          case 5: // com.elrino.artimindchatbox.classes.india.home.HomeViewModel
          return (T) new com.elrino.artimindchatbox.classes.india.home.HomeViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), viewModelComponentImpl.savedStateHandle, ApplicationComponentImpl.getDataRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 6: // app.alledor.home.AlleDorViewModel
          return (T) new app.alledor.home.AlleDorViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), viewModelComponentImpl.savedStateHandle, ApplicationComponentImpl.getDataRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 7: // com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModel
          return (T) new com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          // InStyleViewModel and UsStyleViewModel at id 21 both receive the FashionStyleRepository
          // and the AppPreferences singleton that fileStorageProvider supplies.
          case 8: // com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel
          return (T) new com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getFileStorageProvider(applicationComponentImpl).get());

          case 9: // ui3.PositivePromptViewModel
          return (T) new ui3.PositivePromptViewModel(ApplicationComponentImpl.getResultRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 10: // com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel(ApplicationComponentImpl.getFeatureRepositoryProvider(applicationComponentImpl).get(), viewModelComponentImpl.savedStateHandle);

          case 11: // com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel(viewModelComponentImpl.savedStateHandle, ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get());

          // Has no constructor arguments, so this branch reads nothing from any component and
          // triggers no other object's construction.
          case 12: // style2.StyleViewModel
          return (T) new style2.StyleViewModel();

          // Deep-link splash model: the first argument is a new AiFashionRepository from
          // getFeatureService(), not a shared one, followed by three app-scoped singletons.
          case 13: // app.deeplink.SplashViewModel
          return (T) new app.deeplink.SplashViewModel(viewModelComponentImpl.getFeatureService(), ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getResultRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 14: // ui3.TextToImageLoadingViewModel
          return (T) new ui3.TextToImageLoadingViewModel(ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          case 15: // art2.AlleDorViewModel
          return (T) new art2.AlleDorViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getDataRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 16: // com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          case 17: // com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          // Example: a request for UsHomeViewModel reaches id 18. On first use,
          // resultRepositoryProvider.get() runs the application branch with id 12, which pulls
          // ChatRepository (id 13, needing the database at id 2), NetworkUseCase (id 6) and
          // TaskStatusStore (id 7, needing the data store at id 8); a second UsHomeViewModel
          // reuses all of those cached objects.
          case 18: // com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel(ApplicationComponentImpl.getResultRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getDataRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          // The handle comes first here, whereas most other branches pass it second or not at all;
          // the order follows this class's constructor.
          case 19: // com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModel(viewModelComponentImpl.savedStateHandle, ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getResultRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          case 20: // com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getApiServiceProvider(applicationComponentImpl).get());

          case 21: // com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getFileStorageProvider(applicationComponentImpl).get());

          // Main splash model, built with the same argument list as id 13 but a different class;
          // each call again creates its own AiFashionRepository.
          case 22: // com.elrino.artimindchatbox.classes.main.splash.SplashViewModel
          return (T) new com.elrino.artimindchatbox.classes.main.splash.SplashViewModel(viewModelComponentImpl.getFeatureService(), ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getResultRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          case 23: // com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorViewModel
          return (T) new com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorViewModel(ApplicationComponentImpl.getSessionRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getDataRepositoryProvider(applicationComponentImpl).get(), ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());

          // The AssertionError is thrown at get(), not when the provider is created, so an id with
          // no branch goes unnoticed until that view model is first requested.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It hands out builders for fragment, view and view-model components,
   * supplies the view-model key map and factory, and injects the two home activities; the other
   * activity inject methods leave their activity untouched.
   */
  private static final class ActivityComponentImpl extends ActivityComponent2 {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Combines the key map with a new view-model component builder; the factory uses the map to
     * tell whether a requested class is handled here and the builder to create a view-model
     * component for that request.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Returns a new builder on each call, tied to the retained component rather than to this
     * activity component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Each fragment gets a builder carrying this activity component, so all fragments of one
     * activity reach the same retained component and view-model key map.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Same ancestor chain as for fragments, without a fragment component in between.
      return new ViewComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * No fields are set for this activity and the method returns without touching it; the same
     * holds for every other empty activity inject method below.
     */
    @Override
    public void injectEnhanceResultActivity(EnhanceResultActivity enhanceResultActivity) {
    }

    @Override
    public void injectAIGeneratorSelectionActivity(AIGeneratorSelectionActivity aiGenerator) {
    }

    @Override
    public void injectSplashActivity(SDKSplashActivity splashActivity2) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectEnhancePreviewActivity(EnhancePreviewActivity enhancePreviewActivity) {
    }

    @Override
    public void injectLanguageFirstOpenActivity(LanguageFirstOpenActivity languageFirstOpenActivity) {
    }

    @Override
    public void injectINSaveSuccessfullyActivity(INSaveSuccessfullyActivity inSaveSuccessfullyActivity) {
    }

    @Override
    public void injectSaveSuccessTextToImageActivity(SaveSuccessTextToImageActivity saveSuccessTextToImageActivity) {
    }

    @Override
    public void injectSaveSuccessfullyActivity(SaveSuccessfullyActivity saveSuccessfullyActivity) {
    }

    @Override
    public void injectINGenerateResultActivity(INGenerateResultActivity inGenerateResultActivity) {
    }

    /**
     * The India home activity receives a new AnimatedImageBinder through injectHomeFeatures.
     */
    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeFeatures(homeActivity);
    }

    @Override
    public void injectINGenerateLoadingActivity(INGenerateLoadingActivity inGenerateLoadingActivity) {
    }

    @Override
    public void injectEnhanceLoadingActivity(EnhanceLoadingActivity enhanceLoadingActivity) {
    }

    @Override
    public void injectInResultVideoUnavailableActivity(InResultVideoUnavailableActivity inResultVideoUnavailableActivity) {
    }

    @Override
    public void injectINGeneratePhotoActivity(INGeneratePhotoActivity inGeneratePhotoActivity) {
    }

    @Override
    public void injectINAIGeneratorSelectionActivity(INAIGeneratorSelectionActivity inGenerator) {
    }

    @Override
    public void injectTextToImageLoadingActivity(TextToImageLoadingActivity textToImageLoadingActivity) {
    }

    @Override
    public void injectUsAIGeneratorSelectionActivity(UsGeneratePhotoActivity usAIGeneratorSelectionActivity) {
    }

    @Override
    public void injectUsGenerateLoadingActivity(UsGenerateLoadingActivity usGenerateLoadingActivity) {
    }

    @Override
    public void injectUsGeneratePremiumResultActivity(UsGeneratePremiumResultActivity usGeneratePremiumResultActivity) {
    }

    @Override
    public void injectUsGenerateResultActivity(UsGenerateResultActivity usGenerateResultActivity) {
    }

    @Override
    public void injectUsResultActivity(UsResultActivity usResultActivity) {
    }

    /**
     * The US home activity receives the app-scoped TaskStatusStore instead, the same instance that
     * view models and AiFashionRepository receive.
     */
    @Override
    public void injectUsHomeActivity(UsHomeActivity homeActivity) {
      injectUsHomeFeatures(homeActivity);
    }

    @Override
    public void injectUsTextToImageResultActivity(UsTextToImageResultActivity usTextToImageResultActivity) {
    }

    /**
     * Writes a fresh binder through HomeActivityMembersInjector and returns the activity; a second
     * call replaces the binder with another new one.
     */
    private HomeActivity injectHomeFeatures(HomeActivity instance) {
      HomeActivityMembersInjector.injectAnimatedImageBinder(instance, new AnimatedImageBinder());
      return instance;
    }

    /**
     * Reads preferenceHelperProvider, so the first call may build the data store and the
     * TaskStatusStore if no view model has done so yet; later calls hand over the cached instance.
     */
    private UsHomeActivity injectUsHomeFeatures(UsHomeActivity instance) {
      UsHomeActivityMembersInjector.injectTaskStatusStore(instance, ApplicationComponentImpl.getPreferenceHelperProvider(applicationComponentImpl).get());
      return instance;
    }

    /**
     * Maps each handled view-model class name to a Boolean taken from that class's key module. The
     * map is rebuilt on every call and each value comes from a static method, so no component
     * state is read. A class absent from this map is not routed to the view-model component even
     * if a provider exists there.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(24).put(ViewModelClassNames.aiGeneratorSelectionViewModelName, AIGeneratorSelectionViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.enhanceLoadingViewModelName, EnhanceLoadingViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.enhancePreviewViewModelName, EnhancePreviewActivityRetainedModule.provideViewModelKey()).put(ViewModelClassNames.generatePhotoViewModelName, ActivityRetainedModule.provideViewModelEnabled()).put(ViewModelClassNames.generateResultViewModelName, GenerateResultViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.indiaHomeViewModelName, HomeViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.alleDorHomeViewModelName, AlleDorHomeViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.indiaLoadingViewModelName, INGenerateLoadingViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.styleViewModelName, StyleViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.positivePromptViewModelName, PositivePromptViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.enhanceResultViewModelName, ResultEnhanceViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.saveSuccessfullyViewModelName, SaveSuccessfullyViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.style2ViewModelName, ViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.splashViewModelName, SplashViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.mainSplashViewModelName, SplashViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.textToImageLoadingViewModelName, TextToImageLoadingViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.alleDorViewModelName, AlleDorViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.usAlleDorViewModelName, AlleDorViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.usLoadingViewModelName, UsGenerateLoadingViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.usGenerateResultViewModelName, UsGenerateResultViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.usHomeViewModelName, UsHomeViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.textToImageViewModelName, TextToImageViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.newResultViewModelName, UsResultViewModelKeyModule.provideViewModelKey()).put(ViewModelClassNames.usStyleViewModelName, UsStyleViewModelKeyModule.provideViewModelKey()).build());
    }

    // Class names of the view models, used as keys of the lazy class key map.
    @IdentifierNameString
    private static final class ViewModelClassNames {
      /**
       * Exact binary names again; they must match the names in the view-model component's key
       * class one for one, or a class ends up listed here with no provider there, or the reverse.
       */
      static String saveSuccessfullyViewModelName = "com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModel";

      static String textToImageLoadingViewModelName = "ui3.TextToImageLoadingViewModel";

      static String alleDorViewModelName = "art2.AlleDorViewModel";

      static String usAlleDorViewModelName = "com.elrino.artimindchatbox.classes.us.home.art.UsAlleDorViewModel";

      static String newResultViewModelName = "com.elrino.artimindchatbox.classes.us.result.newresult.UsResultViewModel";

      static String style2ViewModelName = "style2.StyleViewModel";

      static String enhanceLoadingViewModelName = "com.elrino.artimindchatbox.classes.main.enhance.loading.EnhanceLoadingViewModel";

      static String usGenerateResultViewModelName = "com.elrino.artimindchatbox.classes.us.result.GenerateResultViewModel";

      static String positivePromptViewModelName = "ui3.PositivePromptViewModel";

      static String usStyleViewModelName = "com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel";

      static String generatePhotoViewModelName = "app.di9.GeneratePhotoViewModel";

      static String splashViewModelName = "app.deeplink.SplashViewModel";

      static String mainSplashViewModelName = "com.elrino.artimindchatbox.classes.main.splash.SplashViewModel";

      static String enhanceResultViewModelName = "com.elrino.artimindchatbox.classes.main.enhance.result.ResultEnhanceViewModel";

      static String enhancePreviewViewModelName = "com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModel";

      static String textToImageViewModelName = "com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageViewModel";

      static String indiaHomeViewModelName = "com.elrino.artimindchatbox.classes.india.home.HomeViewModel";

      static String usLoadingViewModelName = "com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingViewModel";

      static String alleDorHomeViewModelName = "app.alledor.home.AlleDorViewModel";

      static String aiGeneratorSelectionViewModelName = "com.elrino.artimindchatbox.classes.main.ui.selectphoto.AIGeneratorSelectionViewModel";

      static String generateResultViewModelName = "app.generate.result.GenerateResultViewModel";

      static String styleViewModelName = "com.elrino.artimindchatbox.classes.india.home.style.InStyleViewModel";

      static String indiaLoadingViewModelName = "com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingViewModel";

      static String usHomeViewModelName = "com.elrino.artimindchatbox.classes.us.home.UsHomeViewModel";
    }
  }

  /**
   * Service-level component holding only the application component; it provides nothing and has no
   * injection methods of its own.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        Service serviceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }
  }

  /**
   * Retained component, shared by the activity components built from it. It owns one memoized
   * ActivityRetainedLifecycle and passes itself to the activity and view-model builders.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent2 {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so all callers of getActivityRetainedLifecycle() on this component
     * see one lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      // Sets up the lifecycle provider only; the lifecycle object itself is created on the first
      // getActivityRetainedLifecycle() call.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * The first call creates the lifecycle through the id 0 branch below; later calls return the
     * cached object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Returns a new builder on each call; every activity component made from it refers back to
     * this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Switching provider with a single branch; any id other than 0 throws AssertionError when
     * get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Calls the library factory with no arguments; the once-only behaviour comes from the
          // DoubleCheck wrapper in initialize(), not from this branch.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. It owns every app-scoped provider, each wrapped in DoubleCheck so its object
   * is built once per application component on first use, and it creates the retained and service
   * builders that pass it down the tree.
   */
  private static final class ApplicationComponentImpl extends AppComponent {
    private final ApplicationContextModule applicationContextModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Field names and provided types differ in this group (this one supplies
     * FashionStyleRepository); follow the type parameter, not the name, when tracing a dependency.
     */
    private Provider<FashionStyleRepository> sessionRepositoryProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<DataStore<Preferences>> dataStoreProvider;

    /**
     * Supplies AppPreferences; read by the two style view models.
     */
    private Provider<AppPreferences> fileStorageProvider;

    private Provider<ChatSessionDao> historyDaoProvider;

    private Provider<NotificationRepository> dataRepositoryProvider;

    private Provider<TagWriter> promptDaoProvider;

    /**
     * Supplies TaskStatusStore; it depends on dataStoreProvider and is read by many view models,
     * by the AiFashionRepository builder and by the US home activity.
     */
    private Provider<TaskStatusStore> preferenceHelperProvider;

    private Provider<ImageStorage> featureRepositoryProvider;

    /**
     * Supplies the NetworkUseCase passed to several view models and to the branches with ids 0 and
     * 12.
     */
    private Provider<NetworkUseCase> apiServiceProvider;

    private Provider<ItemWriter> dbDaoProvider;

    /**
     * Supplies ClothesRepository2, used only by the selection view model.
     */
    private Provider<ClothesRepository2> analyticsTrackerProvider;

    private Provider<SessionRepository> imageDaoProvider;

    private Provider<ChatRepository> templateDaoProvider;

    /**
     * Supplies TextToImageRepository, read by the prompt, splash, US home and text-to-image view
     * models.
     */
    private Provider<TextToImageRepository> resultRepositoryProvider;

    /**
     * Keeps the module for the branches that need Application or Context, then wires all
     * providers; no provided object is built during construction.
     */
    private ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * These static accessors give the view-model and activity components the memoizing providers;
     * calling get() on the result returns the shared instance, creating it on the first call.
     */
    static Provider<FashionStyleRepository> getSessionRepositoryProvider(
        ApplicationComponentImpl instance) {
      return instance.sessionRepositoryProvider;
    }

    static Provider<AppPreferences> getFileStorageProvider(ApplicationComponentImpl instance) {
      return instance.fileStorageProvider;
    }

    static Provider<NotificationRepository> getDataRepositoryProvider(
        ApplicationComponentImpl instance) {
      return instance.dataRepositoryProvider;
    }

    static Provider<TagWriter> getPromptDaoProvider(ApplicationComponentImpl instance) {
      return instance.promptDaoProvider;
    }

    static Provider<TaskStatusStore> getPreferenceHelperProvider(
        ApplicationComponentImpl instance) {
      return instance.preferenceHelperProvider;
    }

    static Provider<ImageStorage> getFeatureRepositoryProvider(ApplicationComponentImpl instance) {
      return instance.featureRepositoryProvider;
    }

    static Provider<NetworkUseCase> getApiServiceProvider(ApplicationComponentImpl instance) {
      return instance.apiServiceProvider;
    }

    static Provider<ClothesRepository2> getAnalyticsTrackerProvider(
        ApplicationComponentImpl instance) {
      return instance.analyticsTrackerProvider;
    }

    static Provider<TextToImageRepository> getResultRepositoryProvider(
        ApplicationComponentImpl instance) {
      return instance.resultRepositoryProvider;
    }

    /**
     * Only wraps providers. Each switching provider reads other fields when its get() runs, so the
     * fields just have to be set before the first get(), which the constructor ensures. The ids
     * are not in field order: each id must match the branch that builds that field's type.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Every DAO branch (ids 1, 4, 5, 13 and 14) reads this provider, so one database instance
      // serves all of them.
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(applicationComponentImpl, 2));
      this.historyDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChatSessionDao>(applicationComponentImpl, 1));
      this.dataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(applicationComponentImpl, 3));
      this.imageDaoProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepository>(applicationComponentImpl, 4));
      this.dbDaoProvider = DoubleCheck.provider(new SwitchingProvider<ItemWriter>(applicationComponentImpl, 5));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUseCase>(applicationComponentImpl, 6));
      this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(applicationComponentImpl, 8));
      this.preferenceHelperProvider = DoubleCheck.provider(new SwitchingProvider<TaskStatusStore>(applicationComponentImpl, 7));
      this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FashionStyleRepository>(applicationComponentImpl, 0));
      this.featureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ImageStorage>(applicationComponentImpl, 9));
      this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<ClothesRepository2>(applicationComponentImpl, 10));
      this.fileStorageProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(applicationComponentImpl, 11));
      this.templateDaoProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(applicationComponentImpl, 13));
      this.resultRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TextToImageRepository>(applicationComponentImpl, 12));
      this.promptDaoProvider = DoubleCheck.provider(new SwitchingProvider<TagWriter>(applicationComponentImpl, 14));
    }

    /**
     * Nothing is injected into the application object.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Returns an empty set, so the related library option stays at its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new retained builder on each call; each retained component built from it gets its
     * own lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(applicationComponentImpl);
    }

    /**
     * Returns a new service builder on each call, always tied to this application component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(applicationComponentImpl);
    }

    /**
     * Exposes the FashionStyleRepository singleton; the first call builds it together with its six
     * dependencies.
     */
    @Override
    public FashionStyleRepository getRepository() {
      return sessionRepositoryProvider.get();
    }

    /**
     * One class builds every app-scoped object, selected by id. Each instance is wrapped in
     * DoubleCheck in initialize(), so a branch's result is kept after its first successful run.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: getRepository() on a new component reaches id 0, which first asks for id 1
        // (ChatSessionDao); id 1 asks for id 2, so the database is built first. Ids 3, 4, 5, 6 and
        // 7 follow in argument order, with 4 and 5 reusing the cached database and 7 pulling in
        // the data store at id 8.
        switch (id) {
          // Six dependencies in constructor order. If any of them throws, the exception propagates
          // through this branch and DoubleCheck caches nothing for id 0, so the next get() tries
          // again.
          case 0: // app.fashion.FashionStyleRepository 
          return (T) AppServiceFactory.provideAppService(applicationComponentImpl.historyDaoProvider.get(), applicationComponentImpl.dataRepositoryProvider.get(), applicationComponentImpl.imageDaoProvider.get(), applicationComponentImpl.dbDaoProvider.get(), applicationComponentImpl.apiServiceProvider.get(), applicationComponentImpl.preferenceHelperProvider.get());

          case 1: // data.ChatSessionDao 
          return (T) AppDaoAFactory.provideAppDaoA(applicationComponentImpl.appDatabaseProvider.get());

          // Built from the Application object, while the branches with ids 8, 9 and 10 use the
          // Context from the same module.
          case 2: // com.elrino.artimindchatbox.data.database.AppDatabase 
          return (T) AppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponentImpl.applicationContextModule));

          // Takes no inputs; its single instance is made on the first request.
          case 3: // com.elrino.artimindchatbox.data.NotificationRepository 
          return (T) AppRepositoryFactory.provideAppRepository();

          case 4: // data.SessionRepository 
          return (T) AppDaoDFactory.provideAppDaoD(applicationComponentImpl.appDatabaseProvider.get());

          case 5: // data.ItemWriter 
          return (T) AppDaoCFactory.provideAppDaoC(applicationComponentImpl.appDatabaseProvider.get());

          // Takes no inputs; the resulting NetworkUseCase is the one shared object that view
          // models and the repositories at ids 0 and 12 receive.
          case 6: // app.ai.network.NetworkUseCase 
          return (T) DispatcherProviderFactory.provideDispatcherProvider();

          // Depends on id 8, so asking for TaskStatusStore first creates the data store if it does
          // not exist yet.
          case 7: // prefs3.TaskStatusStore 
          return (T) PreferenceRepositoryFactory.providePreferenceRepository(applicationComponentImpl.dataStoreProvider.get());

          // Uses the Context from ApplicationContextModule; cached by DoubleCheck, so one data
          // store is built per application component.
          case 8: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          return (T) AppDataStoreFactory.provideAppDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          // Both this branch and id 10 take only the Context, so neither triggers any other
          // app-scoped object.
          case 9: // app.fashion.ImageStorage 
          return (T) NetworkClientFactory.provideNetworkClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 10: // repository.ClothesRepository2 
          return (T) ConfigProviderFactory.provideConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          // No inputs; the cached AppPreferences goes to the style view models.
          case 11: // com.elrino.artimindchatbox.utils.AppPreferences 
          return (T) AppUtilsFactory.provideAppUtils();

          // Needs ChatRepository at id 13, NetworkUseCase and TaskStatusStore, all three reached
          // through their cached providers and shared with other branches.
          case 12: // app.fashion.TextToImageRepository 
          return (T) ChatServiceFactory.provideChatService(applicationComponentImpl.templateDaoProvider.get(), applicationComponentImpl.apiServiceProvider.get(), applicationComponentImpl.preferenceHelperProvider.get());

          // Like ids 1, 4, 5 and 14, this DAO comes from the shared database at id 2.
          case 13: // data.ChatRepository 
          return (T) AppDaoEFactory.provideAppDaoE(applicationComponentImpl.appDatabaseProvider.get());

          case 14: // data.TagWriter 
          return (T) AppDaoBFactory.provideAppDaoB(applicationComponentImpl.appDatabaseProvider.get());

          // An id with no branch fails here with AssertionError on the first get(); DoubleCheck
          // does not cache failures, so every later get() fails the same way.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
