/*
 * Gives the picker fragment typed references to the views of its fragment_picker layout. Either
 * inflate overload builds the layout and hands the root to bind. bind looks up nine required
 * children by id and fails at once if any of them is missing. The fields are fixed at
 * construction, so one instance stays tied to one inflated view tree.
 */
package photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrino.artimindchatbox.R;

/**
 * View binding of the photo picker's list: its top bar, the photo grid, the folder list, the no-access message and the native ad slot.
 */
public final class FragmentPickerBinding implements ViewBinding {
    /**
     * The layout's root, kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvFolderName;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final TextView txtNext;
    @NonNull
    public final RecyclerView rcvListPhoto;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView managerPermission;
    @NonNull
    public final RecyclerView rcvListFolder;
    @NonNull
    public final FrameLayout flNativeAd;

    private FragmentPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull TextView tvFolderName, @NonNull ImageView imgArrow, @NonNull TextView txtNext, @NonNull RecyclerView rcvListPhoto, @NonNull TextView emptyMessage, @NonNull TextView managerPermission, @NonNull RecyclerView rcvListFolder, @NonNull FrameLayout flNativeAd) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvFolderName = tvFolderName;
        this.imgArrow = imgArrow;
        this.txtNext = txtNext;
        this.rcvListPhoto = rcvListPhoto;
        this.emptyMessage = emptyMessage;
        this.managerPermission = managerPermission;
        this.rcvListFolder = rcvListFolder;
        this.flNativeAd = flNativeAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no layout params from a container and is attached nowhere.
     */
    @NonNull
    public static FragmentPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate call never attaches, even when attaching is asked for. The parent still
        // supplies the root's layout params, and the attach happens through addView below.
        View root = inflater.inflate(R.layout.fragment_picker, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The one-argument overload passes null
            // with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickerBinding bind(@NonNull View rootView) {
        // findChildViewById returns null rather than throwing when an id is absent. The check
        // below turns any such null into a single failure.
        ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.imgClose);
        TextView tvFolderName = ViewBindings.findChildViewById(rootView, R.id.tvFolderName);
        ImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.imgArrow);
        TextView txtNext = ViewBindings.findChildViewById(rootView, R.id.txtNext);
        RecyclerView rcvListPhoto = ViewBindings.findChildViewById(rootView, R.id.rcvListPhoto);
        TextView emptyMessage = ViewBindings.findChildViewById(rootView, R.id.emptyMessage);
        TextView managerPermission = ViewBindings.findChildViewById(rootView, R.id.managerPermission);
        RecyclerView rcvListFolder = ViewBindings.findChildViewById(rootView, R.id.rcvListFolder);
        FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, R.id.flNativeAd);
        // One missing view fails the whole bind, and the message names the layout but not the
        // view.
        if (imgClose == null || tvFolderName == null || imgArrow == null || txtNext == null || rcvListPhoto == null || emptyMessage == null || managerPermission == null || rcvListFolder == null || flNativeAd == null) {
            throw new NullPointerException("Missing required view in fragment_picker");
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // here.
        return new FragmentPickerBinding((LinearLayout) rootView, imgClose, tvFolderName, imgArrow, txtNext, rcvListPhoto, emptyMessage, managerPermission, rcvListFolder, flNativeAd);
    }
}
