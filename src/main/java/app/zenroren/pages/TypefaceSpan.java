/*
 * Text span that draws and measures text with a given Typeface and turns on subpixel text
 * rendering. The static fields hold Axiforma fonts loaded once, when the class is first used,
 * through PlannerApp.getApp(). The application must therefore be available before any code touches
 * this class.
 */
package app.zenroren.pages;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

import androidx.core.content.res.ResourcesCompat;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;

public class TypefaceSpan extends MetricAffectingSpan {
    /**
     * Shared fonts that callers can pass to the constructor instead of loading the resource again.
     */
    public static Typeface mediumTypeface = ResourcesCompat.getFont(
        PlannerApp.getApp(), R.font.axiforma_medium);
    public static Typeface semiBoldTypeface;
    public Typeface typeface;

    static {
        ResourcesCompat.getFont(PlannerApp.getApp(), R.font.axiforma_light);
        semiBoldTypeface =
            ResourcesCompat.getFont(PlannerApp.getApp(), R.font.axiforma_semi_bold);
        new LruCache(12);
    }

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // A null typeface here leaves the paint with the default font.
        paint.setTypeface(typeface);
        // OR-ing keeps the flags already set.
        paint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | paint.getFlags());
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | paint.getFlags());
    }
}
