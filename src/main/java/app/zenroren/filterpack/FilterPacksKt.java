/*
 * Builds three ready-made lists of photo filters from the photofilters library, and maps a saved
 * pack choice to one of three pack constants. Each create method makes new Filter objects, stacks
 * sub-filters on each in a fixed order and returns them in an ArrayList in the order they were
 * added. The Context is passed on to the vignette sub-filters and is also used for string lookups.
 * getActivePack reads a saved id and resolves it through findPackById, falling back to FREE, while
 * getPackName turns a constant into a localized label.
 */
package app.zenroren.filterpack;

import android.content.Context;

import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.R;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups static filter builders, pack lookups and the FilterPack enum, so callers use every member
 * without an instance.
 */
public final class FilterPacksKt {
    /**
     * Returns a new list of fourteen filters on each call, so a caller may change or reorder it
     * without affecting later calls; context is needed only by the vignette sub-filters in
     * slumber, loFi, sierra and kelvin.
     */
    public static final List<Filter> createFreeFilters(Context context) {
        ArrayList<Filter> freeFilters = new ArrayList<>();

        Filter normalFilter = new Filter();
        // Arguments follow the library's order: overall RGB curve, then red, green and blue; each
        // Point is (input level, output level) on 0 to 255. Every curve here is pinned at (0,0)
        // and (255,255). The overall curve pulls input 80 down to 43, while the channel curves
        // lift, for example red 125 to 147, so this filter changes the image rather than leaving
        // it as is.
        normalFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(80.0f, 43.0f), new Point(149.0f, 102.0f), new Point(201.0f, 173.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(125.0f, 147.0f), new Point(177.0f, 199.0f), new Point(213.0f, 228.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(57.0f, 76.0f), new Point(103.0f, 130.0f), new Point(167.0f, 192.0f), new Point(211.0f, 229.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(38.0f, 62.0f), new Point(75.0f, 112.0f), new Point(116.0f, 158.0f), new Point(171.0f, 204.0f), new Point(212.0f, 233.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(normalFilter);

        Filter clarendonFilter = new Filter();
        // Only the overall curve is given; null for the three channel curves leaves those channels
        // on the library's straight default. The curve is S-shaped: input 69 drops to 23 while 176
        // rises to 196, deepening shadows and brightening highlights.
        clarendonFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(34.0f, 6.0f), new Point(69.0f, 23.0f), new Point(100.0f, 58.0f), new Point(150.0f, 154.0f), new Point(176.0f, 196.0f), new Point(207.0f, 233.0f), new Point(255.0f, 255.0f)}, null, null, null));
        freeFilters.add(clarendonFilter);

        Filter juneFilter = new Filter();
        // Same points as the filter above, built again as separate Point and Filter objects.
        juneFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(34.0f, 6.0f), new Point(69.0f, 23.0f), new Point(100.0f, 58.0f), new Point(150.0f, 154.0f), new Point(176.0f, 196.0f), new Point(207.0f, 233.0f), new Point(255.0f, 255.0f)}, null, null, null));
        freeFilters.add(juneFilter);

        Filter nashvilleFilter = new Filter();
        nashvilleFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(65.0f, 34.0f), new Point(255.0f, 255.0f)}, null, null, null));
        // Sub-filters run in the order they are added, so this saturation boost of 1.72 works on
        // pixels already darkened by the curve (input 65 becomes 34).
        nashvilleFilter.addSubFilter(new SaturationSubfilter(1.72f));
        freeFilters.add(nashvilleFilter);

        Filter lunaFilter = new Filter();
        // Contrast and saturation act on the image after the brightness of 20 has been added, so
        // swapping these lines would change the result.
        lunaFilter.addSubFilter(new BrightnessSubFilter(20));
        lunaFilter.addSubFilter(new ContrastSubFilter(1.4f));
        lunaFilter.addSubFilter(new SaturationSubfilter(1.4f));
        freeFilters.add(lunaFilter);

        Filter gingamFilter = new Filter();
        gingamFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(174.0f, 109.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(70.0f, 114.0f), new Point(157.0f, 145.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(109.0f, 138.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(113.0f, 152.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(gingamFilter);

        Filter jeanFilter = new Filter();
        jeanFilter.addSubFilter(new ContrastSubFilter(1.2f));
        // Only the fourth argument, the blue curve, is set; it lifts blue strongly in the shadows,
        // input 36 becoming 99.
        jeanFilter.addSubFilter(new ToneCurveSubFilter(null, null, null, new Point[]{new Point(0.0f, 0.0f), new Point(11.0f, 40.0f), new Point(36.0f, 99.0f), new Point(86.0f, 151.0f), new Point(167.0f, 209.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(jeanFilter);

        Filter slumberFilter = new Filter();
        slumberFilter.addSubFilter(new ContrastSubFilter(1.9f));
        slumberFilter.addSubFilter(new BrightnessSubFilter(60));
        // The Context lets the library load its vignette image; the second argument is the overlay
        // alpha on a 0 to 255 scale, so 200 gives heavy edge darkening.
        slumberFilter.addSubFilter(new VignetteSubFilter(context, 200));
        // The red and blue curves here are the same as in kelvin below; the two filters differ
        // only in contrast, brightness and vignette strength.
        slumberFilter.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)}, null, new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(slumberFilter);

        Filter loFiFilter = new Filter();
        loFiFilter.addSubFilter(new BrightnessSubFilter(30));
        loFiFilter.addSubFilter(new SaturationSubfilter(0.8f));
        loFiFilter.addSubFilter(new ContrastSubFilter(1.3f));
        loFiFilter.addSubFilter(new VignetteSubFilter(context, 100));
        // Arguments are the overlay depth followed by red, green and blue factors; it runs last,
        // after the vignette.
        loFiFilter.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f));
        freeFilters.add(loFiFilter);

        Filter sierraFilter = new Filter();
        sierraFilter.addSubFilter(new ContrastSubFilter(1.3f));
        sierraFilter.addSubFilter(new BrightnessSubFilter(60));
        sierraFilter.addSubFilter(new VignetteSubFilter(context, 200));
        sierraFilter.addSubFilter(new ToneCurveSubFilter(null, null, new Point[]{new Point(0.0f, 0.0f), new Point(113.0f, 142.0f), new Point(255.0f, 255.0f)}, null));
        freeFilters.add(sierraFilter);

        Filter kelvinFilter = new Filter();
        kelvinFilter.addSubFilter(new ContrastSubFilter(1.5f));
        kelvinFilter.addSubFilter(new BrightnessSubFilter(5));
        kelvinFilter.addSubFilter(new VignetteSubFilter(context, 150));
        kelvinFilter.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f), new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)}, null, new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f), new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(kelvinFilter);

        Filter leFilter = new Filter();
        leFilter.addSubFilter(new ContrastSubFilter(1.5f));
        leFilter.addSubFilter(new BrightnessSubFilter(10));
        freeFilters.add(leFilter);

        Filter valenciaFilter = new Filter();
        // Curves that start above zero lift the black point: overall input 0 becomes 54 and red 0
        // becomes 21, giving a faded look. The contrast and the brightness of -30 below then act
        // on these lifted values.
        valenciaFilter.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 54.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 21.0f), new Point(255.0f, 255.0f)}, null, null));
        valenciaFilter.addSubFilter(new ContrastSubFilter(1.33f));
        valenciaFilter.addSubFilter(new BrightnessSubFilter(-30));
        freeFilters.add(valenciaFilter);

        Filter yieldFilter = new Filter();
        yieldFilter.addSubFilter(new ContrastSubFilter(1.5f));
        yieldFilter.addSubFilter(new BrightnessSubFilter(-10));
        // Green and blue are lifted more than red in the shadows: red 56 goes to 68, green 46 to
        // 77 and blue 33 to 86, tinting dark areas cool.
        yieldFilter.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(56.0f, 68.0f), new Point(196.0f, 206.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(46.0f, 77.0f), new Point(160.0f, 200.0f), new Point(255.0f, 255.0f)}, new Point[]{new Point(0.0f, 0.0f), new Point(33.0f, 86.0f), new Point(126.0f, 220.0f), new Point(255.0f, 255.0f)}));
        freeFilters.add(yieldFilter);

        return freeFilters;
    }

    /**
     * Returns a new list of eleven filters on each call. Unlike the other two builders, none of
     * these sub-filters is a vignette.
     */
    public static final List<Filter> createRetroFilters(Context context) {
        ArrayList<Filter> retroFilters = new ArrayList<>();

        Filter sunset = new Filter();
        // The double literal -0.99 is cast because the constructor takes a float. Saturation
        // levels in this pack range from -0.99 and -1 to -10 and -100.
        sunset.addSubFilter(new SaturationSubfilter((float) -0.99));
        sunset.addSubFilter(new ColorOverlaySubFilter(50, 0f, 0.38f, 0f));
        sunset.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(73.0f, 38.0f), new Point(255.0f, 255.0f)}, null, null, null));
        retroFilters.add(sunset);

        Filter retro1977 = new Filter();
        // The int literal -100 widens to float on its own, so no cast is needed here.
        retro1977.addSubFilter(new SaturationSubfilter(-100));
        retroFilters.add(retro1977);

        Filter shadesOfRed = new Filter();
        shadesOfRed.addSubFilter(new SaturationSubfilter(-100));
        shadesOfRed.addSubFilter(new ContrastSubFilter(1.3f));
        shadesOfRed.addSubFilter(new BrightnessSubFilter(20));
        retroFilters.add(shadesOfRed);

        Filter gotham = new Filter();
        gotham.addSubFilter(new SaturationSubfilter(-1));
        gotham.addSubFilter(new ContrastSubFilter(1.7f));
        gotham.addSubFilter(new BrightnessSubFilter(70));
        retroFilters.add(gotham);

        Filter elkay = new Filter();
        elkay.addSubFilter(new SaturationSubfilter(-100));
        elkay.addSubFilter(new ContrastSubFilter(1.3f));
        elkay.addSubFilter(new BrightnessSubFilter(20));
        elkay.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(124.0f, 138.0f), new Point(255.0f, 255.0f)}, null, null));
        retroFilters.add(elkay);

        Filter eighties = new Filter();
        eighties.addSubFilter(new SaturationSubfilter(-1));
        eighties.addSubFilter(new ColorOverlaySubFilter(80, 0.1f, 0.0f, 0.9f));
        eighties.addSubFilter(new BrightnessSubFilter(-30));
        // Only the third argument, the green curve, is set. The same eight-point curve is used as
        // the red curve in ggWP and lightbox below.
        eighties.addSubFilter(new ToneCurveSubFilter(null, null, new Point[]{new Point(0.0f, 0.0f), new Point(86.0f, 34.0f), new Point(117.0f, 41.0f), new Point(146.0f, 80.0f), new Point(170.0f, 151.0f), new Point(200.0f, 214.0f), new Point(225.0f, 242.0f), new Point(255.0f, 255.0f)}, null));
        retroFilters.add(eighties);

        Filter ghost2000 = new Filter();
        ghost2000.addSubFilter(new SaturationSubfilter((float) -0.99));
        retroFilters.add(ghost2000);

        Filter ggWP = new Filter();
        ggWP.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(86.0f, 34.0f), new Point(117.0f, 41.0f), new Point(146.0f, 80.0f), new Point(170.0f, 151.0f), new Point(200.0f, 214.0f), new Point(225.0f, 242.0f), new Point(255.0f, 255.0f)}, null, null));
        ggWP.addSubFilter(new SaturationSubfilter((float) -0.99));
        retroFilters.add(ggWP);

        Filter dimmed = new Filter();
        dimmed.addSubFilter(new SaturationSubfilter(-10));
        retroFilters.add(dimmed);

        Filter rainydays = new Filter();
        rainydays.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 0.0f), new Point(89.0f, 67.0f), new Point(255.0f, 255.0f)}, null, null, null));
        // Applied after the curve, so the overlay tints pixels whose overall tone was already
        // darkened, with input 89 becoming 67.
        rainydays.addSubFilter(new ColorOverlaySubFilter(100, 0.41f, 0.0f, 0.68f));
        retroFilters.add(rainydays);

        Filter lightbox = new Filter();
        lightbox.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 0.0f), new Point(86.0f, 34.0f), new Point(117.0f, 41.0f), new Point(146.0f, 80.0f), new Point(170.0f, 151.0f), new Point(200.0f, 214.0f), new Point(225.0f, 242.0f), new Point(255.0f, 255.0f)}, null, null));
        lightbox.addSubFilter(new BrightnessSubFilter(30));
        lightbox.addSubFilter(new ContrastSubFilter(1.0f));
        retroFilters.add(lightbox);

        return retroFilters;
    }

    /**
     * Returns a new list of six filters. Each of the first five stacks brightness, contrast,
     * saturation, vignette and tone curve in that order and differs only in values. The last
     * applies a single blue curve.
     */
    public static final List<Filter> createMonochromeFilters(Context context) {
        ArrayList<Filter> arrayList = new ArrayList<>();
        Filter candy = new Filter();
        candy.addSubFilter(new BrightnessSubFilter(16));
        candy.addSubFilter(new ContrastSubFilter(0.9f));
        candy.addSubFilter(new SaturationSubfilter(0.89f));
        candy.addSubFilter(new VignetteSubFilter(context, 27));
        // The overall curve is null, and each channel curve starts above zero, raising its black
        // point: red 0 to 12, green to 10, blue to 15. This gives washed shadows with a slight
        // blue lean.
        candy.addSubFilter(new ToneCurveSubFilter(null,
                new Point[]{new Point(0.0f, 12.0f), new Point(67f, 67.0f),
                        new Point(125f, 120.0f), new Point(185f, 192.0f),
                        new Point(255.0f, 255.0f)},
                new Point[]{new Point(0.0f, 10.0f), new Point(75.0f, 65.0f),
                        new Point(182.0f, 192.0f), new Point(255.0f, 255.0f)},
                new Point[]{new Point(0.0f, 15.0f), new Point(72.0f, 72.0f),
                        new Point(125.0f, 125.0f), new Point(192.0f, 175.0f),
                        new Point(255.0f, 255.0f)}));
        arrayList.add(candy);

        Filter fin = new Filter();
        fin.addSubFilter(new BrightnessSubFilter(-4));
        fin.addSubFilter(new ContrastSubFilter(0.88f));
        fin.addSubFilter(new SaturationSubfilter(0.66f));
        fin.addSubFilter(new VignetteSubFilter(context, 36));
        // The red curve ends at (255,242), so full red is capped below its maximum. The raised
        // starts lift black for every channel, as in candy.
        fin.addSubFilter(
                new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 20.0f), new Point(76.0f, 58.0f),
                        new Point(128.0f, 128.0f), new Point(187.0f, 187.0f),
                        new Point(255.0f, 242.0f)}, new Point[]{new Point(0.0f, 10.0f),
                        new Point(84.0f, 64.0f), new Point(181.0f, 195.0f),
                        new Point(255.0f, 255.0f)},
                        new Point[]{new Point(0.0f, 14.0f), new Point(98.0f, 78.0f),
                                new Point(140f, 135.0f), new Point(195.0f, 190.0f),
                                new Point(255.0f, 255.0f)}));
        arrayList.add(fin);

        Filter mist = new Filter();
        mist.addSubFilter(new BrightnessSubFilter(20));
        mist.addSubFilter(new ContrastSubFilter(1.02f));
        mist.addSubFilter(new SaturationSubfilter(0.75f));
        mist.addSubFilter(new VignetteSubFilter(context, 12));
        mist.addSubFilter(
                new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 20.0f), new Point(78.0f, 61.0f),
                        new Point(127.0f, 125.0f), new Point(187.0f, 187.0f),
                        new Point(255.0f, 244.0f)}, new Point[]{new Point(0.0f, 10.0f),
                        new Point(84.0f, 65.0f), new Point(181.0f, 195.0f),
                        new Point(255.0f, 255.0f)},
                        new Point[]{new Point(0.0f, 14.0f), new Point(98.0f, 78.0f),
                                new Point(140f, 135.0f), new Point(195.0f, 190.0f),
                                new Point(255.0f, 255.0f)}));
        arrayList.add(mist);

        Filter sour = new Filter();
        sour.addSubFilter(new BrightnessSubFilter(20));
        sour.addSubFilter(new ContrastSubFilter(0.95f));
        sour.addSubFilter(new SaturationSubfilter(0.89f));
        sour.addSubFilter(new VignetteSubFilter(context, 27));
        // All four curves are set here. The overall curve maps 0 to 28 and 255 to 231, so the
        // tonal range is squeezed at both ends before the channel curves apply.
        sour.addSubFilter(new ToneCurveSubFilter(new Point[]{new Point(0.0f, 28.0f), new Point(68.0f, 61.0f),
                new Point(194.0f, 190.0f), new Point(255.0f, 231.0f)},
                new Point[]{new Point(0.0f, 12.0f), new Point(71.0f, 63.0f),
                        new Point(134.0f, 133f), new Point(187.0f, 197.0f),
                        new Point(255.0f, 244.0f)},
                new Point[]{new Point(0.0f, 8.0f), new Point(81.0f, 68.0f),
                        new Point(187.0f, 200.0f), new Point(255.0f, 243.0f)},
                new Point[]{new Point(0.0f, 22.0f), new Point(83.0f, 78.0f),
                        new Point(142.0f, 136f), new Point(187.0f, 187.0f),
                        new Point(255.0f, 255.0f)}));
        arrayList.add(sour);

        Filter decaf = new Filter();
        decaf.addSubFilter(new BrightnessSubFilter(20));
        decaf.addSubFilter(new ContrastSubFilter(1.1f));
        decaf.addSubFilter(new SaturationSubfilter(0.89f));
        decaf.addSubFilter(new VignetteSubFilter(context, 12));
        decaf.addSubFilter(new ToneCurveSubFilter(null, new Point[]{new Point(0.0f, 25.0f),
                new Point(68.0f, 70.0f), new Point(127.0f, 121.0f), new Point(189.0f, 196.0f),
                new Point(255.0f, 229.0f)},
                new Point[]{new Point(0.0f, 18.0f), new Point(77.0f, 66.0f),
                        new Point(186.0f, 196.0f), new Point(255.0f, 233.0f)},
                new Point[]{new Point(0.0f, 0.0f), new Point(74.0f, 69.0f),
                        new Point(130.0f, 125.0f), new Point(196.0f, 178.0f),
                        new Point(255.0f, 255.0f)}));
        arrayList.add(decaf);

        Filter blueCurve = new Filter();
        // Only the blue curve is set; input 165 maps to 114, lowering blue in the mid-tones and
        // shifting the image toward yellow.
        blueCurve.addSubFilter(new ToneCurveSubFilter(null, null, null,
                new Point[]{new Point(0.0f, 0.0f), new Point(165.0f, 114.0f),
                        new Point(255.0f, 255.0f)}));
        arrayList.add(blueCurve);

        return arrayList;
    }

    // Falls back to the free pack when the stored id matches no pack
    public static final FilterPack getActivePack() {
        FilterPack defaultPack = FilterPack.FREE;
        // Pack ids are stored under the key "active_filter_pack"; FREE's id "free" is passed as
        // the second argument.
        String id = AndroidUtils.getString2("active_filter_pack", defaultPack.getId());
        FilterPack pack = findPackById(id);
        // A null result means the stored string names no current pack, for example after an id has
        // been renamed.
        return pack != null ? pack : defaultPack;
    }

    /**
     * Each constant maps to a string resource read through the given Context, so labels follow the
     * app's current locale.
     */
    public static final String getPackName(FilterPack pack, Context context) {
        // A null pack fails here with NullPointerException, because switching on an enum reads its
        // ordinal.
        switch (pack) {
            case FREE:
                return context.getString(R.string.default_filter);
            case RETRO:
                return context.getString(R.string.retro);
            case MONOCHROME:
                return context.getString(R.string.monochrome);
            default:
                // Reached only by a constant with no case; each of the three current constants has
                // one.
                throw new IllegalStateException();
        }
    }

    // Returns null when no pack has the given id
    public static final FilterPack findPackById(String id) {
        FilterPack[] packs = FilterPack.values();
        // The loop visits indices 0 to 2, which covers exactly the three constants FREE, RETRO and
        // MONOCHROME.
        for (int i = 0; i < 3; i++) {
            FilterPack pack = packs[i];
            // equals is called on the constant's id, which is never null, so a null argument fails
            // every comparison and the method returns null.
            if (pack.getId().equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Each pack is tied to a short string id. The id is the form getActivePack reads back and
     * findPackById matches.
     */
    public enum FilterPack {
        FREE("free"),
        RETRO("retro"),
        MONOCHROME("monochrome");

        /**
         * Changing one of these strings would leave ids saved earlier unmatched, so getActivePack
         * would fall back to FREE for them.
         */
        private final String id;

        FilterPack(String id) {
            this.id = id;
        }

        public final String getId() {
            return id;
        }
    }
}
