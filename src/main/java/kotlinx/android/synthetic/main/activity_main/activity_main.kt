// Views of layout activity_main, under the names that the Kotlin Android Extensions import
// `kotlinx.android.synthetic.main.activity_main.bottomTabView` gives them (MainActivity).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.dalnera.zenroren.R
import me.ibrahimsn.lib.SmoothBottomBar

val Activity.bottomTabView: SmoothBottomBar get() = findViewById(R.id.bottomTabView)
