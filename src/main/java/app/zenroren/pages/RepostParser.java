/*
 * Runnable that pulls the window._sharedData JSON out of a fetched post page and reports the
 * parsed post to the target's listener. It reads entry_data.PostPage[0].graphql.shortcode_media,
 * converts it with DialogHelper.parseMediaNode, and attaches a Carousel when sidecar children
 * exist. Any failure becomes onError, and ScrapeRunnable posts this runnable to the main thread.
 */
package app.zenroren.pages;

import android.text.TextUtils;

import app.zenroren.model.Carousel;
import app.zenroren.model.MediaItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RepostParser implements Runnable {

    public final CallbackTarget target;

    public final String html;

    public RepostParser(CallbackTarget callbackTarget, String str) {
        this.target = callbackTarget;
        this.html = str;
    }

    public final void run() {
        CallbackTarget callbackTarget = this.target;
        String str = this.html;
        // The target must be a ListenerCallbackTarget: another type throws ClassCastException, and
        // a null target throws NullPointerException, both before any parsing.
        ListenerCallbackTarget listenerCallbackTarget = (ListenerCallbackTarget) callbackTarget;
        Objects.requireNonNull(listenerCallbackTarget);
        JSONObject jSONObject = null;
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("<script");
            // The page data is the JSON object assigned to window._sharedData in one of the scripts.
            String str3 = null;
            for (String str4 : split) {
                if (str4.indexOf("window._sharedData") > -1) {
                    try {
                        // Takes the text from the first opening brace to the last closing brace in
                        // the chunk. A chunk without braces throws, is logged, and the loop moves
                        // on to the next matching chunk.
                        str3 = str4.substring(str4.indexOf("{"), str4.lastIndexOf("}") + 1);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(str);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            if (str3 != null) {
                try {
                    jSONObject = new JSONObject(str3);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(str3);
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
            }
        }
        ResultListener resultListener = listenerCallbackTarget.listener;
        // Null here when the HTML is empty, no script chunk holds the marker, or the JSON fails to
        // parse; each case reports onError(null).
        if (jSONObject == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Repost json null"));
            resultListener.onError(null);
            return;
        }
        try {
            JSONObject entryData = jSONObject.getJSONObject("entry_data");
            // A LoginAndSignupPage entry is reported as ImageResolveException instead of null.
            if (entryData.has("LoginAndSignupPage")) {
                resultListener.onError(new ImageResolveException());
                return;
            }
            // Each getJSON step throws JSONException if its key or index is missing, which lands
            // in the catch below; only the sidecar object is optional.
            JSONObject shortcodeMedia = entryData.getJSONArray("PostPage").getJSONObject(0).getJSONObject("graphql").getJSONObject("shortcode_media");
            JSONObject optJSONObject2 = shortcodeMedia.optJSONObject("edge_sidecar_to_children");
            MediaItem parseMediaNode = DialogHelper.parseMediaNode(shortcodeMedia);
            if (parseMediaNode != null && optJSONObject2 != null) {
                JSONArray jSONArray = optJSONObject2.getJSONArray("edges");
                int length = jSONArray.length();
                ArrayList<MediaItem> arrayList = new ArrayList<>(length);
                // Children whose node parses to null are dropped, so the Carousel can hold fewer
                // items than there are edges.
                for (int i = 0; i < length; i++) {
                    MediaItem parseMediaNode2 = DialogHelper.parseMediaNode(jSONArray.getJSONObject(i).getJSONObject("node"));
                    if (parseMediaNode2 != null) {
                        arrayList.add(parseMediaNode2);
                    }
                }
                parseMediaNode.children = new Carousel(arrayList);
            }
            // Called even when parseMediaNode returned null, in which case no children are
            // attached.
            resultListener.onResult(parseMediaNode);
        } catch (Exception e3) {
            e3.printStackTrace();
            FirebaseCrashlytics.getInstance().log(jSONObject.toString());
            FirebaseCrashlytics.getInstance().recordException(e3);
            resultListener.onError(null);
        }
    }
}
