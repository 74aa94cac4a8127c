/*
 * Shrinks an image file in place with the Compressor library on the IO dispatcher when the image
 * is wider than 1.5 times the screen or its file is larger than a byte limit. Dimensions are read
 * without decoding pixels, and a file already within bounds comes back unchanged.
 */
package app.zenroren.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import id.zelory.compressor.Compressor;
import id.zelory.compressor.constraint.Compression;
import id.zelory.compressor.constraint.DestinationConstraint;
import id.zelory.compressor.constraint.FormatConstraint;
import id.zelory.compressor.constraint.QualityConstraint;
import id.zelory.compressor.constraint.ResolutionConstraint;
import id.zelory.compressor.constraint.SizeConstraint;

import app.core.AppConfig;
import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.PlannerApp;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class ImageCompressorKt {
    
    public static final Object compressFile(final File file, final long j, Continuation<? super File> dVar) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        final Pair fVar = new Pair(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
        float intValue3 = ((float) ((Number) fVar.getSecond()).intValue()) / ((Number) fVar.getFirst()).intValue();
        final int intValue = (int) (AndroidUtils.getScreenWidth() * 1.5d);
        // The height cap keeps the image's own aspect ratio. On a 1080-pixel-wide screen the width
        // cap is 1620, so a 4000x3000 photo gets a 1620x1215 limit.
        final int intValue2 = (int) (intValue3 * intValue);
        if (((Number) fVar.getFirst()).intValue() <= intValue && ((Number) fVar.getSecond()).intValue() <= intValue2 && file.length() <= j) {
            // Returned directly, so the suspend call completes without suspending.
            return file;
        }
        PlannerApp app = PlannerApp.Accessors.getApp();
        // Scales down oversized images and writes a JPEG within the size limit back to the same file.
        final class ConfigureCompression extends Lambda<Unit> implements Function1<Compression, Unit> {
            ConfigureCompression() {
                super(1);
            }

            @Override
            public Unit invoke(Compression compression) {
                // A resize is requested only when a dimension exceeds its cap. The other
                // constraints always apply: the image is re-encoded as JPEG at quality 100, and
                // then the size constraint works it down toward j bytes.
                if (((Number) fVar.getFirst()).intValue() > intValue || ((Number) fVar.getSecond()).intValue() > intValue2) {
                    compression.constraint(new ResolutionConstraint(intValue, intValue2));
                }
                compression.constraint(new QualityConstraint(100));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                compression.constraint(new FormatConstraint(format));
                compression.constraint(new SizeConstraint(j, 10, 10, 10));
                compression.constraint(new DestinationConstraint(file));
                return Unit.INSTANCE;
            }
        }
        return Compressor.INSTANCE.compress(app, file, Dispatchers.getIO(), new ConfigureCompression(), dVar);
    }

    public static final Object compressFileDefault(File file, Continuation<? super File> dVar) {
        // A zero max_image_size_threshold is replaced by 3145728 bytes, which is 3 MiB.
        return compressFile(file, AppConfig.getLong("max_image_size_threshold") == 0L ? 3145728L : AppConfig.getLong("max_image_size_threshold"), dVar);
    }
}
