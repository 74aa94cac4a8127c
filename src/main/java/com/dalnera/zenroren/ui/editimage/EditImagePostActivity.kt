/*
 * Runs an image editing screen where the user applies filter-pack thumbnails or brightness,
 * contrast and saturation sliders to a bitmap, then saves the result. Loading, thumbnail
 * generation, Glide decoding and saving all run off the main thread through ThreadUtils or a
 * coroutine, and UI changes are posted back to the main thread. setEditBitmap installs a bitmap as
 * the original in editImageView and regenerates thumbnails for it. Thumbnail choices and slider
 * moves each set a processor that produces editedImage. Applying feeds editedImage back through
 * setEditBitmap, so edits stack, and savePost writes editedImage to a compressed file whose path
 * is returned to the caller.
 */
package com.dalnera.zenroren.ui.editimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.data.dao.AndroidUtils
import app.editimage.filter.EditImageLoader
import app.editimage.filter.EditImageState
import app.editimage.filter.EditPostBaseActivity
import app.editimage.filter.GenerateFiltersTask
import app.editimage.filter.UriBitmapLoader
import app.zenroren.filterpack.FilterPacksKt.getActivePack
import app.zenroren.filterpack.FilterPacksKt.getPackName
import app.zenroren.pages.MediaFileManager
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.compressFile
import com.bumptech.glide.Glide
import com.dalnera.zenroren.R
import com.dalnera.zenroren.ui.photofilters.FiltersPackActivity
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter
import kotlinx.android.synthetic.main.activity_edit_image_post.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * Registered as the seekbar listener, so the three sliders share one handler that tells them apart
 * by view id.
 */
class EditImagePostActivity : EditPostBaseActivity(), OnSeekBarChangeListener {

    private lateinit var editImageView: EditImageView
    /**
     * Each stays null until its slider first moves, and a null value leaves that sub-filter out of
     * the chain.
     */
    private var brightness: Int? = null
    private var contrast: Float? = null
    private var saturation: Float? = null

    override fun getLayoutResId(): Int = R.layout.activity_edit_image_post

    override fun getInterstitialAdId(): String = getString(R.string.interstitial_edit_screen)

    override fun initViews(intentExtras: Bundle?) {
        super.initViews(intentExtras)
        editImageView = findViewById(R.id.editImageView)
        editLayout.isGone = true
        progressBar.isVisible = true
        hideApplyChanges()
        initFilterPack()
    }

    private fun initFilterPack() {
        filterPackName.text = getPackName(getActivePack(), this)
        // The pack name is set before the background load starts, and the same pair runs again
        // after a new pack is picked.
        ThreadUtils.runInBackground(EditImageLoader(this), true)
        changeFilterPack.setOnClickListener {
            // Request code 9999 is matched in onActivityResult, which re-runs this method so the
            // new pack's name and images load.
            startActivityForResult(
                Intent(this, FiltersPackActivity::class.java),
                9999
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203: cropped image result, 9999: filter pack picker
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val croppedImagePath = data.getStringExtra("cropped_image_path")
                val imageUri = Uri.fromFile(File(croppedImagePath))
                showLoading()
                // The loading indicator is shown first so it covers the whole background decode of
                // the cropped file.
                ThreadUtils.runInBackground(UriBitmapLoader(this, imageUri), true)
            } else if (resultCode == 204) showGenericError()
        } else if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            initFilterPack()
        }
    }

    override fun onResult(thumbnailItem: EditImageState) {
        editImageView.setProcessor(thumbnailItem.options)
        // A thumbnail with null options means no filter, so the apply bar is hidden rather than
        // offering a no-op change.
        if (thumbnailItem.options != null) showApplyChanges()
        else hideApplyChanges()
    }

    override fun resetEdits() {
        showLoading()
        ThreadUtils.runInBackground(Runnable {
            val path = filePath
            val bitmap: Bitmap? = try {
                // Glide's submit().get() blocks until decoding ends, which is why this runs inside
                // the background runnable.
                Glide.with(this@EditImagePostActivity).asBitmap().load(path).submit().get()
            } catch (e: Exception) {
                // a failed load is reported below as a missing bitmap
                null
            }
            ThreadUtils.runOnMainThread {
                bitmap.apply {
                    if (this == null) showGenericError()
                    else setEditBitmap(this)
                }
                // Runs after both the error and the success branch, so the dialog never stays open
                // after a reload.
                dismissLoadingDialog()
            }
        }, true)
    }

    fun setEditBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return

        editImageView.setOriginalBitmap(bitmap)

        // The null third argument is passed as given, and the task produces thumbnails for the new
        // original.
        ThreadUtils.runInBackground(GenerateFiltersTask(this, bitmap, null), true)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            // Progress 100 gives 0 and progress 0 gives -100.
            R.id.seekBarBrightness -> brightness = progress - 100
            // Progress 10 gives 1.0, 20 gives 1.5 and 0 gives 0.5.
            R.id.seekBarContrast -> contrast = 1 + .05f * (progress - 10)
            // Progress 10 gives 1.0, and 0 gives 0.
            R.id.seekBarSaturation -> saturation = (.1f * progress)
        }
        // The chain is rebuilt from all three stored values on each move, so moving one slider
        // keeps the other sliders' settings.
        val chain = Filter().apply {
            brightness?.let { addSubFilter(BrightnessSubFilter(it)) }
            contrast?.let { addSubFilter(ContrastSubFilter(it)) }
            saturation?.let { addSubFilter(SaturationSubfilter(it)) }
        }
        // This replaces any processor that a thumbnail choice set earlier.
        editImageView.setProcessor(chain)
        showApplyChanges()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //no op
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        //no op
    }

    override fun savePost() {
        super.savePost()
        // If nothing was applied or edited, there is no bitmap to save, so the screen reports an
        // error and closes.
        if (editImageView.editedImage == null) {
            showGenericError()
            finish()
            return
        }
        showLoadingDialog(getString(R.string.saving_media))
        GlobalScope.launch {
            // compressed to at most 5 MB
            val feedFile = MediaFileManager.INSTANCE.saveBitmapToFeedFile(editImageView.editedImage, feedType)
            val file = compressFile(feedFile, 5242880L)
            ThreadUtils.runOnMainThread {
                dismissLoadingDialog()
                AndroidUtils.showToast(this@EditImagePostActivity, getString(R.string.post_saved), true)
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("file_path", file.absolutePath)
                    when {
                        // A post takes precedence, and the story extra is sent only when post is
                        // null.
                        post != null -> putExtra("post", post)
                        else -> putExtra("story", story)
                    }
                })
                finish()
            }
        }
    }

    private fun hideApplyChanges() {
        applyChangesLayout.isGone = true
        // Hiding the bar also resets moreEditOptions, so the two stay in step.
        moreEditOptions.reset()
    }

    private fun showApplyChanges() {
        applyChangesLayout.isVisible = true
        // A click listener makes the bar clickable, so taps on it are consumed instead of reaching
        // the views beneath.
        applyChangesLayout.setOnClickListener {
            // no-op
        }
        discardChanges.setOnClickListener {
            editImageView.run {
                // Discarding shows the original again and drops editedImage, but the stored slider
                // values are kept.
                imageView.setImageBitmap(originalBitmap)
                editedImage = null
            }
            hideApplyChanges()
        }
        applyChanges.setOnClickListener {
            // The edited image becomes the new original, so later edits build on it and thumbnails
            // are regenerated from it.
            setEditBitmap(editImageView.editedImage)
            AndroidUtils.showToast(this, getString(R.string.changes_applied), true)
            hideApplyChanges()
        }
    }

    companion object {
        @JvmField
        val NONE = 0

        /**
         * Gives Java-side code a static way to reach the private editImageView.
         */
        @JvmStatic
        fun getEditImageView(activity: EditImagePostActivity): EditImageView = activity.editImageView
    }

}
