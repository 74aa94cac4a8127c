package app.billing;

import java.util.List;

public final class ProductIds {

    public static final ProductIds NONE = null;

    /**
     * Single-entry list holding the only product identifier defined here.
     */
    public static final List<String> skus = o0.c.d0.a_2.Q("retro_filter_pack");
}
