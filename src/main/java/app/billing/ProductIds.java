/*
 * Holds a fixed, one-element list of product id strings.
 */
package app.billing;

import java.util.List;

public final class ProductIds {

    public static final ProductIds NONE = null;

    public static final List<String> skus = java.util.Collections.singletonList("retro_filter_pack");
}
