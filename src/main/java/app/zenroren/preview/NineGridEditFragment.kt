/*
 * Lets the user frame an image and cut the framed part into a grid of one, two or three rows by
 * three columns, then returns the saved tile paths to the calling activity. onViewCreated reads
 * the "image_path" argument, decodes it off the main thread into sourceBitmap and hands it to the
 * zoomable view. The size buttons then set gridSize, resize the preview and move the divider
 * overlay. The chop button slices the visible region on a background thread and finishes the
 * activity with the paths. View lookups go through a cache that is cleared when the view is
 * destroyed or the fragment starts.
 */
package app.zenroren.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import app.data.dao.AndroidUtils
import app.zenroren.fragment.BaseFragment
import app.zenroren.model.FeedType
import app.zenroren.pages.AppLog
import app.zenroren.pages.MediaFileManager
import app.zenroren.pages.ThreadUtils
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dalnera.zenroren.R

class NineGridEditFragment : BaseFragment() {

    /**
     * Assigned at the start of onViewCreated, before any listener that reads it is registered.
     */
    lateinit var scaleImageView: SubsamplingScaleImageView
    /**
     * Written on the background load thread before the image is handed to the view. Size buttons
     * do nothing while it is null, and the chop step assumes it is set once the view reports
     * ready.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Blocks a second chop while one is running; the click handler sets it on the main thread.
     */
    var isProcessing = false
    var viewCache: HashMap<Int, View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a path there is nothing to edit, so the host activity is closed and setup stops.
        val imagePath = arguments?.getString("image_path") ?: run {
            activity?.finish()
            return
        }
        scaleImageView = view.findViewById(R.id.scale_image_view)

        // 加载位图
        ThreadUtils.runInBackground({
            // submit().get() blocks until decoding ends, which is why this runs in the background.
            // The size limit is twice the screen width in both directions, e.g. 2160x2160 on a
            // 1080-pixel screen.
            val bitmap = Glide.with(this).asBitmap().load(imagePath)
                .submit(AndroidUtils.getScreenWidth() * 2, AndroidUtils.getScreenWidth() * 2).get()
            sourceBitmap = bitmap
            if (bitmap != null) ThreadUtils.runOnMainThread(ImageLoadRunnable(bitmap, this))
            else {
                // A null bitmap ends the screen after the error is shown, so the grid buttons
                // never see a loaded image.
                showGenericError2()
                activity?.finish()
            }
        }, true)

        // 设置比例分割线
        updateDividers(3, 3)
        // 应用按钮
        view.findViewById<Button>(R.id.btnChopImage).setOnClickListener {
            // Taps during a running chop, or before the image has been shown in the view, are
            // ignored; both checks run on the main thread.
            if (isProcessing) return@setOnClickListener
            if (!scaleImageView.isReady) return@setOnClickListener
            isProcessing = true
            ThreadUtils.runInBackground({
                val rows = when (gridSize) {
                    GridSize.Size1x3 -> 1
                    GridSize.Size2x3 -> 2
                    GridSize.Size3x3 -> 3
                }
                // Readiness is checked again on the worker thread. If it was lost, an empty list
                // is still returned to the activity as a successful result.
                val list = if (!scaleImageView.isReady) emptyList() else {
                    val rect = Rect()
                    scaleImageView.visibleFileRect(rect)
                    // 使用原图创建新的位图
                    val source = sourceBitmap!!
                    // Crops the source to the region currently visible in the zoomable view, so
                    // zoom and pan decide what gets cut.
                    val chooseBitmap = Bitmap.createBitmap(source, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top)
                    val width = chooseBitmap.width
                    // Integer division drops the remainder. A 1000x660 crop with two rows gives
                    // 333x330 tiles at x 0, 333, 666 and y 0, 330, so the last pixel column is
                    // left out.
                    val perWidth = width / 3
                    val perHeight = chooseBitmap.height / rows
                    val result = ArrayList<String>()
                    // Rows run in the outer loop and columns in the inner one, so paths are stored
                    // row by row, starting from the top-left tile.
                    for (x in 0 until rows) {
                        for (y in 0 until 3) {
                            val startX = y * perWidth
                            val startY = x * perHeight
                            AppLog.logVerbose("NINE_GRID", String.format("x = %s, y = %s", startX, startY))
                            val bitmapPart = Bitmap.createBitmap(chooseBitmap, startX, startY, perWidth, perHeight)
                            val file = MediaFileManager.INSTANCE.saveBitmapToFeedFile(bitmapPart, FeedType.POST)
                            result.add(file.absolutePath)
                        }
                    }
                    result
                }
                ThreadUtils.runOnMainThread {
                    val act = activity
                    if (act != null) {
                        val data = Intent()
                        // The list is reversed, so the bottom-right tile comes first. For two rows
                        // the order runs from row 1 column 2 down to row 0 column 0.
                        data.putExtra("image_path_list", list.asReversed().toTypedArray())
                        act.setResult(Activity.RESULT_OK, data)
                        act.finish()
                    } else {
                        // The flag is cleared on the main thread only when there is no activity
                        // to finish.
                        isProcessing = false
                    }
                }
            }, true)
        }

        // 比例选择按钮监听
        (findCachedView(R.id.btn1x3) as ImageView).setOnClickListener(SizeButtonListener(INITIAL_SIZE_INDEX, this))
        (findCachedView(R.id.btn2x3) as ImageView).setOnClickListener(SizeButtonListener(INITIAL_SIZE_INDEX + 1, this))
        (findCachedView(R.id.btn3x3) as ImageView).setOnClickListener(SizeButtonListener(INITIAL_SIZE_INDEX + 2, this))
    }

    override fun findCachedView(id: Int): View? {
        // The map is created on first use.
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var value = cache[id]
        if (value == null) {
            // Returns null without caching when the fragment has no view yet or no longer has one.
            val view = view ?: return null
            value = view.findViewById(id)
            cache[id] = value
        }
        return value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a later view hierarchy does not get views from the destroyed one.
        viewCache?.clear()
    }

    override fun onStartHook() {
        viewCache?.clear()
    }

    override val layoutResId: Int = R.layout.fragment_nine_grid_edit

    var gridSize: GridSize = GridSize.Size3x3

    /**
     * The first line shows only for counts above 1 and the second only above 2. They are placed at
     * one third and two thirds of the screen width, so on a 1080-pixel screen the margins are 360
     * and 720. Every caller passes 3 columns.
     */
    fun updateDividers(rows: Int, columns: Int) {
        // 横向线
        if (rows > 1) {
            val line1 = findCachedView(R.id.divider_h1)!!
            line1.visibility = View.VISIBLE
            val params = line1.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, AndroidUtils.getScreenWidth() / 3, 0, 0)
        } else {
            val line1 = findCachedView(R.id.divider_h1)!!
            line1.visibility = View.GONE
        }
        if (rows > 2) {
            val line2 = findCachedView(R.id.divider_h2)!!
            line2.visibility = View.VISIBLE
            val params2 = line2.layoutParams as RelativeLayout.LayoutParams
            params2.setMargins(0, AndroidUtils.getScreenWidth() * 2 / 3, 0, 0)
        } else {
            val line2 = findCachedView(R.id.divider_h2)!!
            line2.visibility = View.GONE
        }
        // 竖向线
        if (columns > 1) {
            val line1 = findCachedView(R.id.divider_v1)!!
            line1.visibility = View.VISIBLE
            val params = line1.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(AndroidUtils.getScreenWidth() / 3, 0, 0, 0)
        } else {
            val line1 = findCachedView(R.id.divider_v1)!!
            line1.visibility = View.GONE
        }
        if (columns > 2) {
            val line2 = findCachedView(R.id.divider_v2)!!
            line2.visibility = View.VISIBLE
            val params2 = line2.layoutParams as RelativeLayout.LayoutParams
            params2.setMargins(AndroidUtils.getScreenWidth() * 2 / 3, 0, 0, 0)
        } else {
            val line2 = findCachedView(R.id.divider_v2)!!
            line2.visibility = View.GONE
        }
    }

    /**
     * The preview keeps the full screen width and takes a height of one, two or three thirds of
     * it, e.g. 1080x360, 1080x720 or 1080x1080. Each cell is therefore a square one third of the
     * width wide, and the preview is centred in its parent.
     */
    fun applyPreviewSize(size: GridSize) {
        // 改尺寸
        val viewParam = when (size) {
            GridSize.Size1x3 -> RelativeLayout.LayoutParams(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth() / 3)
            GridSize.Size2x3 -> RelativeLayout.LayoutParams(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth() * 2 / 3)
            GridSize.Size3x3 -> RelativeLayout.LayoutParams(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth())
        }
        viewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        scaleImageView.layoutParams = viewParam
    }

    enum class GridSize { Size1x3, Size2x3, Size3x3 }

    /**
     * Index 0, 1 and 2 map to the 1x3, 2x3 and 3x3 buttons; taps before the bitmap is loaded
     * change nothing.
     */
    private class SizeButtonListener(private val index: Int, private val fragment: NineGridEditFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                INITIAL_SIZE_INDEX -> {
                    if (fragment.sourceBitmap != null) {
                        val gridSize = GridSize.Size1x3
                        fragment.applyPreviewSize(gridSize)
                        fragment.updateDividers(1, 3)
                        // gridSize is stored last; the chop handler reads it on its worker thread
                        // to choose the row count.
                        fragment.gridSize = gridSize
                        return
                    }
                }

                INITIAL_SIZE_INDEX + 1 -> {
                    if (fragment.sourceBitmap != null) {
                        val gridSize = GridSize.Size2x3
                        fragment.applyPreviewSize(gridSize)
                        fragment.updateDividers(2, 3)
                        fragment.gridSize = gridSize
                        return
                    }
                }

                INITIAL_SIZE_INDEX + 2 -> {
                    if (fragment.sourceBitmap != null) {
                        val gridSize = GridSize.Size3x3
                        fragment.applyPreviewSize(gridSize)
                        fragment.updateDividers(3, 3)
                        fragment.gridSize = gridSize
                        return
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Index of the 1x3 button; the 2x3 and 3x3 buttons use the next two values.
         */
        const val INITIAL_SIZE_INDEX = 0
    }
}
