/*
 * Installed in the fragment component; HiltBaseFragment.injectOnce casts its component to this
 * type and calls inject on itself.
 */
package app.banner2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BannerFragment.class)
@GeneratedEntryPoint
public interface HiltFragmentEntryPoint {
  void inject(BannerFragment banner);
}
