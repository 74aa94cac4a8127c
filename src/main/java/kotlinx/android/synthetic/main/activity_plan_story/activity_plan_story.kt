// Views of layout activity_plan_story, under the names that the Kotlin Android Extensions
// import `kotlinx.android.synthetic.main.activity_plan_story.*` gives them (PlanPublishStoryActivity).
package kotlinx.android.synthetic.main.activity_plan_story

import android.app.Activity
import android.widget.EditText
import com.dalnera.zenroren.R

val Activity.captionEditText: EditText get() = findViewById(R.id.captionEditText)
