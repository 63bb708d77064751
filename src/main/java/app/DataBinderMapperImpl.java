/*
 * Maps seven layout resource ids to binding classes for the merged data-binding mapper.
 * getDataBinder turns a resource id into a local constant, checks that the inflated root carries
 * the tag its layout declares, and builds the matching binding; an unknown id returns null so
 * other mappers can try. getLayoutId does the reverse lookup from tag to resource id. The two
 * tables must list the same layouts and tags.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.core.LayoutIds;
import app.databinding.ContentDialogBindingImpl;
import app.databinding.LoadingDialogBindingImpl;
import app.databinding.LoadingStatusBindingImpl;
import app.ui.binding.DialogBindingImpl;
import databinding.ActivityExpandBinding;
import databinding.OutPaintingResultBinding;
import databinding.UsVideoTemplateBinding;
import com.elrino.artimindchatbox.R;

/**
 * The mapper of the module whose bindings are app.databinding: the dialog layouts that no other
 * mapper knows, each checked against the tag its layout records.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
	 * getDataBinder reads as not handled here.
	 */
	private static final int LAYOUT_CONTENTDIALOG = 1;

	private static final int LAYOUT_LOADINGDIALOG = 2;

	private static final int LAYOUT_LOADINGSTATUS = 3;

	private static final int LAYOUT_ACTIVITYEXPAND = 4;

	private static final int LAYOUT_ACTIVITYOUTPAINTINGRESULT = 5;

	private static final int LAYOUT_DIALOG = 6;

	private static final int LAYOUT_USVIDEOTEMPLATE = 7;

	/**
	 * Key is the layout resource id, value the local constant; sized for the seven entries.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(7);

	static {
		layoutIds.put(LayoutIds.contentDialog, LAYOUT_CONTENTDIALOG);
		layoutIds.put(LayoutIds.loadingDialog, LAYOUT_LOADINGDIALOG);
		layoutIds.put(LayoutIds.loadingStatus, LAYOUT_LOADINGSTATUS);
		// The expand layout's id comes from a Kotlin object, reached from Java through its
		// INSTANCE getter.
		layoutIds.put(layouts.LayoutIds.INSTANCE.getActivityExpand(), LAYOUT_ACTIVITYEXPAND);
		layoutIds.put(R.layout.activity_out_painting_result, LAYOUT_ACTIVITYOUTPAINTINGRESULT);
		layoutIds.put(R.layout.dialog, LAYOUT_DIALOG);
		layoutIds.put(R.layout.us_video_template, LAYOUT_USVIDEOTEMPLATE);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int localizedLayoutId = layoutIds.get(layoutId);
		// For example, LayoutIds.contentDialog maps to 1 and leads to the content_dialog case; any
		// id not in the table yields 0 and skips to the null return.
		if (localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// Every case compares against the tag, so a missing tag fails before any case is
			// tried.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId) {
				case LAYOUT_CONTENTDIALOG: {
					// A known id with a different tag throws rather than returning null, so the
					// lookup never passes a mismatched view on to another mapper.
					if ("layout/content_dialog_0".equals(tag)) {
						return new ContentDialogBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for content_dialog is invalid. Received: " + tag);
				}
				case LAYOUT_LOADINGDIALOG: {
					if ("layout/loading_dialog_0".equals(tag)) {
						return new LoadingDialogBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
				}
				case LAYOUT_LOADINGSTATUS: {
					if ("layout/loading_status_0".equals(tag)) {
						return new LoadingStatusBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for loading_status is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYEXPAND: {
					if ("layout/activity_expand_0".equals(tag)) {
						return new ActivityExpandBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_expand is invalid. Received: " + tag);
				}
				case LAYOUT_ACTIVITYOUTPAINTINGRESULT: {
					if ("layout/activity_out_painting_result_0".equals(tag)) {
						return new OutPaintingResultBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for activity_out_painting_result is invalid. Received: " + tag);
				}
				case LAYOUT_DIALOG: {
					if ("layout/dialog_0".equals(tag)) {
						return new DialogBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
				}
				case LAYOUT_USVIDEOTEMPLATE: {
					if ("layout/us_video_template_0".equals(tag)) {
						return new UsVideoTemplateBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for us_video_template is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// No layout here has a merge root, so none binds several views.
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag, or one not in the table, yields 0, meaning the layout is not known here.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	/** The layouts declare no variables, so _all (0) is the only BR id. */
	@Override
	public String convertBrIdToString(int localId) {
		return localId == 0 ? "_all" : null;
	}

	/**
	 * The nested holder fills its map only when getLayoutId first touches it, as the JVM
	 * initializes a class on first use.
	 */
	private static class LayoutIdLookup {

		/**
		 * Keyed by the same tags the switch checks, mapping back to the resource ids in layoutIds.
		 */
		static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(7);

		static {
			layoutIdByTag.put("layout/content_dialog_0", LayoutIds.contentDialog);
			layoutIdByTag.put("layout/loading_dialog_0", LayoutIds.loadingDialog);
			layoutIdByTag.put("layout/loading_status_0", LayoutIds.loadingStatus);
			layoutIdByTag.put("layout/activity_expand_0", layouts.LayoutIds.INSTANCE.getActivityExpand());
			layoutIdByTag.put("layout/activity_out_painting_result_0", R.layout.activity_out_painting_result);
			layoutIdByTag.put("layout/dialog_0", R.layout.dialog);
			layoutIdByTag.put("layout/us_video_template_0", R.layout.us_video_template);
		}
	}
}
