/*
 * Base type for the expand editor's binding. A subclass finds the views and passes them to the
 * constructor, which keeps the top-level ones as fields and groups the four controls under the
 * preview into one Content object. Callers reach those controls through content, not directly. The
 * binding component, root and localFieldCount go unchanged to NoVariablesBinding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrino.beauty_full.common.expand.internal.ui.widgets.ExpandView;

/**
 * Base binding for LayoutIds.EXPAND_EDIT (vsl_expand_activity_photo_expand_preview), the expand
 * editor: close and approve, the preview, the failure notice, the banner slot and, as content, the
 * ratio list, the prompt and the generate button.
 */
public abstract class ExpandEditBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView imgApprove;

    @NonNull
    public final ExpandView imgPreview;

    @NonNull
    public final TextView tvGenerateFailed;

    @NonNull
    public final FrameLayout flBannerAds;

    @NonNull
    public final Content content;

    /** The editor's controls under the preview. */
    public static final class Content {
        @NonNull
        public final RecyclerView rvRatio;

        @NonNull
        public final TextView tvPromptEdit;

        @NonNull
        public final ImageView imgAdIcon;

        @NonNull
        public final TextView btnGenerate;

        /**
         * Package-private, so only code in the databinding package can build a Content. Its fields
         * are set once and never change.
         */
        Content(RecyclerView rvRatio, TextView tvPromptEdit, ImageView imgAdIcon, TextView btnGenerate) {
            this.rvRatio = rvRatio;
            this.tvPromptEdit = tvPromptEdit;
            this.imgAdIcon = imgAdIcon;
            this.btnGenerate = btnGenerate;
        }
    }

    protected ExpandEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnClose, ImageView imgApprove, ExpandView imgPreview, TextView tvGenerateFailed, FrameLayout flBannerAds, RecyclerView rvRatio, TextView tvPromptEdit, ImageView imgAdIcon, TextView btnGenerate) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.imgApprove = imgApprove;
        this.imgPreview = imgPreview;
        this.tvGenerateFailed = tvGenerateFailed;
        this.flBannerAds = flBannerAds;
        // Content is built from the last four constructor arguments in order: rvRatio,
        // tvPromptEdit, imgAdIcon, btnGenerate. tvPromptEdit and btnGenerate are both TextViews,
        // so swapping them would still compile but bind each name to the other view.
        this.content = new Content(rvRatio, tvPromptEdit, imgAdIcon, btnGenerate);
    }
}
