/*
 * Builds and binds the rows of the account tab list, one view holder type per row kind, and routes
 * taps back to an AccountClickListener. getItemViewType returns each ListItem's own type.
 * onCreateViewHolder maps that type to a layout and holder class. onBindViewHolder then fills the
 * holder from the item's data, cast to the model that holder expects. Taps on account actions and
 * on whole rows go through the private AccountClickHandler, which holds the adapter and the bound
 * object and chooses a callback by its integer mode.
 */
package app.account.logout

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.logout.model.AccountData
import app.account.logout.model.CategoryData
import app.account.logout.model.SettingsData
import app.data.model.SocialAccount
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dalnera.zenroren.R
import com.dalnera.zenroren.view.AccountImageItem

/**
 * Adapter for the account tab RecyclerView
 */
class AccountAdapter(
    private val items: List<AccountTabFragment.ListItem<out Any>>,
    context: Context,
    private val clickCallback: AccountClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row type codes compared against ListItem.type; each code a list item uses must have a branch
     * in onCreateViewHolder, or creating its holder throws IllegalArgumentException.
     */
    companion object {
        const val TYPE_ACCOUNT = 0
        const val TYPE_ADD_ACCOUNT = 1
        const val TYPE_CATEGORY = 2
        const val TYPE_DIVIDER = 3
        const val TYPE_SETTING = 4
        const val TYPE_SETTING_DELETE_ACCOUNT = 5
        const val TYPE_SETTING_CLOSE_ACCOUNT = 6
        const val TYPE_SETTING_LOG_OUT = 7
        const val TYPE_SETTING_SWITCH = 14
        const val TYPE_PURCHASE_PRO = 8
        const val TYPE_SETTING_MY_SUBSCRIPTION = 9
        const val TYPE_SETTING_MY_PAYMENTS = 10
        const val TYPE_PREMIUM = 11
        const val TYPE_SETTING_DEFAULT_TAGS = 12
        const val TYPE_SETTING_FEEDBACK = 16
        const val TYPE_SPACING = 13
    }
    
    /**
     * Receiver for every user action in the list; the adapter only forwards events here and
     * changes no list data itself.
     */
    interface AccountClickListener {
        fun onSettingClicked(item: AccountTabFragment.ListItem<out Any>)
        fun onSettingToggled(item: AccountTabFragment.ListItem<out Any>, isChecked: Boolean)
        fun onLinkFbPage(account: SocialAccount)
        fun onLearnHowToLink()
        fun onRemoveAccount(account: SocialAccount)
    }
    
    /**
     * Get the type of item at the specified position
     */
    override fun getItemViewType(position: Int): Int {
        // The item's type goes to onCreateViewHolder unchanged, so it must be one of the TYPE_
        // constants handled there.
        return items[position].type
    }
    
    // Account ViewHolder
    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    // Add Account ViewHolder
    class AddAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    // Divider ViewHolder
    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Category ViewHolder
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Setting ViewHolder
    class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Switch ViewHolder
    class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    
    // Purchase Pro ViewHolder
    class PurchaseProViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    
    // Spacing ViewHolder
    class SpacingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * Bind data to the ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The holder's class, chosen in onCreateViewHolder from this item's type, decides which
         * branch runs below, so the item's data must be the model that branch casts to.
         */
        val item = items[position]
        val context = holder.itemView.context
        
        /**
         * Holders with no branch here, such as DividerViewHolder, bind nothing. Every holder still
         * gets the whole-row click listener set after this block.
         */
        when (holder) {
            is AccountViewHolder -> {
                // Bind account data
                item.data as app.account.logout.model.AccountData
                // The standalone cast just above throws ClassCastException if the data is not
                // AccountData, and lets this block use its user and isActive fields.
                item.data.let { accountData ->
                    holder.itemView.findViewById<TextView>(R.id.accountName).text = accountData.user.name
                    
                    // Show the account image
                    val accountImageItem = holder.itemView.findViewById<AccountImageItem>(R.id.accountImageItem)
                    accountImageItem.setAccount(accountData.user)
                    // Both branches set the indicator because holders are recycled; without the
                    // else branch a row could keep a previous active account's indicator.
                    if(accountData.isActive)
                        holder.itemView.findViewById<ImageView>(R.id.activeAccountIndicator).visibility = View.VISIBLE
                    else
                        holder.itemView.findViewById<ImageView>(R.id.activeAccountIndicator).visibility = View.GONE
                    
                    // Set actions availability based on account type
                    if (accountData.user.type == SocialAccount.AccountType.INSTAGRAM) {
                        // Only Instagram accounts show the link-page text, button and help link;
                        // every other type hides all three, again in both branches for recycled
                        // holders.
                        holder.itemView.findViewById<TextView>(R.id.linkFbPageText).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.linkFbPageButton).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.learnHowToLink).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.linkFbPageText).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.linkFbPageButton).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.learnHowToLink).visibility = View.GONE
                    }
                    
                    // Set click listeners
                    holder.itemView.findViewById<TextView>(R.id.linkFbPageButton).setOnClickListener(AccountClickHandler(0, this, accountData))
                    holder.itemView.findViewById<TextView>(R.id.learnHowToLink).setOnClickListener {
                        clickCallback.onLearnHowToLink()
                    }
                    // Mode 1 calls onRemoveAccount with the same user. The whole-row listener set
                    // at the end of binding reports a plain row tap through onSettingClicked.
                    holder.itemView.findViewById<TextView>(R.id.removeAccount).setOnClickListener(AccountClickHandler(1, this, accountData))
                }
            }

            is CategoryViewHolder -> {
                // Bind category data
                item.data as CategoryData
                item.data.let { categoryData ->
                    holder.itemView.findViewById<TextView>(R.id.categoryText).text = categoryData.title
                }
            }

            is SettingViewHolder -> {
                // Bind setting data
                item.data as SettingsData
                item.data.let { settingsData ->
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = settingsData.title
                    // The subtitle is shown on every bind, so a recycled holder never keeps an
                    // earlier visibility.
                    holder.itemView.findViewById<TextView>(R.id.subtitleText).text = settingsData.subtitle
                    holder.itemView.findViewById<TextView>(R.id.subtitleText).visibility = View.VISIBLE
                    
                    // Apply underline to subtitle text if specified
                    if (settingsData.underlineSubtitle) {
                        // Adds only the underline bit with a bitwise or and keeps the other paint
                        // flags the view already has.
                        holder.itemView.findViewById<TextView>(R.id.subtitleText).apply {
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        }
                    } else {
                        // Clears only the underline bit, since a recycled view may still carry it
                        // from an earlier underlined row.
                        holder.itemView.findViewById<TextView>(R.id.subtitleText).apply {
                            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        }
                    }
                    
                    // Set image resource
                    holder.itemView.findViewById<ImageView>(R.id.accountImage).setImageDrawable(
                        ContextCompat.getDrawable(context, settingsData.imageResId)
                    )
                    
                    // Hide premium badge
                    holder.itemView.findViewById<ImageView>(R.id.premiumBadge).visibility = View.GONE
                }
            }

            is SwitchViewHolder -> {
                // Bind setting data
                item.data as SettingsData
                // The old check listener is removed before isChecked is set. Otherwise setting the
                // state on a recycled holder would fire the previous row's listener and report a
                // toggle the user never made.
                item.data.let { settingsData ->
                    holder.itemView.findViewById<TextView>(R.id.titleText).text = settingsData.title
                    holder.itemView.findViewById<TextView>(R.id.subtitleText).text = settingsData.subtitle
                    
                    // Set the checked state of the switch
                    holder.itemView.findViewById<SwitchMaterial>(R.id.settingSwitch).setOnCheckedChangeListener(null)
                    // The state comes from SettingsData.checked; the new listener is attached only
                    // after this, so only user toggles reach onSettingToggled with the current
                    // item.
                    holder.itemView.findViewById<SwitchMaterial>(R.id.settingSwitch).isChecked = settingsData.checked
                    
                    // Set image resource
                    holder.itemView.findViewById<ImageView>(R.id.settingImage).setImageDrawable(
                        ContextCompat.getDrawable(context, settingsData.imageResId)
                    )
                    
                    // Set click listener for the toggle
                    holder.itemView.findViewById<SwitchMaterial>(R.id.settingSwitch).setOnCheckedChangeListener { _, isChecked ->
                        clickCallback.onSettingToggled(item, isChecked)
                    }
                }
            }

            is AddAccountViewHolder -> {
                // No data binding needed for add account
            }
            
            is PurchaseProViewHolder -> {
                // No data binding needed for purchase pro
            }
            
            is SpacingViewHolder -> {
                // No data binding needed for spacing
            }
            
            is PremiumViewHolder -> {
                // No data binding needed for premium
            }

        }
        
        // Set click listener for the whole item
        holder.itemView.setOnClickListener(AccountClickHandler(2, this, item))
    }
    
    /**
     * Return the number of items in the adapter
     */
    override fun getItemCount() = items.size
    
    /**
     * Create a ViewHolder for the appropriate view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets a fresh view inflated from the parent's context without attaching it,
        // so RecyclerView can add it itself.
        return when (viewType) {
            TYPE_ACCOUNT -> AccountViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_account_tab,
                    parent,
                    false
                )
            )
            TYPE_ADD_ACCOUNT -> AddAccountViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_add_account,
                    parent,
                    false
                )
            )
            TYPE_CATEGORY -> CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.type_setting_category,
                    parent,
                    false
                )
            )
            // Eight setting codes share the item_setting layout and SettingViewHolder; they differ
            // only in item type, which onSettingClicked receives with the whole item.
            TYPE_SETTING, TYPE_SETTING_DELETE_ACCOUNT, TYPE_SETTING_CLOSE_ACCOUNT, 
            TYPE_SETTING_LOG_OUT, TYPE_SETTING_MY_PAYMENTS, TYPE_SETTING_MY_SUBSCRIPTION, 
            TYPE_SETTING_DEFAULT_TAGS, TYPE_SETTING_FEEDBACK -> SettingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_setting,
                    parent,
                    false
                )
            )
            TYPE_SETTING_SWITCH -> SwitchViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_setting_switch,
                    parent,
                    false
                )
            )
            TYPE_DIVIDER -> DividerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_divider,
                    parent,
                    false
                )
            )
            TYPE_PURCHASE_PRO -> PurchaseProViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_purchase_pro,
                    parent,
                    false
                )
            )
            TYPE_SPACING -> SpacingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_spacing,
                    parent,
                    false
                )
            )
            TYPE_PREMIUM -> PremiumViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_premium_open_for_all,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Invalid view type. $viewType")
        }
    }
    
    /**
     * One listener class serves three actions. type is 0 for link page, 1 for remove account and 2
     * for a whole-row tap, and item is AccountData for modes 0 and 1 and the ListItem for mode 2.
     */
    private class AccountClickHandler(val type: Int, val adapter: AccountAdapter, val item: Any) : View.OnClickListener {

        override fun onClick(view: View) {
            // Each mode casts item to the type its caller passed, so a wrong pairing of mode and
            // item throws ClassCastException at click time.
            when(type){
                0 -> {
                    // Handle link FB page click
                    adapter.clickCallback.onLinkFbPage((item as app.account.logout.model.AccountData).user)
                }
                1 -> {
                    // Handle remove account
                    adapter.clickCallback.onRemoveAccount((item as app.account.logout.model.AccountData).user)
                }
                // Passes the whole ListItem so the listener can use its type and data to tell
                // settings rows apart.
                2 -> {
                    // Handle general click on the item
                    adapter.clickCallback.onSettingClicked(item as AccountTabFragment.ListItem<out Any>)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
