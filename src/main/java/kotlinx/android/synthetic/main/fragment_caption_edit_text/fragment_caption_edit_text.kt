// Views of layout fragment_caption_edit_text, under the names that the Kotlin Android
// Extensions import `kotlinx.android.synthetic.main.fragment_caption_edit_text.*` gives them
// (CaptionEditFragment). Its captionEditText is also read on the publishing activity, whose
// layout has a view of the same id.
package kotlinx.android.synthetic.main.fragment_caption_edit_text

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dalnera.zenroren.R
import com.dalnera.zenroren.view.CharacterCountView

val Fragment.captionEditText: EditText get() = requireView().findViewById(R.id.captionEditText)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.counterLayout: LinearLayout get() = requireView().findViewById(R.id.counterLayout)
val Fragment.hashtagsCountText: CharacterCountView get() = requireView().findViewById(R.id.hashtagsCountText)
val Fragment.charCountText: CharacterCountView get() = requireView().findViewById(R.id.charCountText)
val Fragment.tweetCountText: CharacterCountView get() = requireView().findViewById(R.id.tweetCountText)

val Activity.captionEditText: EditText get() = findViewById(R.id.captionEditText)
