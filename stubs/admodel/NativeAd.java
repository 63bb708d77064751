// Stand-in: a loaded native ad of the maker's ad SDK (not served). The stand-in SDK never loads
// one, so no instance of it exists here.
package admodel;

public abstract class NativeAd {
    public abstract String getAdUnitId();
}
