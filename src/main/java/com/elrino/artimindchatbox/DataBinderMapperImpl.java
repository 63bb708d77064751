/*
 * Resolves data binding classes for 175 layouts through the DataBinderMapper contract of the
 * androidx data binding library. It also maps each layout's root tag string back to that layout's
 * resource id. A static SparseIntArray turns a layout resource id from LayoutIds into a local
 * index from 1 to 175. getDataBinder divides that index into blocks of 50, picks one of four
 * switch methods, checks the root view's tag against the one exact string for that layout, and
 * constructs the matching binding class from the component and view. getLayoutId runs the other
 * way, from tag string to resource id, through a HashMap held by the nested LayoutTags class.
 * Layouts missing from these tables get null or 0 here, and collectDependencies supplies the other
 * mappers; both tables are filled once in static initializers and only read afterwards.
 */
package com.elrino.artimindchatbox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import app.ui.binding.ActionBarBindingImpl;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.AvatarDetailBinding;
import app.ui.binding.AvatarItemBinding3;
import app.ui.binding.BannerBinding;
import app.ui.binding.BannerBinding2;
import app.ui.binding.BannerCountdownBinding;
import app.ui.binding.BannerPageBinding;
import app.ui.binding.BottomNavBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.ButtonLayoutBinding;
import app.ui.binding.ButtonListBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonsPanelBinding;
import app.ui.binding.ButtonTextBinding2;
import app.ui.binding.CameraFragmentBinding;
import app.ui.binding.CardButtonBinding2;
import app.ui.binding.CardButtonsBinding;
import app.ui.binding.CardGridBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.CardLayoutBinding;
import app.ui.binding.CardLayoutBinding2;
import app.ui.binding.CardPhotoBinding;
import app.ui.binding.CheckableCardBinding;
import app.ui.binding.CheckRowBinding;
import app.ui.binding.CountdownBannerBinding;
import app.ui.binding.CountdownBinding;
import app.ui.binding.CountdownLayoutBinding;
import app.ui.binding.CreateMoreBinding;
import app.ui.binding.CropScreenBinding2;
import app.ui.binding.DetailBinding;
import app.ui.binding.DetailInfoBinding2;
import app.ui.binding.DetailsBinding2;
import binding.DialogLostFashionConceptBinding;
import app.ui.binding.DraweeItemBinding;
import app.ui.binding.DraweeRowBinding;
import app.ui.binding.DualListBinding2;
import app.ui.binding.EditorPanelBinding;
import app.ui.binding.EditorPanelBinding2;
import app.ui.binding.EnhanceBinding;
import app.ui.binding.FeedScreenBindingImpl;
import app.ui.binding.FourLabelBinding;
import app.ui.binding.FourTextBinding3;
import binding.FragmentAiFashionPickPhotoBinding;
import app.ui.binding.FragmentContainerBinding2;
import app.ui.binding.FrameBinding;
import app.ui.binding.FrameBinding2;
import app.ui.binding.FrameItemBinding;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.FrameLayoutBinding2;
import app.ui.binding.FrameContainerBinding2;
import app.ui.binding.FrameListBinding;
import app.ui.binding.GenerateResultBinding;
import app.ui.binding.GradientCardBinding;
import app.ui.binding.GradientHeaderBinding;
import app.ui.binding.GridItemBinding2;
import app.ui.binding.GridStatsBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HeaderBinding2;
import app.ui.binding.HomeBottomNavBinding;
import app.ui.binding.HomeContentBinding2;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.HomeFragmentBinding2;
import app.ui.binding.HomeScreenBinding3;
import app.ui.binding.HomeScreenBindingImpl;
import app.ui.binding.ImageCardItemBinding;
import app.ui.binding.ImageGridBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.ImageTextBinding4;
import app.ui.binding.ImageTextItemBinding3;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.ImageTitleBinding;
import app.ui.binding.IconRowBinding2;
import app.ui.binding.IconRowBinding3;
import app.ui.binding.IntroSlideBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ItemCardBinding3;
import app.ui.binding.ItemCardBinding4;
import app.ui.binding.ItemCountdownBindingImpl;
import app.ui.binding.ItemIconTitleBindingImpl;
import app.ui.binding.ItemPhotoBindingImpl;
import binding.ItemPhotoSaveSuccessBinding;
import binding.LayoutBottomSheetConvert4Binding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListSectionBinding;
import app.ui.binding.LoadingBinding;
import app.ui.binding.LoadingGeneratingBinding;
import app.ui.binding.LottieBinding2;
import app.ui.binding.LottieButtonBinding;
import app.ui.binding.LottieCardBinding2;
import app.ui.binding.LottieCardBinding4;
import app.ui.binding.LottieItemBinding;
import app.ui.binding.LottieTextBinding2;
import app.ui.binding.MainContentBinding;
import app.ui.binding.MainHomeBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.MainScreenBinding2;
import app.ui.binding.MainScreenBinding3;
import app.ui.binding.NativeAdBinding2;
import app.ui.binding.NativeAdBinding4;
import app.ui.binding.NativeAdBinding6;
import app.ui.binding.NextButtonBinding2;
import app.ui.binding.OnboardingBinding3;
import app.ui.binding.OnboardingContentBinding;
import app.ui.binding.OnboardingLayoutBinding;
import app.ui.binding.OnboardingNextBinding2;
import app.ui.binding.OnboardingNextBinding4;
import app.ui.binding.OnboardingNextBinding5;
import app.ui.binding.OnboardingNextButtonBinding;
import app.ui.binding.OnboardingPagerBinding;
import app.ui.binding.OnboardingPagerBinding2;
import app.ui.binding.PackSplashBinding;
import app.ui.binding.PackSubSplashBinding;
import app.ui.binding.PageItemBindingImpl;
import app.ui.binding.PhotoCardBinding;
import app.ui.binding.PhotoDraweeBinding;
import app.ui.binding.PhotoItemBindingImpl;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.ProgressStepsBinding;
import app.ui.binding.RadioItemBindingImpl;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.RecyclerFrameBinding2;
import app.ui.binding.RecyclerFrameBinding3;
import app.ui.binding.RemoveObjBinding;
import app.ui.binding.RemoveObjectBinding2;
import app.ui.binding.ResultScreenBinding2;
import app.ui.binding.RoundedButtonBinding;
import app.ui.binding.RoundedCardBinding;
import app.ui.binding.RoundedItemBinding;
import app.ui.binding.RowCardBinding;
import app.ui.binding.ScreenMainBinding;
import app.ui.binding.SearchResultBinding;
import app.ui.binding.SegmentImageBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsPanelBinding;
import app.ui.binding.ShimmerCardBinding;
import app.ui.binding.ShimmerCardBinding2;
import app.ui.binding.ShimmerCardBinding5;
import app.ui.binding.ShimmerLayoutBinding;
import app.ui.binding.ShimmerListBinding;
import app.ui.binding.SimpleLabelBinding;
import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.SingleTextBinding3;
import app.ui.binding.SingleTextBinding4;
import app.ui.binding.SliderCardBinding;
import app.ui.binding.SliderItemDataBinding;
import app.ui.binding.SliderOnboardingBinding;
import app.ui.binding.SliderPanelBinding;
import app.ui.binding.SliderScreenBinding;
import app.ui.binding.TabbedContentBinding;
import app.ui.binding.TabbedPagerBinding;
import app.ui.binding.Text2ImageBinding;
import app.ui.binding.Text2ImageBinding2;
import app.ui.binding.TextGridBinding;
import app.ui.binding.TextOverlayBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.TitleTextBinding3;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarBinding2;
import app.ui.binding.ToolSettingsBinding;
import app.ui.binding.UnloadResultBinding;
import app.ui.binding.VideoOnboardingBinding;
import app.ui.binding.VideoSliderBinding;
import app.ui.binding.ViewPagerBinding;
import app.ui.binding.VslOnboardingBinding;
import app.ui.binding.WebPageBinding;
import app.ui.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of these layouts". A layout given index 0 could
   * therefore never be bound. From here to 175 the indexes run without gaps, in the same order as
   * the cases in the lookup methods. Each index's block of 50 fixes which of the four methods must
   * hold its case.
   */
  private static final int LAYOUT_ACTIVITYAIARTPREVIEWIN = 1;

  private static final int LAYOUT_ACTIVITYAIAVATAR = 2;

  private static final int LAYOUT_ACTIVITYAIFASHIONPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYAIFASHIONRESULT = 4;

  private static final int LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS = 5;

  private static final int LAYOUT_ACTIVITYAIPREMIUMRESULT = 6;

  private static final int LAYOUT_ACTIVITYAIRESULTNEW = 7;

  private static final int LAYOUT_ACTIVITYAIRESULTNEWIN = 8;

  private static final int LAYOUT_ACTIVITYAISELECTION = 9;

  private static final int LAYOUT_ACTIVITYAISELECTIONIN = 10;

  private static final int LAYOUT_ACTIVITYCAMERAXTAKEPHOTO = 11;

  private static final int LAYOUT_ACTIVITYCONSENTCUSTOM = 12;

  private static final int LAYOUT_ACTIVITYCONSENTTUTORIAL = 13;

  private static final int LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW = 14;

  private static final int LAYOUT_ACTIVITYENHANCEINTRO = 15;

  private static final int LAYOUT_ACTIVITYGENERATELOADING = 16;

  private static final int LAYOUT_ACTIVITYGENERATELOADINGIN = 17;

  private static final int LAYOUT_ACTIVITYGENERATEPHOTO = 18;

  private static final int LAYOUT_ACTIVITYGENERATEPHOTOIN = 19;

  private static final int LAYOUT_ACTIVITYHOME = 20;

  private static final int LAYOUT_ACTIVITYHOMEUS = 21;

  private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW = 22;

  private static final int LAYOUT_ACTIVITYLOADINGENHANCE = 23;

  private static final int LAYOUT_ACTIVITYLOCKSCREEN = 24;

  private static final int LAYOUT_ACTIVITYMAIN = 25;

  private static final int LAYOUT_ACTIVITYNEWSUBSCRIPTION = 26;

  private static final int LAYOUT_ACTIVITYONBOARDINGBYSTEP = 27;

  private static final int LAYOUT_ACTIVITYONBOARDINGFIRSTSLIDER = 28;

  private static final int LAYOUT_ACTIVITYONBOARDINGNEW = 29;

  private static final int LAYOUT_ACTIVITYONBOARDINGSECONDSLIDER = 30;

  private static final int LAYOUT_ACTIVITYONBOARDINGTHIRDSLIDER = 31;

  private static final int LAYOUT_ACTIVITYONBOARDINGV2 = 32;

  /**
   * The table entry and the case for this index use LayoutIds.ACTIVITY_SYNEVAN_INTRO and the tag
   * "layout/activity_synevan_intro_0". Searching by those names, not by this constant's name,
   * finds the layout that index 33 serves.
   */
  private static final int LAYOUT_ACTIVITYOUTPAINTINGINTRO = 33;

  private static final int LAYOUT_ACTIVITYREMOVEOBJECT = 34;

  private static final int LAYOUT_ACTIVITYRESULTENHANCE = 35;

  private static final int LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN = 36;

  private static final int LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE = 37;

  /**
   * Index 38 is paired the same way as index 33: with LayoutIds.ACTIVITY_SAVE_SUCCESS_SYNEVAN and
   * the tag "layout/activity_save_success_synevan_0".
   */
  private static final int LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING = 38;

  private static final int LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE = 39;

  private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLY = 40;

  private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE = 41;

  private static final int LAYOUT_ACTIVITYSAVESUCCESSFULLYIN = 42;

  private static final int LAYOUT_ACTIVITYSPLASH = 43;

  private static final int LAYOUT_ACTIVITYSUBCONVERT4 = 44;

  private static final int LAYOUT_ACTIVITYSUBSPLASH = 45;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 46;

  private static final int LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA = 47;

  private static final int LAYOUT_ACTIVITYUSONBOARDING = 48;

  private static final int LAYOUT_ACTIVITYUSRESULT = 49;

  /**
   * Index 50 is the last one the first lookup method handles, since (50 − 1) / 50 = 0. If
   * renumbering moved it to 51, it would be routed to the second method, whose switch has no case
   * for it. getDataBinder would then return null for a layout that is in the table.
   */
  private static final int LAYOUT_ACTIVITYUSSUBAIFASHION = 50;

  /**
   * Index 51 opens the second block: (51 − 1) / 50 = 1. Its case must therefore live in
   * getBindingForLayouts51To100, not next to index 50 in the first method.
   */
  private static final int LAYOUT_ACTIVITYUSSUBMULTIPACK = 51;

  private static final int LAYOUT_ACTIVITYUSSUBONEPACK = 52;

  private static final int LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTNORMAL = 53;

  private static final int LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTSALE = 54;

  private static final int LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTTHREEPACKAGE = 55;

  private static final int LAYOUT_ACTIVITYUSSUBSCRIPTIONSUBUNDEFINED = 56;

  private static final int LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT = 57;

  private static final int LAYOUT_ACTIVITYV1SUBSCRIPTION = 58;

  private static final int LAYOUT_ADAPTERFASHIONCATEGORY = 59;

  private static final int LAYOUT_ADAPTERFASHIONPREVIEWSTYLE = 60;

  private static final int LAYOUT_ADAPTEROBJECTDETECTED = 61;

  private static final int LAYOUT_ADAPTERPHOTOSELECTION = 62;

  private static final int LAYOUT_BOTTOMSHEETPREMIUMEXIT = 63;

  private static final int LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE = 64;

  private static final int LAYOUT_CUSTOMNATIVERESULT = 65;

  private static final int LAYOUT_CUSTOMNATIVESHIMMERRESULT = 66;

  private static final int LAYOUT_DIALOGBOTTOMREMOVEADSRESULT = 67;

  private static final int LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS = 68;

  private static final int LAYOUT_DIALOGBOTTOMSHEETREGENERATE = 69;

  private static final int LAYOUT_DIALOGBOTTOMSHEETSAVE = 70;

  private static final int LAYOUT_DIALOGBOTTOMSHEETUNLOCK = 71;

  private static final int LAYOUT_DIALOGCHOOSESTYLE = 72;

  private static final int LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE = 73;

  private static final int LAYOUT_DIALOGDOWNLOADPHOTOUS = 74;

  private static final int LAYOUT_DIALOGDOWNLOADVIDEOUS = 75;

  private static final int LAYOUT_DIALOGENHANCEEXITRESULT = 76;

  private static final int LAYOUT_DIALOGININSPIRATIONDETAIL = 77;

  private static final int LAYOUT_DIALOGINSPIRATIONDETAIL = 78;

  /**
   * Index 79's case builds DialogLostFashionConceptBinding, which is imported from the package
   * binding rather than app.ui.binding. Binding classes from that package also serve indexes 90,
   * 138 and 150, so moving that package affects four cases.
   */
  private static final int LAYOUT_DIALOGLOSTFASHIONCONCEPT = 79;

  private static final int LAYOUT_DIALOGPOPUPSUB = 80;

  private static final int LAYOUT_DIALOGPOPUPSUBBYCONVERT = 81;

  private static final int LAYOUT_DIALOGPURCHASEFASHIONCONCEPT = 82;

  private static final int LAYOUT_DIALOGREMIND = 83;

  private static final int LAYOUT_DIALOGREMOVEWATERMARK = 84;

  private static final int LAYOUT_DIALOGSAVESUCCESS = 85;

  private static final int LAYOUT_DIALOGUNLOCKSTYLE = 86;

  private static final int LAYOUT_FRAGMENTAIART = 87;

  private static final int LAYOUT_FRAGMENTAIAVATAR = 88;

  private static final int LAYOUT_FRAGMENTAIFASHION = 89;

  private static final int LAYOUT_FRAGMENTAIFASHIONPICKPHOTO = 90;

  private static final int LAYOUT_FRAGMENTAITOOLS = 91;

  private static final int LAYOUT_FRAGMENTBANNERHOME = 92;

  private static final int LAYOUT_FRAGMENTBANNERHOMEUS = 93;

  private static final int LAYOUT_FRAGMENTINAIART = 94;

  private static final int LAYOUT_FRAGMENTINTERESTONBOARDING = 95;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 96;

  private static final int LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN = 97;

  private static final int LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREENSDK = 98;

  private static final int LAYOUT_FRAGMENTONBOARDINGFEATURES = 99;

  /**
   * Index 100 closes the second block: (100 − 1) / 50 = 1. Index 101 is the first that goes to the
   * third method.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGFEELIKE = 100;

  /**
   * Index 101 opens the third block: (101 − 1) / 50 = 2. Its case sits at the top of
   * getBindingForLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGOB12 = 101;

  private static final int LAYOUT_FRAGMENTONBOARDINGOB13 = 102;

  private static final int LAYOUT_FRAGMENTONBOARDINGOB14 = 103;

  private static final int LAYOUT_FRAGMENTONBOARDINGOB15 = 104;

  private static final int LAYOUT_FRAGMENTONBOARDINGOB22 = 105;

  private static final int LAYOUT_FRAGMENTONBOARDINGOB42 = 106;

  private static final int LAYOUT_FRAGMENTONBOARDINGSLIDE1 = 107;

  private static final int LAYOUT_FRAGMENTPHOTOPREMIUMRESULT = 108;

  private static final int LAYOUT_FRAGMENTPHOTORESULT = 109;

  private static final int LAYOUT_FRAGMENTSETTING = 110;

  private static final int LAYOUT_FRAGMENTSTYLE = 111;

  private static final int LAYOUT_FRAGMENTTEXTTOIMAGE = 112;

  private static final int LAYOUT_FRAGMENTTEXTTOIMAGEIN = 113;

  private static final int LAYOUT_FRAGMENTUSSLIDEONBOARDING = 114;

  private static final int LAYOUT_FRAGMENTVIDEORESULT = 115;

  private static final int LAYOUT_FRAGMENTVIDEORESULTPREMIUM = 116;

  private static final int LAYOUT_INDIALOGBOTTOMSHEETREGENERATE = 117;

  private static final int LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT = 118;

  private static final int LAYOUT_ITEMAIFASHIONSHIMMER = 119;

  private static final int LAYOUT_ITEMCATEGORYCREATEMORERESULT = 120;

  private static final int LAYOUT_ITEMCREATEMORESTYLERESULT = 121;

  private static final int LAYOUT_ITEMFASHION45 = 122;

  private static final int LAYOUT_ITEMFASHION916 = 123;

  private static final int LAYOUT_ITEMFASHIONBANNER = 124;

  private static final int LAYOUT_ITEMFASHIONCATEGORY = 125;

  private static final int LAYOUT_ITEMINSPIRATION = 126;

  private static final int LAYOUT_ITEMINSPIRATIONCATEGORY = 127;

  private static final int LAYOUT_ITEMLANGUAGE = 128;

  private static final int LAYOUT_ITEMLANGUAGEFIRSTOPEN = 129;

  private static final int LAYOUT_ITEMLAYOUTUSSUB = 130;

  private static final int LAYOUT_ITEMLFONEWVALUEOLD = 131;

  private static final int LAYOUT_ITEMLFONEWVALUEV1 = 132;

  private static final int LAYOUT_ITEMMINITOOL = 133;

  private static final int LAYOUT_ITEMPACKCHRISTMAS = 134;

  private static final int LAYOUT_ITEMPACKSUBSPLASH = 135;

  private static final int LAYOUT_ITEMPHOTOADDINAPP = 136;

  private static final int LAYOUT_ITEMPHOTOAPP = 137;

  private static final int LAYOUT_ITEMPHOTOSAVESUCCESS = 138;

  private static final int LAYOUT_ITEMPREVIEWAITOOL = 139;

  private static final int LAYOUT_ITEMRESULTPHOTOUS = 140;

  private static final int LAYOUT_ITEMSHIMMERTEXTCATEGORY = 141;

  private static final int LAYOUT_ITEMSTYLEAI = 142;

  private static final int LAYOUT_ITEMSTYLEAICOMING = 143;

  private static final int LAYOUT_ITEMSTYLERESULT = 144;

  private static final int LAYOUT_ITEMSTYLERESULTIN = 145;

  private static final int LAYOUT_ITEMUSMYSTERYBOX = 146;

  private static final int LAYOUT_ITEMVIDEOTEMPLATE = 147;

  private static final int LAYOUT_LAYOUTBANNERCOUNTDOWN = 148;

  private static final int LAYOUT_LAYOUTBANNERFASHIONUS = 149;

  /**
   * Index 150 is the last of the third block: (150 − 1) / 50 = 2. Its case builds
   * LayoutBottomSheetConvert4Binding from the package binding.
   */
  private static final int LAYOUT_LAYOUTBOTTOMSHEETCONVERT4 = 150;

  /**
   * Index 151 opens the fourth and last block: (151 − 1) / 50 = 3.
   */
  private static final int LAYOUT_LAYOUTCAMERAXRESULT = 151;

  private static final int LAYOUT_LAYOUTCREATEMORERESULT = 152;

  private static final int LAYOUT_LAYOUTDIALOGMYSTERYBOX = 153;

  private static final int LAYOUT_LAYOUTDIALOGPRIVACY = 154;

  private static final int LAYOUT_LAYOUTDIALOGSAVINGIMAGE = 155;

  private static final int LAYOUT_LAYOUTDIALOGTERMS = 156;

  private static final int LAYOUT_LAYOUTENHANCEGENERATEDFAIL = 157;

  private static final int LAYOUT_LAYOUTFEATUREIAPV2 = 158;

  private static final int LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ = 159;

  private static final int LAYOUT_LAYOUTLOADINGGENERATING = 160;

  private static final int LAYOUT_LAYOUTNATIVESUCCESSFULLY = 161;

  private static final int LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER = 162;

  private static final int LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET = 163;

  private static final int LAYOUT_LAYOUTPREVIEWSTYLEDIALOG = 164;

  private static final int LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ = 165;

  private static final int LAYOUT_LAYOUTSPINNER = 166;

  private static final int LAYOUT_LAYOUTSPINNERITEM = 167;

  private static final int LAYOUT_LAYOUTSUBITEMV1 = 168;

  private static final int LAYOUT_LAYOUTTABVIDEOSOON = 169;

  private static final int LAYOUT_POPUPWINDOWRATIO = 170;

  private static final int LAYOUT_TEXTTOIMAGELOADINGSCREEN = 171;

  private static final int LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT = 172;

  private static final int LAYOUT_VIEWGENERATEERROR = 173;

  private static final int LAYOUT_VIEWUNLOADRESULTPREMIUMUS = 174;

  /**
   * This is the highest index: (175 − 1) / 50 = 3, so the fourth method handles it. The capacities
   * of 175 given to layoutIds and to the LayoutTags map equal this count. A 201st layout would
   * give (201 − 1) / 50 = 4, which getDataBinder's switch has no case for; it would need a fifth
   * lookup method and a matching case as well as entries in both tables.
   */
  private static final int LAYOUT_VIEWUNLOCKRESULT = 175;

  /**
   * Maps a LayoutIds resource id to its local index from 1 to 175. SparseIntArray keeps its int
   * keys sorted and finds them by binary search, so a lookup costs O(log n) and boxes nothing. The
   * initial capacity covers all 175 puts, so filling the table does not have to grow the arrays.
   * get on an absent key returns 0, which getDataBinder treats as "not one of these layouts".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(175);

  static {
    // Runs once, when the class is initialized. The order of the puts does not affect lookups,
    // because SparseIntArray sorts its keys itself. If two LayoutIds constants had the same value,
    // the later put would replace the earlier one and leave that layout unreachable. Each value
    // must match one case constant in the lookup methods, and each key must appear as a value in
    // LayoutTags, or a lookup that starts from a tag string cannot end in a binding.
    layoutIds.put(LayoutIds.ACTIVITY_AI_ART_PREVIEW_IN, LAYOUT_ACTIVITYAIARTPREVIEWIN);
    layoutIds.put(LayoutIds.ACTIVITY_AI_AVATAR, LAYOUT_ACTIVITYAIAVATAR);
    layoutIds.put(LayoutIds.ACTIVITY_AI_FASHION_PREVIEW, LAYOUT_ACTIVITYAIFASHIONPREVIEW);
    layoutIds.put(LayoutIds.ACTIVITY_AI_FASHION_RESULT, LAYOUT_ACTIVITYAIFASHIONRESULT);
    layoutIds.put(LayoutIds.ACTIVITY_AI_FASHION_SAVE_SUCCESS, LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS);
    layoutIds.put(LayoutIds.ACTIVITY_AI_PREMIUM_RESULT, LAYOUT_ACTIVITYAIPREMIUMRESULT);
    layoutIds.put(LayoutIds.ACTIVITY_AI_RESULT_NEW, LAYOUT_ACTIVITYAIRESULTNEW);
    layoutIds.put(LayoutIds.ACTIVITY_AI_RESULT_NEW_IN, LAYOUT_ACTIVITYAIRESULTNEWIN);
    layoutIds.put(LayoutIds.ACTIVITY_AI_SELECTION, LAYOUT_ACTIVITYAISELECTION);
    layoutIds.put(LayoutIds.ACTIVITY_AI_SELECTION_IN, LAYOUT_ACTIVITYAISELECTIONIN);
    layoutIds.put(LayoutIds.ACTIVITY_CAMERAX_TAKE_PHOTO, LAYOUT_ACTIVITYCAMERAXTAKEPHOTO);
    layoutIds.put(LayoutIds.ACTIVITY_CONSENT_CUSTOM, LAYOUT_ACTIVITYCONSENTCUSTOM);
    layoutIds.put(LayoutIds.ACTIVITY_CONSENT_TUTORIAL, LAYOUT_ACTIVITYCONSENTTUTORIAL);
    layoutIds.put(LayoutIds.ACTIVITY_ENHANCE_IMAGE_PREVIEW, LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW);
    layoutIds.put(LayoutIds.ACTIVITY_ENHANCE_INTRO, LAYOUT_ACTIVITYENHANCEINTRO);
    layoutIds.put(LayoutIds.ACTIVITY_GENERATE_LOADING, LAYOUT_ACTIVITYGENERATELOADING);
    layoutIds.put(LayoutIds.ACTIVITY_GENERATE_LOADING_IN, LAYOUT_ACTIVITYGENERATELOADINGIN);
    layoutIds.put(LayoutIds.ACTIVITY_GENERATE_PHOTO, LAYOUT_ACTIVITYGENERATEPHOTO);
    layoutIds.put(LayoutIds.ACTIVITY_GENERATE_PHOTO_IN, LAYOUT_ACTIVITYGENERATEPHOTOIN);
    // Worked path: a root inflated from LayoutIds.ACTIVITY_HOME looks up 20 here. getDataBinder
    // computes (20 − 1) / 50 = 0, and the first method returns a BottomNavBinding if the root's
    // tag is "layout/activity_home_0".
    layoutIds.put(LayoutIds.ACTIVITY_HOME, LAYOUT_ACTIVITYHOME);
    layoutIds.put(LayoutIds.ACTIVITY_HOME_US, LAYOUT_ACTIVITYHOMEUS);
    layoutIds.put(LayoutIds.ACTIVITY_LANGUAGE_FIRST_OPEN_NEW, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW);
    layoutIds.put(LayoutIds.ACTIVITY_LOADING_ENHANCE, LAYOUT_ACTIVITYLOADINGENHANCE);
    layoutIds.put(LayoutIds.ACTIVITY_LOCK_SCREEN, LAYOUT_ACTIVITYLOCKSCREEN);
    layoutIds.put(LayoutIds.ACTIVITY_MAIN, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(LayoutIds.ACTIVITY_NEW_SUBSCRIPTION, LAYOUT_ACTIVITYNEWSUBSCRIPTION);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_BY_STEP, LAYOUT_ACTIVITYONBOARDINGBYSTEP);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_FIRST_SLIDER, LAYOUT_ACTIVITYONBOARDINGFIRSTSLIDER);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_NEW, LAYOUT_ACTIVITYONBOARDINGNEW);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_SECOND_SLIDER, LAYOUT_ACTIVITYONBOARDINGSECONDSLIDER);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_THIRD_SLIDER, LAYOUT_ACTIVITYONBOARDINGTHIRDSLIDER);
    layoutIds.put(LayoutIds.ACTIVITY_ONBOARDING_V2, LAYOUT_ACTIVITYONBOARDINGV2);
    layoutIds.put(LayoutIds.ACTIVITY_SYNEVAN_INTRO, LAYOUT_ACTIVITYOUTPAINTINGINTRO);
    layoutIds.put(LayoutIds.ACTIVITY_REMOVE_OBJECT, LAYOUT_ACTIVITYREMOVEOBJECT);
    layoutIds.put(LayoutIds.ACTIVITY_RESULT_ENHANCE, LAYOUT_ACTIVITYRESULTENHANCE);
    layoutIds.put(LayoutIds.ACTIVITY_RESULT_VIDEO_UNAVAILABLE_IN, LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN);
    layoutIds.put(LayoutIds.ACTIVITY_SAMPLE_DYNAMIC_FEATURE, LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE);
    layoutIds.put(LayoutIds.ACTIVITY_SAVE_SUCCESS_SYNEVAN, LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING);
    layoutIds.put(LayoutIds.ACTIVITY_SAVE_SUCCESS_TEXT_TO_IMAGE, LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE);
    layoutIds.put(LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY, LAYOUT_ACTIVITYSAVESUCCESSFULLY);
    layoutIds.put(LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_ENHANCE, LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE);
    layoutIds.put(LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_IN, LAYOUT_ACTIVITYSAVESUCCESSFULLYIN);
    layoutIds.put(LayoutIds.ACTIVITY_SPLASH, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(LayoutIds.ACTIVITY_SUB_CONVERT4, LAYOUT_ACTIVITYSUBCONVERT4);
    layoutIds.put(LayoutIds.ACTIVITY_SUB_SPLASH, LAYOUT_ACTIVITYSUBSPLASH);
    layoutIds.put(LayoutIds.ACTIVITY_SUBSCRIPTION, LAYOUT_ACTIVITYSUBSCRIPTION);
    layoutIds.put(LayoutIds.ACTIVITY_TEXT_TO_IMAGE_DOWNLOADING_INDIA, LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA);
    layoutIds.put(LayoutIds.ACTIVITY_US_ONBOARDING, LAYOUT_ACTIVITYUSONBOARDING);
    layoutIds.put(LayoutIds.ACTIVITY_US_RESULT, LAYOUT_ACTIVITYUSRESULT);
    // This key maps to 50, the last index in the first block. The put on the next line maps to 51,
    // the first index in the second block. Keeping these values consecutive keeps the block split
    // in getDataBinder in step with the switch contents.
    layoutIds.put(LayoutIds.ACTIVITY_US_SUB_AI_FASHION, LAYOUT_ACTIVITYUSSUBAIFASHION);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUB_MULTI_PACK, LAYOUT_ACTIVITYUSSUBMULTIPACK);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUB_ONE_PACK, LAYOUT_ACTIVITYUSSUBONEPACK);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_NORMAL, LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTNORMAL);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_SALE, LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTSALE);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_THREE_PACKAGE, LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTTHREEPACKAGE);
    layoutIds.put(LayoutIds.ACTIVITY_US_SUBSCRIPTION_SUB_UNDEFINED, LAYOUT_ACTIVITYUSSUBSCRIPTIONSUBUNDEFINED);
    layoutIds.put(LayoutIds.ACTIVITY_US_TEXT_TO_IMAGE_RESULT, LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT);
    layoutIds.put(LayoutIds.ACTIVITY_V1_SUBSCRIPTION, LAYOUT_ACTIVITYV1SUBSCRIPTION);
    layoutIds.put(LayoutIds.ADAPTER_FASHION_CATEGORY, LAYOUT_ADAPTERFASHIONCATEGORY);
    layoutIds.put(LayoutIds.ADAPTER_FASHION_PREVIEW_STYLE, LAYOUT_ADAPTERFASHIONPREVIEWSTYLE);
    layoutIds.put(LayoutIds.ADAPTER_OBJECT_DETECTED, LAYOUT_ADAPTEROBJECTDETECTED);
    layoutIds.put(LayoutIds.ADAPTER_PHOTO_SELECTION, LAYOUT_ADAPTERPHOTOSELECTION);
    layoutIds.put(LayoutIds.BOTTOM_SHEET_PREMIUM_EXIT, LAYOUT_BOTTOMSHEETPREMIUMEXIT);
    layoutIds.put(LayoutIds.BOTTOM_SHEET_SHARE_TEXT_TO_IMAGE, LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE);
    layoutIds.put(LayoutIds.CUSTOM_NATIVE_RESULT, LAYOUT_CUSTOMNATIVERESULT);
    layoutIds.put(LayoutIds.CUSTOM_NATIVE_SHIMMER_RESULT, LAYOUT_CUSTOMNATIVESHIMMERRESULT);
    layoutIds.put(LayoutIds.DIALOG_BOTTOM_REMOVE_ADS_RESULT, LAYOUT_DIALOGBOTTOMREMOVEADSRESULT);
    layoutIds.put(LayoutIds.DIALOG_BOTTOM_SHEET_ADVANCED_SETTINGS, LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS);
    layoutIds.put(LayoutIds.DIALOG_BOTTOM_SHEET_REGENERATE, LAYOUT_DIALOGBOTTOMSHEETREGENERATE);
    layoutIds.put(LayoutIds.DIALOG_BOTTOM_SHEET_SAVE, LAYOUT_DIALOGBOTTOMSHEETSAVE);
    layoutIds.put(LayoutIds.DIALOG_BOTTOM_SHEET_UNLOCK, LAYOUT_DIALOGBOTTOMSHEETUNLOCK);
    layoutIds.put(LayoutIds.DIALOG_CHOOSE_STYLE, LAYOUT_DIALOGCHOOSESTYLE);
    layoutIds.put(LayoutIds.DIALOG_DELETE_ITEM_TEXT_TO_IMAGE, LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE);
    layoutIds.put(LayoutIds.DIALOG_DOWNLOAD_PHOTO_US, LAYOUT_DIALOGDOWNLOADPHOTOUS);
    layoutIds.put(LayoutIds.DIALOG_DOWNLOAD_VIDEO_US, LAYOUT_DIALOGDOWNLOADVIDEOUS);
    layoutIds.put(LayoutIds.DIALOG_ENHANCE_EXIT_RESULT, LAYOUT_DIALOGENHANCEEXITRESULT);
    layoutIds.put(LayoutIds.DIALOG_IN_INSPIRATION_DETAIL, LAYOUT_DIALOGININSPIRATIONDETAIL);
    layoutIds.put(LayoutIds.DIALOG_INSPIRATION_DETAIL, LAYOUT_DIALOGINSPIRATIONDETAIL);
    layoutIds.put(LayoutIds.DIALOG_LOST_FASHION_CONCEPT, LAYOUT_DIALOGLOSTFASHIONCONCEPT);
    layoutIds.put(LayoutIds.DIALOG_POPUP_SUB, LAYOUT_DIALOGPOPUPSUB);
    layoutIds.put(LayoutIds.DIALOG_POPUP_SUB_BY_CONVERT, LAYOUT_DIALOGPOPUPSUBBYCONVERT);
    layoutIds.put(LayoutIds.DIALOG_PURCHASE_FASHION_CONCEPT, LAYOUT_DIALOGPURCHASEFASHIONCONCEPT);
    layoutIds.put(LayoutIds.DIALOG_REMIND, LAYOUT_DIALOGREMIND);
    layoutIds.put(LayoutIds.DIALOG_REMOVE_WATERMARK, LAYOUT_DIALOGREMOVEWATERMARK);
    layoutIds.put(LayoutIds.DIALOG_SAVE_SUCCESS, LAYOUT_DIALOGSAVESUCCESS);
    layoutIds.put(LayoutIds.DIALOG_UNLOCK_STYLE, LAYOUT_DIALOGUNLOCKSTYLE);
    // Worked path: FRAGMENT_AI_ART gives 87, and (87 − 1) / 50 = 1, so the second method handles
    // it. That method builds HomeFragmentBinding2 when the tag is "layout/fragment_ai_art_0".
    layoutIds.put(LayoutIds.FRAGMENT_AI_ART, LAYOUT_FRAGMENTAIART);
    layoutIds.put(LayoutIds.FRAGMENT_AI_AVATAR, LAYOUT_FRAGMENTAIAVATAR);
    layoutIds.put(LayoutIds.FRAGMENT_AI_FASHION, LAYOUT_FRAGMENTAIFASHION);
    layoutIds.put(LayoutIds.FRAGMENT_AI_FASHION_PICK_PHOTO, LAYOUT_FRAGMENTAIFASHIONPICKPHOTO);
    layoutIds.put(LayoutIds.FRAGMENT_AI_TOOLS, LAYOUT_FRAGMENTAITOOLS);
    layoutIds.put(LayoutIds.FRAGMENT_BANNER_HOME, LAYOUT_FRAGMENTBANNERHOME);
    layoutIds.put(LayoutIds.FRAGMENT_BANNER_HOME_US, LAYOUT_FRAGMENTBANNERHOMEUS);
    layoutIds.put(LayoutIds.FRAGMENT_IN_AI_ART, LAYOUT_FRAGMENTINAIART);
    layoutIds.put(LayoutIds.FRAGMENT_INTEREST_ONBOARDING, LAYOUT_FRAGMENTINTERESTONBOARDING);
    layoutIds.put(LayoutIds.FRAGMENT_LANGUAGE, LAYOUT_FRAGMENTLANGUAGE);
    layoutIds.put(LayoutIds.FRAGMENT_ON_BOARDING_NATIVE_FULL_SCREEN, LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN);
    layoutIds.put(LayoutIds.FRAGMENT_ON_BOARDING_NATIVE_FULL_SCREEN_SDK, LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREENSDK);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_FEATURES, LAYOUT_FRAGMENTONBOARDINGFEATURES);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_FEELIKE, LAYOUT_FRAGMENTONBOARDINGFEELIKE);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB1_2, LAYOUT_FRAGMENTONBOARDINGOB12);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB1_3, LAYOUT_FRAGMENTONBOARDINGOB13);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB1_4, LAYOUT_FRAGMENTONBOARDINGOB14);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB1_5, LAYOUT_FRAGMENTONBOARDINGOB15);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB2_2, LAYOUT_FRAGMENTONBOARDINGOB22);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_OB4_2, LAYOUT_FRAGMENTONBOARDINGOB42);
    layoutIds.put(LayoutIds.FRAGMENT_ONBOARDING_SLIDE1, LAYOUT_FRAGMENTONBOARDINGSLIDE1);
    layoutIds.put(LayoutIds.FRAGMENT_PHOTO_PREMIUM_RESULT, LAYOUT_FRAGMENTPHOTOPREMIUMRESULT);
    layoutIds.put(LayoutIds.FRAGMENT_PHOTO_RESULT, LAYOUT_FRAGMENTPHOTORESULT);
    layoutIds.put(LayoutIds.FRAGMENT_SETTING, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(LayoutIds.FRAGMENT_STYLE, LAYOUT_FRAGMENTSTYLE);
    layoutIds.put(LayoutIds.FRAGMENT_TEXT_TO_IMAGE, LAYOUT_FRAGMENTTEXTTOIMAGE);
    layoutIds.put(LayoutIds.FRAGMENT_TEXT_TO_IMAGE_IN, LAYOUT_FRAGMENTTEXTTOIMAGEIN);
    layoutIds.put(LayoutIds.FRAGMENT_US_SLIDE_ONBOARDING, LAYOUT_FRAGMENTUSSLIDEONBOARDING);
    layoutIds.put(LayoutIds.FRAGMENT_VIDEO_RESULT, LAYOUT_FRAGMENTVIDEORESULT);
    layoutIds.put(LayoutIds.FRAGMENT_VIDEO_RESULT_PREMIUM, LAYOUT_FRAGMENTVIDEORESULTPREMIUM);
    layoutIds.put(LayoutIds.IN_DIALOG_BOTTOM_SHEET_REGENERATE, LAYOUT_INDIALOGBOTTOMSHEETREGENERATE);
    layoutIds.put(LayoutIds.IN_DIALOG_OBJECT_REMOVAL_RESULT_EXIT, LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT);
    layoutIds.put(LayoutIds.ITEM_AI_FASHION_SHIMMER, LAYOUT_ITEMAIFASHIONSHIMMER);
    layoutIds.put(LayoutIds.ITEM_CATEGORY_CREATE_MORE_RESULT, LAYOUT_ITEMCATEGORYCREATEMORERESULT);
    layoutIds.put(LayoutIds.ITEM_CREATE_MORE_STYLE_RESULT, LAYOUT_ITEMCREATEMORESTYLERESULT);
    // Worked path: ITEM_FASHION_4_5 gives 122, and (122 − 1) / 50 = 2, so the third method handles
    // it. That method builds AvatarDetailBinding when the tag is "layout/item_fashion_4_5_0".
    layoutIds.put(LayoutIds.ITEM_FASHION_4_5, LAYOUT_ITEMFASHION45);
    layoutIds.put(LayoutIds.ITEM_FASHION_9_16, LAYOUT_ITEMFASHION916);
    layoutIds.put(LayoutIds.ITEM_FASHION_BANNER, LAYOUT_ITEMFASHIONBANNER);
    layoutIds.put(LayoutIds.ITEM_FASHION_CATEGORY, LAYOUT_ITEMFASHIONCATEGORY);
    layoutIds.put(LayoutIds.ITEM_INSPIRATION, LAYOUT_ITEMINSPIRATION);
    layoutIds.put(LayoutIds.ITEM_INSPIRATION_CATEGORY, LAYOUT_ITEMINSPIRATIONCATEGORY);
    layoutIds.put(LayoutIds.ITEM_LANGUAGE, LAYOUT_ITEMLANGUAGE);
    layoutIds.put(LayoutIds.ITEM_LANGUAGE_FIRST_OPEN, LAYOUT_ITEMLANGUAGEFIRSTOPEN);
    layoutIds.put(LayoutIds.ITEM_LAYOUT_US_SUB, LAYOUT_ITEMLAYOUTUSSUB);
    layoutIds.put(LayoutIds.ITEM_LFO_NEW_VALUE_OLD, LAYOUT_ITEMLFONEWVALUEOLD);
    layoutIds.put(LayoutIds.ITEM_LFO_NEW_VALUE_V1, LAYOUT_ITEMLFONEWVALUEV1);
    layoutIds.put(LayoutIds.ITEM_MINI_TOOL, LAYOUT_ITEMMINITOOL);
    layoutIds.put(LayoutIds.ITEM_PACK_CHRISTMAS, LAYOUT_ITEMPACKCHRISTMAS);
    layoutIds.put(LayoutIds.ITEM_PACK_SUB_SPLASH, LAYOUT_ITEMPACKSUBSPLASH);
    layoutIds.put(LayoutIds.ITEM_PHOTO_ADD_INAPP, LAYOUT_ITEMPHOTOADDINAPP);
    layoutIds.put(LayoutIds.ITEM_PHOTO_APP, LAYOUT_ITEMPHOTOAPP);
    layoutIds.put(LayoutIds.ITEM_PHOTO_SAVE_SUCCESS, LAYOUT_ITEMPHOTOSAVESUCCESS);
    layoutIds.put(LayoutIds.ITEM_PREVIEW_AI_TOOL, LAYOUT_ITEMPREVIEWAITOOL);
    layoutIds.put(LayoutIds.ITEM_RESULT_PHOTO_US, LAYOUT_ITEMRESULTPHOTOUS);
    layoutIds.put(LayoutIds.ITEM_SHIMMER_TEXT_CATEGORY, LAYOUT_ITEMSHIMMERTEXTCATEGORY);
    layoutIds.put(LayoutIds.ITEM_STYLE_AI, LAYOUT_ITEMSTYLEAI);
    layoutIds.put(LayoutIds.ITEM_STYLE_AI_COMING, LAYOUT_ITEMSTYLEAICOMING);
    layoutIds.put(LayoutIds.ITEM_STYLE_RESULT, LAYOUT_ITEMSTYLERESULT);
    layoutIds.put(LayoutIds.ITEM_STYLE_RESULT_IN, LAYOUT_ITEMSTYLERESULTIN);
    layoutIds.put(LayoutIds.ITEM_US_MYSTERY_BOX, LAYOUT_ITEMUSMYSTERYBOX);
    layoutIds.put(LayoutIds.ITEM_VIDEO_TEMPLATE, LAYOUT_ITEMVIDEOTEMPLATE);
    layoutIds.put(LayoutIds.LAYOUT_BANNER_COUNTDOWN, LAYOUT_LAYOUTBANNERCOUNTDOWN);
    layoutIds.put(LayoutIds.LAYOUT_BANNER_FASHION_US, LAYOUT_LAYOUTBANNERFASHIONUS);
    layoutIds.put(LayoutIds.LAYOUT_BOTTOM_SHEET_CONVERT4, LAYOUT_LAYOUTBOTTOMSHEETCONVERT4);
    layoutIds.put(LayoutIds.LAYOUT_CAMERAX_RESULT, LAYOUT_LAYOUTCAMERAXRESULT);
    layoutIds.put(LayoutIds.LAYOUT_CREATE_MORE_RESULT, LAYOUT_LAYOUTCREATEMORERESULT);
    layoutIds.put(LayoutIds.LAYOUT_DIALOG_MYSTERY_BOX, LAYOUT_LAYOUTDIALOGMYSTERYBOX);
    layoutIds.put(LayoutIds.LAYOUT_DIALOG_PRIVACY, LAYOUT_LAYOUTDIALOGPRIVACY);
    layoutIds.put(LayoutIds.LAYOUT_DIALOG_SAVING_IMAGE, LAYOUT_LAYOUTDIALOGSAVINGIMAGE);
    layoutIds.put(LayoutIds.LAYOUT_DIALOG_TERMS, LAYOUT_LAYOUTDIALOGTERMS);
    layoutIds.put(LayoutIds.LAYOUT_ENHANCE_GENERATED_FAIL, LAYOUT_LAYOUTENHANCEGENERATEDFAIL);
    layoutIds.put(LayoutIds.LAYOUT_FEATURE_IAP_V2, LAYOUT_LAYOUTFEATUREIAPV2);
    layoutIds.put(LayoutIds.LAYOUT_LOAD_FAILED_SEGMENT_OBJ, LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ);
    layoutIds.put(LayoutIds.LAYOUT_LOADING_GENERATING, LAYOUT_LAYOUTLOADINGGENERATING);
    layoutIds.put(LayoutIds.LAYOUT_NATIVE_SUCCESSFULLY, LAYOUT_LAYOUTNATIVESUCCESSFULLY);
    layoutIds.put(LayoutIds.LAYOUT_NATIVE_SUCCESSFULLY_SHIMMER, LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER);
    layoutIds.put(LayoutIds.LAYOUT_OBJECT_REMOVAL_PREVIEW_BOTTOM_SHEET, LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET);
    layoutIds.put(LayoutIds.LAYOUT_PREVIEW_STYLE_DIALOG, LAYOUT_LAYOUTPREVIEWSTYLEDIALOG);
    layoutIds.put(LayoutIds.LAYOUT_REMOVE_OBJ_NOT_DETECT_OBJ, LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ);
    // Worked path: LAYOUT_SPINNER gives 166, and (166 − 1) / 50 = 3, so the fourth method handles
    // it. That method builds ImageTitleBinding for "layout/layout_spinner_0".
    layoutIds.put(LayoutIds.LAYOUT_SPINNER, LAYOUT_LAYOUTSPINNER);
    layoutIds.put(LayoutIds.LAYOUT_SPINNER_ITEM, LAYOUT_LAYOUTSPINNERITEM);
    layoutIds.put(LayoutIds.LAYOUT_SUB_ITEM_V1, LAYOUT_LAYOUTSUBITEMV1);
    layoutIds.put(LayoutIds.LAYOUT_TAB_VIDEO_SOON, LAYOUT_LAYOUTTABVIDEOSOON);
    layoutIds.put(LayoutIds.POPUP_WINDOW_RATIO, LAYOUT_POPUPWINDOWRATIO);
    layoutIds.put(LayoutIds.TEXT_TO_IMAGE_LOADING_SCREEN, LAYOUT_TEXTTOIMAGELOADINGSCREEN);
    layoutIds.put(LayoutIds.US_DIALOG_OBJECT_REMOVAL_RESULT_EXIT, LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT);
    layoutIds.put(LayoutIds.VIEW_GENERATE_ERROR, LAYOUT_VIEWGENERATEERROR);
    layoutIds.put(LayoutIds.VIEW_UNLOAD_RESULT_PREMIUM_US, LAYOUT_VIEWUNLOADRESULTPREMIUMUS);
    // This is the last of the 175 puts. Its value of 175 is the highest local index, so the table
    // spans exactly 1 through 175 with no gaps.
    layoutIds.put(LayoutIds.VIEW_UNLOCK_RESULT, LAYOUT_VIEWUNLOCKRESULT);
  }

  /**
   * Lists one mapper per module whose layouts are resolved outside this class. The capacity of 3
   * matches the number of add calls. A new call creates new mapper instances each time; nothing
   * here caches the list. A module added to or removed from the build needs its line added or
   * removed here to keep its layouts resolvable through this list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
    // The first entry is the data binding library's own base-adapters mapper. The two module
    // mappers after it come from other modules of the build.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.elrino.beauty_full.DataBinderMapperImpl());
    mappers.add(new com.github.belvarex.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Resolves a layout with a single root view to its binding. layoutId is a resource id, which
   * layoutIds turns into a local index; an id not in the table skips the whole block and returns
   * null without reading the view. For an id in the table, the root must carry a tag, and the
   * block method checks that tag and constructs the binding from the component and view. A call
   * ends in one of three ways: a new binding object, null for a layout this mapper does not hold,
   * or an exception for a missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any layoutId absent from the table, for example a layout owned by a dependency
    // mapper; that layout then goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only indexes 1 to 175 pass this test. Negative values cannot occur, because no negative
    // value is ever put into the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 175, so a foreign layout
      // never fails for lacking a tag.
      Object tag = view.getTag();
      // A missing tag throws RuntimeException here, while a tag that is present but wrong throws
      // IllegalArgumentException in the block method. A caller that catches only
      // IllegalArgumentException will not catch the missing-tag case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each lookup method covers a block of 50 layouts
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Indexes 1 to 175 give method indexes 0 to 3, so a positive index always takes one of these
      // four cases. The switch has no default, so any other method index falls through to the null
      // return below.
      switch(methodIndex) {
        // Indexes 1 to 50 come here. For example, index 20 gives (20 − 1) / 50 = 0, and index 50
        // gives 49 / 50 = 0.
        case 0: {
          return getBindingForLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100 come here: 51 gives 50 / 50 = 1, and 100 gives 99 / 50 = 1.
        case 1: {
          return getBindingForLayouts51To100(component, view, localizedLayoutId, tag);
        }
        // Indexes 101 to 150 come here: 101 gives 100 / 50 = 2, and 150 gives 149 / 50 = 2.
        case 2: {
          return getBindingForLayouts101To150(component, view, localizedLayoutId, tag);
        }
        // Indexes 151 to 175 come here, a partial block of 25: 151 gives 150 / 50 = 3, and 175
        // gives 174 / 50 = 3.
        case 3: {
          return getBindingForLayouts151To175(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts not in layoutIds. Returning null instead of throwing lets a caller tell
    // "not handled by this mapper" apart from the exceptions thrown for a missing or wrong tag.
    return null;
  }

  /**
   * Handles local indexes 1 to 50. Each case compares the root's tag with the one string for its
   * layout and constructs the listed binding class from the same component and view. A differing
   * tag throws IllegalArgumentException naming the layout and the tag received. That check stops a
   * view inflated from one layout from being bound with another layout's class. The method returns
   * null only for an index that has no case here.
   */
  private final ViewDataBinding getBindingForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the local index constants declared above. The LayoutIds resource ids
    // appear only as keys in the table.
    switch(localizedLayoutId) {
      // Index 1. The string literal is the receiver of equals, so a non-String tag, such as an
      // Integer, just fails the comparison instead of throwing. A null tag was already ruled out
      // in getDataBinder.
      case  LAYOUT_ACTIVITYAIARTPREVIEWIN: {
        if ("layout/activity_ai_art_preview_in_0".equals(tag)) {
          return new PageItemBindingImpl(component, view);
        }
        // Example: a root tagged "layout/activity_main_0" that arrives with index 1 throws, and
        // the message ends "Received: layout/activity_main_0". The concatenation uses the tag's
        // toString, so a non-String tag also shows up in the message.
        throw new IllegalArgumentException("The tag for activity_ai_art_preview_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIAVATAR: {
        if ("layout/activity_ai_avatar_0".equals(tag)) {
          return new ButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIFASHIONPREVIEW: {
        if ("layout/activity_ai_fashion_preview_0".equals(tag)) {
          return new OnboardingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_fashion_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIFASHIONRESULT: {
        if ("layout/activity_ai_fashion_result_0".equals(tag)) {
          return new HomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_fashion_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIFASHIONSAVESUCCESS: {
        if ("layout/activity_ai_fashion_save_success_0".equals(tag)) {
          return new MainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_fashion_save_success is invalid. Received: " + tag);
      }
      // Index 6, for LayoutIds.ACTIVITY_AI_PREMIUM_RESULT. A matching tag yields a new
      // ScreenMainBinding, and each call builds a fresh object.
      case  LAYOUT_ACTIVITYAIPREMIUMRESULT: {
        if ("layout/activity_ai_premium_result_0".equals(tag)) {
          return new ScreenMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_premium_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRESULTNEW: {
        if ("layout/activity_ai_result_new_0".equals(tag)) {
          return new TabbedContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_result_new is invalid. Received: " + tag);
      }
      // Index 8 differs from index 7 only by the "_in" in its tag. The comparison is exact, so
      // "layout/activity_ai_result_new_0" arriving with index 8 throws here rather than building
      // index 7's TabbedContentBinding.
      case  LAYOUT_ACTIVITYAIRESULTNEWIN: {
        if ("layout/activity_ai_result_new_in_0".equals(tag)) {
          return new HomeScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_result_new_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAISELECTION: {
        if ("layout/activity_ai_selection_0".equals(tag)) {
          return new CountdownBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAISELECTIONIN: {
        if ("layout/activity_ai_selection_in_0".equals(tag)) {
          return new HomeContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_selection_in is invalid. Received: " + tag);
      }
      // Index 11: the tag "layout/activity_camerax_take_photo_0" yields a CameraFragmentBinding.
      // Any other tag, including the tag of another layout in this block, throws.
      case  LAYOUT_ACTIVITYCAMERAXTAKEPHOTO: {
        if ("layout/activity_camerax_take_photo_0".equals(tag)) {
          return new CameraFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camerax_take_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSENTCUSTOM: {
        if ("layout/activity_consent_custom_0".equals(tag)) {
          return new TextOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consent_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSENTTUTORIAL: {
        if ("layout/activity_consent_tutorial_0".equals(tag)) {
          return new DetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consent_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENHANCEIMAGEPREVIEW: {
        if ("layout/activity_enhance_image_preview_0".equals(tag)) {
          return new CropScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enhance_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENHANCEINTRO: {
        if ("layout/activity_enhance_intro_0".equals(tag)) {
          return new RowCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enhance_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERATELOADING: {
        if ("layout/activity_generate_loading_0".equals(tag)) {
          return new BannerCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generate_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERATELOADINGIN: {
        if ("layout/activity_generate_loading_in_0".equals(tag)) {
          return new CardGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generate_loading_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERATEPHOTO: {
        if ("layout/activity_generate_photo_0".equals(tag)) {
          return new BannerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generate_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERATEPHOTOIN: {
        if ("layout/activity_generate_photo_in_0".equals(tag)) {
          return new EditorPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generate_photo_in is invalid. Received: " + tag);
      }
      // Index 20 completes the worked path from LayoutIds.ACTIVITY_HOME: (20 − 1) / 50 = 0 leads
      // here, and the tag "layout/activity_home_0" yields BottomNavBinding.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new BottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Index 21. The tag "layout/activity_home_0" of index 20 does not satisfy this case, because
      // equals needs the full "layout/activity_home_us_0".
      case  LAYOUT_ACTIVITYHOMEUS: {
        if ("layout/activity_home_us_0".equals(tag)) {
          return new HomeBottomNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPENNEW: {
        if ("layout/activity_language_first_open_new_0".equals(tag)) {
          return new ShimmerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_first_open_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOADINGENHANCE: {
        if ("layout/activity_loading_enhance_0".equals(tag)) {
          return new LoadingGeneratingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loading_enhance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKSCREEN: {
        if ("layout/activity_lock_screen_0".equals(tag)) {
          return new MainHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
      }
      // Index 25, for LayoutIds.ACTIVITY_MAIN: a matching tag yields FrameLayoutBinding2 built
      // from the given component and view.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new FrameLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSUBSCRIPTION: {
        if ("layout/activity_new_subscription_0".equals(tag)) {
          return new GradientCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGBYSTEP: {
        if ("layout/activity_onboarding_by_step_0".equals(tag)) {
          return new OnboardingPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_by_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGFIRSTSLIDER: {
        if ("layout/activity_onboarding_first_slider_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_first_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGNEW: {
        if ("layout/activity_onboarding_new_0".equals(tag)) {
          return new FragmentContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGSECONDSLIDER: {
        if ("layout/activity_onboarding_second_slider_0".equals(tag)) {
          return new ProgressStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_second_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGTHIRDSLIDER: {
        if ("layout/activity_onboarding_third_slider_0".equals(tag)) {
          return new FrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_third_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGV2: {
        if ("layout/activity_onboarding_v2_0".equals(tag)) {
          return new OnboardingPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_v2 is invalid. Received: " + tag);
      }
      // Index 33 is the one paired with the synevan intro layout; the tag compared here is
      // "layout/activity_synevan_intro_0".
      case  LAYOUT_ACTIVITYOUTPAINTINGINTRO: {
        if ("layout/activity_synevan_intro_0".equals(tag)) {
          return new ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synevan_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVEOBJECT: {
        if ("layout/activity_remove_object_0".equals(tag)) {
          return new RemoveObjectBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_object is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULTENHANCE: {
        if ("layout/activity_result_enhance_0".equals(tag)) {
          return new EnhanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result_enhance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULTVIDEOUNAVAILABLEIN: {
        if ("layout/activity_result_video_unavailable_in_0".equals(tag)) {
          return new ActionPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result_video_unavailable_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAMPLEDYNAMICFEATURE: {
        if ("layout/activity_sample_dynamic_feature_0".equals(tag)) {
          return new ButtonTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sample_dynamic_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESSOUTPAINTING: {
        if ("layout/activity_save_success_synevan_0".equals(tag)) {
          return new EditorPanelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_success_synevan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESSTEXTTOIMAGE: {
        if ("layout/activity_save_success_text_to_image_0".equals(tag)) {
          return new BannerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_success_text_to_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESSFULLY: {
        if ("layout/activity_save_successfully_0".equals(tag)) {
          return new MainScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_successfully is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESSFULLYENHANCE: {
        if ("layout/activity_save_successfully_enhance_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_successfully_enhance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESSFULLYIN: {
        if ("layout/activity_save_successfully_in_0".equals(tag)) {
          return new VideoSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_successfully_in is invalid. Received: " + tag);
      }
      // Index 43, for LayoutIds.ACTIVITY_SPLASH: the tag "layout/activity_splash_0" yields
      // FrameContainerBinding2.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new FrameContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBCONVERT4: {
        if ("layout/activity_sub_convert4_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_convert4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSPLASH: {
        if ("layout/activity_sub_splash_0".equals(tag)) {
          return new PackSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTION: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXTTOIMAGEDOWNLOADINGINDIA: {
        if ("layout/activity_text_to_image_downloading_india_0".equals(tag)) {
          return new LottieBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_to_image_downloading_india is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSONBOARDING: {
        if ("layout/activity_us_onboarding_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSRESULT: {
        if ("layout/activity_us_result_0".equals(tag)) {
          return new CreateMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_result is invalid. Received: " + tag);
      }
      // Index 50 is the last case in this method. Index 51 is routed to the next method, so a case
      // for 51 placed here would never be reached.
      case  LAYOUT_ACTIVITYUSSUBAIFASHION: {
        if ("layout/activity_us_sub_ai_fashion_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_sub_ai_fashion is invalid. Received: " + tag);
      }
    }
    // Reached only when an index routed to this block has no case here. With all of 1 to 50
    // listed, that happens only if a case is removed or a constant is renumbered out of the block.
    return null;
  }

  /**
   * Handles local indexes 51 to 100 in the same way as the first method. Every case in this method
   * either returns a new binding for its exact tag or throws IllegalArgumentException. The final
   * return null applies only to an index that has no case here.
   */
  private final ViewDataBinding getBindingForLayouts51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder routes here only when (index − 1) / 50 equals 1, so every case label in this
    // switch must lie between 51 and 100.
    switch(localizedLayoutId) {
      // Index 51, the first of this block: the tag "layout/activity_us_sub_multi_pack_0" yields
      // SettingsPanelBinding.
      case  LAYOUT_ACTIVITYUSSUBMULTIPACK: {
        if ("layout/activity_us_sub_multi_pack_0".equals(tag)) {
          return new SettingsPanelBinding(component, view);
        }
        // The message names the layout without the "layout/" prefix and the "_0" ending. It
        // appends the tag actually received, so a mismatch between inflated layouts shows up
        // directly in the exception text.
        throw new IllegalArgumentException("The tag for activity_us_sub_multi_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSSUBONEPACK: {
        if ("layout/activity_us_sub_one_pack_0".equals(tag)) {
          return new GridItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_sub_one_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTNORMAL: {
        if ("layout/activity_us_subscription_convert_normal_0".equals(tag)) {
          return new SliderScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_subscription_convert_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTSALE: {
        if ("layout/activity_us_subscription_convert_sale_0".equals(tag)) {
          return new CountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_subscription_convert_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSSUBSCRIPTIONCONVERTTHREEPACKAGE: {
        if ("layout/activity_us_subscription_convert_three_package_0".equals(tag)) {
          return new PackSubSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_subscription_convert_three_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSSUBSCRIPTIONSUBUNDEFINED: {
        if ("layout/activity_us_subscription_sub_undefined_0".equals(tag)) {
          return new SliderPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_subscription_sub_undefined is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSTEXTTOIMAGERESULT: {
        if ("layout/activity_us_text_to_image_result_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_us_text_to_image_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYV1SUBSCRIPTION: {
        if ("layout/activity_v1_subscription_0".equals(tag)) {
          return new VideoOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_v1_subscription is invalid. Received: " + tag);
      }
      // Index 59, for LayoutIds.ADAPTER_FASHION_CATEGORY: a matching tag yields
      // ListSectionBinding. Every call creates a new binding, whether or not the view was bound
      // before.
      case  LAYOUT_ADAPTERFASHIONCATEGORY: {
        if ("layout/adapter_fashion_category_0".equals(tag)) {
          return new ListSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_fashion_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFASHIONPREVIEWSTYLE: {
        if ("layout/adapter_fashion_preview_style_0".equals(tag)) {
          return new CardLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_fashion_preview_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROBJECTDETECTED: {
        if ("layout/adapter_object_detected_0".equals(tag)) {
          return new RoundedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_object_detected is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPHOTOSELECTION: {
        if ("layout/adapter_photo_selection_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_photo_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPREMIUMEXIT: {
        if ("layout/bottom_sheet_premium_exit_0".equals(tag)) {
          return new OnboardingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_premium_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSHARETEXTTOIMAGE: {
        if ("layout/bottom_sheet_share_text_to_image_0".equals(tag)) {
          return new ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_share_text_to_image is invalid. Received: " + tag);
      }
      // Indexes 65 and 66 differ only by the "_shimmer" part of their tags, and they yield
      // different classes: NativeAdBinding6 here and NativeAdBinding2 in the next case.
      case  LAYOUT_CUSTOMNATIVERESULT: {
        if ("layout/custom_native_result_0".equals(tag)) {
          return new NativeAdBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_native_result is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMNATIVESHIMMERRESULT: {
        if ("layout/custom_native_shimmer_result_0".equals(tag)) {
          return new NativeAdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_native_shimmer_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMREMOVEADSRESULT: {
        if ("layout/dialog_bottom_remove_ads_result_0".equals(tag)) {
          return new ButtonsPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_remove_ads_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSHEETADVANCEDSETTINGS: {
        if ("layout/dialog_bottom_sheet_advanced_settings_0".equals(tag)) {
          return new Text2ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_advanced_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSHEETREGENERATE: {
        if ("layout/dialog_bottom_sheet_regenerate_0".equals(tag)) {
          return new RoundedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSHEETSAVE: {
        if ("layout/dialog_bottom_sheet_save_0".equals(tag)) {
          return new GradientHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_save is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSHEETUNLOCK: {
        if ("layout/dialog_bottom_sheet_unlock_0".equals(tag)) {
          return new CardButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSESTYLE: {
        if ("layout/dialog_choose_style_0".equals(tag)) {
          return new DualListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_style is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEITEMTEXTTOIMAGE: {
        if ("layout/dialog_delete_item_text_to_image_0".equals(tag)) {
          return new CardButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_item_text_to_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADPHOTOUS: {
        if ("layout/dialog_download_photo_us_0".equals(tag)) {
          return new RoundedButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_photo_us is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADVIDEOUS: {
        if ("layout/dialog_download_video_us_0".equals(tag)) {
          return new LottieItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_video_us is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENHANCEEXITRESULT: {
        if ("layout/dialog_enhance_exit_result_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_enhance_exit_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGININSPIRATIONDETAIL: {
        if ("layout/dialog_in_inspiration_detail_0".equals(tag)) {
          return new PhotoDraweeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_inspiration_detail is invalid. Received: " + tag);
      }
      // Index 78. A root tagged "layout/dialog_in_inspiration_detail_0" belongs to index 77 and
      // throws here if index 78 is asked for, because the tags are compared exactly.
      case  LAYOUT_DIALOGINSPIRATIONDETAIL: {
        if ("layout/dialog_inspiration_detail_0".equals(tag)) {
          return new PhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inspiration_detail is invalid. Received: " + tag);
      }
      // Index 79 builds DialogLostFashionConceptBinding from the package binding. The check and
      // the construction work the same as in the cases for app.ui.binding classes.
      case  LAYOUT_DIALOGLOSTFASHIONCONCEPT: {
        if ("layout/dialog_lost_fashion_concept_0".equals(tag)) {
          return new DialogLostFashionConceptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lost_fashion_concept is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOPUPSUB: {
        if ("layout/dialog_popup_sub_0".equals(tag)) {
          return new ItemCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOPUPSUBBYCONVERT: {
        if ("layout/dialog_popup_sub_by_convert_0".equals(tag)) {
          return new CountdownLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_sub_by_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPURCHASEFASHIONCONCEPT: {
        if ("layout/dialog_purchase_fashion_concept_0".equals(tag)) {
          return new DetailInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_fashion_concept is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMIND: {
        if ("layout/dialog_remind_0".equals(tag)) {
          return new TextGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMOVEWATERMARK: {
        if ("layout/dialog_remove_watermark_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVESUCCESS: {
        if ("layout/dialog_save_success_0".equals(tag)) {
          return new LottieCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKSTYLE: {
        if ("layout/dialog_unlock_style_0".equals(tag)) {
          return new FourLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_style is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIART: {
        if ("layout/fragment_ai_art_0".equals(tag)) {
          return new HomeFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_art is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIAVATAR: {
        if ("layout/fragment_ai_avatar_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIFASHION: {
        if ("layout/fragment_ai_fashion_0".equals(tag)) {
          return new FeedScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_fashion is invalid. Received: " + tag);
      }
      // Index 90 builds FragmentAiFashionPickPhotoBinding, the second binding class in this mapper
      // taken from the package binding.
      case  LAYOUT_FRAGMENTAIFASHIONPICKPHOTO: {
        if ("layout/fragment_ai_fashion_pick_photo_0".equals(tag)) {
          return new FragmentAiFashionPickPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_fashion_pick_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAITOOLS: {
        if ("layout/fragment_ai_tools_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNERHOME: {
        if ("layout/fragment_banner_home_0".equals(tag)) {
          return new ItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANNERHOMEUS: {
        if ("layout/fragment_banner_home_us_0".equals(tag)) {
          return new OnboardingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_home_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINAIART: {
        if ("layout/fragment_in_ai_art_0".equals(tag)) {
          return new MainScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_ai_art is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERESTONBOARDING: {
        if ("layout/fragment_interest_onboarding_0".equals(tag)) {
          return new RecyclerFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interest_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGE: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new FrameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREEN: {
        if ("layout/fragment_on_boarding_native_full_screen_0".equals(tag)) {
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding_native_full_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGNATIVEFULLSCREENSDK: {
        if ("layout/fragment_on_boarding_native_full_screen_sdk_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding_native_full_screen_sdk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGFEATURES: {
        if ("layout/fragment_onboarding_features_0".equals(tag)) {
          return new RecyclerFrameBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_features is invalid. Received: " + tag);
      }
      // Index 100 is the last case in this method, since (100 − 1) / 50 = 1 while 101 gives 2.
      case  LAYOUT_FRAGMENTONBOARDINGFEELIKE: {
        if ("layout/fragment_onboarding_feelike_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_feelike is invalid. Received: " + tag);
      }
    }
    // Reached only when an index routed to block 1 has no case here. For the indexes 51 to 100
    // listed above, that cannot happen.
    return null;
  }

  /**
   * Handles local indexes 101 to 150 with the same check-then-construct pattern. Each case returns
   * a new binding for its exact tag or throws IllegalArgumentException. The method returns null
   * only for an index that has no case here.
   */
  private final ViewDataBinding getBindingForLayouts101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder routes here only when (index − 1) / 50 equals 2, which covers indexes 101 to
    // 150.
    switch(localizedLayoutId) {
      // Index 101 opens this block: the tag "layout/fragment_onboarding_ob1_2_0" yields
      // OnboardingNextBinding2.
      case  LAYOUT_FRAGMENTONBOARDINGOB12: {
        if ("layout/fragment_onboarding_ob1_2_0".equals(tag)) {
          return new OnboardingNextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob1_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOB13: {
        if ("layout/fragment_onboarding_ob1_3_0".equals(tag)) {
          return new OnboardingNextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob1_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOB14: {
        if ("layout/fragment_onboarding_ob1_4_0".equals(tag)) {
          return new OnboardingNextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob1_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOB15: {
        if ("layout/fragment_onboarding_ob1_5_0".equals(tag)) {
          return new OnboardingNextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob1_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOB22: {
        if ("layout/fragment_onboarding_ob2_2_0".equals(tag)) {
          return new VslOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob2_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOB42: {
        if ("layout/fragment_onboarding_ob4_2_0".equals(tag)) {
          return new NextButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ob4_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGSLIDE1: {
        if ("layout/fragment_onboarding_slide1_0".equals(tag)) {
          return new HeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_slide1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOPREMIUMRESULT: {
        if ("layout/fragment_photo_premium_result_0".equals(tag)) {
          return new GenerateResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_premium_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTORESULT: {
        if ("layout/fragment_photo_result_0".equals(tag)) {
          return new ResultScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTYLE: {
        if ("layout/fragment_style_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_style is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTTOIMAGE: {
        if ("layout/fragment_text_to_image_0".equals(tag)) {
          return new Text2ImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEXTTOIMAGEIN: {
        if ("layout/fragment_text_to_image_in_0".equals(tag)) {
          return new MainScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_to_image_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSSLIDEONBOARDING: {
        if ("layout/fragment_us_slide_onboarding_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_us_slide_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEORESULT: {
        if ("layout/fragment_video_result_0".equals(tag)) {
          return new CardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEORESULTPREMIUM: {
        if ("layout/fragment_video_result_premium_0".equals(tag)) {
          return new UnloadResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_result_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_INDIALOGBOTTOMSHEETREGENERATE: {
        if ("layout/in_dialog_bottom_sheet_regenerate_0".equals(tag)) {
          return new DraweeRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for in_dialog_bottom_sheet_regenerate is invalid. Received: " + tag);
      }
      case  LAYOUT_INDIALOGOBJECTREMOVALRESULTEXIT: {
        if ("layout/in_dialog_object_removal_result_exit_0".equals(tag)) {
          return new ImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for in_dialog_object_removal_result_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIFASHIONSHIMMER: {
        if ("layout/item_ai_fashion_shimmer_0".equals(tag)) {
          return new ShimmerCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_fashion_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYCREATEMORERESULT: {
        if ("layout/item_category_create_more_result_0".equals(tag)) {
          return new SimpleLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_create_more_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEMORESTYLERESULT: {
        if ("layout/item_create_more_style_result_0".equals(tag)) {
          return new ItemCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_more_style_result is invalid. Received: " + tag);
      }
      // Index 122 completes the worked path from ITEM_FASHION_4_5: the tag
      // "layout/item_fashion_4_5_0" yields AvatarDetailBinding.
      case  LAYOUT_ITEMFASHION45: {
        if ("layout/item_fashion_4_5_0".equals(tag)) {
          return new AvatarDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fashion_4_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFASHION916: {
        if ("layout/item_fashion_9_16_0".equals(tag)) {
          return new DraweeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fashion_9_16 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFASHIONBANNER: {
        if ("layout/item_fashion_banner_0".equals(tag)) {
          return new AvatarItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fashion_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFASHIONCATEGORY: {
        if ("layout/item_fashion_category_0".equals(tag)) {
          return new ListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fashion_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSPIRATION: {
        if ("layout/item_inspiration_0".equals(tag)) {
          return new ProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspiration is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSPIRATIONCATEGORY: {
        if ("layout/item_inspiration_category_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspiration_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemIconTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGEFIRSTOPEN: {
        if ("layout/item_language_first_open_0".equals(tag)) {
          return new IconRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language_first_open is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAYOUTUSSUB: {
        if ("layout/item_layout_us_sub_0".equals(tag)) {
          return new CheckableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_us_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLFONEWVALUEOLD: {
        if ("layout/item_lfo_new_value_old_0".equals(tag)) {
          return new IconRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfo_new_value_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLFONEWVALUEV1: {
        if ("layout/item_lfo_new_value_v1_0".equals(tag)) {
          return new ImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfo_new_value_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINITOOL: {
        if ("layout/item_mini_tool_0".equals(tag)) {
          return new ImageTextItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKCHRISTMAS: {
        if ("layout/item_pack_christmas_0".equals(tag)) {
          return new CheckRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pack_christmas is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKSUBSPLASH: {
        if ("layout/item_pack_sub_splash_0".equals(tag)) {
          return new ItemCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pack_sub_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOADDINAPP: {
        if ("layout/item_photo_add_inapp_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_add_inapp is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOAPP: {
        if ("layout/item_photo_app_0".equals(tag)) {
          return new RadioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_app is invalid. Received: " + tag);
      }
      // Index 138 builds ItemPhotoSaveSuccessBinding, the third binding class taken from the
      // package binding.
      case  LAYOUT_ITEMPHOTOSAVESUCCESS: {
        if ("layout/item_photo_save_success_0".equals(tag)) {
          return new ItemPhotoSaveSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_save_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREVIEWAITOOL: {
        if ("layout/item_preview_ai_tool_0".equals(tag)) {
          return new SliderOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_preview_ai_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESULTPHOTOUS: {
        if ("layout/item_result_photo_us_0".equals(tag)) {
          return new ShimmerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_result_photo_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIMMERTEXTCATEGORY: {
        if ("layout/item_shimmer_text_category_0".equals(tag)) {
          return new SingleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shimmer_text_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTYLEAI: {
        if ("layout/item_style_ai_0".equals(tag)) {
          return new SliderItemDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_style_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTYLEAICOMING: {
        if ("layout/item_style_ai_coming_0".equals(tag)) {
          return new SegmentImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_style_ai_coming is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTYLERESULT: {
        if ("layout/item_style_result_0".equals(tag)) {
          return new CardPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_style_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTYLERESULTIN: {
        if ("layout/item_style_result_in_0".equals(tag)) {
          return new PhotoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_style_result_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSMYSTERYBOX: {
        if ("layout/item_us_mystery_box_0".equals(tag)) {
          return new ImageTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_us_mystery_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOTEMPLATE: {
        if ("layout/item_video_template_0".equals(tag)) {
          return new ImageCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERCOUNTDOWN: {
        if ("layout/layout_banner_countdown_0".equals(tag)) {
          return new ToolSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERFASHIONUS: {
        if ("layout/layout_banner_fashion_us_0".equals(tag)) {
          return new IntroSlideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_fashion_us is invalid. Received: " + tag);
      }
      // Index 150 is the last case of this block. It builds LayoutBottomSheetConvert4Binding, the
      // fourth binding class taken from the package binding.
      case  LAYOUT_LAYOUTBOTTOMSHEETCONVERT4: {
        if ("layout/layout_bottom_sheet_convert4_0".equals(tag)) {
          return new LayoutBottomSheetConvert4Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_convert4 is invalid. Received: " + tag);
      }
    }
    // Reached only when an index routed to block 2 has no case here. All of 101 to 150 are listed
    // above.
    return null;
  }

  /**
   * Handles local indexes 151 to 175, a partial block of 25. A new layout numbered 176 to 200
   * would belong here. Each case returns a new binding for its exact tag or throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding getBindingForLayouts151To175(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // getDataBinder routes here only when (index − 1) / 50 equals 3. Indexes 176 to 200 would also
    // come here, but only indexes up to 175 exist.
    switch(localizedLayoutId) {
      // Index 151, the first in this block: the tag "layout/layout_camerax_result_0" yields
      // ImageTextRowBinding.
      case  LAYOUT_LAYOUTCAMERAXRESULT: {
        if ("layout/layout_camerax_result_0".equals(tag)) {
          return new ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_camerax_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCREATEMORERESULT: {
        if ("layout/layout_create_more_result_0".equals(tag)) {
          return new ShimmerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_create_more_result is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGMYSTERYBOX: {
        if ("layout/layout_dialog_mystery_box_0".equals(tag)) {
          return new LottieButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_mystery_box is invalid. Received: " + tag);
      }
      // Index 154: the tag "layout/layout_dialog_privacy_0" yields WebPageBinding. Index 156
      // follows the same pattern with WebViewBinding.
      case  LAYOUT_LAYOUTDIALOGPRIVACY: {
        if ("layout/layout_dialog_privacy_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGSAVINGIMAGE: {
        if ("layout/layout_dialog_saving_image_0".equals(tag)) {
          return new LottieTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_saving_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGTERMS: {
        if ("layout/layout_dialog_terms_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENHANCEGENERATEDFAIL: {
        if ("layout/layout_enhance_generated_fail_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enhance_generated_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEATUREIAPV2: {
        if ("layout/layout_feature_iap_v2_0".equals(tag)) {
          return new GridStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feature_iap_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADFAILEDSEGMENTOBJ: {
        if ("layout/layout_load_failed_segment_obj_0".equals(tag)) {
          return new ItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_load_failed_segment_obj is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADINGGENERATING: {
        if ("layout/layout_loading_generating_0".equals(tag)) {
          return new LottieCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_generating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNATIVESUCCESSFULLY: {
        if ("layout/layout_native_successfully_0".equals(tag)) {
          return new NativeAdBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_successfully is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNATIVESUCCESSFULLYSHIMMER: {
        if ("layout/layout_native_successfully_shimmer_0".equals(tag)) {
          return new ShimmerCardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_native_successfully_shimmer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOBJECTREMOVALPREVIEWBOTTOMSHEET: {
        if ("layout/layout_object_removal_preview_bottom_sheet_0".equals(tag)) {
          return new RemoveObjBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_object_removal_preview_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPREVIEWSTYLEDIALOG: {
        if ("layout/layout_preview_style_dialog_0".equals(tag)) {
          return new SliderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preview_style_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREMOVEOBJNOTDETECTOBJ: {
        if ("layout/layout_remove_obj_not_detect_obj_0".equals(tag)) {
          return new ButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remove_obj_not_detect_obj is invalid. Received: " + tag);
      }
      // Index 166 completes the worked path from LAYOUT_SPINNER: the tag "layout/layout_spinner_0"
      // yields ImageTitleBinding.
      case  LAYOUT_LAYOUTSPINNER: {
        if ("layout/layout_spinner_0".equals(tag)) {
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_spinner is invalid. Received: " + tag);
      }
      // Index 167's tag only adds "_item" to index 166's tag. Since equals is exact, neither tag
      // matches the other's case.
      case  LAYOUT_LAYOUTSPINNERITEM: {
        if ("layout/layout_spinner_item_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBITEMV1: {
        if ("layout/layout_sub_item_v1_0".equals(tag)) {
          return new CardItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sub_item_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABVIDEOSOON: {
        if ("layout/layout_tab_video_soon_0".equals(tag)) {
          return new TitleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_video_soon is invalid. Received: " + tag);
      }
      // Index 170: the tag "layout/popup_window_ratio_0" yields RecyclerFrameBinding2.
      case  LAYOUT_POPUPWINDOWRATIO: {
        if ("layout/popup_window_ratio_0".equals(tag)) {
          return new RecyclerFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_window_ratio is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTTOIMAGELOADINGSCREEN: {
        if ("layout/text_to_image_loading_screen_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_to_image_loading_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_USDIALOGOBJECTREMOVALRESULTEXIT: {
        if ("layout/us_dialog_object_removal_result_exit_0".equals(tag)) {
          return new FourTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for us_dialog_object_removal_result_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERATEERROR: {
        if ("layout/view_generate_error_0".equals(tag)) {
          return new SingleTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for view_generate_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUNLOADRESULTPREMIUMUS: {
        if ("layout/view_unload_result_premium_us_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_unload_result_premium_us is invalid. Received: " + tag);
      }
      // Index 175, the highest: (175 − 1) / 50 = 3 leads here, and the tag
      // "layout/view_unlock_result_0" yields ActionBarBindingImpl.
      case  LAYOUT_VIEWUNLOCKRESULT: {
        if ("layout/view_unlock_result_0".equals(tag)) {
          return new ActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_unlock_result is invalid. Received: " + tag);
      }
    }
    // Reached only when an index routed to block 3 has no case here. Indexes 151 to 175 all have
    // one.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. A null or empty array returns
   * null before any table lookup. For a layout in the table, the first view must carry a tag, or a
   * RuntimeException is thrown. After that check the method returns null for every layout, because
   * none of its branches constructs a binding. Layouts outside the table also get null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-index translation as the single-view method; 0 means the layout is not
    // one of these 175.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; tags on the other views in the array are never checked.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a root tag string into a layout resource id, the reverse of the lookup that starts from
   * an id. Worked path: "layout/activity_home_0" returns LayoutIds.ACTIVITY_HOME, which layoutIds
   * then maps to 20 for binding. Any key not in LayoutTags returns 0, including a tag from a
   * dependency module's layout. The first non-null call loads the nested LayoutTags class and
   * builds its map.
   */
  @Override
  public int getLayoutId(String key) {
    // A null key returns 0 before LayoutTags is touched, so a null call neither triggers the map's
    // construction nor reaches HashMap.get.
    if (key == null) {
      return 0;
    }
    // The lookup is exact and case-sensitive. A tag without the "layout/" prefix or the trailing
    // "_0" finds nothing and ends as 0.
    Integer tmpVal = LayoutTags.layoutTags.get(key);
    // Returning tmpVal directly would unbox null and throw NullPointerException for an unknown
    // key. The conditional maps that case to 0 and unboxes only a value that was found.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** The layouts declare no variables, so _all (0) is the only BR id. */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0, for example 1, gets null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * A holder class: the JVM initializes it on the first access to layoutTags, which only
   * getLayoutId makes, so the 175-entry map is built only when a tag is looked up by string. Class
   * initialization runs once and is synchronized by the JVM, so concurrent first calls all see the
   * one fully built map.
   */
  private static class LayoutTags {
    /**
     * Keys are root tag strings and values are LayoutIds resource ids. The field is assigned once,
     * at the end of the static block, and only read afterwards in this class.
     */
    static final HashMap<String, Integer> layoutTags;

    static {
      // HashMap rounds the capacity of 175 up to a table of 256 slots, with a resize threshold of
      // 256 × 0.75 = 192. The 175 puts below therefore never trigger a rehash.
      HashMap<String, Integer> tmpLayoutTags = new HashMap<String, Integer>(175);
      // Each key must equal, character for character, the literal compared in the case for the
      // same layout. This one matches the index-1 case, which builds PageItemBindingImpl. A later
      // put with the same key would replace this value.
      tmpLayoutTags.put("layout/activity_ai_art_preview_in_0", LayoutIds.ACTIVITY_AI_ART_PREVIEW_IN);
      tmpLayoutTags.put("layout/activity_ai_avatar_0", LayoutIds.ACTIVITY_AI_AVATAR);
      tmpLayoutTags.put("layout/activity_ai_fashion_preview_0", LayoutIds.ACTIVITY_AI_FASHION_PREVIEW);
      tmpLayoutTags.put("layout/activity_ai_fashion_result_0", LayoutIds.ACTIVITY_AI_FASHION_RESULT);
      tmpLayoutTags.put("layout/activity_ai_fashion_save_success_0", LayoutIds.ACTIVITY_AI_FASHION_SAVE_SUCCESS);
      tmpLayoutTags.put("layout/activity_ai_premium_result_0", LayoutIds.ACTIVITY_AI_PREMIUM_RESULT);
      tmpLayoutTags.put("layout/activity_ai_result_new_0", LayoutIds.ACTIVITY_AI_RESULT_NEW);
      tmpLayoutTags.put("layout/activity_ai_result_new_in_0", LayoutIds.ACTIVITY_AI_RESULT_NEW_IN);
      tmpLayoutTags.put("layout/activity_ai_selection_0", LayoutIds.ACTIVITY_AI_SELECTION);
      tmpLayoutTags.put("layout/activity_ai_selection_in_0", LayoutIds.ACTIVITY_AI_SELECTION_IN);
      tmpLayoutTags.put("layout/activity_camerax_take_photo_0", LayoutIds.ACTIVITY_CAMERAX_TAKE_PHOTO);
      tmpLayoutTags.put("layout/activity_consent_custom_0", LayoutIds.ACTIVITY_CONSENT_CUSTOM);
      tmpLayoutTags.put("layout/activity_consent_tutorial_0", LayoutIds.ACTIVITY_CONSENT_TUTORIAL);
      tmpLayoutTags.put("layout/activity_enhance_image_preview_0", LayoutIds.ACTIVITY_ENHANCE_IMAGE_PREVIEW);
      tmpLayoutTags.put("layout/activity_enhance_intro_0", LayoutIds.ACTIVITY_ENHANCE_INTRO);
      tmpLayoutTags.put("layout/activity_generate_loading_0", LayoutIds.ACTIVITY_GENERATE_LOADING);
      tmpLayoutTags.put("layout/activity_generate_loading_in_0", LayoutIds.ACTIVITY_GENERATE_LOADING_IN);
      tmpLayoutTags.put("layout/activity_generate_photo_0", LayoutIds.ACTIVITY_GENERATE_PHOTO);
      tmpLayoutTags.put("layout/activity_generate_photo_in_0", LayoutIds.ACTIVITY_GENERATE_PHOTO_IN);
      tmpLayoutTags.put("layout/activity_home_0", LayoutIds.ACTIVITY_HOME);
      tmpLayoutTags.put("layout/activity_home_us_0", LayoutIds.ACTIVITY_HOME_US);
      tmpLayoutTags.put("layout/activity_language_first_open_new_0", LayoutIds.ACTIVITY_LANGUAGE_FIRST_OPEN_NEW);
      tmpLayoutTags.put("layout/activity_loading_enhance_0", LayoutIds.ACTIVITY_LOADING_ENHANCE);
      tmpLayoutTags.put("layout/activity_lock_screen_0", LayoutIds.ACTIVITY_LOCK_SCREEN);
      tmpLayoutTags.put("layout/activity_main_0", LayoutIds.ACTIVITY_MAIN);
      tmpLayoutTags.put("layout/activity_new_subscription_0", LayoutIds.ACTIVITY_NEW_SUBSCRIPTION);
      tmpLayoutTags.put("layout/activity_onboarding_by_step_0", LayoutIds.ACTIVITY_ONBOARDING_BY_STEP);
      tmpLayoutTags.put("layout/activity_onboarding_first_slider_0", LayoutIds.ACTIVITY_ONBOARDING_FIRST_SLIDER);
      tmpLayoutTags.put("layout/activity_onboarding_new_0", LayoutIds.ACTIVITY_ONBOARDING_NEW);
      tmpLayoutTags.put("layout/activity_onboarding_second_slider_0", LayoutIds.ACTIVITY_ONBOARDING_SECOND_SLIDER);
      tmpLayoutTags.put("layout/activity_onboarding_third_slider_0", LayoutIds.ACTIVITY_ONBOARDING_THIRD_SLIDER);
      tmpLayoutTags.put("layout/activity_onboarding_v2_0", LayoutIds.ACTIVITY_ONBOARDING_V2);
      // This key and the save-success key a few entries below pair the synevan tags with
      // LayoutIds.ACTIVITY_SYNEVAN_INTRO and LayoutIds.ACTIVITY_SAVE_SUCCESS_SYNEVAN, which
      // layoutIds maps to indexes 33 and 38.
      tmpLayoutTags.put("layout/activity_synevan_intro_0", LayoutIds.ACTIVITY_SYNEVAN_INTRO);
      tmpLayoutTags.put("layout/activity_remove_object_0", LayoutIds.ACTIVITY_REMOVE_OBJECT);
      tmpLayoutTags.put("layout/activity_result_enhance_0", LayoutIds.ACTIVITY_RESULT_ENHANCE);
      tmpLayoutTags.put("layout/activity_result_video_unavailable_in_0", LayoutIds.ACTIVITY_RESULT_VIDEO_UNAVAILABLE_IN);
      tmpLayoutTags.put("layout/activity_sample_dynamic_feature_0", LayoutIds.ACTIVITY_SAMPLE_DYNAMIC_FEATURE);
      tmpLayoutTags.put("layout/activity_save_success_synevan_0", LayoutIds.ACTIVITY_SAVE_SUCCESS_SYNEVAN);
      tmpLayoutTags.put("layout/activity_save_success_text_to_image_0", LayoutIds.ACTIVITY_SAVE_SUCCESS_TEXT_TO_IMAGE);
      tmpLayoutTags.put("layout/activity_save_successfully_0", LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY);
      tmpLayoutTags.put("layout/activity_save_successfully_enhance_0", LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_ENHANCE);
      tmpLayoutTags.put("layout/activity_save_successfully_in_0", LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_IN);
      tmpLayoutTags.put("layout/activity_splash_0", LayoutIds.ACTIVITY_SPLASH);
      tmpLayoutTags.put("layout/activity_sub_convert4_0", LayoutIds.ACTIVITY_SUB_CONVERT4);
      tmpLayoutTags.put("layout/activity_sub_splash_0", LayoutIds.ACTIVITY_SUB_SPLASH);
      tmpLayoutTags.put("layout/activity_subscription_0", LayoutIds.ACTIVITY_SUBSCRIPTION);
      tmpLayoutTags.put("layout/activity_text_to_image_downloading_india_0", LayoutIds.ACTIVITY_TEXT_TO_IMAGE_DOWNLOADING_INDIA);
      tmpLayoutTags.put("layout/activity_us_onboarding_0", LayoutIds.ACTIVITY_US_ONBOARDING);
      tmpLayoutTags.put("layout/activity_us_result_0", LayoutIds.ACTIVITY_US_RESULT);
      tmpLayoutTags.put("layout/activity_us_sub_ai_fashion_0", LayoutIds.ACTIVITY_US_SUB_AI_FASHION);
      tmpLayoutTags.put("layout/activity_us_sub_multi_pack_0", LayoutIds.ACTIVITY_US_SUB_MULTI_PACK);
      tmpLayoutTags.put("layout/activity_us_sub_one_pack_0", LayoutIds.ACTIVITY_US_SUB_ONE_PACK);
      tmpLayoutTags.put("layout/activity_us_subscription_convert_normal_0", LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_NORMAL);
      tmpLayoutTags.put("layout/activity_us_subscription_convert_sale_0", LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_SALE);
      tmpLayoutTags.put("layout/activity_us_subscription_convert_three_package_0", LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_THREE_PACKAGE);
      tmpLayoutTags.put("layout/activity_us_subscription_sub_undefined_0", LayoutIds.ACTIVITY_US_SUBSCRIPTION_SUB_UNDEFINED);
      tmpLayoutTags.put("layout/activity_us_text_to_image_result_0", LayoutIds.ACTIVITY_US_TEXT_TO_IMAGE_RESULT);
      tmpLayoutTags.put("layout/activity_v1_subscription_0", LayoutIds.ACTIVITY_V1_SUBSCRIPTION);
      tmpLayoutTags.put("layout/adapter_fashion_category_0", LayoutIds.ADAPTER_FASHION_CATEGORY);
      tmpLayoutTags.put("layout/adapter_fashion_preview_style_0", LayoutIds.ADAPTER_FASHION_PREVIEW_STYLE);
      tmpLayoutTags.put("layout/adapter_object_detected_0", LayoutIds.ADAPTER_OBJECT_DETECTED);
      tmpLayoutTags.put("layout/adapter_photo_selection_0", LayoutIds.ADAPTER_PHOTO_SELECTION);
      tmpLayoutTags.put("layout/bottom_sheet_premium_exit_0", LayoutIds.BOTTOM_SHEET_PREMIUM_EXIT);
      tmpLayoutTags.put("layout/bottom_sheet_share_text_to_image_0", LayoutIds.BOTTOM_SHEET_SHARE_TEXT_TO_IMAGE);
      tmpLayoutTags.put("layout/custom_native_result_0", LayoutIds.CUSTOM_NATIVE_RESULT);
      tmpLayoutTags.put("layout/custom_native_shimmer_result_0", LayoutIds.CUSTOM_NATIVE_SHIMMER_RESULT);
      tmpLayoutTags.put("layout/dialog_bottom_remove_ads_result_0", LayoutIds.DIALOG_BOTTOM_REMOVE_ADS_RESULT);
      tmpLayoutTags.put("layout/dialog_bottom_sheet_advanced_settings_0", LayoutIds.DIALOG_BOTTOM_SHEET_ADVANCED_SETTINGS);
      tmpLayoutTags.put("layout/dialog_bottom_sheet_regenerate_0", LayoutIds.DIALOG_BOTTOM_SHEET_REGENERATE);
      tmpLayoutTags.put("layout/dialog_bottom_sheet_save_0", LayoutIds.DIALOG_BOTTOM_SHEET_SAVE);
      tmpLayoutTags.put("layout/dialog_bottom_sheet_unlock_0", LayoutIds.DIALOG_BOTTOM_SHEET_UNLOCK);
      tmpLayoutTags.put("layout/dialog_choose_style_0", LayoutIds.DIALOG_CHOOSE_STYLE);
      tmpLayoutTags.put("layout/dialog_delete_item_text_to_image_0", LayoutIds.DIALOG_DELETE_ITEM_TEXT_TO_IMAGE);
      tmpLayoutTags.put("layout/dialog_download_photo_us_0", LayoutIds.DIALOG_DOWNLOAD_PHOTO_US);
      tmpLayoutTags.put("layout/dialog_download_video_us_0", LayoutIds.DIALOG_DOWNLOAD_VIDEO_US);
      tmpLayoutTags.put("layout/dialog_enhance_exit_result_0", LayoutIds.DIALOG_ENHANCE_EXIT_RESULT);
      // These two keys differ only by "in_". Each maps to its own LayoutIds constant, so a tag
      // cannot resolve to the neighbouring dialog's resource id.
      tmpLayoutTags.put("layout/dialog_in_inspiration_detail_0", LayoutIds.DIALOG_IN_INSPIRATION_DETAIL);
      tmpLayoutTags.put("layout/dialog_inspiration_detail_0", LayoutIds.DIALOG_INSPIRATION_DETAIL);
      tmpLayoutTags.put("layout/dialog_lost_fashion_concept_0", LayoutIds.DIALOG_LOST_FASHION_CONCEPT);
      tmpLayoutTags.put("layout/dialog_popup_sub_0", LayoutIds.DIALOG_POPUP_SUB);
      tmpLayoutTags.put("layout/dialog_popup_sub_by_convert_0", LayoutIds.DIALOG_POPUP_SUB_BY_CONVERT);
      tmpLayoutTags.put("layout/dialog_purchase_fashion_concept_0", LayoutIds.DIALOG_PURCHASE_FASHION_CONCEPT);
      tmpLayoutTags.put("layout/dialog_remind_0", LayoutIds.DIALOG_REMIND);
      tmpLayoutTags.put("layout/dialog_remove_watermark_0", LayoutIds.DIALOG_REMOVE_WATERMARK);
      tmpLayoutTags.put("layout/dialog_save_success_0", LayoutIds.DIALOG_SAVE_SUCCESS);
      tmpLayoutTags.put("layout/dialog_unlock_style_0", LayoutIds.DIALOG_UNLOCK_STYLE);
      tmpLayoutTags.put("layout/fragment_ai_art_0", LayoutIds.FRAGMENT_AI_ART);
      tmpLayoutTags.put("layout/fragment_ai_avatar_0", LayoutIds.FRAGMENT_AI_AVATAR);
      tmpLayoutTags.put("layout/fragment_ai_fashion_0", LayoutIds.FRAGMENT_AI_FASHION);
      tmpLayoutTags.put("layout/fragment_ai_fashion_pick_photo_0", LayoutIds.FRAGMENT_AI_FASHION_PICK_PHOTO);
      tmpLayoutTags.put("layout/fragment_ai_tools_0", LayoutIds.FRAGMENT_AI_TOOLS);
      tmpLayoutTags.put("layout/fragment_banner_home_0", LayoutIds.FRAGMENT_BANNER_HOME);
      tmpLayoutTags.put("layout/fragment_banner_home_us_0", LayoutIds.FRAGMENT_BANNER_HOME_US);
      tmpLayoutTags.put("layout/fragment_in_ai_art_0", LayoutIds.FRAGMENT_IN_AI_ART);
      tmpLayoutTags.put("layout/fragment_interest_onboarding_0", LayoutIds.FRAGMENT_INTEREST_ONBOARDING);
      tmpLayoutTags.put("layout/fragment_language_0", LayoutIds.FRAGMENT_LANGUAGE);
      tmpLayoutTags.put("layout/fragment_on_boarding_native_full_screen_0", LayoutIds.FRAGMENT_ON_BOARDING_NATIVE_FULL_SCREEN);
      tmpLayoutTags.put("layout/fragment_on_boarding_native_full_screen_sdk_0", LayoutIds.FRAGMENT_ON_BOARDING_NATIVE_FULL_SCREEN_SDK);
      tmpLayoutTags.put("layout/fragment_onboarding_features_0", LayoutIds.FRAGMENT_ONBOARDING_FEATURES);
      tmpLayoutTags.put("layout/fragment_onboarding_feelike_0", LayoutIds.FRAGMENT_ONBOARDING_FEELIKE);
      tmpLayoutTags.put("layout/fragment_onboarding_ob1_2_0", LayoutIds.FRAGMENT_ONBOARDING_OB1_2);
      tmpLayoutTags.put("layout/fragment_onboarding_ob1_3_0", LayoutIds.FRAGMENT_ONBOARDING_OB1_3);
      tmpLayoutTags.put("layout/fragment_onboarding_ob1_4_0", LayoutIds.FRAGMENT_ONBOARDING_OB1_4);
      tmpLayoutTags.put("layout/fragment_onboarding_ob1_5_0", LayoutIds.FRAGMENT_ONBOARDING_OB1_5);
      tmpLayoutTags.put("layout/fragment_onboarding_ob2_2_0", LayoutIds.FRAGMENT_ONBOARDING_OB2_2);
      tmpLayoutTags.put("layout/fragment_onboarding_ob4_2_0", LayoutIds.FRAGMENT_ONBOARDING_OB4_2);
      tmpLayoutTags.put("layout/fragment_onboarding_slide1_0", LayoutIds.FRAGMENT_ONBOARDING_SLIDE1);
      tmpLayoutTags.put("layout/fragment_photo_premium_result_0", LayoutIds.FRAGMENT_PHOTO_PREMIUM_RESULT);
      tmpLayoutTags.put("layout/fragment_photo_result_0", LayoutIds.FRAGMENT_PHOTO_RESULT);
      tmpLayoutTags.put("layout/fragment_setting_0", LayoutIds.FRAGMENT_SETTING);
      tmpLayoutTags.put("layout/fragment_style_0", LayoutIds.FRAGMENT_STYLE);
      tmpLayoutTags.put("layout/fragment_text_to_image_0", LayoutIds.FRAGMENT_TEXT_TO_IMAGE);
      tmpLayoutTags.put("layout/fragment_text_to_image_in_0", LayoutIds.FRAGMENT_TEXT_TO_IMAGE_IN);
      tmpLayoutTags.put("layout/fragment_us_slide_onboarding_0", LayoutIds.FRAGMENT_US_SLIDE_ONBOARDING);
      tmpLayoutTags.put("layout/fragment_video_result_0", LayoutIds.FRAGMENT_VIDEO_RESULT);
      tmpLayoutTags.put("layout/fragment_video_result_premium_0", LayoutIds.FRAGMENT_VIDEO_RESULT_PREMIUM);
      tmpLayoutTags.put("layout/in_dialog_bottom_sheet_regenerate_0", LayoutIds.IN_DIALOG_BOTTOM_SHEET_REGENERATE);
      tmpLayoutTags.put("layout/in_dialog_object_removal_result_exit_0", LayoutIds.IN_DIALOG_OBJECT_REMOVAL_RESULT_EXIT);
      tmpLayoutTags.put("layout/item_ai_fashion_shimmer_0", LayoutIds.ITEM_AI_FASHION_SHIMMER);
      tmpLayoutTags.put("layout/item_category_create_more_result_0", LayoutIds.ITEM_CATEGORY_CREATE_MORE_RESULT);
      tmpLayoutTags.put("layout/item_create_more_style_result_0", LayoutIds.ITEM_CREATE_MORE_STYLE_RESULT);
      tmpLayoutTags.put("layout/item_fashion_4_5_0", LayoutIds.ITEM_FASHION_4_5);
      tmpLayoutTags.put("layout/item_fashion_9_16_0", LayoutIds.ITEM_FASHION_9_16);
      tmpLayoutTags.put("layout/item_fashion_banner_0", LayoutIds.ITEM_FASHION_BANNER);
      tmpLayoutTags.put("layout/item_fashion_category_0", LayoutIds.ITEM_FASHION_CATEGORY);
      tmpLayoutTags.put("layout/item_inspiration_0", LayoutIds.ITEM_INSPIRATION);
      tmpLayoutTags.put("layout/item_inspiration_category_0", LayoutIds.ITEM_INSPIRATION_CATEGORY);
      tmpLayoutTags.put("layout/item_language_0", LayoutIds.ITEM_LANGUAGE);
      tmpLayoutTags.put("layout/item_language_first_open_0", LayoutIds.ITEM_LANGUAGE_FIRST_OPEN);
      tmpLayoutTags.put("layout/item_layout_us_sub_0", LayoutIds.ITEM_LAYOUT_US_SUB);
      tmpLayoutTags.put("layout/item_lfo_new_value_old_0", LayoutIds.ITEM_LFO_NEW_VALUE_OLD);
      tmpLayoutTags.put("layout/item_lfo_new_value_v1_0", LayoutIds.ITEM_LFO_NEW_VALUE_V1);
      tmpLayoutTags.put("layout/item_mini_tool_0", LayoutIds.ITEM_MINI_TOOL);
      tmpLayoutTags.put("layout/item_pack_christmas_0", LayoutIds.ITEM_PACK_CHRISTMAS);
      tmpLayoutTags.put("layout/item_pack_sub_splash_0", LayoutIds.ITEM_PACK_SUB_SPLASH);
      tmpLayoutTags.put("layout/item_photo_add_inapp_0", LayoutIds.ITEM_PHOTO_ADD_INAPP);
      tmpLayoutTags.put("layout/item_photo_app_0", LayoutIds.ITEM_PHOTO_APP);
      tmpLayoutTags.put("layout/item_photo_save_success_0", LayoutIds.ITEM_PHOTO_SAVE_SUCCESS);
      tmpLayoutTags.put("layout/item_preview_ai_tool_0", LayoutIds.ITEM_PREVIEW_AI_TOOL);
      tmpLayoutTags.put("layout/item_result_photo_us_0", LayoutIds.ITEM_RESULT_PHOTO_US);
      tmpLayoutTags.put("layout/item_shimmer_text_category_0", LayoutIds.ITEM_SHIMMER_TEXT_CATEGORY);
      tmpLayoutTags.put("layout/item_style_ai_0", LayoutIds.ITEM_STYLE_AI);
      tmpLayoutTags.put("layout/item_style_ai_coming_0", LayoutIds.ITEM_STYLE_AI_COMING);
      tmpLayoutTags.put("layout/item_style_result_0", LayoutIds.ITEM_STYLE_RESULT);
      tmpLayoutTags.put("layout/item_style_result_in_0", LayoutIds.ITEM_STYLE_RESULT_IN);
      tmpLayoutTags.put("layout/item_us_mystery_box_0", LayoutIds.ITEM_US_MYSTERY_BOX);
      tmpLayoutTags.put("layout/item_video_template_0", LayoutIds.ITEM_VIDEO_TEMPLATE);
      tmpLayoutTags.put("layout/layout_banner_countdown_0", LayoutIds.LAYOUT_BANNER_COUNTDOWN);
      tmpLayoutTags.put("layout/layout_banner_fashion_us_0", LayoutIds.LAYOUT_BANNER_FASHION_US);
      // This tag resolves to LayoutIds.LAYOUT_BOTTOM_SHEET_CONVERT4, which layoutIds maps to index
      // 150, the case that builds a binding from the package binding.
      tmpLayoutTags.put("layout/layout_bottom_sheet_convert4_0", LayoutIds.LAYOUT_BOTTOM_SHEET_CONVERT4);
      tmpLayoutTags.put("layout/layout_camerax_result_0", LayoutIds.LAYOUT_CAMERAX_RESULT);
      tmpLayoutTags.put("layout/layout_create_more_result_0", LayoutIds.LAYOUT_CREATE_MORE_RESULT);
      tmpLayoutTags.put("layout/layout_dialog_mystery_box_0", LayoutIds.LAYOUT_DIALOG_MYSTERY_BOX);
      tmpLayoutTags.put("layout/layout_dialog_privacy_0", LayoutIds.LAYOUT_DIALOG_PRIVACY);
      tmpLayoutTags.put("layout/layout_dialog_saving_image_0", LayoutIds.LAYOUT_DIALOG_SAVING_IMAGE);
      tmpLayoutTags.put("layout/layout_dialog_terms_0", LayoutIds.LAYOUT_DIALOG_TERMS);
      tmpLayoutTags.put("layout/layout_enhance_generated_fail_0", LayoutIds.LAYOUT_ENHANCE_GENERATED_FAIL);
      tmpLayoutTags.put("layout/layout_feature_iap_v2_0", LayoutIds.LAYOUT_FEATURE_IAP_V2);
      tmpLayoutTags.put("layout/layout_load_failed_segment_obj_0", LayoutIds.LAYOUT_LOAD_FAILED_SEGMENT_OBJ);
      tmpLayoutTags.put("layout/layout_loading_generating_0", LayoutIds.LAYOUT_LOADING_GENERATING);
      tmpLayoutTags.put("layout/layout_native_successfully_0", LayoutIds.LAYOUT_NATIVE_SUCCESSFULLY);
      tmpLayoutTags.put("layout/layout_native_successfully_shimmer_0", LayoutIds.LAYOUT_NATIVE_SUCCESSFULLY_SHIMMER);
      tmpLayoutTags.put("layout/layout_object_removal_preview_bottom_sheet_0", LayoutIds.LAYOUT_OBJECT_REMOVAL_PREVIEW_BOTTOM_SHEET);
      tmpLayoutTags.put("layout/layout_preview_style_dialog_0", LayoutIds.LAYOUT_PREVIEW_STYLE_DIALOG);
      tmpLayoutTags.put("layout/layout_remove_obj_not_detect_obj_0", LayoutIds.LAYOUT_REMOVE_OBJ_NOT_DETECT_OBJ);
      tmpLayoutTags.put("layout/layout_spinner_0", LayoutIds.LAYOUT_SPINNER);
      tmpLayoutTags.put("layout/layout_spinner_item_0", LayoutIds.LAYOUT_SPINNER_ITEM);
      tmpLayoutTags.put("layout/layout_sub_item_v1_0", LayoutIds.LAYOUT_SUB_ITEM_V1);
      tmpLayoutTags.put("layout/layout_tab_video_soon_0", LayoutIds.LAYOUT_TAB_VIDEO_SOON);
      tmpLayoutTags.put("layout/popup_window_ratio_0", LayoutIds.POPUP_WINDOW_RATIO);
      tmpLayoutTags.put("layout/text_to_image_loading_screen_0", LayoutIds.TEXT_TO_IMAGE_LOADING_SCREEN);
      tmpLayoutTags.put("layout/us_dialog_object_removal_result_exit_0", LayoutIds.US_DIALOG_OBJECT_REMOVAL_RESULT_EXIT);
      tmpLayoutTags.put("layout/view_generate_error_0", LayoutIds.VIEW_GENERATE_ERROR);
      tmpLayoutTags.put("layout/view_unload_result_premium_us_0", LayoutIds.VIEW_UNLOAD_RESULT_PREMIUM_US);
      // Last of the 175 entries, matching index 175 in layoutIds. Any layout added to one table
      // must be added to the other as well.
      tmpLayoutTags.put("layout/view_unlock_result_0", LayoutIds.VIEW_UNLOCK_RESULT);
      // The map is filled through a local variable and stored in the static final field only after
      // all puts, so the field never refers to a partly filled map.
      layoutTags = tmpLayoutTags;
    }
  }
}
