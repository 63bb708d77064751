/*
 * Declares the Dagger subcomponent that Hilt uses for the view-model lifetime, joining all the
 * listed modules into one @ViewModelScoped graph. The class is abstract and has no body because
 * Dagger's annotation processor generates the concrete implementation. It implements
 * HiltViewModelFactory.ViewModelFactoriesEntryPoint, which exposes the view-model factory bindings
 * that Hilt's factory reads when it creates a view model. ViewModelSubcomponentModule names this
 * class as a subcomponent, and that is how an including component can build it.
 */
package app.resources2;

import com.elrino.artimindchatbox.classes.main.enhance.loading.UiState;
import com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewViewModelModule;
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultModule;
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessfullyModule;
import com.elrino.artimindchatbox.classes.main.ui.selectphoto.SelectPhotoModule;
import com.elrino.artimindchatbox.classes.india.home.IndiaHomeModule;
import com.elrino.artimindchatbox.classes.india.loading.IndiaLoadingModule;
import com.elrino.artimindchatbox.classes.us.home.UsHomeExtraModule;
import com.elrino.artimindchatbox.classes.us.home.UsHomeModule;
import com.elrino.artimindchatbox.classes.us.loading.UsLoadingModule;
import com.elrino.artimindchatbox.classes.us.result.UsResultModule;
import com.elrino.artimindchatbox.classes.us.result.newresult.NewResultModule;
import com.elrino.artimindchatbox.classes.us.result.texttoimage.TextToImageResultModule;

import app.alledor.home.BgModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

import dg.DgModule;
import art2.FiModule;
import app.deeplink.MhModule;
import ui3.DialogModule;
import ui3.ToolbarModule;
import style2.UhModule;
import app.di9.WhModule;
import app.generate.result.YhModule;

@Subcomponent(
        modules = {
                SelectPhotoModule.class,
                UiState.class,
                EnhancePreviewViewModelModule.class,
                WhModule.class,
                YhModule.class,
                HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                IndiaHomeModule.class,
                BgModule.class,
                IndiaLoadingModule.class,
                DgModule.class,
                DialogModule.class,
                EnhanceResultModule.class,
                SaveSuccessfullyModule.class,
                UhModule.class,
                MhModule.class,
                ToolbarModule.class,
                FiModule.class,
                UsLoadingModule.class,
                UsResultModule.class,
                UsHomeModule.class,
                TextToImageResultModule.class,
                NewResultModule.class,
                UsHomeExtraModule.class
        }
)
@ViewModelScoped
public abstract class ViewModelSubcomponent
        implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
