/*
 * Collects the media behind a post, a scheduled post or a list of stories, and hands each item to
 * a storage-permission request. Each request carries the item's URI, a time-based name, a photo
 * flag and whether the item is the last one. The remaining methods build timestamped files in
 * Posts, Stories or tmp folders inside the app files directory. They copy a URI's stream into such
 * a file or write a bitmap into one as PNG. The object has no fields; the folders on disk are the
 * only thing the methods share.
 */
package app.zenroren.pages;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.dalnera.zenroren.PlannerApp;

import app.data.dao.AndroidUtils;
import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.model.FeedType;
import app.zenroren.model.PostDraft;
import app.zenroren.network.models.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class MediaFileManager {
  public static final MediaFileManager INSTANCE = new MediaFileManager();

  /**
   * The ordinal checks below depend on the declaration order of the ScheduledPost.PostState
   * constants.
   */
  public final void enqueuePost(ScheduledPost post, Context context) {
    Intrinsics.checkNotNullParameter(post, "post");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(post, "post");
    // Collect a (uri, media type) pair for the post itself or for each carousel child
    ArrayList mediaList = new ArrayList();
    // For a non-carousel post, state ordinal 0 means mediaUrl is parsed as a URI string as it
    // stands. Ordinals 1 to 3 mean it is a local file path. A null state or any other ordinal adds
    // no entry.
    if (post.mediaType != ScheduledPost.MediaType.CAROUSEL) {
      ScheduledPost.PostState postState = post.getPostState();
      Pair pair = null;
      if (postState != null) {
        int ordinal = postState.ordinal();
        if (ordinal == 0) {
          pair = new Pair(Uri.parse(post.mediaUrl), post.mediaType);
        } else if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
          pair = new Pair(Uri.fromFile(new File(post.mediaUrl)), post.mediaType);
        }
      }
      if (pair != null) {
        mediaList.add(pair);
      }
    } else {
      // Each carousel child follows the same state rules as a single post, so children without a
      // usable state are dropped from the list.
      Iterable children = post.carouselItems;
      Intrinsics.checkNotNullExpressionValue(children, "post.children");
      for (ScheduledPost child : (Iterable<ScheduledPost>) children) {
        Intrinsics.checkNotNullExpressionValue(child, "child");
        ScheduledPost.PostState childState = child.getPostState();
        Pair childPair = null;
        if (childState != null) {
          int childOrdinal = childState.ordinal();
          if (childOrdinal == 0) {
            childPair = new Pair(Uri.parse(child.mediaUrl), child.mediaType);
          } else if (childOrdinal == 1 || childOrdinal == 2 || childOrdinal == 3) {
            childPair = new Pair(Uri.fromFile(new File(child.mediaUrl)), child.mediaType);
          }
        }
        if (childPair != null) {
          mediaList.add(childPair);
        }
      }
    }
    // Example: a carousel of three children whose middle child has a null state gives two entries,
    // and isLast is true only for index 1, which is the third child.
    Iterator iterator = mediaList.iterator();
    int index = 0;
    while (iterator.hasNext()) {
      Object next = iterator.next();
      int nextIndex = index + 1;
      // The index is an int counter; this check trips only if it has wrapped negative past
      // Integer.MAX_VALUE items.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      Pair entry = (Pair) next;
      Uri uri = (Uri) entry.getFirst();
      String name = "Post-" + System.currentTimeMillis();
      boolean isPhoto = ((ScheduledPost.MediaType) entry.getSecond()) == ScheduledPost.MediaType.PHOTO;
      boolean isLast = index == mediaList.size() - 1;
      Intrinsics.checkNotNullParameter(uri, "uri");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(context, "context");
      // The permission request needs a BaseActivity; with any other Context the item is skipped
      // silently, with no fallback.
      BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
      if (baseActivity != null) {
        SaveMediaPermissionListener saveMediaPermissionListener = new SaveMediaPermissionListener(uri, name, context, isLast, isPhoto);
        String[] strArr = StoragePermissions.storagePermissions;
        Intrinsics.checkNotNullExpressionValue(strArr, "PermissionGroup.STORAGE");
        baseActivity.requestPermissions(saveMediaPermissionListener, strArr);
      }
      index = nextIndex;
    }
  }

  /**
   * Every Media entry goes through Uri.parse, and the photo flag is true only when its media type
   * string is exactly image. isLast is measured against the size of the response's media list.
   */
  public final void enqueueScheduledPost(PostResponse postResponse, Context context) {
    Intrinsics.checkNotNullParameter(postResponse, "scheduledPost");
    Intrinsics.checkNotNullParameter(context, "context");
    Iterable mediaItems = postResponse.media;
    Intrinsics.checkNotNullExpressionValue(mediaItems, "scheduledPost.mediaList");
    int index = 0;
    for (Object obj : mediaItems) {
      int nextIndex = index + 1;
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      Media media = (Media) obj;
      Uri uri = Uri.parse(media.getUrl());
      Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(media.url)");
      String name = "Post-" + System.currentTimeMillis();
      boolean isImage = Intrinsics.areEqual(media.getMediaType(), "image");
      boolean isLast = index == postResponse.media.size() - 1;
      Intrinsics.checkNotNullParameter(uri, "uri");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(context, "context");
      BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
      if (baseActivity != null) {
        SaveMediaPermissionListener saveMediaPermissionListener = new SaveMediaPermissionListener(uri, name, context, isLast, isImage);
        String[] strArr = StoragePermissions.storagePermissions;
        Intrinsics.checkNotNullExpressionValue(strArr, "PermissionGroup.STORAGE");
        baseActivity.requestPermissions(saveMediaPermissionListener, strArr);
      }
      index = nextIndex;
    }
  }

  /**
   * Each draft's filePath is wrapped as a file URI and names get the Story- prefix. An empty list
   * requests nothing.
   */
  public final void enqueueStories(List<? extends PostDraft> list, Context context) {
    Intrinsics.checkNotNullParameter(list, "stories");
    Intrinsics.checkNotNullParameter(context, "context");
    Iterator<? extends PostDraft> iterator = list.iterator();
    int index = 0;
    while (iterator.hasNext()) {
      Object next = iterator.next();
      int nextIndex = index + 1;
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      PostDraft postDraft = (PostDraft) next;
      Uri uri = Uri.fromFile(new File(postDraft.filePath));
      Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(File(story.filePath))");
      String name = "Story-" + System.currentTimeMillis();
      boolean isPhoto = postDraft.postType == ScheduledPost.MediaType.PHOTO;
      boolean isLast = index == list.size() - 1;
      Intrinsics.checkNotNullParameter(uri, "uri");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(context, "context");
      BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
      if (baseActivity != null) {
        SaveMediaPermissionListener saveMediaPermissionListener = new SaveMediaPermissionListener(uri, name, context, isLast, isPhoto);
        String[] strArr = StoragePermissions.storagePermissions;
        Intrinsics.checkNotNullExpressionValue(strArr, "PermissionGroup.STORAGE");
        baseActivity.requestPermissions(saveMediaPermissionListener, strArr);
      }
      index = nextIndex;
    }
  }

  /**
   * Blocks the calling thread until Glide has decoded the image, and passes on
   * InterruptedException or ExecutionException from that wait. Example: a screen 1080 pixels wide
   * gives a 360 by 360 target. The bitmap is then written as PNG into the tmp folder.
   */
  public final File createThumbnail(Context context, String filePath) throws InterruptedException, ExecutionException {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(filePath, "filePath");
    int size = AndroidUtils.getScreenWidth() / 3;
    // Load the file as a bitmap synchronously at a third of the screen width
    Bitmap bitmap = Glide.with(context).asBitmap().load(filePath).submit(size, size).get();
    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
    return saveBitmapToTmpFile(bitmap);
  }

  /**
   * Returns null when the stream cannot be opened, since that failure is caught and ignored, or
   * when the copy throws. Otherwise it returns the filled file.
   */
  public final File downloadToFile(Uri uri, FeedType feedType) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Intrinsics.checkNotNullParameter(feedType, "feedType");
    // Only the File object is made here; the file is created on disk when the output stream opens
    // below, so nothing is created if no input stream was obtained.
    File createFeedFile = createFeedFile(feedType);
    InputStream inputStream = null;
    try {
      inputStream = openUriStream(uri, PlannerApp.Accessors.getApp());
    } catch (Exception ignored) {
    }
    if (inputStream != null) {
      // Both streams are also closed automatically when this block exits, including when an
      // exception is thrown.
      try (InputStream source = inputStream;
          FileOutputStream fileOutputStream = new FileOutputStream(createFeedFile)) {
        byte[] buffer = new byte[1024];
        while (true) {
          int read = inputStream.read(buffer);
          // Copies at most 1024 bytes per pass; a read of -1 at end of stream leaves the loop and
          // returns the file.
          if (read > 0) {
            fileOutputStream.write(buffer, 0, read);
          } else {
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            return createFeedFile;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * POST goes to the Posts folder and every other feed type to Stories. Example: feed name f at
   * time 12345 gives a file named f-12345.
   */
  public final File createFeedFile(FeedType feedType) {
    Intrinsics.checkNotNullParameter(feedType, "feedType");
    String name = feedType.getFeedName() + "-" + System.currentTimeMillis();
    return new File(feedType == FeedType.POST ? getPostsDir() : getStoriesDir(), name);
  }

  public final InputStream openUriStream(Uri uri, Context context) throws IOException {
    // Web addresses are read over the network, everything else through the content resolver
    String uriString = uri.toString();
    Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
    if (!uriString.startsWith("https")) {
      String secondUriString = uri.toString();
      Intrinsics.checkNotNullExpressionValue(secondUriString, "uri.toString()");
      // Every https string also starts with http, so this second test alone decides between a URL
      // connection and the content resolver.
      if (!secondUriString.startsWith("http")) {
        return context.getContentResolver().openInputStream(uri);
      }
    }
    return new URL(uri.toString()).openStream();
  }

  /**
   * Creates the Posts folder on first use with a single-level mkdir under the app files directory.
   */
  public final File getPostsDir() {
    File file = new File(PlannerApp.Accessors.getApp().getFilesDir(), "Posts");
    if (!file.exists()) {
      file.mkdir();
    }
    return file;
  }

  /**
   * Same pattern as getPostsDir, for the Stories folder.
   */
  public final File getStoriesDir() {
    File file = new File(PlannerApp.Accessors.getApp().getFilesDir(), "Stories");
    if (!file.exists()) {
      file.mkdir();
    }
    return file;
  }

  /**
   * Same pattern as getPostsDir, for the tmp folder used by saveBitmapToTmpFile.
   */
  public final File getTmpDir() {
    File file = new File(PlannerApp.Accessors.getApp().getFilesDir(), "tmp");
    if (!file.exists()) {
      file.mkdir();
    }
    return file;
  }

  /**
   * PNG is lossless, so the quality argument of 100 does not change the output. The file is
   * returned even when writing fails, because the exception is only printed.
   */
  public final File saveBitmapToFeedFile(Bitmap bitmap, FeedType feedType) {
    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    Intrinsics.checkNotNullParameter(feedType, "feedType");
    File createFeedFile = createFeedFile(feedType);
    try (FileOutputStream fileOutputStream = new FileOutputStream(createFeedFile)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return createFeedFile;
  }

  /**
   * Same PNG write as saveBitmapToFeedFile, but into the tmp folder with a tmp- prefix;
   * createThumbnail relies on it.
   */
  public final File saveBitmapToTmpFile(Bitmap bitmap) {
    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
    File file = new File(getTmpDir(), "tmp-" + System.currentTimeMillis());
    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return file;
  }
}
