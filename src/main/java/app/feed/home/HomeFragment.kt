/*
 * Builds the home screen for the current account: it fills the header from the account, then sets
 * up a ViewPager2 that can't be swiped. The pager holds a post feed and a story feed, or a single
 * plan page for TWITTER-type accounts. The `fragments` list is shared by the pager adapter, the
 * tab listeners, the import button and the filter chips, and `currentChildFragment` uses it to
 * reach the visible page. Chip taps go through `selectFilter`, which logs an analytics event and
 * passes the filter to that page. `onViewCreated` must run first, because `account` and
 * `fragments` are filled there.
 */
package app.feed.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import com.dalnera.zenroren.ui.MainActivity
import com.dalnera.zenroren.view.AccountImageItem
import app.account2.AccountManager
import app.account2.FacebookAccountMeta
import app.account2.TwitterAccountMeta
import app.data.dao.AndroidUtils
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import unnamed.ViewPagerPageClickListener
import app.data.model.SocialAccount
import app.feed.post.FilterAdapter
import app.feed.post.PostFeedFragment
import app.zenroren.fragment.BaseFragment
import app.zenroren.model.FeedType
import app.zenroren.pages.FilterTabs
import app.zenroren.pages.TypefaceSpan
import app.zenroren.story.StoryGroupsFragment
import zenroren.publish.PlanFragment

class HomeFragment : BaseFragment(), HomeFragmentInteractor {
  /**
   * Pages in pager order; an index equals the pager's `currentItem`, so 0 is posts (or the plan
   * page) and 1 is stories.
   */
  val fragments: MutableList<Fragment> = mutableListOf()

  /**
   * Assigned in `onViewCreated`; reading it before then throws.
   */
  lateinit var account: SocialAccount

  override val layoutResId: Int
    get() = R.layout.fragment_home

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The `!!` makes a missing current account crash here rather than later.
    account = AccountManager.currentAccount!!
    requireView().findViewById<TextView>(R.id.accountTitle).text = account.name
    // The subtitle uses the meta name when it is present and falls back to the database email;
    // other account types always show the email.
    requireView().findViewById<TextView>(R.id.accountSubtitle).text =
        when (account.type) {
          SocialAccount.AccountType.FACEBOOK ->
              (account.parseMeta() as FacebookAccountMeta).name ?: AccountManager.appDatabase!!.email
          SocialAccount.AccountType.TWITTER ->
              (account.parseMeta() as TwitterAccountMeta).name ?: AccountManager.appDatabase!!.email
          else -> AccountManager.appDatabase!!.email
        }
    requireView().findViewById<AccountImageItem>(R.id.accountImage).setAccount(account)
    // The connect button is visible only when the account has no access token.
    if (account.accessToken != null) {
      requireView().findViewById<TextView>(R.id.linkInstagramBtn).visibility = View.GONE
    } else {
      requireView().findViewById<TextView>(R.id.linkInstagramBtn).apply {
        visibility = View.VISIBLE
        setOnClickListener(ConnectClickListener(this@HomeFragment))
      }
    }
    // TWITTER accounts get a single page, so the tab row is hidden; other types wire the two tabs
    // to pages 0 and 1.
    if (account.type == SocialAccount.AccountType.TWITTER) {
      requireView().findViewById<RelativeLayout>(R.id.tabLayout).visibility = View.GONE
    } else {
      requireView().findViewById<RelativeLayout>(R.id.tabLayout).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.tabPost).setOnClickListener(
          ViewPagerPageClickListener(
              DEFAULT_INDEX, this@HomeFragment))
      requireView().findViewById<TextView>(R.id.tabStory).setOnClickListener(
          ViewPagerPageClickListener(1, this@HomeFragment))
    }

    // Reuse the pages the pager restored, otherwise create new ones
    fragments.clear()
    // The casts assume that a page restored under a tag has the class this account type expects;
    // the list ends up with one entry for TWITTER and two otherwise.
    fragments.addAll(when (account.type) {
      SocialAccount.AccountType.TWITTER ->
        listOf(if (childFragmentManager.findFragmentByTag(fragmentTag(0)) != null)
                 childFragmentManager.findFragmentByTag(fragmentTag(0)) as PlanFragment
               else PlanFragment())
      else ->
        listOf(if (childFragmentManager.findFragmentByTag(fragmentTag(0)) != null)
                 childFragmentManager.findFragmentByTag(fragmentTag(0)) as PostFeedFragment
               else PostFeedFragment(),
               if (childFragmentManager.findFragmentByTag(fragmentTag(1)) != null)
                 childFragmentManager.findFragmentByTag(fragmentTag(1)) as StoryGroupsFragment
               else StoryGroupsFragment())
    })

    requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
      // With swiping off, pages change only through the tab click listeners.
      isUserInputEnabled = false
      adapter = FeedPagerAdapter(fragments)
      // Keeps the neighbouring page attached, so the second page stays created while the first is
      // shown.
      offscreenPageLimit = 1
      registerOnPageChangeCallback(TabPageListener(this@HomeFragment))
    }

    // The strip starts in POST mode with ALL selected, matching page 0.
    setupFilters(FeedType.POST)

    requireView().findViewById<FloatingActionButton>(R.id.importBtn)
        .setOnClickListener(object : View.OnClickListener {
          override fun onClick(view: View) {
            // `onDismiss` runs only when the visible page is attached to its host.
            if (currentChildFragment.isAdded) {
              currentChildFragment.onDismiss()
            }
          }
        })
    // The coach mark shows while the stored flag reads true, and an unset flag counts as true.
    if (AndroidUtils.getBoolean2("import_post_coach_mark", true)) {
      TapTargetView.showFor(requireActivity(), TapTarget.forView(requireView().findViewById<FloatingActionButton>(R.id.importBtn),
                                 getString(R.string.import_post),
                                 getString(R.string.import_post_coach_mark_description))
                .apply {
                  outerCircleColor(R.color.colorAccent)
                  titleTypeface(TypefaceSpan.semiBoldTypeface)
                  descriptionTypeface(TypefaceSpan.mediumTypeface)
                  outerCircleAlpha(0.95f)
                  titleTextColor(R.color.white)
                  descriptionTextColor(R.color.white)
                  drawShadow(true)
                }, CoachMarkListener(this))
    }
  }

  override fun selectTab(filterType: FilterOption.PostFilter, feedType: FeedType) {
    // Requests for the feed that isn't on screen are dropped: `currentItem` 0 maps to POST and any
    // other index maps to STORY. For example, with the story page visible and `feedType` POST, the
    // method returns at once.
    if ((if (requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem == 0) FeedType.POST else FeedType.STORY) != feedType) {
      return
    }
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.filterRecyclerView)
    with(recyclerView.adapter as FilterAdapter) {
      setFilters(
          FilterTabs.buildFilters(requireContext(), filterType, account.type,
                                  feedType))
      // Entries that aren't a `FilterOption` never match, so they can't be picked as the scroll
      // target.
      val positionIndex = filters.indexOfFirst { (it as? FilterOption)?.filterType == filterType }
      // A Twitter feed has no ALL chip, yet its view model starts on ALL: nothing to scroll to.
      if (positionIndex == -1) return
      recyclerView.smoothScrollToPosition(positionIndex)
    }
  }

  /**
   * POST maps to page 0, and every other feed type maps to page 1.
   */
  override fun createFragment(feedType: FeedType): Fragment =
      if (feedType == FeedType.POST) fragments[0] else fragments[1]

  inner class FeedPagerAdapter(val fragments: List<Fragment>) :
      FragmentStateAdapter(this@HomeFragment) {

    override fun getItemCount(): Int {
      return fragments.size
    }

    /**
     * Returns the prebuilt instances rather than new ones, so the pager shows exactly the objects
     * held in `fragments`.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
  }

  /**
   * `FragmentStateAdapter` tags its pages "f" plus the item id, and by default ids equal
   * positions, so the page at position 0 is found under "f0".
   */
  private fun fragmentTag(position: Int) = "f$position"

  fun setupFilters(feedType: FeedType) {
    // A fresh adapter is made on each call; its click callback passes the tapped chip's filter
    // with tracking on.
    val adapter = FilterAdapter { selectFilter(this, (it as FilterOption).filterType, track = true) }
    adapter.setFilters(
        FilterTabs.buildFilters(requireContext(), FilterOption.PostFilter.ALL, account.type,
                                feedType))

    val recyclerView = requireView().findViewById<RecyclerView>(R.id.filterRecyclerView)
    recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
      this.adapter = adapter
    }
  }

  /**
   * Casts the visible page to `TabListener`; each page class put into `fragments` must implement
   * it, or this getter throws.
   */
  val currentChildFragment: TabListener
    get() = (fragments[requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem] as
        TabListener)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 5555 is handled: an OK result with a "user_id" extra launches
    // `MainActivity` for that id, and any other result is ignored.
    when (requestCode) {
      5555 ->
        if (resultCode == Activity.RESULT_OK && data != null) {
          data.getStringExtra("user_id")?.let {
            MainActivity.launch(requireActivity(), it)
          }
        }
    }
  }

  companion object {
    private const val DEFAULT_INDEX = 0

    @JvmStatic
    fun selectFilter(host: HomeFragment, option: FilterOption.PostFilter, track: Boolean) {
      if (track) {
        // Page 0 is logged as "post" and any other page as "story", so a TWITTER account's single
        // plan page is also logged as "post".
        val selectedTypeName = when (host.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem) {
          0 -> "post"
          else -> "story"
        }
        Firebase.analytics.logEvent("select_filter") {
          param("filter_type", option.name)
          param("feed_type", selectedTypeName)
        }
      }

      // The event is logged even when the page isn't attached, but the filter reaches the page
      // only once it is.
      if (host.currentChildFragment.isAdded) {
        host.currentChildFragment.setFilter(option)
      }
    }
  }
}
