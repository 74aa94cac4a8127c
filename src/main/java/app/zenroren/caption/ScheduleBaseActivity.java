/*
 * Base activity for the screen that plans a post or story. Subclasses supply the caption, image,
 * media type and any preset time, and implement startPublish and onTimeSelected. initViews builds
 * the screen: it fills the caption, wires the listeners, sets the schedule state, syncs hashtag
 * groups, may load a banner ad, picks publish-now or schedule mode, and shows the free quota.
 * showSchedule and clearSchedule keep scheduledTime, the schedule switch and the time text in
 * step. The EventBus registration in initViews is undone in onDestroy, and all views are looked up
 * through findViewCached.
 */
package app.zenroren.caption;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.CharacterCountView;
import com.dalnera.zenroren.view.HashTagEditText;

import app.core.AppConfig;
import app.account2.AccountManager;
import app.captions.ScheduleManager;
import app.data.dao.AndroidUtils;
import app.data.model.SocialAccount;
import app.data.model.ScheduledPost.MediaType;
import app.dialog.listener.ScheduleListener;
import app.zenroren.model.FeedType;
import app.zenroren.publish.listener.DateTimePickerFragment;
import app.zenroren.fragment.BaseActivity;
import app.hashtag.HashtagGroupSync;
import app.model.PostDraft;
import app.model.PostMetadata;
import app.zenroren.network.models.TagsGroup;
import app.zenroren.pages.DateFormatter;
import app.zenroren.pages.StoragePermissions;
import app.zenroren.pages.ThreadUtils;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CaptionEditClickListener;
import unnamed.InstructionsToggleClickListener;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ScheduleListener and the hashtag group adapter's selection listener, so pickers and
 * the group list can call back into the screen.
 */
public abstract class ScheduleBaseActivity extends BaseActivity implements ScheduleListener, HashtagGroupAdapter.OnGroupSelectedListener {

    public static final int initialFlag;

    /**
     * Set in initViews from AccountManager; getAccountList resolves the account from it.
     */
    public String accountId;
    /**
     * Read from the "from_notification" intent extra, defaulting to false; when true, initViews
     * sets up the publish-now layout instead of the scheduling layout.
     */
    public boolean fromNotification;
    /**
     * Holds the source passed to showSchedule; refreshSchedule and initViews pass null, which
     * overwrites any earlier value.
     */
    public String scheduleSource;
    /**
     * Null means no schedule is set; showSchedule sets it and clearSchedule resets it to null.
     */
    public Long scheduledTime;

    static {
        initialFlag = 0;
    }

    /**
     * Redraws the schedule views from the field: a stored time is shown again with a null source,
     * and a null time clears the switch and the time text.
     */
    public static final void refreshSchedule(ScheduleBaseActivity activity) {
        Long scheduledTime = activity.scheduledTime;
        if (scheduledTime != null) {
            activity.showSchedule(scheduledTime, null);
        } else {
            activity.clearSchedule();
        }
    }

    /**
     * With storage permission already granted, publishing starts at once; otherwise the request
     * goes out and PermissionResultCallback, given the activity, handles the result.
     */
    public static final void requestStoragePermission(ScheduleBaseActivity activity) {
        if (activity.hasStoragePermissions()) {
            activity.startPublish();
        } else {
            PermissionResultCallback callback = new PermissionResultCallback(activity);
            String[] permissions = StoragePermissions.storagePermissions;
            activity.requestPermissions(callback, permissions);
        }
    }

    /**
     * The remote flag "date_picker_v2_enabled" selects the picker: off gives the platform date
     * dialog, on gives DateTimePickerFragment with PlanPickerListener as its postScheduler.
     */
    public static final void showDateTimePicker(ScheduleBaseActivity activity) {
        if (!AppConfig.getBoolean("date_picker_v2_enabled")) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            if (focus == null) {
                // With nothing focused, a new unattached View stands in so getWindowToken has a
                // receiver for the keyboard-hide call.
                focus = new View(activity);
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            // The dialog opens on today, and the current hour and minute go to
            // DateTimePickedListener for the step that follows the date.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    new DateTimePickedListener(activity, hour, minute), year,
                    month, day);
            // Days before today can't be chosen; the time of day isn't limited here.
            datePickerDialog.getDatePicker()
                    .setMinDate(System.currentTimeMillis());
            datePickerDialog.setOnCancelListener(new DialogCancelListener(activity));
            datePickerDialog.show();
            return;
        }
        PlanPickerListener callback = new PlanPickerListener(activity);
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        fragment.postScheduler = callback;
        fragment.show(activity.getSupportFragmentManager(), "DateTimePickerDialogFragment");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AccountManager accountManager = AccountManager.INSTANCE;
        // Everything below needs a current account, so the screen closes at once when there is
        // none.
        if (!accountManager.hasAccounts() || AccountManager.currentAccount == null) {
            finish();
            return;
        }
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        accountId = accountManager.getCurrentAccountId();
        TextView screenTitle = (TextView) findViewCached(R.id.screenTitle);
        // Any kind other than FeedType.POST gets the story title.
        screenTitle.setText(getString(getPostKind() == FeedType.POST ?
                R.string.plan_your_post : R.string.plan_your_story));
        EventBus.getDefault().register(this);
        refreshPostPreview();
        String caption = getCaption();
        // A null or blank caption leaves the field empty; otherwise the text is set and the cursor
        // goes to its end.
        if (caption != null && !StringsKt.isBlank(caption)) {
            ((HashTagEditText) findViewCached(R.id.captionEditText)).setText(getCaption());
            String selectionCaption = getCaption();
            ((HashTagEditText) findViewCached(R.id.captionEditText))
                    .setSelection(selectionCaption != null ? selectionCaption.length() : 0);
        }
        ((HashTagEditText) findViewCached(R.id.captionEditText)).addTextChangedListener(captionWatcher);
        ((HashTagEditText) findViewCached(R.id.captionEditText)).setOnTouchListener(
                new CaptionTouchListener(this));
        ((ImageView) findViewCached(R.id.expandCaptionView))
                .setOnClickListener(new CaptionEditClickListener(0, this));
        ((ImageView) findViewCached(R.id.closeImage))
                .setOnClickListener(v -> finish());
        // The watcher only runs on later edits, and the caption was set before it was added, so
        // the first counts are computed here from getCaption.
        updateCharCounts(getCaption(),
                (CharacterCountView) findViewCached(R.id.hashtagsCountText),
                (CharacterCountView) findViewCached(R.id.charCountText),
                (CharacterCountView) findViewCached(R.id.tweetCountText));
        // The initial schedule comes from the subclass, not from the scheduledTime field, which is
        // still null at this point.
        if (hasScheduledTime()) {
            showSchedule(getScheduledTime(), null);
        } else {
            clearSchedule();
        }
        ((LinearLayout) findViewCached(R.id.scheduleTimeTextLayout)).setOnClickListener(
                v -> showDateTimePicker(ScheduleBaseActivity.this));
        ((SwitchMaterial) findViewCached(R.id.scheduleSwitch)).setOnClickListener(
                v -> {
                    // The click listener runs after the switch has toggled, so isChecked is the
                    // new state: off clears the schedule and on opens the picker.
                    if (!((SwitchMaterial) findViewCached(R.id.scheduleSwitch)).isChecked()) {
                        clearSchedule();
                    } else {
                        showDateTimePicker(ScheduleBaseActivity.this);
                    }
                });
        ((LinearLayout) findViewCached(R.id.findHashtagsCaptions)).setOnClickListener(
                new InstructionsToggleClickListener(2, this));
        ((LinearLayout) findViewCached(R.id.btnHashtagGroups)).setOnClickListener(
                new InstructionsToggleClickListener(3, this));
        ((LinearLayout) findViewCached(R.id.howToPostLayout)).setOnClickListener(
                new InstructionsToggleClickListener(4, this));
        RecyclerView hashtagGroupRecyclerView =
                (RecyclerView) findViewCached(R.id.hashtagGroupRecyclerView);
        // The group row stays hidden until refreshHashtagGroups finds groups; PlanResultCallback
        // receives the sync result.
        hashtagGroupRecyclerView.setVisibility(View.GONE);
        HashtagGroupSync.INSTANCE.sync(new PlanResultCallback(this));
        // Banner ads need all three: no subscription, the remote flag "bannerAdsEnabled", and a
        // launch count of at least 5, where a missing count reads as 1.
        boolean showBannerAd = !accountManager.isSubscribed() &&
                AppConfig.getBoolean("bannerAdsEnabled") &&
                AndroidUtils.getInt2("app_launch_count", 1) >= 5;
        if (!showBannerAd) {
            FrameLayout adBannerViewContainer =
                    (FrameLayout) findViewCached(R.id.adBannerViewContainer);
            adBannerViewContainer.setVisibility(View.GONE);
        } else {
            AdView adView = new AdView(this);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Screen width in dp, such as 1080 px at density 2.625 giving 411.
            int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            // Anchored adaptive banner size for the current orientation
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics screenMetrics;
            Configuration configuration;
            int screenHeight;
            // Screen height in dp; -1 marks that resources or metrics were unavailable, and the
            // configuration is only null-checked.
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                screenHeight = -1;
            }
            AdSize adSize;
            if (screenHeight == -1) {
                // With no height known, the ad is given AdSize.INVALID rather than a computed
                // size.
                adSize = AdSize.INVALID;
            } else {
                // The height cap is 15% of the screen height, capped again at 90 dp; an 891 dp
                // tall screen gives round(133.65) = 134, so 90.
                int maxAdHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // Width bands: above 655 scales 728x90, 633 to 655 uses 81, 527 to 632 scales
                // 468x60, 433 to 526 uses 68, and the rest scales 320x50; width 411 gives
                // round(64.2) = 64.
                if (adWidth > 655) {
                    adHeight = Math.round((adWidth / 728.0F) * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round((adWidth / 468.0F) * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round((adWidth / 320.0F) * 50.0F);
                }
                // The height is clamped between 50 and the cap, and the floor of 50 wins when the
                // cap is lower; a 300 dp tall screen caps at 45 but ends at 50.
                adHeight = Math.max(Math.min(adHeight, maxAdHeight), 50);
                adSize = new AdSize(adWidth, adHeight);
            }
            adView.setAdSize(adSize);
            String bannerPlan = getString(R.string.banner_ad_id);
            adView.setAdUnitId(bannerPlan);
            ((FrameLayout) findViewCached(R.id.adBannerViewContainer)).removeAllViews();
            ((FrameLayout) findViewCached(R.id.adBannerViewContainer)).addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // AdLoadedListener is attached before loadAd so it receives the load result.
            adView.setAdListener(new AdLoadedListener(this));
            adView.loadAd(adRequest);
        }
        // Publish-now mode: the publish-now link and the time picker row are hidden, instructions
        // are shown, and the main button is relabelled and calls startPublish directly, without
        // the storage-permission step that publishNowBtn takes in schedule mode.
        if (fromNotification) {
            TextView publishNowBtn = (TextView) findViewCached(R.id.publishNowBtn);
            publishNowBtn.setVisibility(View.GONE);
            LinearLayout schedulePostTimeLayout =
                    (LinearLayout) findViewCached(R.id.schedulePostTimeLayout);
            schedulePostTimeLayout.setVisibility(View.GONE);
            TextView instructionsText = (TextView) findViewCached(R.id.instructionsText);
            instructionsText.setVisibility(View.VISIBLE);
            Button schedulePostBtn = (Button) findViewCached(R.id.schedulePostBtn);
            schedulePostBtn.setText(getString(R.string.publish_now));
            schedulePostBtn.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.app_gradient_rounded_corners));
            schedulePostBtn.setOnClickListener(v -> startPublish());
        } else {
            // Schedule mode: the main button starts dimmed and disabled; resetPublishButton
            // enables it once the caption is edited or a schedule is set or cleared.
            Button schedulePostBtn = (Button) findViewCached(R.id.schedulePostBtn);
            schedulePostBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_accent_color));
            Button schedulePostBtn2 = (Button) findViewCached(R.id.schedulePostBtn);
            schedulePostBtn2.setAlpha(0.6f);
            Button schedulePostBtn3 = (Button) findViewCached(R.id.schedulePostBtn);
            schedulePostBtn3.setEnabled(false);
            schedulePostBtn.setOnClickListener(new ScheduleButtonListener(schedulePostBtn, this));
            ((TextView) findViewCached(R.id.publishNowBtn)).setOnClickListener(
                    v -> requestStoragePermission(ScheduleBaseActivity.this));
        }
        // Time slots load off the main thread; onFavTimeSlotUpdated starts the same loader again.
        ThreadUtils.runInBackground(new TimeSlotLoader(this), true);
        // The monthly quota row is shown only to free users.
        if (!isFreeUser()) {
            LinearLayout schedulePostCountLayout =
                    (LinearLayout) findViewCached(R.id.schedulePostCountLayout);
            schedulePostCountLayout.setVisibility(View.GONE);
            ProgressBar schedulePostCountProgress =
                    (ProgressBar) findViewCached(R.id.schedulePostCountProgress);
            schedulePostCountProgress.setVisibility(View.GONE);
        } else {
            LinearLayout schedulePostCountLayout =
                    (LinearLayout) findViewCached(R.id.schedulePostCountLayout);
            schedulePostCountLayout.setVisibility(View.VISIBLE);
            ProgressBar schedulePostCountProgress =
                    (ProgressBar) findViewCached(R.id.schedulePostCountProgress);
            schedulePostCountProgress.setVisibility(View.VISIBLE);
            TextView schedulePostCountText =
                    (TextView) findViewCached(R.id.schedulePostCountText);
            // Remaining posts are the limit minus this month's count, so a limit of 10 with 3 used
            // reads "7/10" and sets the bar to 7 of 10.
            int maxCount = (int) AppConfig.getFreeScheduledPostLimit();
            int usedCount = ScheduleManager.INSTANCE.getMonthlyCount();
            schedulePostCountText
                    .setText(maxCount - usedCount + "/" + AppConfig.getFreeScheduledPostLimit());
            ProgressBar schedulePostCountProgress2 =
                    (ProgressBar) findViewCached(R.id.schedulePostCountProgress);
            schedulePostCountProgress2.setMax((int) AppConfig.getFreeScheduledPostLimit());
            schedulePostCountProgress2
                    .setProgress((int) AppConfig.getFreeScheduledPostLimit() -
                            ScheduleManager.INSTANCE.getMonthlyCount());
            schedulePostCountProgress2.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this,
                    R.color.app_green)));
            TextView upgradeBtn = (TextView) findViewCached(R.id.upgradeBtn);
            upgradeBtn.setOnClickListener(new PurchaseClickListener(this));
        }
    }

    public abstract void startPublish();

    public abstract void onTimeSelected(Long time);

    /**
     * A null hashtag does nothing; "tag_db" hashtags may show an interstitial, the trimmed text is
     * added to the caption, and a "hashtag_used" event logs the source.
     */
    public final void addHashtag(String hashtag, String source) {
        if (hashtag != null) {
            if ("tag_db".equals(source)) {
                tryShowInterstitialAd();
            }
            insertCaption(StringsKt.trim((CharSequence) hashtag).toString(), true);
            FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            analytics.logEvent("hashtag_used", bundle);
        }
    }

    /**
     * A caption taken from the caption library may show an interstitial, as a hashtag from the
     * library does in addHashtag.
     */
    public final void onCaptionSelected() {
        // Shows an interstitial when tryShowInterstitialAd allows one; the caption text itself
        // isn't handled here.
        tryShowInterstitialAd();
    }

    /**
     * Clearing still enables the publish button through resetPublishButton, so the user can
     * publish without a time.
     */
    public final void clearSchedule() {
        resetPublishButton();
        TextView scheduleTimeText = (TextView) findViewCached(R.id.scheduleTimeText);
        scheduleTimeText.setVisibility(View.GONE);
        SwitchCompat scheduleSwitch = (SwitchMaterial) findViewCached(R.id.scheduleSwitch);
        scheduleSwitch.setChecked(false);
        scheduledTime = null;
    }

    /**
     * postTime is in epoch milliseconds; it is formatted for display, the switch is set on, and
     * the time and source are stored.
     */
    public final void showSchedule(long postTime, String source) {
        resetPublishButton();
        TextView scheduleTimeText = (TextView) findViewCached(R.id.scheduleTimeText);
        scheduleTimeText.setText(
                DateFormatter.formatPostTime(DateFormatter.getCalendarForMillis(postTime)));
        TextView scheduleTimeText2 = (TextView) findViewCached(R.id.scheduleTimeText);
        scheduleTimeText2.setVisibility(View.VISIBLE);
        SwitchCompat scheduleSwitch = (SwitchMaterial) findViewCached(R.id.scheduleSwitch);
        scheduleSwitch.setChecked(true);
        scheduledTime = postTime;
        scheduleSource = source;
    }

    /**
     * Undoes the dimmed and disabled state that initViews gives the button in schedule mode.
     */
    public final void resetPublishButton() {
        Button schedulePostBtn = (Button) findViewCached(R.id.schedulePostBtn);
        schedulePostBtn.setAlpha(1f);
        Button schedulePostBtn2 = (Button) findViewCached(R.id.schedulePostBtn);
        schedulePostBtn2.setEnabled(true);
    }

    public final String getAccountId() {
        return accountId;
    }

    public boolean isFreeUser() {
        return !AccountManager.INSTANCE.isSubscribed();
    }

    /**
     * Returns a one-element list holding the account that matches accountId.
     */
    public List<SocialAccount> getAccountList() {
        AccountManager accountManager = AccountManager.INSTANCE;
        SocialAccount accountById = accountManager.getAccountById(accountId);
        return Collections.singletonList(accountById);
    }

    public abstract boolean hasScheduledTime();

    public abstract long getScheduledTime();

    public abstract FeedType getPostKind();

    public abstract String getCaption();

    public abstract String getImagePath();

    public abstract MediaType getMediaType();

    /**
     * Chosen by enum ordinal: 1 gives the play icon, 2 the carousel icon, and any other value or a
     * null type gives null, which hides the indicator; reordering MediaType would change these
     * icons.
     */
    public Integer getPostTypeIcon() {
        MediaType mediaType = getMediaType();
        if (mediaType != null) {
            int ordinal = mediaType.ordinal();
            if (ordinal != 1) {
                return ordinal != 2 ? null : R.drawable.ic_carousel_instagram;
            }
            return R.drawable.ic_play_no_padding;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Counts every match of #(\w+): "Hi #sun #sea!" gives 2 and a lone "#" gives 0. The character
     * count is the full length, spaces and hashtags included, and the same number feeds both the
     * POST and TWEET modes; null views are skipped and a null caption counts 0 and 0.
     */
    public final void updateCharCounts(String caption, CharacterCountView hashCountView,
                                       CharacterCountView charCountView,
                                       CharacterCountView tweetCountView) {
        int hashtagsCount = 0;
        if (!(caption == null || caption.length() == 0)) {
            Matcher matcher = Pattern.compile("#(\\w+)").matcher(caption);
            while (true) {
                if (!matcher.find()) {
                    break;
                }
                hashtagsCount += 1;
            }
        }
        int charCount = caption != null ? caption.length() : 0;
        if (hashCountView != null) {
            hashCountView.updateCount(hashtagsCount, CharacterCountView.CountMode.HASHTAG);
        }
        if (charCountView != null) {
            charCountView.updateCount(charCount, CharacterCountView.CountMode.POST);
        }
        if (tweetCountView != null) {
            tweetCountView.updateCount(charCount, CharacterCountView.CountMode.TWEET);
        }
    }

    /**
     * Hashtags are appended after a space. Other text goes in before the first hashtag so hashtags
     * stay at the end: "Nice day #sun" plus "Hello" gives "Nice day Hello #sun". A hashtag at
     * index 0 counts as none found, so "#sun" plus "Hello" gives "#sun Hello".
     */
    public final void insertCaption(String caption, boolean isHashTag) {
        if (caption == null) {
            return;
        }
        String text = String.valueOf(((HashTagEditText) findViewCached(R.id.captionEditText)).getText());
        if (isHashTag) {
            ((HashTagEditText) findViewCached(R.id.captionEditText))
                    .setText(text + " " + caption);
        } else {
            int index = 0;
            CharSequence input = text;
            if (input.length() != 0) {
                Matcher matcher = Pattern.compile("#(\\w+)").matcher(text);
                if (matcher.find()) {
                    index = matcher.start();
                }
            }
            StringBuilder sb = new StringBuilder();
            if (index != 0) {
                String substring = text.substring(0, index);
                sb.append(substring);
                sb.append(caption);
                sb.append(" ");
                String textSuffix = text.substring(index);
                // caption now holds the text from the first hashtag on, so the shared append below
                // adds it after the inserted text.
                caption = textSuffix;
            } else {
                sb.append(text);
                sb.append(" ");
            }
            sb.append(caption);
            ((HashTagEditText) findViewCached(R.id.captionEditText)).setText(
                    StringsKt.trim((CharSequence) sb.toString())
                            .toString());
        }
        ((HashTagEditText) findViewCached(R.id.captionEditText))
                .setSelection(String.valueOf(((HashTagEditText) findViewCached(R.id.captionEditText)).getText())
                        .length());
        // After either path, the cursor moves to the end and a toast names what was added.
        AndroidUtils.showToast(this, getString(isHashTag ? R.string.hashtag_added
                        : R.string.caption_added),
                true);
    }

    /**
     * Any PostMetadata event rebuilds the group row; the event's content isn't read.
     */
    @Subscribe
    public final void onHashtagGroupUpdated(PostMetadata event) {
        refreshHashtagGroups();
    }

    @Override
    public void onGroupSelected(TagsGroup group) {
        // The group's tags go in as one hashtag insertion, logged with source "tag_groups".
        addHashtag(group.getTags(), "tag_groups");
    }

    @Subscribe
    public final void onFavTimeSlotUpdated(PostDraft event) {
        // A PostDraft event reloads the time slots in the background; its content isn't read.
        ThreadUtils.runInBackground(new TimeSlotLoader(this), true);
    }

    /**
     * Each call makes a new horizontal adapter filled from HashtagGroupSync.groups with this
     * activity as its listener; an empty list hides the row instead.
     */
    public final void refreshHashtagGroups() {
        List<TagsGroup> list = HashtagGroupSync.groups;
        if (!list.isEmpty()) {
            RecyclerView recyclerView =
                    (RecyclerView) findViewCached(R.id.hashtagGroupRecyclerView);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
                    false));
            HashtagGroupAdapter adapter = new HashtagGroupAdapter(this);
            adapter.groups.clear();
            adapter.groups.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            return;
        }
        RecyclerView hashtagGroupRecyclerView =
                (RecyclerView) findViewCached(R.id.hashtagGroupRecyclerView);
        hashtagGroupRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public String getInterstitialAdId() {
        // The plan screen's interstitial ad unit id comes from string resources.
        String string = getString(R.string.interstitial_plan_screen);
        return string;
    }

    @Override
    public void onRefresh() {
    }

    /**
     * A null or empty image path hides the preview card; otherwise Glide loads the path, showing a
     * placeholder until it loads.
     */
    public final void refreshPostPreview() {
        String imagePath = getImagePath();
        boolean z = !(imagePath == null || imagePath.length() == 0);
        if (z) {
            CardView postImageCard = (CardView) findViewCached(R.id.postImageCard);
            postImageCard.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> load = Glide.with(this)
                    .load(getImagePath())
                    .placeholder(R.drawable.ic_placeholder);
            load.into((ImageView) findViewCached(R.id.postImage));
        } else {
            CardView postImageCard2 = (CardView) findViewCached(R.id.postImageCard);
            postImageCard2.setVisibility(View.GONE);
        }
        // The type badge is shown only when getPostTypeIcon returns an icon.
        if (getPostTypeIcon() != null) {
            ImageView postTypeIndicator = (ImageView) findViewCached(R.id.postTypeIndicator);
            Integer postTypeIcon = getPostTypeIcon();
            postTypeIndicator
                    .setImageDrawable(ContextCompat.getDrawable(this, postTypeIcon));
            ImageView postTypeIndicator2 = (ImageView) findViewCached(R.id.postTypeIndicator);
            postTypeIndicator2.setVisibility(View.VISIBLE);
        } else {
            ImageView postTypeIndicator3 = (ImageView) findViewCached(R.id.postTypeIndicator);
            postTypeIndicator3.setVisibility(View.GONE);
        }
    }

    /**
     * After each edit the publish button is enabled and the counts are recomputed from the new
     * text.
     */
    public final TextWatcher captionWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            ScheduleBaseActivity.this.resetPublishButton();
            ScheduleBaseActivity.this.updateCharCounts(s.toString(),
                    (CharacterCountView) ScheduleBaseActivity.this.findViewCached(R.id.hashtagsCountText),
                    (CharacterCountView) ScheduleBaseActivity.this.findViewCached(R.id.charCountText),
                    (CharacterCountView) ScheduleBaseActivity.this.findViewCached(R.id.tweetCountText));
        }
    };
    /**
     * Maps view id to View; created on first lookup and never cleared here.
     */
    public HashMap viewCache;

    /**
     * A view found once is returned from the cache from then on, but a null result is stored as
     * null, so a missing id is searched again on every call.
     */
    public View findViewCached(int id) {
        HashMap hashMap = viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            viewCache = hashMap;
        }
        Object cachedView = hashMap.get(Integer.valueOf(id));
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(Integer.valueOf(id), cachedView);
        }
        return (View) cachedView;
    }
}
