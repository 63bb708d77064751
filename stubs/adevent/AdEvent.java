// Stand-in: an ad view event of the maker's ad SDK (not served); none is ever raised here.
package adevent;

public class AdEvent {
}
