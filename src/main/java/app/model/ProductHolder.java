/*
 * Holds one product id string in a final field, and constructing it with null fails.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProductHolder {
    public final String productId;

    public ProductHolder(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.productId = productId;
    }
}
