package app.zenroren.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.AppConfig;
import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.PlannerApp;

import java.io.File;

public final class ImageCompressorKt {
    
    /**
     * Returns file unchanged when it already fits. The width limit is 1.5 times the screen width,
     * the height limit is that width times height/width, and the size limit is j bytes. Example: a
     * 1080 px screen gives 1620, so a 3000x4000 image gets a height limit of 1620*4000/3000 =
     * 2160.
     */
    public static final Object compressFile(final File file, final long j, r0.o.d_2<? super File> dVar) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        final r0.f fVar = new r0.f(Integer.valueOf(options.outWidth), Integer.valueOf(options.outHeight));
        float intValue3 = ((float) ((Number) fVar.i).intValue()) / ((Number) fVar.h).intValue();
        final int intValue = (int) (AndroidUtils.getScreenWidth() * 1.5d);
        final int intValue2 = (int) (intValue3 * intValue);
        if (((Number) fVar.h).intValue() <= intValue && ((Number) fVar.i).intValue() <= intValue2 && file.length() <= j) {
            return file;
        }
        PlannerApp app = PlannerApp.Accessors.getApp();
        // Scales down oversized images and writes a JPEG within the size limit back to the same file.
        final class ConfigureCompression extends r0.r.c.k implements r0.r.b.l {
            ConfigureCompression() {
                super(1);
            }

            @Override
            public Object f(Object obj) {
                n0.a.a.d.a_2 compression = (n0.a.a.d.a_2) obj;
                // The step carrying the width and height limits is added only when a dimension is
                // over its limit.
                if (((Number) fVar.h).intValue() > intValue || ((Number) fVar.i).intValue() > intValue2) {
                    compression.a(new n0.a.a.d.f(intValue, intValue2));
                }
                compression.a(new n0.a.a.d.e(100));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                compression.a(new n0.a.a.d.d_2(format));
                compression.a(new n0.a.a.d.g(j, 10, 10, 0, 8));
                compression.a(new n0.a.a.d.c(file));
                return r0.l.a;
            }
        }
        return o0.c.d0.a_2.s0(s0.a.i0.b_3, new n0.a.a.a_2(new ConfigureCompression(), app, file, null), dVar);
    }

    public static final Object compressFileDefault(File file, r0.o.d_2<? super File> dVar) {
        // A threshold of 0 falls back to 3145728 bytes, which is 3 * 1024 * 1024.
        return compressFile(file, AppConfig.getLong("max_image_size_threshold") == 0L ? 3145728L : AppConfig.getLong("max_image_size_threshold"), dVar);
    }
}
