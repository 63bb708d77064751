/*
 * A collapsible keyword picker. The header toggles a category list and a tag grid, and picking a
 * category fills the grid with that category's tags. The currently chosen tags are handed to the
 * tag adapter along with each new list. The host pushes state in through setKeyTags and
 * setKeywordSummary and gets events through the callback setters, which hold no-op lambdas until
 * they are replaced. attachAdapters must run before category taps reach onCategorySelected and
 * before the tag grid has any adapter.
 */
package com.elrino.artimindchatbox.classes.us.text2image.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dratania.CategoryAdapter
import app.dratania.GridSpacingDecoration
import app.dratania.KeyTagSelectAdapter
import app.ui.binding.ContentListBinding
import model.KeywordCategory
import model.KeywordMapper
import model.KeywordTag
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

class KeywordExpandView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet
) :
  LinearLayout(context, attributeSet) {
  private val binding = ContentListBinding.inflate(LayoutInflater.from(context), this, true)
  private val tagAdapter by lazy {
    KeyTagSelectAdapter()
  }
  private val categoryAdapter by lazy {
    CategoryAdapter()
  }
  /**
   * Starts true, so the first nextButton tap reports false.
   */
  private var tagsVisible = true
  /**
   * Starts false, so the first header tap expands the view, flips the arrow up and shows the
   * action bar and both lists.
   */
  private var expanded = false
  private var onRemoveAll: () -> Unit = {}
  private var onShowKeywordTag: (Boolean) -> Unit = {}
  private var onShowPopupRemove: () -> Unit = { }
  private var keyTags: List<KeywordTag> = emptyList()
  /**
   * In a horizontal staggered grid this is the number of rows, and items scroll sideways.
   */
  private val spanCount = 4
  private val innerSpacing = 2
  private val outerSpacing = 6

  init {
    initViews()
    bindClickListeners()
  }

  private fun bindClickListeners() {
    binding.headerLayout.setOnClickListener {
      this@KeywordExpandView.expanded = !this@KeywordExpandView.expanded
      binding.firstImage.setImageResource(
        if (this@KeywordExpandView.expanded) {
          DrawableIds.iconArrowUp
        } else {
          DrawableIds.iconArrowDown
        }
      )
      binding.actionBar.isVisible = this@KeywordExpandView.expanded
      binding.primaryList.isVisible = this@KeywordExpandView.expanded
      binding.secondaryList.isVisible = this@KeywordExpandView.expanded
    }
    binding.nextButton.setOnClickListener {
      this@KeywordExpandView.tagsVisible = !this@KeywordExpandView.tagsVisible
      // it is the nextButton itself. Its background reflects the new state before the callback
      // fires.
      it.setBackgroundResource(
        if (this@KeywordExpandView.tagsVisible) {
          DrawableIds.tagSelectedBackground
        } else {
          DrawableIds.tagUnselectedBackground
        }
      )
      onShowKeywordTag(this@KeywordExpandView.tagsVisible)
    }
    binding.backButton.setOnClickListener {
      // With no selected tags there is nothing to remove, so the remove popup is not requested.
      if (!this@KeywordExpandView.keyTags.isEmpty()) {
        onShowPopupRemove()
      }
    }
  }

  private fun initViews() {
    setupRecyclerViews()
  }

  private fun onCategorySelected(category: KeywordCategory) {
    // Scrolls back to the start so a new category's tags do not open at the old scroll offset.
    binding.secondaryList.scrollToPosition(0)
    val keywords = KeywordMapper.toKeywordTags(category)
    // The current keyTags go along with the new list, so earlier choices stay known to the adapter
    // across category switches.
    tagAdapter.setKeyTags(keywords, keyTags)
  }

  private fun setupRecyclerViews() {
    binding.primaryList.apply {
      adapter = categoryAdapter
      itemAnimator = null
    }
    binding.secondaryList.apply {
      val staggered = StaggeredGridLayoutManager(
        spanCount,
        StaggeredGridLayoutManager.HORIZONTAL
      )
      layoutManager = staggered
      // Lets items move between spans to close gaps left by items of differing sizes.
      staggered.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
      addItemDecoration(GridSpacingDecoration(
        context,
        innerSpacing,
        outerSpacing
      ))
      // With no item animator, rebinding the tag list does not play change animations.
      itemAnimator = null
    }
  }

  private fun refreshTags() {
    // Rebuilds from whichever category the adapter reports as selected, so the grid re-renders
    // against the updated keyTags.
    val currentCategory = categoryAdapter.getSelectedCategory()
    val tags = KeywordMapper.toKeywordTags(currentCategory)
    tagAdapter.setKeyTags(tags, keyTags)
  }

  fun setKeyTags(keyTags: List<KeywordTag>) {
    // Stored first, because both refreshTags and the backButton check read this field.
    this@KeywordExpandView.keyTags = keyTags
    refreshTags()
  }

  fun setKeywordSummary(
    keywordTagString: String,
    count: Int
  ) {
    // Whitespace-only text also counts as blank and gets the placeholder and empty colour.
    val textColor = if (keywordTagString.isBlank()) {
      ColorRes.colorEmptyKeyword
    } else {
      ColorRes.colorKeyword
    }
    val title = if (keywordTagString.isBlank()) {
      context.getString(ResourceIds2.noKeywordText)
    } else {
      keywordTagString
    }
    binding.titleText.text = title
    // count is formatted separately from the keyword string, so the caller must keep the two
    // consistent.
    binding.subtitleText.text = context.getString(ResourceIds2.keywordCountFormat, count)
    // The colour tints the backButton, which triggers removal, not the title text.
    binding.backButton.setColorFilter(ContextCompat.getColor(context, textColor))
  }

  fun setOnRemoveAllKeyword(onRemove: () -> Unit) {
    this.onRemoveAll = onRemove
  }

  fun setOnShowKeywordTag(onShow: (Boolean) -> Unit) {
    this.onShowKeywordTag = onShow
  }

  fun setOnShowPopupRemove(onShow: () -> Unit) {
    this.onShowPopupRemove = onShow
  }

  fun setSelectedKeyword(onSelectedKey: (KeywordTag) -> Unit) {
    tagAdapter.setOnSelectedKeyListener(onSelectedKey)
  }

  fun resetCategories() {
    // Replaces the categories with the defaults. The tag grid is not refreshed here.
    categoryAdapter.setCategories(KeywordCategory.defaultCategories())
  }

  fun attachAdapters() {
    // Reassigning the primary adapter also registers the selection listener. secondaryList gets
    // its adapter only here.
    binding.primaryList.adapter = categoryAdapter.apply {
      setOnSelectCategoryListener { onCategorySelected(it) }
    }
    binding.secondaryList.adapter = tagAdapter
  }

  fun showConfirmRemoveDialog(manager: FragmentManager) {
    // onRemoveAll is captured when the dialog is built, so a later setOnRemoveAllKeyword call does
    // not reach a dialog already shown. Cancelling does nothing.
    ConfirmActionDialog.newInstance(
      title = context.getString(ResourceIds2.removeAllTitle),
      subTitleTxt = context.getString(ResourceIds2.removeAllMessage),
      titleNegative = context.getString(ResourceIds2.cancelText),
      titlePositive = context.getString(ResourceIds2.confirmText),
      onNegative = {},
      onPositive = onRemoveAll
    ).show(
      manager,
      "PopUpConfirmAction"
    )
  }
}
