/*
 * Loads caption and hashtag data when run. It takes JSON from the remote config key captionDb, or
 * from the bundled captions-db.json asset when that value is empty. It parses the JSON with Gson
 * into CaptionsData and hands the list to CaptionRepository, which rebuilds its groups. The
 * listener is then called on the main thread, with onResult(null) on success or onError with the
 * exception.
 */
package app.captions;

import android.content.Context;

import app.core.AppConfig;
import app.zenroren.pages.ResultListener;
import app.zenroren.pages.ThreadUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionLoader implements Runnable {

    /**
     * Used only to open the bundled asset.
     */
    public final Context context;
    public final ResultListener listener;

    public CaptionLoader(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void run() {
        try {
            AppConfig appConfig = AppConfig.instance;
            String remoteCaptions = AppConfig.getRemoteConfig().getString("captionDb");
            Intrinsics.checkNotNullExpressionValue(remoteCaptions, "remoteConfig.getString(CAPTIONS_DB)");
            String json;
            // Without remote captions the bundled asset is used
            if (remoteCaptions.length() == 0) {
                try {
                    InputStream inputStream = this.context.getAssets().open("captions-db.json");
                    Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(\"captions-db.json\")");
                    // Any failure while reading the asset falls back to "[]" instead of reaching
                    // onError.
                    byte[] bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                    inputStream.close();
                    json = new String(bytes, kotlin.text.Charsets.UTF_8);
                } catch (Exception readError) {
                    readError.printStackTrace();
                    json = "[]";
                }
            } else {
                json = AppConfig.getRemoteConfig().getString("captionDb");
                Intrinsics.checkNotNullExpressionValue(json, "remoteConfig.getString(CAPTIONS_DB)");
            }
            // The TypeToken subclass keeps the generic List-of-CaptionsData type, so Gson builds
            // CaptionsData elements rather than plain maps.
            Type type = new CaptionListType().getType();
            CaptionRepository captionRepository = CaptionRepository.INSTANCE;
            // Malformed JSON throws here and reaches the outer catch, which leads to onError. The
            // "[]" fallback parses to an empty list, which clears both groups.
            List list = (List) CaptionRepository.gson.fromJson(json, type);
            Intrinsics.checkNotNullExpressionValue(list, "captions");
            // The groups are refilled in shared static lists before the listener is posted, so
            // they are already rebuilt when onResult runs.
            CaptionRepository.loadCaptions(captionRepository, list);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    listener.onResult(null);
                }
            });
        } catch (Exception error) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    listener.onError(error);
                }
            });
        }
    }
}
