package app.zenroren.filterpack;

import android.content.Context;

import app.zenroren.prefs.Prefs;

import com.dalnera.zenroren.R;

import imagefilter.chain.FilterChain;
import imagefilter.chain.filters.BlurFilter;
import imagefilter.chain.filters.BrightnessFilter;
import imagefilter.chain.filters.ContrastFilter;
import imagefilter.chain.filters.HueFilter;
import imagefilter.chain.filters.ToneCurveFilter;
import imagefilter.chain.filters.VignetteFilter;
import imagefilter.geometry.CurvePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter chains for each pack. Every create method returns a new list of newly built
 * FilterChain objects, so changing a returned list or chain does not affect later calls.
 */
public final class FilterPacksKt {
    /**
     * The Context is used only to construct the VignetteFilter instances. The returned list holds
     * fourteen chains, in the order they are added below.
     */
    public static final List<FilterChain> createFreeFilters(Context context) {
        ArrayList<FilterChain> freeFilters = new ArrayList<>();

        FilterChain normalFilter = new FilterChain();
        // ToneCurveFilter takes four point arrays, any of which may be passed as null elsewhere in
        // this file. In every array here, the first coordinate rises strictly from 0 to 255.
        normalFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(normalFilter);

        FilterChain clarendonFilter = new FilterChain();
        clarendonFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)}, null, null, null));
        freeFilters.add(clarendonFilter);

        FilterChain juneFilter = new FilterChain();
        // Uses the same points as the clarendonFilter curve, but as separate objects, so editing
        // one chain leaves the other unchanged.
        juneFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)}, null, null, null));
        freeFilters.add(juneFilter);

        FilterChain nashvilleFilter = new FilterChain();
        nashvilleFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(65.0f, 34.0f), new CurvePoint(255.0f, 255.0f)}, null, null, null));
        nashvilleFilter.filters.add(new BrightnessFilter(1.72f));
        freeFilters.add(nashvilleFilter);

        FilterChain lunaFilter = new FilterChain();
        lunaFilter.filters.add(new HueFilter(20));
        lunaFilter.filters.add(new ContrastFilter(1.4f));
        lunaFilter.filters.add(new BrightnessFilter(1.4f));
        freeFilters.add(lunaFilter);

        FilterChain gingamFilter = new FilterChain();
        gingamFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(gingamFilter);

        FilterChain jeanFilter = new FilterChain();
        jeanFilter.filters.add(new ContrastFilter(1.2f));
        jeanFilter.filters.add(new ToneCurveFilter(null, null, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(jeanFilter);

        FilterChain slumberFilter = new FilterChain();
        slumberFilter.filters.add(new ContrastFilter(1.9f));
        slumberFilter.filters.add(new HueFilter(60));
        slumberFilter.filters.add(new VignetteFilter(context, 200));
        slumberFilter.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)}, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(slumberFilter);

        FilterChain loFiFilter = new FilterChain();
        loFiFilter.filters.add(new HueFilter(30));
        loFiFilter.filters.add(new BrightnessFilter(0.8f));
        loFiFilter.filters.add(new ContrastFilter(1.3f));
        loFiFilter.filters.add(new VignetteFilter(context, 100));
        loFiFilter.filters.add(new BlurFilter(100, 0.2f, 0.2f, 0.1f));
        freeFilters.add(loFiFilter);

        FilterChain sierraFilter = new FilterChain();
        sierraFilter.filters.add(new ContrastFilter(1.3f));
        sierraFilter.filters.add(new HueFilter(60));
        sierraFilter.filters.add(new VignetteFilter(context, 200));
        sierraFilter.filters.add(new ToneCurveFilter(null, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)}, null));
        freeFilters.add(sierraFilter);

        FilterChain kelvinFilter = new FilterChain();
        kelvinFilter.filters.add(new ContrastFilter(1.5f));
        kelvinFilter.filters.add(new HueFilter(5));
        kelvinFilter.filters.add(new VignetteFilter(context, 150));
        // Uses the same two curves as slumberFilter. The two chains add their filters in the same
        // order and differ only in the contrast, hue and vignette values.
        kelvinFilter.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)}, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(kelvinFilter);

        FilterChain leFilter = new FilterChain();
        leFilter.filters.add(new ContrastFilter(1.5f));
        leFilter.filters.add(new HueFilter(10));
        freeFilters.add(leFilter);

        FilterChain valenciaFilter = new FilterChain();
        // Each of these two curves has only two points, and they begin at (0, 54) and (0, 21)
        // rather than (0, 0).
        valenciaFilter.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 54.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 21.0f), new CurvePoint(255.0f, 255.0f)}, null, null));
        valenciaFilter.filters.add(new ContrastFilter(1.33f));
        valenciaFilter.filters.add(new HueFilter(-30));
        freeFilters.add(valenciaFilter);

        FilterChain yieldFilter = new FilterChain();
        yieldFilter.filters.add(new ContrastFilter(1.5f));
        yieldFilter.filters.add(new HueFilter(-10));
        yieldFilter.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)}));
        freeFilters.add(yieldFilter);

        return freeFilters;
    }

    /**
     * Holds eleven chains, in the order they are added below.
     */
    public static final List<FilterChain> createRetroFilters(Context context) {
        ArrayList<FilterChain> retroFilters = new ArrayList<>();

        FilterChain sunset = new FilterChain();
        // The cast narrows the double literal -0.99 to float, giving the same value as -0.99f.
        sunset.filters.add(new BrightnessFilter((float) -0.99));
        sunset.filters.add(new BlurFilter(50, 0f, 0.38f, 0f));
        sunset.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(73.0f, 38.0f), new CurvePoint(255.0f, 255.0f)}, null, null, null));
        retroFilters.add(sunset);

        FilterChain retro1977 = new FilterChain();
        retro1977.filters.add(new BrightnessFilter(-100));
        retroFilters.add(retro1977);

        FilterChain shadesOfRed = new FilterChain();
        shadesOfRed.filters.add(new BrightnessFilter(-100));
        shadesOfRed.filters.add(new ContrastFilter(1.3f));
        shadesOfRed.filters.add(new HueFilter(20));
        retroFilters.add(shadesOfRed);

        FilterChain gotham = new FilterChain();
        gotham.filters.add(new BrightnessFilter(-1));
        gotham.filters.add(new ContrastFilter(1.7f));
        gotham.filters.add(new HueFilter(70));
        retroFilters.add(gotham);

        FilterChain elkay = new FilterChain();
        elkay.filters.add(new BrightnessFilter(-100));
        elkay.filters.add(new ContrastFilter(1.3f));
        elkay.filters.add(new HueFilter(20));
        elkay.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(124.0f, 138.0f), new CurvePoint(255.0f, 255.0f)}, null, null));
        retroFilters.add(elkay);

        FilterChain eighties = new FilterChain();
        eighties.filters.add(new BrightnessFilter(-1));
        eighties.filters.add(new BlurFilter(80, 0.1f, 0.0f, 0.9f));
        eighties.filters.add(new HueFilter(-30));
        // This eight-point curve also appears in ggWP and lightbox. Here it sits in the third
        // array slot; there it sits in the second.
        eighties.filters.add(new ToneCurveFilter(null, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)}, null));
        retroFilters.add(eighties);

        FilterChain ghost2000 = new FilterChain();
        ghost2000.filters.add(new BrightnessFilter((float) -0.99));
        retroFilters.add(ghost2000);

        FilterChain ggWP = new FilterChain();
        ggWP.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)}, null, null));
        ggWP.filters.add(new BrightnessFilter((float) -0.99));
        retroFilters.add(ggWP);

        FilterChain dimmed = new FilterChain();
        dimmed.filters.add(new BrightnessFilter(-10));
        retroFilters.add(dimmed);

        FilterChain rainydays = new FilterChain();
        rainydays.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(89.0f, 67.0f), new CurvePoint(255.0f, 255.0f)}, null, null, null));
        rainydays.filters.add(new BlurFilter(100, 0.41f, 0.0f, 0.68f));
        retroFilters.add(rainydays);

        FilterChain lightbox = new FilterChain();
        lightbox.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)}, null, null));
        lightbox.filters.add(new HueFilter(30));
        lightbox.filters.add(new ContrastFilter(1.0f));
        retroFilters.add(lightbox);

        return retroFilters;
    }

    /**
     * Holds six chains, in the order they are added below.
     */
    public static final List<FilterChain> createMonochromeFilters(Context context) {
        ArrayList<FilterChain> arrayList = new ArrayList<>();
        FilterChain candy = new FilterChain();
        candy.filters.add(new HueFilter(16));
        candy.filters.add(new ContrastFilter(0.9f));
        candy.filters.add(new BrightnessFilter(0.89f));
        candy.filters.add(new VignetteFilter(context, 27));
        // Most monochrome curves begin above 0 on the second coordinate (here 12, 10 and 15),
        // unlike most free and retro curves, which begin at (0, 0).
        candy.filters.add(new ToneCurveFilter(null,
                new CurvePoint[]{new CurvePoint(0.0f, 12.0f), new CurvePoint(67f, 67.0f),
                        new CurvePoint(125f, 120.0f), new CurvePoint(185f, 192.0f),
                        new CurvePoint(255.0f, 255.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 10.0f), new CurvePoint(75.0f, 65.0f),
                        new CurvePoint(182.0f, 192.0f), new CurvePoint(255.0f, 255.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 15.0f), new CurvePoint(72.0f, 72.0f),
                        new CurvePoint(125.0f, 125.0f), new CurvePoint(192.0f, 175.0f),
                        new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(candy);

        FilterChain fin = new FilterChain();
        fin.filters.add(new HueFilter(-4));
        fin.filters.add(new ContrastFilter(0.88f));
        fin.filters.add(new BrightnessFilter(0.66f));
        fin.filters.add(new VignetteFilter(context, 36));
        // fin and mist share an identical last curve, running from (0, 14) to (255, 255). Their
        // other two curves differ only slightly, for example (76, 58) here against (78, 61) in
        // mist.
        fin.filters.add(
                new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 20.0f), new CurvePoint(76.0f, 58.0f),
                        new CurvePoint(128.0f, 128.0f), new CurvePoint(187.0f, 187.0f),
                        new CurvePoint(255.0f, 242.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 10.0f),
                        new CurvePoint(84.0f, 64.0f), new CurvePoint(181.0f, 195.0f),
                        new CurvePoint(255.0f, 255.0f)},
                        new CurvePoint[]{new CurvePoint(0.0f, 14.0f), new CurvePoint(98.0f, 78.0f),
                                new CurvePoint(140f, 135.0f), new CurvePoint(195.0f, 190.0f),
                                new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(fin);

        FilterChain mist = new FilterChain();
        mist.filters.add(new HueFilter(20));
        mist.filters.add(new ContrastFilter(1.02f));
        mist.filters.add(new BrightnessFilter(0.75f));
        mist.filters.add(new VignetteFilter(context, 12));
        mist.filters.add(
                new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 20.0f), new CurvePoint(78.0f, 61.0f),
                        new CurvePoint(127.0f, 125.0f), new CurvePoint(187.0f, 187.0f),
                        new CurvePoint(255.0f, 244.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 10.0f),
                        new CurvePoint(84.0f, 65.0f), new CurvePoint(181.0f, 195.0f),
                        new CurvePoint(255.0f, 255.0f)},
                        new CurvePoint[]{new CurvePoint(0.0f, 14.0f), new CurvePoint(98.0f, 78.0f),
                                new CurvePoint(140f, 135.0f), new CurvePoint(195.0f, 190.0f),
                                new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(mist);

        FilterChain sour = new FilterChain();
        sour.filters.add(new HueFilter(20));
        sour.filters.add(new ContrastFilter(0.95f));
        sour.filters.add(new BrightnessFilter(0.89f));
        sour.filters.add(new VignetteFilter(context, 27));
        sour.filters.add(new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 28.0f), new CurvePoint(68.0f, 61.0f),
                new CurvePoint(194.0f, 190.0f), new CurvePoint(255.0f, 231.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 12.0f), new CurvePoint(71.0f, 63.0f),
                        new CurvePoint(134.0f, 133f), new CurvePoint(187.0f, 197.0f),
                        new CurvePoint(255.0f, 244.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 8.0f), new CurvePoint(81.0f, 68.0f),
                        new CurvePoint(187.0f, 200.0f), new CurvePoint(255.0f, 243.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 22.0f), new CurvePoint(83.0f, 78.0f),
                        new CurvePoint(142.0f, 136f), new CurvePoint(187.0f, 187.0f),
                        new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(sour);

        FilterChain decaf = new FilterChain();
        decaf.filters.add(new HueFilter(20));
        decaf.filters.add(new ContrastFilter(1.1f));
        decaf.filters.add(new BrightnessFilter(0.89f));
        decaf.filters.add(new VignetteFilter(context, 12));
        decaf.filters.add(new ToneCurveFilter(null, new CurvePoint[]{new CurvePoint(0.0f, 25.0f),
                new CurvePoint(68.0f, 70.0f), new CurvePoint(127.0f, 121.0f), new CurvePoint(189.0f, 196.0f),
                new CurvePoint(255.0f, 229.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 18.0f), new CurvePoint(77.0f, 66.0f),
                        new CurvePoint(186.0f, 196.0f), new CurvePoint(255.0f, 233.0f)},
                new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(74.0f, 69.0f),
                        new CurvePoint(130.0f, 125.0f), new CurvePoint(196.0f, 178.0f),
                        new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(decaf);

        FilterChain blueCurve = new FilterChain();
        blueCurve.filters.add(new ToneCurveFilter(null, null, null,
                new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f),
                        new CurvePoint(255.0f, 255.0f)}));
        arrayList.add(blueCurve);

        return arrayList;
    }

    // Falls back to the free pack when the stored id matches no pack
    public static final FilterPack getActivePack() {
        // Serves both as the preference default and as the result when the stored id matches no
        // pack.
        FilterPack defaultPack = FilterPack.FREE;
        // The stored value is a pack id string, not the enum constant name. Constants can
        // therefore be renamed without effect, but changing an id string leaves previously stored
        // choices unmatched, and they fall back to FREE.
        String id = Prefs.getString("active_filter_pack", defaultPack.getId());
        FilterPack pack = findPackById(id);
        return pack != null ? pack : defaultPack;
    }

    public static final String getPackName(FilterPack pack, Context context) {
        switch (pack) {
            case FREE:
                // Each pack maps to a string resource, so the returned text follows the Context's
                // locale.
                return context.getString(R.string.default_filter);
            case RETRO:
                return context.getString(R.string.retro);
            case MONOCHROME:
                return context.getString(R.string.monochrome);
            default:
                // Reached only if a FilterPack constant is added without a matching case here. A
                // null pack never gets this far, because switching on a null enum throws
                // NullPointerException first.
                throw new IllegalStateException();
        }
    }

    // Returns null when no pack has the given id
    public static final FilterPack findPackById(String id) {
        // values() returns a fresh copy of the constants array on every call, in declaration
        // order.
        FilterPack[] packs = FilterPack.values();
        // The bound 3 has to equal the number of FilterPack constants. If a fourth constant were
        // added, the loop would never reach it and its id would never be found, so getActivePack
        // would fall back to FREE. With fewer than three constants, packs[i] would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            FilterPack pack = packs[i];
            // Calling equals on the pack's id rather than on the argument means a null id matches
            // nothing, and the method returns null instead of throwing. If two constants shared an
            // id, the one declared first would win.
            if (pack.getId().equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Each id is stored under "active_filter_pack" and matched by findPackById, so ids must stay
     * unique and unchanged once users have saved them.
     */
    public enum FilterPack {
        FREE("free"),
        RETRO("retro"),
        MONOCHROME("monochrome");

        private final String id;

        FilterPack(String id) {
            this.id = id;
        }

        public final String getId() {
            return id;
        }
    }
}
