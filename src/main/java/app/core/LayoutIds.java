/*
 * Holds layout resource IDs in public static int fields so binding code can inflate a layout under
 * a name other than its resource name. The first group copies each R.layout value under the same
 * name, the second group gives aliases that read those fields, and the last group reads R.layout
 * directly. All fields are set once, in declaration order, when the class is first initialized.
 * BeautifyActivityBeautyEditBinding and BeautyOptionBinding read their layout from here each time
 * they inflate.
 */
package app.core;

/**
 * The layouts that the bindings of the beauty module inflate, joined to the app's layout resources.
 * A binding names its layout by its own short name; the data binding mapper knows the same layout by
 * its file name.
 */
public final class LayoutIds {
    /**
     * Each field here equals its R.layout namesake. The fields are neither final nor constant
     * expressions, so they can't serve as switch case labels. Any code may reassign them, and
     * every later reader then gets the new value.
     */
    public static int vsl_beautiful_layout_item_styles_clothes = R.layout.vsl_beautiful_layout_item_styles_clothes;
    public static int vsl_beautiful_layout_item_tools_clothes = R.layout.vsl_beautiful_layout_item_tools_clothes;
    public static int vsl_enhance_activity_enhance_image_preview = R.layout.vsl_enhance_activity_enhance_image_preview;
    public static int vsl_enhance_dialog_action_in_result = R.layout.vsl_enhance_dialog_action_in_result;
    public static int vsl_expand_dialog_action_in_result = R.layout.vsl_expand_dialog_action_in_result;
    public static int vsl_expand_dialog_prompt = R.layout.vsl_expand_dialog_prompt;
    public static int vsl_fitting_activity_edit = R.layout.vsl_fitting_activity_edit;
    public static int vsl_fitting_activity_generation = R.layout.vsl_fitting_activity_generation;
    public static int vsl_fitting_item_styles_fitting = R.layout.vsl_fitting_item_styles_fitting;
    public static int vsl_fitting_tutorial_item = R.layout.vsl_fitting_tutorial_item;
    public static int vsl_fitting_upload_tutorial_activity = R.layout.vsl_fitting_upload_tutorial_activity;
    public static int vsl_remove_object_layout_dialog_saving_image_transparent = R.layout.vsl_remove_object_layout_dialog_saving_image_transparent;
    public static int vsl_remove_object_layout_load_failed_segment_obj = R.layout.vsl_remove_object_layout_load_failed_segment_obj;
    public static int vsl_beauty_activity_edit_clothes = R.layout.vsl_beauty_activity_edit_clothes;
    public static int vsl_beauty_activity_vsl_clothes = R.layout.vsl_beauty_activity_vsl_clothes;
    public static int vsl_beauty_full_dialog_action_in_result = R.layout.vsl_beauty_full_dialog_action_in_result;
    public static int vsl_clothes_dialog_action = R.layout.vsl_clothes_dialog_action;
    public static int vsl_enhance_layout_dialog_saving_image = R.layout.vsl_enhance_layout_dialog_saving_image;
    public static int vsl_expand_activity_photo_expand_generating = R.layout.vsl_expand_activity_photo_expand_generating;
    public static int vsl_expand_activity_photo_expand_preview = R.layout.vsl_expand_activity_photo_expand_preview;
    public static int vsl_expand_activity_result_photo_photo_expand = R.layout.vsl_expand_activity_result_photo_photo_expand;
    public static int vsl_expand_item_ratio_expand = R.layout.vsl_expand_item_ratio_expand;
    public static int vsl_expand_layout_dialog_generating_photo = R.layout.vsl_expand_layout_dialog_generating_photo;
    public static int vsl_expand_layout_dialog_saving_image = R.layout.vsl_expand_layout_dialog_saving_image;
    public static int vsl_expand_layout_photo_expanded_preview_ratio = R.layout.vsl_expand_layout_photo_expanded_preview_ratio;
    public static int vsl_fitting_activity_collection = R.layout.vsl_fitting_activity_collection;
    public static int vsl_fitting_dialog_action = R.layout.vsl_fitting_dialog_action;
    public static int vsl_fitting_item_collection = R.layout.vsl_fitting_item_collection;
    public static int vsl_fitting_item_style = R.layout.vsl_fitting_item_style;
    public static int vsl_remove_object_activity_erase = R.layout.vsl_remove_object_activity_erase;
    public static int vsl_remove_object_bottom_sheet_preview_remove_object = R.layout.vsl_remove_object_bottom_sheet_preview_remove_object;
    public static int vsl_remove_object_dialog_action_in_result = R.layout.vsl_remove_object_dialog_action_in_result;
    public static int vsl_remove_object_item_object_detected = R.layout.vsl_remove_object_item_object_detected;
    public static int vsl_remove_object_layout_dialog_saving_image = R.layout.vsl_remove_object_layout_dialog_saving_image;
    public static int vsl_remove_object_layout_remove_obj_not_detect_obj = R.layout.vsl_remove_object_layout_remove_obj_not_detect_obj;
    /**
     * Each alias copies the value its target field holds when this line runs, so aliases must stay
     * below their targets: a forward read by simple name is a compile error. For example,
     * activityClothes ends up equal to R.layout.vsl_beauty_activity_vsl_clothes, and reassigning
     * vsl_beauty_activity_vsl_clothes afterwards leaves activityClothes unchanged.
     */
    public static int activityVslCollection = vsl_fitting_activity_collection;
    public static int activityClothes = vsl_beauty_activity_vsl_clothes;
    public static int clothesItem = vsl_beautiful_layout_item_styles_clothes;
    public static int imageTextItem = vsl_beautiful_layout_item_tools_clothes;
    public static int cardLayout = vsl_expand_dialog_action_in_result;
    public static int editorLayout = vsl_expand_dialog_prompt;
    public static int guidelineLayout = vsl_fitting_tutorial_item;
    /**
     * lottieText points at the transparent saving dialog, not at
     * vsl_remove_object_layout_dialog_saving_image declared above; the two are different layouts.
     */
    public static int lottieText = vsl_remove_object_layout_dialog_saving_image_transparent;
    public static int activityGeneration = vsl_fitting_activity_generation;
    public static int EXPAND_EDIT = vsl_expand_activity_photo_expand_preview;
    public static int activityEnhanceEdit = vsl_enhance_activity_enhance_image_preview;
    public static int activityErase = vsl_remove_object_activity_erase;
    public static int FITTING_EDIT = vsl_fitting_activity_edit;
    /**
     * These have no same-named field above and take R.layout directly.
     * BeautifyActivityBeautyEditBinding.inflate reads beautifyActivityBeautyEdit, and
     * BeautyOptionBinding.inflate reads beautyOption.
     */
    public static int headerLayout = R.layout.header_layout;
    public static int beautyOption = R.layout.beauty_option;
    public static int beautifyActivityBeautyEdit = R.layout.beautify_activity_beauty_edit;
    public static int vslBeautyActivityBeautyPreview = R.layout.vsl_beauty_activity_beauty_preview;
    public static int imageLinearItem = R.layout.image_linear_item;
    public static int loadingStatus = R.layout.loading_status;
    public static int bannerAdLayout = R.layout.layout_banner_ad;
    public static int contentDialog = R.layout.content_dialog;
    public static int loadingDialog = R.layout.loading_dialog;
}
