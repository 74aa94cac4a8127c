/*
 * Immutable model for one filter pack entry, holding its display data, lock state, an optional
 * price label and optional billing SkuDetails; equality rests on id alone.
 */
package app.zenroren.filterpack

import com.android.billingclient.api.SkuDetails

data class FilterPackItem(
    val id: String,
    @JvmField
    val viewType: ViewType,
    @JvmField
    val name: String,
    @JvmField
    val count: Int,
    @JvmField
    val locked: Boolean,
    @JvmField
    val priceText: String?,
    @JvmField
    val displayUrlList: List<String>,
    val skuDetails: SkuDetails? = null
) {

    // Items are identified by their id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FilterPackItem
        // Only id is compared, so two items with the same id but a different lock state or price
        // are equal. hashCode below also uses only id, which keeps hash-based collections
        // consistent.
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    enum class ViewType {
        LOTTIE_CAROUSEL, SINGLE_IMAGE
    }
}
