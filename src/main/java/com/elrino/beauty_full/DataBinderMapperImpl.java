/*
 * Maps layout resource ids and root-view tags to the data binding classes for 35 layouts.
 * getLayoutId turns a root-view tag string into a layout id through LayoutIdLookup. getDataBinder
 * turns a layout id into a dense code through layoutCodes, checks the view's tag against the one
 * string expected for that code, and constructs the matching binding class. Ids missing from the
 * table yield null, and collectDependencies names two further mappers for layouts outside this
 * set. The two tables and the switch must stay in step: each layout needs a code, a case and a tag
 * entry.
 */
package com.elrino.beauty_full;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.LayoutIds;

import app.databinding.ButtonBindingImpl;
import app.databinding.CardLayoutBindingImpl;
import app.databinding.CardLayoutBindingImpl2;
import app.databinding.ClothesItemBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.EditorLayoutBindingImpl;
import app.databinding.FittingBindingImpl;
import app.databinding.FittingItemBindingImpl;
import app.databinding.GuidelineLayoutBindingImpl;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.ListLayoutBindingImpl;
import app.databinding.LottieStatusBindingImpl;
import app.databinding.LottieTextBindingImpl;
import databinding.VslBeautyActivityEditClothesBindingImpl;
import databinding.VslBeautyActivityVslClothesBindingImpl;
import databinding.VslBeautyFullDialogActionInResultBindingImpl;
import databinding.VslClothesDialogActionBindingImpl;
import databinding.VslEnhanceLayoutDialogSavingImageBindingImpl;
import databinding.VslExpandActivityPhotoExpandGeneratingBindingImpl;
import databinding.VslExpandActivityPhotoExpandPreviewBindingImpl;
import databinding.VslExpandActivityResultPhotoPhotoExpandBindingImpl;
import databinding.VslExpandItemRatioExpandBindingImpl;
import databinding.VslExpandLayoutDialogGeneratingPhotoBindingImpl;
import databinding.VslExpandLayoutDialogSavingImageBindingImpl;
import databinding.VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl;
import databinding.VslFittingActivityCollectionBindingImpl;
import databinding.VslFittingDialogActionBindingImpl;
import databinding.VslFittingItemCollectionBindingImpl;
import databinding.VslFittingItemStyleBindingImpl;
import databinding.VslRemoveObjectActivityEraseBindingImpl;
import databinding.VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl;
import databinding.VslRemoveObjectDialogActionInResultBindingImpl;
import databinding.VslRemoveObjectItemObjectDetectedBindingImpl;
import databinding.VslRemoveObjectLayoutDialogSavingImageBindingImpl;
import databinding.VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl;

/**
 * Holds no instance state, because both lookup tables are static and are filled once during class
 * initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to a dense code from 1 to 35, which the switch in getDataBinder
   * uses. SparseIntArray.get returns 0 for an absent key, so 0 means "not handled here" and every
   * code stored must be positive. The capacity of 35 equals the number of entries.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(35);

  static {
    // Codes follow the order of the layout names, one per line. A new layout takes the next unused
    // code, here 36, and needs a matching case in getDataBinder.
    layoutCodes.put(LayoutIds.vsl_beautiful_layout_item_styles_clothes, 1);
    layoutCodes.put(LayoutIds.vsl_beautiful_layout_item_tools_clothes, 2);
    layoutCodes.put(LayoutIds.vsl_beauty_activity_edit_clothes, 3);
    layoutCodes.put(LayoutIds.vsl_beauty_activity_vsl_clothes, 4);
    layoutCodes.put(LayoutIds.vsl_beauty_full_dialog_action_in_result, 5);
    layoutCodes.put(LayoutIds.vsl_clothes_dialog_action, 6);
    layoutCodes.put(LayoutIds.vsl_enhance_activity_enhance_image_preview, 7);
    layoutCodes.put(LayoutIds.vsl_enhance_dialog_action_in_result, 8);
    layoutCodes.put(LayoutIds.vsl_enhance_layout_dialog_saving_image, 9);
    layoutCodes.put(LayoutIds.vsl_expand_activity_photo_expand_generating, 10);
    layoutCodes.put(LayoutIds.vsl_expand_activity_photo_expand_preview, 11);
    layoutCodes.put(LayoutIds.vsl_expand_activity_result_photo_photo_expand, 12);
    layoutCodes.put(LayoutIds.vsl_expand_dialog_action_in_result, 13);
    layoutCodes.put(LayoutIds.vsl_expand_dialog_prompt, 14);
    layoutCodes.put(LayoutIds.vsl_expand_item_ratio_expand, 15);
    layoutCodes.put(LayoutIds.vsl_expand_layout_dialog_generating_photo, 16);
    layoutCodes.put(LayoutIds.vsl_expand_layout_dialog_saving_image, 17);
    layoutCodes.put(LayoutIds.vsl_expand_layout_photo_expanded_preview_ratio, 18);
    layoutCodes.put(LayoutIds.vsl_fitting_activity_collection, 19);
    layoutCodes.put(LayoutIds.vsl_fitting_activity_edit, 20);
    layoutCodes.put(LayoutIds.vsl_fitting_activity_generation, 21);
    layoutCodes.put(LayoutIds.vsl_fitting_dialog_action, 22);
    layoutCodes.put(LayoutIds.vsl_fitting_item_collection, 23);
    layoutCodes.put(LayoutIds.vsl_fitting_item_style, 24);
    layoutCodes.put(LayoutIds.vsl_fitting_item_styles_fitting, 25);
    layoutCodes.put(LayoutIds.vsl_fitting_tutorial_item, 26);
    layoutCodes.put(LayoutIds.vsl_fitting_upload_tutorial_activity, 27);
    layoutCodes.put(LayoutIds.vsl_remove_object_activity_erase, 28);
    layoutCodes.put(LayoutIds.vsl_remove_object_bottom_sheet_preview_remove_object, 29);
    layoutCodes.put(LayoutIds.vsl_remove_object_dialog_action_in_result, 30);
    layoutCodes.put(LayoutIds.vsl_remove_object_item_object_detected, 31);
    layoutCodes.put(LayoutIds.vsl_remove_object_layout_dialog_saving_image, 32);
    layoutCodes.put(LayoutIds.vsl_remove_object_layout_dialog_saving_image_transparent, 33);
    layoutCodes.put(LayoutIds.vsl_remove_object_layout_load_failed_segment_obj, 34);
    // Last of the 35 codes. A code with no matching case would fall through the switch, and
    // getDataBinder would then return null even for a valid tag.
    layoutCodes.put(LayoutIds.vsl_remove_object_layout_remove_obj_not_detect_obj, 35);
  }

  /**
   * Lists the mappers for layouts from other modules. This class returns null for any id absent
   * from layoutCodes, and these two mappers may cover such layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 fits the two mappers added. Each call builds a new list and new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrino.art.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Example: with layoutId equal to
   * LayoutIds.vsl_fitting_item_style, layoutCodes yields 24. The tag must then equal
   * "layout/vsl_fitting_item_style_0", and a VslFittingItemStyleBindingImpl wrapping the view is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId reads as 0 here. That skips every check and falls through to the null
    // return at the end.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper handles, so a view of another layout without
      // a tag still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to any case, so this is a
        // hard error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, written as layout/<name>_0 and identical to the
      // key stored in LayoutIdLookup. Any other tag throws IllegalArgumentException, naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/vsl_beautiful_layout_item_styles_clothes_0".equals(tag)) {
            // Codes 1 and 2 build classes from app.databinding whose names differ from the layout
            // names, so the case number, not the class name, is the link to follow.
            return new ClothesItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beautiful_layout_item_styles_clothes is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/vsl_beautiful_layout_item_tools_clothes_0".equals(tag)) {
            return new ImageTextItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beautiful_layout_item_tools_clothes is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/vsl_beauty_activity_edit_clothes_0".equals(tag)) {
            return new VslBeautyActivityEditClothesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_activity_edit_clothes is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/vsl_beauty_activity_vsl_clothes_0".equals(tag)) {
            return new VslBeautyActivityVslClothesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_activity_vsl_clothes is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/vsl_beauty_full_dialog_action_in_result_0".equals(tag)) {
            return new VslBeautyFullDialogActionInResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_beauty_full_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/vsl_clothes_dialog_action_0".equals(tag)) {
            return new VslClothesDialogActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_clothes_dialog_action is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/vsl_enhance_activity_enhance_image_preview_0".equals(tag)) {
            // Code 7 also builds an app.databinding class. Codes 8 and 13 build two different
            // classes, CardLayoutBindingImpl2 and CardLayoutBindingImpl. Swapping those two cases
            // would bind each dialog layout to the other's class.
            return new ContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_activity_enhance_image_preview is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/vsl_enhance_dialog_action_in_result_0".equals(tag)) {
            return new CardLayoutBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/vsl_enhance_layout_dialog_saving_image_0".equals(tag)) {
            return new VslEnhanceLayoutDialogSavingImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_enhance_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/vsl_expand_activity_photo_expand_generating_0".equals(tag)) {
            return new VslExpandActivityPhotoExpandGeneratingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_photo_expand_generating is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/vsl_expand_activity_photo_expand_preview_0".equals(tag)) {
            return new VslExpandActivityPhotoExpandPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_photo_expand_preview is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/vsl_expand_activity_result_photo_photo_expand_0".equals(tag)) {
            return new VslExpandActivityResultPhotoPhotoExpandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_activity_result_photo_photo_expand is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/vsl_expand_dialog_action_in_result_0".equals(tag)) {
            // Code 13 takes CardLayoutBindingImpl, not the CardLayoutBindingImpl2 used by code 8.
            // Codes 13 and 14 are the only expand layouts bound through app.databinding classes;
            // codes 10 to 18 otherwise use the databinding package.
            return new CardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/vsl_expand_dialog_prompt_0".equals(tag)) {
            return new EditorLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_dialog_prompt is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/vsl_expand_item_ratio_expand_0".equals(tag)) {
            return new VslExpandItemRatioExpandBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_item_ratio_expand is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/vsl_expand_layout_dialog_generating_photo_0".equals(tag)) {
            return new VslExpandLayoutDialogGeneratingPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_dialog_generating_photo is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/vsl_expand_layout_dialog_saving_image_0".equals(tag)) {
            return new VslExpandLayoutDialogSavingImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/vsl_expand_layout_photo_expanded_preview_ratio_0".equals(tag)) {
            return new VslExpandLayoutPhotoExpandedPreviewRatioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_expand_layout_photo_expanded_preview_ratio is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/vsl_fitting_activity_collection_0".equals(tag)) {
            return new VslFittingActivityCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_collection is invalid. Received: " + tag);
        }
        // Among the fitting codes, 20, 21, 25, 26 and 27 build app.databinding classes, while 19,
        // 22, 23 and 24 build classes from the databinding package.
        case  20: {
          if ("layout/vsl_fitting_activity_edit_0".equals(tag)) {
            return new FittingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_edit is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/vsl_fitting_activity_generation_0".equals(tag)) {
            return new LottieStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_activity_generation is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/vsl_fitting_dialog_action_0".equals(tag)) {
            return new VslFittingDialogActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_dialog_action is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/vsl_fitting_item_collection_0".equals(tag)) {
            return new VslFittingItemCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_collection is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/vsl_fitting_item_style_0".equals(tag)) {
            return new VslFittingItemStyleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_style is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/vsl_fitting_item_styles_fitting_0".equals(tag)) {
            return new FittingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_item_styles_fitting is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/vsl_fitting_tutorial_item_0".equals(tag)) {
            return new GuidelineLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_tutorial_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/vsl_fitting_upload_tutorial_activity_0".equals(tag)) {
            return new ListLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_fitting_upload_tutorial_activity is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/vsl_remove_object_activity_erase_0".equals(tag)) {
            return new VslRemoveObjectActivityEraseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_activity_erase is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/vsl_remove_object_bottom_sheet_preview_remove_object_0".equals(tag)) {
            return new VslRemoveObjectBottomSheetPreviewRemoveObjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_bottom_sheet_preview_remove_object is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/vsl_remove_object_dialog_action_in_result_0".equals(tag)) {
            return new VslRemoveObjectDialogActionInResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_dialog_action_in_result is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/vsl_remove_object_item_object_detected_0".equals(tag)) {
            return new VslRemoveObjectItemObjectDetectedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_item_object_detected is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/vsl_remove_object_layout_dialog_saving_image_0".equals(tag)) {
            return new VslRemoveObjectLayoutDialogSavingImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_dialog_saving_image is invalid. Received: " + tag);
        }
        // Codes 33 and 34 are the only remove-object layouts bound through app.databinding
        // classes. Code 33, the transparent saving dialog, uses a different class from code 32,
        // the plain one.
        case  33: {
          if ("layout/vsl_remove_object_layout_dialog_saving_image_transparent_0".equals(tag)) {
            return new LottieTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_dialog_saving_image_transparent is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/vsl_remove_object_layout_load_failed_segment_obj_0".equals(tag)) {
            return new ButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_load_failed_segment_obj is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0".equals(tag)) {
            return new VslRemoveObjectLayoutRemoveObjNotDetectObjBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vsl_remove_object_layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any id missing from layoutCodes. A code present in the table but missing from
    // the switch would also end here.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. For a known layout it still requires a
   * tag on the first view. After that check, every path either throws or returns null, just as for
   * an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id, the opposite direction of the tag
   * check in getDataBinder. Example: "layout/vsl_expand_dialog_prompt_0" yields
   * LayoutIds.vsl_expand_dialog_prompt, and a null or unlisted tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of this map initializes LayoutIdLookup, so its 35 entries are built on the
    // first call here rather than when this mapper class loads.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // The null test avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** The layouts declare no variables, so _all (0) is the only BR id. */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holder class whose static initializer fills the tag map on first access. The JVM runs that
   * initialization once, under its class-initialization lock.
   */
  private static class LayoutIdLookup {

    /**
     * An initial capacity of 35 gives a table of 64 buckets with a resize threshold of 48 at the
     * default 0.75 load factor, so the 35 entries fit without rehashing. The map is filled only in
     * the static block below and read only by getLayoutId.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(35);

    static {
      // Each key is the same literal that getDataBinder compares the view tag against, so a
      // renamed layout must change both strings together.
      layoutIds.put("layout/vsl_beautiful_layout_item_styles_clothes_0", LayoutIds.vsl_beautiful_layout_item_styles_clothes);
      layoutIds.put("layout/vsl_beautiful_layout_item_tools_clothes_0", LayoutIds.vsl_beautiful_layout_item_tools_clothes);
      layoutIds.put("layout/vsl_beauty_activity_edit_clothes_0", LayoutIds.vsl_beauty_activity_edit_clothes);
      layoutIds.put("layout/vsl_beauty_activity_vsl_clothes_0", LayoutIds.vsl_beauty_activity_vsl_clothes);
      layoutIds.put("layout/vsl_beauty_full_dialog_action_in_result_0", LayoutIds.vsl_beauty_full_dialog_action_in_result);
      layoutIds.put("layout/vsl_clothes_dialog_action_0", LayoutIds.vsl_clothes_dialog_action);
      layoutIds.put("layout/vsl_enhance_activity_enhance_image_preview_0", LayoutIds.vsl_enhance_activity_enhance_image_preview);
      layoutIds.put("layout/vsl_enhance_dialog_action_in_result_0", LayoutIds.vsl_enhance_dialog_action_in_result);
      layoutIds.put("layout/vsl_enhance_layout_dialog_saving_image_0", LayoutIds.vsl_enhance_layout_dialog_saving_image);
      layoutIds.put("layout/vsl_expand_activity_photo_expand_generating_0", LayoutIds.vsl_expand_activity_photo_expand_generating);
      layoutIds.put("layout/vsl_expand_activity_photo_expand_preview_0", LayoutIds.vsl_expand_activity_photo_expand_preview);
      layoutIds.put("layout/vsl_expand_activity_result_photo_photo_expand_0", LayoutIds.vsl_expand_activity_result_photo_photo_expand);
      layoutIds.put("layout/vsl_expand_dialog_action_in_result_0", LayoutIds.vsl_expand_dialog_action_in_result);
      layoutIds.put("layout/vsl_expand_dialog_prompt_0", LayoutIds.vsl_expand_dialog_prompt);
      layoutIds.put("layout/vsl_expand_item_ratio_expand_0", LayoutIds.vsl_expand_item_ratio_expand);
      layoutIds.put("layout/vsl_expand_layout_dialog_generating_photo_0", LayoutIds.vsl_expand_layout_dialog_generating_photo);
      layoutIds.put("layout/vsl_expand_layout_dialog_saving_image_0", LayoutIds.vsl_expand_layout_dialog_saving_image);
      layoutIds.put("layout/vsl_expand_layout_photo_expanded_preview_ratio_0", LayoutIds.vsl_expand_layout_photo_expanded_preview_ratio);
      layoutIds.put("layout/vsl_fitting_activity_collection_0", LayoutIds.vsl_fitting_activity_collection);
      layoutIds.put("layout/vsl_fitting_activity_edit_0", LayoutIds.vsl_fitting_activity_edit);
      layoutIds.put("layout/vsl_fitting_activity_generation_0", LayoutIds.vsl_fitting_activity_generation);
      layoutIds.put("layout/vsl_fitting_dialog_action_0", LayoutIds.vsl_fitting_dialog_action);
      layoutIds.put("layout/vsl_fitting_item_collection_0", LayoutIds.vsl_fitting_item_collection);
      layoutIds.put("layout/vsl_fitting_item_style_0", LayoutIds.vsl_fitting_item_style);
      layoutIds.put("layout/vsl_fitting_item_styles_fitting_0", LayoutIds.vsl_fitting_item_styles_fitting);
      layoutIds.put("layout/vsl_fitting_tutorial_item_0", LayoutIds.vsl_fitting_tutorial_item);
      layoutIds.put("layout/vsl_fitting_upload_tutorial_activity_0", LayoutIds.vsl_fitting_upload_tutorial_activity);
      layoutIds.put("layout/vsl_remove_object_activity_erase_0", LayoutIds.vsl_remove_object_activity_erase);
      layoutIds.put("layout/vsl_remove_object_bottom_sheet_preview_remove_object_0", LayoutIds.vsl_remove_object_bottom_sheet_preview_remove_object);
      layoutIds.put("layout/vsl_remove_object_dialog_action_in_result_0", LayoutIds.vsl_remove_object_dialog_action_in_result);
      layoutIds.put("layout/vsl_remove_object_item_object_detected_0", LayoutIds.vsl_remove_object_item_object_detected);
      layoutIds.put("layout/vsl_remove_object_layout_dialog_saving_image_0", LayoutIds.vsl_remove_object_layout_dialog_saving_image);
      layoutIds.put("layout/vsl_remove_object_layout_dialog_saving_image_transparent_0", LayoutIds.vsl_remove_object_layout_dialog_saving_image_transparent);
      layoutIds.put("layout/vsl_remove_object_layout_load_failed_segment_obj_0", LayoutIds.vsl_remove_object_layout_load_failed_segment_obj);
      // Final entry, for 35 in total, the same count as layoutCodes. An entry here with no code in
      // layoutCodes lets getLayoutId return an id that getDataBinder then answers with null.
      layoutIds.put("layout/vsl_remove_object_layout_remove_obj_not_detect_obj_0", LayoutIds.vsl_remove_object_layout_remove_obj_not_detect_obj);
    }
  }
}
