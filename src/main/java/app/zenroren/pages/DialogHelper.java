/*
 * Groups dialog helpers and a JSON media parser: a progress dialog built in code, plain OK alerts
 * via MaterialDialog, a repost caption builder, and a parser that turns one media JSON node into a
 * MediaItem. The methods share no state. Each dialog method shows its dialog itself before
 * returning.
 */
package app.zenroren.pages;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import app.core.AppConfig;
import app.data.dao.AndroidUtils;
import app.zenroren.model.MediaItem;

import com.dalnera.zenroren.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogHelper {
    /**
     * Builds a horizontal row with an indeterminate spinner and, when the message is non-empty, a
     * text label. It shows the row in an AlertDialog and returns the dialog already shown, which
     * the caller must dismiss.
     */
    public static AlertDialog showProgressDialog(Context context, String message) {
        int dpToPx = AndroidUtils.dpToPx(context, 16);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        // The sides get twice the vertical padding: if dpToPx returns 40, left and right are 80
        // while top and bottom are 40.
        int horizontalPadding = dpToPx * 2;
        linearLayout.setPadding(horizontalPadding, dpToPx, horizontalPadding, dpToPx);
        // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER; the same params object is reused
        // for the spinner below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        linearLayout.setLayoutParams(layoutParams);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, dpToPx, 0);
        progressBar.setLayoutParams(layoutParams);
        // -1 is MATCH_PARENT, so the label fills the rest of the row.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.gravity = 17;
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_72));
        textView.setTextSize(16.0f);
        textView.setLineSpacing((float) AndroidUtils.dpToPx(context, 4), 1.0f);
        textView.setTypeface(TypefaceSpan.mediumTypeface);
        textView.setLayoutParams(layoutParams2);
        linearLayout.addView(progressBar);
        // An empty or null message leaves only the spinner in the row.
        if (!TextUtils.isEmpty(message)) {
            linearLayout.addView(textView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(linearLayout);
        AlertDialog dialog = builder.create();
        // This later call overrides the builder's setCancelable(true), so the back key does not
        // dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show();
        // The attributes are changed after show(), once the window exists, and WRAP_CONTENT in
        // both directions shrinks the dialog to fit its row.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams();
            layoutParams3.copyFrom(dialog.getWindow().getAttributes());
            layoutParams3.width = -2;
            layoutParams3.height = -2;
            dialog.getWindow().setAttributes(layoutParams3);
        }
        return dialog;
    }

    /**
     * Produces four lines: "#RepostBy @" plus AppConfig.getIgUserName(), "@" plus
     * mediaItem.imageUrl, "...", and then mediaItem.videoUrl. Null fields are written as the text
     * null.
     */
    public static String buildRepostCaption(MediaItem mediaItem) {
        StringBuilder caption = new StringBuilder("#RepostBy @");
        caption.append(AppConfig.getIgUserName());
        caption.append('\n');
        caption.append("@");
        caption.append(mediaItem.imageUrl);
        caption.append('\n');
        caption.append("...");
        caption.append('\n');
        caption.append(mediaItem.videoUrl);
        return caption.toString();
    }

    /**
     * Returns null for a null node. Otherwise it throws JSONException if dimensions, display_url,
     * id, height or width is missing.
     */
    public static MediaItem parseMediaNode(JSONObject jSONObject) throws JSONException {
        String username;
        String fullName;
        String ownerId;
        String profilePicUrl;
        String caption;
        if (jSONObject == null) {
            return null;
        }
        JSONObject dimensions = jSONObject.getJSONObject("dimensions");
        // owner is optional. When it is present, all four of its fields are required; when it is
        // absent, they stay null.
        JSONObject owner = jSONObject.optJSONObject("owner");
        if (owner != null) {
            username = owner.getString("username");
            fullName = owner.getString("full_name");
            ownerId = owner.getString("id");
            profilePicUrl = owner.getString("profile_pic_url");
        } else {
            profilePicUrl = null;
            fullName = null;
            username = null;
            ownerId = null;
        }
        if (jSONObject.has("edge_media_to_caption")) {
            // Any gap on the path to the first caption edge's text, such as an empty edges array,
            // yields an empty caption instead of an error.
            try {
                caption = jSONObject.getJSONObject("edge_media_to_caption").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("text");
            } catch (JSONException e) {
                caption = "";
            }
        } else {
            caption = "";
        }
        String displayUrl = jSONObject.getString("display_url");
        // optString gives an empty string when video_url is absent, so this value is never null.
        String videoUrl = jSONObject.optString("video_url");
        String id = jSONObject.getString("id");
        int height = dimensions.getInt("height");
        int width = dimensions.getInt("width");
        return new MediaItem(id, displayUrl, username, fullName, caption, profilePicUrl, ownerId, height, width, videoUrl, null);
    }

    /**
     * Shows a message-only modal with a single OK button wired to DismissDialogAlt.INSTANCE.
     */
    public static void showAlert(Context context, String message) {
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.message(null, message, null);
        dialog.positiveButton(R.string.ok, null, DismissDialogAlt.INSTANCE);
        dialog.show();
    }

    /**
     * Works the same as showAlert, but adds a title and uses DismissDialog.INSTANCE on the OK
     * button.
     */
    public static void showAlertWithTitle(Context context, String title, String message) {
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.title(null, title);
        dialog.message(null, message, null);
        dialog.positiveButton(R.string.ok, null, DismissDialog.INSTANCE);
        dialog.show();
    }
}
