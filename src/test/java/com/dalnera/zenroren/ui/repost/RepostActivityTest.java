package com.dalnera.zenroren.ui.repost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import app.account2.AccountManager;
import app.data.model.ScheduledPost;
import app.zenroren.model.MediaItem;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Repost: the post's image with the repost sticker becomes a new feed post, handed back with its credit caption. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RepostActivityTest {

    @Test
    public void repostBecomesAFeedPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user("repost@example.com", SignedIn.instagram("ig-repost", "reposter"));
        AccountManager.setCurrentAccount(AccountManager.getFirstAccount());
        File image = new File(app.getCacheDir(), "shared.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // a photo post of "someone" (a scraped post: image in typeName, owner in imageUrl, caption text in videoUrl)
        MediaItem post = new MediaItem("1", image.getAbsolutePath(), "someone", null, "Nice shot", "sc1", null, 0, 0, null, null);

        Intent intent = new Intent(app, RepostActivity.class).putExtra("repost_post", post);
        ActivityController<RepostActivity> controller = Robolectric.buildActivity(RepostActivity.class, intent).setup().visible();
        RepostActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_add_to_feed).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ScheduledPost result = (ScheduledPost) shadowOf(activity).getResultIntent().getSerializableExtra("post");
        assertEquals(ScheduledPost.MediaType.PHOTO, result.mediaType);
        assertEquals("ig-repost", result.accountId);
        assertEquals("#RepostBy @example_account\n@someone\n...\nNice shot", result.caption);
        Bitmap saved = BitmapFactory.decodeFile(result.mediaUrl);
        assertEquals(200, saved.getWidth());
    }
}
