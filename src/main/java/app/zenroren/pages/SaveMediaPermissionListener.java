/*
 * Permission callback that, once storage permission is granted, copies an image or video from uri
 * into the device gallery. The source can be an http(s) address or a content URI. On API 29 and
 * later it inserts a pending MediaStore entry, streams the bytes into it, and then clears the
 * pending flag. The finally block deletes the entry unless the copy completed. Earlier versions
 * write a file into a "Feed Planner" folder on external storage and broadcast a media scan for it.
 * Success and error toasts appear only when showToast is set, but a denied permission always shows
 * one.
 */
package app.zenroren.pages;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnera.zenroren.R;

import app.data.dao.AndroidUtils;
import app.zenroren.fragment.BaseActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public final class SaveMediaPermissionListener
    implements BaseActivity.PermissionCallback {
    public final Uri uri;
    public final String fileName;
    public final Context context;
    public final boolean showToast;
    public final boolean isImage;

    @Override
    public void onPermissionsGranted(List<String> permissions) {
        // API 29 is where the MediaStore is_pending column exists, so only there is the entry
        // written through the resolver.
        if (Build.VERSION.SDK_INT >= 29) {
            Uri inserted = null;
            OutputStream outStream = null;
            InputStream resolverInput = null;
            // Set only after the pending flag is cleared. It decides whether finally keeps or
            // deletes the inserted entry.
            boolean saved = false;
            try {
                ContentValues contentValues = new ContentValues();
                // For example, fileName "post1" with isImage true becomes "post1.jpg", and
                // otherwise "post1.mp4".
                contentValues.put("_display_name", fileName + '.' +
                                                       (!isImage ? "mp4" :
                                                                   "jpg"));
                contentValues.put("mime_type", isImage ? "image/jpeg" :
                                                         "video/mp4");
                // While is_pending is 1, other apps do not see the half-written entry.
                contentValues.put("is_pending", Integer.valueOf(1));
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri1 = isImage
                               ? MediaStore.Images.Media.getContentUri(
                                     "external_primary")
                               : MediaStore.Video.Media.getContentUri(
                                     "external_primary");
                // insert can return null. That takes the error-toast branch with nothing to
                // delete.
                inserted = contentResolver.insert(uri1, contentValues);
                if (inserted != null) {
                    outStream = contentResolver.openOutputStream(inserted);
                    // Remote addresses are downloaded through URL.openStream, and anything else is
                    // opened through the content resolver.
                    if (uri.toString().startsWith("https") ||
                        uri.toString().startsWith("http")) {
                        resolverInput = new URL(uri.toString()).openStream();
                    } else {
                        resolverInput = context.getContentResolver().openInputStream(uri);
                    }
                    // If either stream is null, nothing is written and no toast appears. saved
                    // stays false, so finally removes the empty entry.
                    if (resolverInput != null && outStream != null) {
                        // Copies in 1 KB chunks until read returns -1, writing only the count
                        // actually read each time.
                        byte[] buf = new byte[1024];
                        while (true) {
                            int count = resolverInput.read(buf);
                            if (count == -1) {
                                break;
                            }
                            outStream.write(buf, 0, count);
                        }
                        // The entry becomes visible to other apps once it is no longer pending.
                        contentValues.clear();
                        contentValues.put("is_pending", Integer.valueOf(0));
                        contentResolver.update(inserted, contentValues, null, null);
                        // Set before the toast so that a later failure still keeps the complete
                        // entry.
                        saved = true;
                        if (showToast) {
                            AndroidUtils.showToast(
                                context,
                                context.getString(R.string.media_saved_to_gallery),
                                true);
                        }
                        resolverInput.close();
                        outStream.close();
                        // finally still runs after this return and closes both streams a second
                        // time through closeQuietly.
                        return;
                    }
                } else {
                    if (showToast) {
                        AndroidUtils.showToast(
                            context, context.getString(
                                         R.string.error_saving_image_gallery),
                            true);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a download or write error, shows the error toast. finally
                // then removes the partial entry.
                e.printStackTrace();
                if (showToast) {
                    AndroidUtils.showToast(
                        context,
                        context.getString(R.string.error_saving_image_gallery),
                        true);
                }
            } finally {
                closeQuietly(resolverInput);
                closeQuietly(outStream);
                // A failed delete is only logged and never replaces the original outcome.
                if (!saved && inserted != null) {
                    try {
                        context.getContentResolver().delete(inserted, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            OutputStream fileOutputStream = null;
            InputStream resolverInput = null;
            try {
                // mkdir creates only this one level. If the folder is missing afterwards, the
                // FileOutputStream below throws and the catch shows the error toast.
                File file = new File(Environment.getExternalStorageDirectory(),
                                     "Feed Planner");
                if (!file.exists()) {
                    file.mkdir();
                }
                File file2 = new File(
                    file, fileName + '.' + (!isImage ? "mp4" : "jpg"));
                // FileOutputStream replaces any existing file with the same name.
                fileOutputStream =
                    new FileOutputStream(file2);

                if (uri.toString().startsWith("https") ||
                    uri.toString().startsWith("http")) {
                    resolverInput = new URL(uri.toString()).openStream();
                } else {
                    resolverInput = context.getContentResolver().openInputStream(
                        uri);
                }
                // When the resolver gives no stream, the method ends without any toast.
                if (resolverInput != null) {
                    byte[] buf = new byte[1024];
                    while (true) {
                        int count = resolverInput.read(buf);
                        if (count == -1) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, count);
                    }
                    if (showToast) {
                        AndroidUtils.showToast(
                            context,
                            context.getString(R.string.media_saved_to_gallery),
                            true);
                    }
                    resolverInput.close();
                    fileOutputStream.close();
                    Context localContext = context;
                    // The scan broadcast asks the media scanner to index the new file so it shows
                    // up in the gallery.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file2));
                    localContext.sendBroadcast(intent);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (showToast) {
                    AndroidUtils.showToast(
                        context,
                        context.getString(R.string.error_saving_image_gallery),
                        true);
                }
            } finally {
                closeQuietly(resolverInput);
                closeQuietly(fileOutputStream);
            }
        }
    }

    /**
     * Ignores null and only logs close failures, so cleanup in finally cannot throw over the real
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onPermissionsDenied(List<String> permissions) {
        // Shown even when showToast is false.
        AndroidUtils.showToast(
            context, context.getString(R.string.storage_permission_required),
            true);
    }

    public SaveMediaPermissionListener(Uri uri, String fileName, Context context,
                                       boolean showToast, boolean isImage) {
        this.uri = uri;
        this.fileName = fileName;
        this.context = context;
        this.showToast = showToast;
        this.isImage = isImage;
    }
}
