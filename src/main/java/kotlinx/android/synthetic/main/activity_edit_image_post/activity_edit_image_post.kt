// Views of layout activity_edit_image_post, under the names that the Kotlin Android Extensions
// import `kotlinx.android.synthetic.main.activity_edit_image_post.*` gives them
// (EditImagePostActivity).
package kotlinx.android.synthetic.main.activity_edit_image_post

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalnera.zenroren.R
import com.dalnera.zenroren.ui.editimage.MoreEditOptionsView

/**
 * Each getter calls findViewById on every read and keeps nothing, so code that touches one view
 * many times repeats the search. The result is cast by the property's declared type.
 */
val Activity.applyChanges: TextView get() = findViewById(R.id.applyChanges)
val Activity.applyChangesLayout: LinearLayout get() = findViewById(R.id.applyChangesLayout)
val Activity.changeFilterPack: TextView get() = findViewById(R.id.changeFilterPack)
val Activity.discardChanges: TextView get() = findViewById(R.id.discardChanges)
val Activity.editLayout: RelativeLayout get() = findViewById(R.id.editLayout)
val Activity.filterPackName: TextView get() = findViewById(R.id.filterPackName)
/**
 * The layout's view with this id must be a MoreEditOptionsView, since the getter's type sets the
 * class findViewById returns.
 */
val Activity.moreEditOptions: MoreEditOptionsView get() = findViewById(R.id.moreEditOptions)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
