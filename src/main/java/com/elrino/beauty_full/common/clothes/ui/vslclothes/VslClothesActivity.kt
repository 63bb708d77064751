/*
 * Pass-through screen that immediately opens either the photo picker or the editor, as the view
 * model decides, and then finishes itself with no transition animation. Subclasses supply the
 * image path by overriding getImagePath.
 */
package com.elrino.beauty_full.common.clothes.ui.vslclothes

import android.content.Intent
import base.BaseActivity
import binding.ClothesBinding
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.clothes.ui.pickphoto.VslPickPhotoActivity
import app.core.LayoutIds

abstract class VslClothesActivity : BaseActivity<ClothesBinding>() {
    override val layoutId: Int = LayoutIds.activityClothes

    /**
     * The bound reference dispatches virtually, so the view model sees a subclass's getImagePath
     * override.
     */
    private val viewModel = VslClothesViewModel(::getImagePath)

    open fun getImagePath(): String = ""

    override fun onStart() {
        super.onStart()
        val activityClass =
            if (viewModel.isPhotoPickEnabled()) VslPickPhotoActivity::class.java else VslEditClothesActivity::class.java

        val intent = Intent(this, activityClass).apply {
            // Only the editor route needs a starting path; on the picker route the path comes from
            // the picker.
            if (!viewModel.isPhotoPickEnabled()) {
                putExtra("path_image_origin", getImagePath())
            }
        }

        startActivity(intent)
        // Zero animations hide the hop, and finish removes this screen from the back stack.
        overridePendingTransition(0, 0)
        finish()
    }
}
