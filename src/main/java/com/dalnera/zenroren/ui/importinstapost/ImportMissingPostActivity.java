/*
 * Lets the user reorder the current account's posts in a three-column grid and add missing ones,
 * either from a picked media file or from a link copied to the clipboard. initViews sets up the
 * grid, the drag helper and the PlannerViewModel, registers observers on its posts and dirty data,
 * then submits a LoadAccountPostsTask. Drags are applied to the view model one adjacent swap at a
 * time, and the list is re-published when the drag ends. Picked media is imported as a reel or IG
 * TV post chosen in a dialog. A copied link is checked each time the window regains focus while
 * clipboardCheckPending is true.
 */
package com.dalnera.zenroren.ui.importinstapost;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.dalnera.zenroren.R;

import app.account2.AccountManager;
import app.data.dao.AndroidUtils;
import app.data.model.PostDraft;
import app.data.model.SocialAccount;
import app.feed.importpost.ButtonStateObserver;
import app.feed.importpost.ImportCallback;
import app.feed.importpost.LoadAccountPostsTask;
import app.feed.importpost.LoadBitmapTask;
import app.feed.importpost.PlannerViewModel;
import app.feed.importpost.PostsAdapter;
import app.feed.importpost.PostsObserver;
import app.feed.post.FilterSpacingDecoration;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.pages.DialogHelper;
import app.zenroren.pages.ListenerCallbackTarget;
import app.zenroren.pages.MediaPickerKt;
import app.zenroren.pages.ScrapeRunnable;
import app.zenroren.pages.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportMissingPostActivity extends BaseActivity {
    /**
     * Cleared on the next gain of window focus, so each time it is set the clipboard is read at
     * most once.
     */
    public boolean clipboardCheckPending;
    public PlannerViewModel viewModel;
    /**
     * Always 0; PostTypeListener copies it into a local and does not use it otherwise.
     */
    public static final int DEFAULT_INDEX;
    public PostsAdapter adapter;
    /**
     * Created on first lookup and maps view ids to found views; a null result is stored but still
     * looked up again next time, because get returns null for it.
     */
    public HashMap _$_findViewCache;
    /**
     * Supports drag reordering only, since onSwiped does nothing. The callback reaches the adapter
     * and view model through the require helpers, so it throws if used before initViews has
     * assigned them.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Once a drag ends, setting posts to its own value makes the LiveData send the
            // current, reordered list again to its observers, including the PostsObserver
            // registered in initViews.
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            super.clearView(recyclerView, viewHolder);
            PlannerViewModel requireViewModel = ImportMissingPostActivity.requireViewModel(ImportMissingPostActivity.this);
            MutableLiveData mutableLiveData = requireViewModel.posts;
            mutableLiveData.setValue(mutableLiveData.getValue());
        }

        // Only manually imported posts can be dragged.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // Indexes the adapter's posts list by the holder's adapter position. Posts without
            // manualImport return 0, so they cannot be dragged at all.
            return !ImportMissingPostActivity.requireAdapter(ImportMissingPostActivity.this).posts.get(viewHolder.getAdapterPosition()).manualImport ? 0 : 3342336;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(target, "target");
            // Moves the item by swapping neighbours in the view model. From 1 to 4 it swaps (1,2),
            // (2,3), (3,4); from 4 to 1 it swaps (4,3), (3,2), (2,1). If a swap returns false, the
            // method returns false at once and does not notify the adapter; swaps already made
            // stay in place. Equal positions enter neither branch and still return true.
            int adapterPosition = viewHolder.getAdapterPosition();
            int adapterPosition2 = target.getAdapterPosition();
            if (adapterPosition < adapterPosition2) {
                int i = adapterPosition;
                while (true) {
                    PlannerViewModel requireViewModel = ImportMissingPostActivity.requireViewModel(ImportMissingPostActivity.this);
                    int i2 = i + 1;
                    if (!requireViewModel.swapPosts(i, i2)) {
                        return false;
                    }
                    if (i2 >= adapterPosition2) {
                        break;
                    }
                    i = i2;
                }
            } else if (adapterPosition2 + 1 <= adapterPosition) {
                int i3 = adapterPosition;
                while (true) {
                    PlannerViewModel requireViewModel2 = ImportMissingPostActivity.requireViewModel(ImportMissingPostActivity.this);
                    int i4 = i3 - 1;
                    if (!requireViewModel2.swapPosts(i3, i4)) {
                        return false;
                    }
                    // Stops after the last swap, which brings the item into the target index.
                    if (i3 == adapterPosition2 + 1) {
                        break;
                    }
                    i3 = i4;
                }
            }
            // One move notification covers the whole range, because the swaps shift every post in
            // between by one place, as notifyItemMoved expects.
            ImportMissingPostActivity.requireAdapter(ImportMissingPostActivity.this).notifyItemMoved(adapterPosition, adapterPosition2);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        }
    });

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Finds a view once and then serves it from the cache.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Static so the drag callback can reach the adapter; throws Kotlin's uninitialized-property
     * exception if initViews has not yet set it.
     */
    public static final PostsAdapter requireAdapter(ImportMissingPostActivity importMissingPostActivity) {
        PostsAdapter postsAdapter = importMissingPostActivity.adapter;
        if (postsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return postsAdapter;
    }

    /**
     * Same rule as requireAdapter, but for viewModel.
     */
    public static final PlannerViewModel requireViewModel(ImportMissingPostActivity importMissingPostActivity) {
        PlannerViewModel plannerViewModel = importMissingPostActivity.viewModel;
        if (plannerViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return plannerViewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_import_missing_post;
    }

    @Override
    public void initViews(Bundle bundle) {
        AccountManager accountManager = AccountManager.INSTANCE;
        // With no current account the activity finishes before any setup, so adapter and viewModel
        // stay unset.
        if (AccountManager.currentAccount == null) {
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        enableHomeAsUp();
        this.adapter = new PostsAdapter();
        ((RecyclerView) _$_findCachedViewById(R.id.postRecyclerView)).addItemDecoration(new FilterSpacingDecoration(AndroidUtils.dpToPx(this, 2), 3));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.postRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "postRecyclerView");
        PostsAdapter postsAdapter = this.adapter;
        if (postsAdapter != null) {
            recyclerView.setAdapter(postsAdapter);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.postRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "postRecyclerView");
            recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
            this.itemTouchHelper.attachToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.postRecyclerView));
            // Scoped to this activity through ViewModelProvider, so the same instance is returned
            // across configuration changes.
            ViewModel viewModel = new ViewModelProvider(this).get(PlannerViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026ostViewModel::class.java)");
            PlannerViewModel plannerViewModel = (PlannerViewModel) viewModel;
            this.viewModel = plannerViewModel;
            // Both observers use this activity as lifecycle owner, so they receive updates only
            // while it is active; they are registered before the load task is submitted.
            plannerViewModel.posts.observe(this, new PostsObserver(this));
            PlannerViewModel plannerViewModel2 = this.viewModel;
            if (plannerViewModel2 != null) {
                plannerViewModel2.dirty.observe(this, new ButtonStateObserver(this));
                PlannerViewModel plannerViewModel3 = this.viewModel;
                if (plannerViewModel3 != null) {
                    SocialAccount currentAccount = AccountManager.currentAccount;
                    Intrinsics.checkNotNull(currentAccount);
                    Intrinsics.checkNotNullParameter(currentAccount, "account");
                    // The account was null-checked at the top of initViews and is checked again
                    // here before it is handed to the task.
                    plannerViewModel3.executor.submit(new LoadAccountPostsTask(plannerViewModel3, currentAccount));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        List<MediaPickerKt.SelectedMedia> mediaFromIntent;
        super.onActivityResult(i, i2, intent);
        // Proceeds only for a pick result whose media list is non-empty and whose first item is
        // media; only that first item is imported.
        if (MediaPickerKt.isPickResult(i, i2, intent) && !(mediaFromIntent = MediaPickerKt.getMediaFromIntent(intent)).isEmpty() && mediaFromIntent.get(0).isMedia()) {
            MaterialDialog materialDialog = new MaterialDialog(this, ModalDialog.INSTANCE);
            materialDialog.title(R.string.select_post_type, null);
            List<String> listOf = CollectionsKt.listOf(getString(R.string.reel), getString(R.string.ig_tv));

            // Imports the picked media as the post type chosen in the dialog.
            final class PostTypeListener extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
                public PostTypeListener() {
                    super(3);
                }

                @Override
                public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
                    int intValue = index.intValue();
                    Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
                    ImportMissingPostActivity activity = ImportMissingPostActivity.this;
                    Uri uri = mediaFromIntent.get(0).uri;
                    // Index 0 maps to REEL and any other index to IG_TV, matching the order of the
                    // two labels built above.
                    PostDraft.MediaKind mediaKind = intValue == 0 ? PostDraft.MediaKind.REEL : PostDraft.MediaKind.IG_TV;
                    int defaultIndex = ImportMissingPostActivity.DEFAULT_INDEX;
                    Objects.requireNonNull(activity);
                    // Decode size is one grid column: on a 1080-pixel-wide screen, 1080 / 3 = 360.
                    int size = AndroidUtils.getScreenWidth() / 3;
                    // The loading state is shown before the bitmap task is queued in the
                    // background; the task is given this activity.
                    activity.showLoading();
                    ThreadUtils.runInBackground(new LoadBitmapTask(activity, uri, size, mediaKind), true);
                    return Unit.INSTANCE;
                }
            }

            PostTypeListener postTypeListener = new PostTypeListener();
            // The first entry starts selected, and the choice is delivered on the positive button.
            List<String> list = listOf;
            DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, null, list, null, 0, true, -1, -1, postTypeListener);
            materialDialog.positiveButton(R.string.done, null, null);
            materialDialog.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        String str;
        super.onWindowFocusChanged(z);
        // Acts only when focus is gained and a check is pending; the flag is cleared first so
        // later focus changes do not read the clipboard again.
        if (z && this.clipboardCheckPending) {
            this.clipboardCheckPending = false;
            Intrinsics.checkNotNullParameter(this, "context");
            // Read a copied Instagram link from the clipboard.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
            ClipData primaryClip;
            ClipData.Item itemAt;
            CharSequence text;
            // If the service, the primary clip, its first item or that item's text is missing, str
            // stays null and nothing happens.
            if (clipboardManager != null && (primaryClip = clipboardManager.getPrimaryClip()) != null
                    && (itemAt = primaryClip.getItemAt(0)) != null && (text = itemAt.getText()) != null) {
                str = text.toString();
            } else {
                str = null;
            }
            // Text without the checked host path is ignored. A link containing reel/ becomes REEL,
            // tv/ becomes IG_TV, and any other link becomes POST, which only shows an alert and
            // imports nothing.
            if (str != null && str.contains("dalnera.com/")) {
                PostDraft.MediaKind mediaKind;
                if (str.contains("dalnera.com/reel/")) {
                    mediaKind = PostDraft.MediaKind.REEL;
                } else if (str.contains("dalnera.com/tv/")) {
                    mediaKind = PostDraft.MediaKind.IG_TV;
                } else {
                    mediaKind = PostDraft.MediaKind.POST;
                }
                if (mediaKind == PostDraft.MediaKind.POST) {
                    DialogHelper.showAlert(this, getString(R.string.post_ig_tv_reel_message));
                } else {
                    showLoading();
                    // The link is scraped in the background, and the result goes to an
                    // ImportCallback that carries the detected media kind.
                    ThreadUtils.runInBackground(new ScrapeRunnable(str, new ListenerCallbackTarget(new ImportCallback(this, mediaKind))), true);
                }
            }
        }
    }
}
