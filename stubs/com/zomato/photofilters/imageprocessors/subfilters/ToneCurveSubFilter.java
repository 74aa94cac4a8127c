// Stand-in for Zomato AndroidPhotoFilters (not served on Maven Central): maps the channels through tone curves through the given knots (all channels, then red, green, blue; null leaves a curve straight).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.PixelSubFilter;

public class ToneCurveSubFilter extends PixelSubFilter {
    private final int[] rgb;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = curve(rgbKnots);
        red = curve(redKnots);
        green = curve(greenKnots);
        blue = curve(blueKnots);
    }

    /** A lookup table 0..255 that follows straight lines between the knots (sorted by x). */
    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = v;
            if (knots == null || knots.length == 0) {
                continue;
            }
            Point prev = knots[0];
            if (v <= prev.x) {
                table[v] = clamp(prev.y);
                continue;
            }
            table[v] = clamp(knots[knots.length - 1].y);
            for (int i = 1; i < knots.length; i++) {
                Point next = knots[i];
                if (v <= next.x) {
                    float t = next.x == prev.x ? 1f : (v - prev.x) / (next.x - prev.x);
                    table[v] = clamp(prev.y + t * (next.y - prev.y));
                    break;
                }
                prev = next;
            }
        }
        return table;
    }

    @Override
    protected int apply(int c, int x, int y, int w, int h) {
        return (c & 0xff000000) | red[rgb[(c >> 16) & 0xff]] << 16 | green[rgb[(c >> 8) & 0xff]] << 8 | blue[rgb[c & 0xff]];
    }
}
