/*
 * Builds and shows one of a fixed set of modal card dialogs, chosen by DialogType, and every type
 * uses the same view_app_dialog layout. Each call to show creates a new MaterialDialog and
 * inflates that layout. It then fills in or hides the title, subtitle, Lottie animation, image and
 * two buttons for the chosen type, and shows the dialog. Button clicks go to per-type listener
 * objects that receive the activity and the dialog, plus an integer that tells the positive button
 * (0) from the negative (1). The fragment, any and onDismiss arguments are read only by the types
 * that need them, and the runtime type expected for any differs per branch. The rate-us card is
 * the only one that can decide not to appear, using shared preferences to throttle itself.
 */
package app.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.data.dao.AndroidUtils
import com.airbnb.lottie.LottieAnimationView
import com.dalnera.zenroren.R
import d.b.a.a.login.callback.LoginViewCallback as ConnectInstagramClickHandler
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import unnamed.ConvertToBusinessClickListener
import unnamed.DismissAndOpenLinkClickListener
import unnamed.DismissClickListener
import unnamed.ImportMissingPostClickListener
import unnamed.PurchasePlanClickListener
import unnamed.ReviewRequestClickListener

/**
 * Stateless holder for the dialog factory. The only state it touches is the rate-us keys in the
 * preferences reached through AndroidUtils.
 */
object AppDialogs {
    /**
     * Selects which branch of show runs. Adding a value forces a new branch, because the when in
     * show is used exhaustively over this enum.
     */
    enum class DialogType {
        RATE_US,
        IMPORT_MISSING_POST,
        INCOMPATIBLE_ACCOUNT_TYPE,
        CROP_IMAGE,
        UNSUPPORTED_VIDEO_SIZE,
        SUBSCRIPTION_NEEDED,
        AUTO_POST_TUTORIAL,
        CONNECT_FB_PAGE,
        PLAN_SCREEN_NOTICE,
        PERSONAL_IG_LOGIN_DISCLAIMER,

    }

    @JvmStatic
    @JvmOverloads
    fun show(type: DialogType, activity: Activity, fragment: Fragment? = null, any: Any? = null, onDismiss: (() -> Unit)? = null) {
        when (type) {
            DialogType.RATE_US -> {
                // Shown after the fifth launch, at most once every two days, unless turned off
                if (!AndroidUtils.getBoolean2("never_show_rate_us_card", false)) {
                    // A missing launch count reads as 1, which fails the check below, so a fresh
                    // install never sees the card.
                    val appLaunchCount =
                        AndroidUtils.getInt2("app_launch_count", 1)

                    // Strictly greater than 5, so a count of 5 is still skipped and a count of 6
                    // passes.
                    if (appLaunchCount > 5) {
                        // The default of -1 makes the elapsed time huge when the card has never
                        // been shown, so the first eligible launch always passes the two-day
                        // check.
                        val lastShownTime =
                            AndroidUtils.getPrefs().getLong("last_shown_time_rate_card", -1)

                        // Two days is 172,800,000 ms. For example, if the card was last stamped at
                        // T and the call comes at T plus one day, the difference is 86,400,000 ms,
                        // which is below the limit, so nothing is shown.
                        if (System.currentTimeMillis() - lastShownTime >= TimeUnit.DAYS.toMillis(2)) {
                            // The timestamp is written before the dialog is built and shown. The
                            // throttle therefore counts this attempt even if the user never taps a
                            // button.
                            AndroidUtils.getPrefs().apply {
                                edit {
                                    putLong("last_shown_time_rate_card", System.currentTimeMillis())
                                }
                            }

                            val dialog = MaterialDialog(activity, ModalDialog).apply {
                                // Card layout as the dialog's custom view
                                customView(R.layout.view_app_dialog)
                                // noAutoDismiss plus the two cancel flags mean back press and
                                // outside touches cannot close this card; only the button
                                // listeners, which receive the dialog, are left to close it. The
                                // other types keep the library's default cancel behaviour.
                                noAutoDismiss()
                                cancelable(false)
                                cancelOnTouchOutside(false)
                            }

                            // The layout is inflated anew for each dialog, so views hidden or
                            // restyled here do not carry over to the next call of another type.
                            dialog.getCustomView().apply {
                                findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.rate_us_title)
                                findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.rate_us_card_message)
                                findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.rate_us)
                                // The same listener class serves both buttons, with 0 for the
                                // positive button and 1 for the negative, and it is given the
                                // dialog.
                                findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                                    ReviewRequestClickListener(0, activity, dialog)
                                )
                                findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                                    ReviewRequestClickListener(1, activity, dialog)
                                )
                            }

                            dialog.show()
                        }
                    }
                }
            }

            DialogType.IMPORT_MISSING_POST -> {
                // Fails fast with a NullPointerException when no fragment is given, before any
                // dialog is built; after this line, fragment is smart-cast to non-null for the
                // listeners below.
                fragment!!

                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.import_missing_post)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.import_missing_post_feed_message)
                    // No animation is shown for this type, so the Lottie view is removed from
                    // layout entirely rather than left blank.
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.import_text)
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        ImportMissingPostClickListener(0, activity, dialog, fragment)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                        ImportMissingPostClickListener(1, activity, dialog, fragment)
                    )
                }

                dialog.show()
            }

            DialogType.INCOMPATIBLE_ACCOUNT_TYPE -> {
                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.incompatible_account)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.incompatible_account_message)
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        setAnimation(R.raw.ob_incompatible_account_type)
                    }
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.login_with_facebook)
                    // Both buttons carry custom labels here, unlike most types, which keep the
                    // layout's default negative text.
                    findViewById<TextView>(R.id.cardNegativeButton).text = activity.getString(R.string.convert_account)
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        ConvertToBusinessClickListener(0, activity, dialog)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                        ConvertToBusinessClickListener(1, activity, dialog)
                    )
                }

                dialog.show()
            }

            DialogType.CROP_IMAGE -> {
                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.incorrect_media_size)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.incorrect_media_size_message)
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        setAnimation(R.raw.ob_crop_image)
                    }
                    // A single-button card: the negative button is removed and only the crop
                    // action remains.
                    findViewById<TextView>(R.id.cardNegativeButton).visibility = View.GONE
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.crop_image)
                    // any is handed on unchecked; CropImageClickListener casts it to Uri only on
                    // click, so a wrong value fails then rather than here.
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        CropImageClickListener(activity, dialog, any)
                    )
                }

                dialog.show()
            }

            // Reuses the crop-image title and animation but only acknowledges; no crop action is
            // offered.
            DialogType.UNSUPPORTED_VIDEO_SIZE -> {
                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.incorrect_media_size)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.incorrect_video_size)
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        setAnimation(R.raw.ob_crop_image)
                    }
                    findViewById<TextView>(R.id.cardNegativeButton).visibility = View.GONE
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.got_it)
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        GotItClickListener(activity, dialog)
                    )
                }

                dialog.show()
            }

            DialogType.SUBSCRIPTION_NEEDED -> {
                // The caller-supplied text becomes the subtitle and is also passed to both button
                // listeners. A non-String value throws ClassCastException here.
                val summary = any as String

                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.subscription_needed)
                    findViewById<TextView>(R.id.cardSubtitle).apply {
                        text = summary
                    }
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        setAnimation(R.raw.ob_subscription_needed)
                    }
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.purchase_plan)
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        PurchasePlanClickListener(0, activity, summary, dialog)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                        PurchasePlanClickListener(1, activity, summary, dialog)
                    )
                }

                dialog.show()
            }

            DialogType.AUTO_POST_TUTORIAL -> {
                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                // Text and image only: title, Lottie view and negative button are hidden, and the
                // static image view is shown in their place.
                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.auto_post_tutorial_subtitle)
                    // The subtitle is left-aligned here, since this type uses it for longer
                    // tutorial text.
                    findViewById<TextView>(R.id.cardSubtitle).apply {
                        gravity = Gravity.LEFT
                    }
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.cardImageView).apply {
                        visibility = View.VISIBLE
                    }

                    // Glide loads the remote image asynchronously into the card's image view,
                    // showing the placeholder until the load completes. The request is tied to
                    // that view, so the dialog can show before the image arrives.
                    Glide.with(findViewById<ImageView>(R.id.cardImageView))
                        .load("https://cdn.example/uploads/Group+4176.png")
                        .placeholder(R.drawable.ic_placeholder)
                        .into(findViewById<ImageView>(R.id.cardImageView))

                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.got_it)
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        AutoPostTutorialClickListener(activity, dialog)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).apply {
                        visibility = View.GONE
                    }
                }

                dialog.show()
            }

            DialogType.CONNECT_FB_PAGE -> {
                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.unlock_all_features)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.connect_fb_message)
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.cardImageView).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.login_with_facebook)
                    // Both buttons use DismissClickListener, told apart only by the 0/1 argument.
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        DismissClickListener(0, activity, dialog)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).text = activity.getString(R.string.do_it_later)
                    findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                        DismissClickListener(1, activity, dialog)
                    )
                }

                dialog.show()
            }

            DialogType.PLAN_SCREEN_NOTICE -> {
                // Same String precondition as SUBSCRIPTION_NEEDED; the text is the subtitle and is
                // also given to the button listener.
                val summary = any as String

                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.caution_take_note)
                    findViewById<TextView>(R.id.cardSubtitle).apply {
                        text = summary
                    }
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.cardImageView).apply {
                        visibility = View.VISIBLE
                    }
                    // The image's layout params are replaced with wrap-content on both axes, so
                    // the alert drawable keeps its own size instead of the size the layout gives
                    // the image view.
                    findViewById<ImageView>(R.id.cardImageView).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    findViewById<ImageView>(R.id.cardImageView).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.img_alert)
                    )
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.got_it)
                    // Only the positive button stays; the negative button is hidden just below.
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        CautionClickListener(activity, summary, dialog)
                    )
                    findViewById<TextView>(R.id.cardNegativeButton).apply {
                        visibility = View.GONE
                    }
                }

                // This is the only branch that reads onDismiss, passing it to StoriesAdapter,
                // which is set as the dialog's dismiss listener before show.
                dialog.setOnDismissListener(StoriesAdapter(onDismiss))
                dialog.show()
            }

            DialogType.PERSONAL_IG_LOGIN_DISCLAIMER -> {

                // any must be the login view callback; it is passed to both button listeners
                // below. Any other value throws ClassCastException before the dialog is built.
                val loginViewCallback = any as ConnectInstagramClickHandler

                val dialog = MaterialDialog(activity, ModalDialog).apply {
                    customView(R.layout.view_app_dialog)
                    noAutoDismiss()
                }

                dialog.getCustomView().apply {
                    findViewById<TextView>(R.id.cardTitle).text = activity.getString(R.string.disclaimer)
                    findViewById<TextView>(R.id.cardSubtitle).text = activity.getString(R.string.personal_ig_disclaimer)
                    findViewById<LottieAnimationView>(R.id.cardImageLottie).apply {
                        setAnimation(R.raw.robot_lottie)
                    }
                    findViewById<TextView>(R.id.cardPositiveButton).text = activity.getString(R.string.convert_to_business)
                    // The negative button is restyled in the brand colour at 16 (TextView.textSize
                    // takes scaled pixels), so the proceed option reads as a real choice rather
                    // than a plain dismiss.
                    findViewById<TextView>(R.id.cardNegativeButton).apply {
                        text = activity.getString(R.string.proceed_anyway)
                        setTextColor(ContextCompat.getColor(activity, R.color.app_brand))
                        textSize = 16f
                    }

                    // Both buttons share DismissAndOpenLinkClickListener and the same callback,
                    // told apart by 0 or 1.
                    findViewById<TextView>(R.id.cardPositiveButton).setOnClickListener(
                        DismissAndOpenLinkClickListener(0, activity, dialog, loginViewCallback)
                    )

                    findViewById<TextView>(R.id.cardNegativeButton).setOnClickListener(
                        DismissAndOpenLinkClickListener(1, activity, dialog, loginViewCallback)
                    )
                }

                dialog.show()
            }
        }
    }
}
