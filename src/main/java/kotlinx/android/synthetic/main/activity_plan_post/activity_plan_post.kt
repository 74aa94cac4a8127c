// Views of layout activity_plan_post, under the names that the Kotlin Android Extensions
// import `kotlinx.android.synthetic.main.activity_plan_post.*` gives them
// (PlanPublishPostActivity, PlanPublishScheduledPostActivity).
package kotlinx.android.synthetic.main.activity_plan_post

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalnera.zenroren.R
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * These getters search the activity window on each read. So the layout set by
 * PlanPublishPostActivity and PlanPublishScheduledPostActivity must hold each id with a view of
 * each declared type.
 */
val Activity.accountStripRecyclerView: RecyclerView get() = findViewById(R.id.accountStripRecyclerView)
val Activity.addAttachment: TextView get() = findViewById(R.id.addAttachment)
val Activity.autoPostLayout: LinearLayout get() = findViewById(R.id.autoPostLayout)
/**
 * The view under autoPostSwitch must be a SwitchMaterial in the layout for the getter's type to
 * match.
 */
val Activity.autoPostSwitch: SwitchMaterial get() = findViewById(R.id.autoPostSwitch)
val Activity.captionEditText: EditText get() = findViewById(R.id.captionEditText)
val Activity.firstCommentEditText: EditText get() = findViewById(R.id.firstCommentEditText)
val Activity.postImageCard: CardView get() = findViewById(R.id.postImageCard)
