/*
 * Builds the add-media bottom sheets for the feed and acts on the chosen item. showImportOptions
 * assembles SheetItems for a post or a story feed, shows them in an AddPostBottomSheet, and
 * attaches a listener that logs the choice and calls launchImportAction. launchImportAction checks
 * the premium flag against the subscription and then picks the action from the item type: a
 * storage permission request for gallery or carousel, the missing-post import screen, the Unsplash
 * picker, or the repost tutorial. Results come back to the fragment under the request codes 1111,
 * 2222 and 1212.
 */
package app.zenroren.helper;

import android.app.Activity;
import android.content.Intent;

import app.core.AppConfig;
import app.account2.AccountManager;
import app.data.model.SocialAccount;
import app.dialog.AddPostBottomSheet;
import app.dialog.AddPostBottomSheet.SheetItem;
import app.zenroren.model.FeedType;
import app.zenroren.fragment.BaseActivity;
import app.zenroren.pages.DialogHelper;
import app.feed.planner.pages.PermissionGroup;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;
import com.dalnera.zenroren.ui.repost.RepostActivity;
import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImportPostLauncher {
    /**
     * Stateless singleton through which showImportOptions is reached and which the listeners pass
     * to launchImportAction.
     */
    public static final ImportPostLauncher INSTANCE = new ImportPostLauncher();

    /**
     * Only the POST and STORY feed types show a sheet; any other FeedType value returns without
     * showing anything.
     */
    public final void showImportOptions(Fragment fragment, FeedType importType) {
        FeedType postType = FeedType.POST;
        // Every item built here passes this false flag, so launchImportAction never routes these
        // items to the purchase screen.
        boolean premium = false;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(importType, "importType");
        if (importType == postType) {
            // requireActivity throws if the fragment is not attached, so this method must be
            // called while it is attached.
            Activity context = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(context, "fragment.requireActivity()");
            SheetItem[] sheetItems = new SheetItem[3];
            String galleryTitle = context.getString(R.string.from_your_gallery);
            Intrinsics.checkNotNullExpressionValue(galleryTitle, "context.getString(R.string.from_your_gallery)");
            SheetItem.ItemType addMediaType = SheetItem.ItemType.ADD_MEDIA;
            sheetItems[0] = new SheetItem(R.drawable.ic_photo, galleryTitle, R.color.fc_blue, addMediaType, premium);
            String carouselTitle = context.getString(R.string.add_carousel);
            Intrinsics.checkNotNullExpressionValue(carouselTitle, "context.getString(R.string.add_carousel)");
            SheetItem.ItemType addCarouselType = SheetItem.ItemType.ADD_CAROUSEL;
            sheetItems[1] = new SheetItem(R.drawable.ic_carousel, carouselTitle, R.color.md_red_500, addCarouselType, premium);
            String importMissingTitle = context.getString(R.string.import_missing_post);
            Intrinsics.checkNotNullExpressionValue(importMissingTitle, "context.getString(R.string.import_missing_post)");
            SheetItem.ItemType importMissingType = SheetItem.ItemType.IMPORT_MISSING_POST;
            sheetItems[2] = new SheetItem(R.drawable.ic_question, importMissingTitle, R.color.md_amber_500, importMissingType, premium);
            // The list must accept add, because the free-photos entry may be appended. The post
            // sheet order is gallery, carousel, missing-post import, free photos if enabled, then repost.
            List items = new ArrayList<>(Arrays.asList(sheetItems));
            // The flag is read on every call, so the sheet reflects the value AppConfig returns at
            // that moment.
            if (AppConfig.getBoolean("unsplashEnabled")) {
                String freePhotosTitle = context.getString(R.string.free_photos);
                Intrinsics.checkNotNullExpressionValue(freePhotosTitle, "context.getString(R.string.free_photos)");
                SheetItem.ItemType freePhotosType = SheetItem.ItemType.FREE_PHOTOS;
                items.add(new SheetItem(R.drawable.ic_smile, freePhotosTitle, R.color.md_deep_purple_600, freePhotosType, premium));
            }
            // Repost opens its tutorial; the post link copied in Instagram is read back in the feed.
            items.add(new SheetItem(R.drawable.repeat_white, context.getString(R.string.repost_tutorial), R.color.md_green_500, SheetItem.ItemType.REPOST, premium));
            // With free photos enabled the post sheet holds five items, and otherwise four.
            String title = context.getString(R.string.import_post);
            AddPostBottomSheet addPostBottomSheet = new AddPostBottomSheet(items, title);
            FeedPostOptionListener feedPostOptionListener = new FeedPostOptionListener(fragment);
            Intrinsics.checkNotNullParameter(feedPostOptionListener, "clickListener");
            addPostBottomSheet.setListener(feedPostOptionListener);
            addPostBottomSheet.show(context);
        } else if (importType == FeedType.STORY) {
            Activity context = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(context, "fragment.requireActivity()");
            // The story sheet starts with the gallery entry alone, tinted red instead of the post
            // sheet's blue, and has no carousel, missing-post or repost entries.
            SheetItem[] sheetItems = new SheetItem[1];
            String galleryTitle = context.getString(R.string.from_your_gallery);
            Intrinsics.checkNotNullExpressionValue(galleryTitle, "context.getString(R.string.from_your_gallery)");
            SheetItem.ItemType addMediaType = SheetItem.ItemType.ADD_MEDIA;
            sheetItems[0] = new SheetItem(R.drawable.ic_photo, galleryTitle, R.color.md_red_500, addMediaType, premium);
            List items = new ArrayList<>(Arrays.asList(sheetItems));
            if (AppConfig.getBoolean("unsplashEnabled")) {
                String freePhotosTitle = context.getString(R.string.free_photos);
                Intrinsics.checkNotNullExpressionValue(freePhotosTitle, "context.getString(R.string.free_photos)");
                SheetItem.ItemType freePhotosType = SheetItem.ItemType.FREE_PHOTOS;
                items.add(new SheetItem(R.drawable.ic_smile, freePhotosTitle, R.color.md_deep_purple_600, freePhotosType, premium));
            }
            // Story sheets therefore hold one or two items, depending on the free-photos flag.
            String title = context.getString(R.string.import_story);
            AddPostBottomSheet addPostBottomSheet = new AddPostBottomSheet(items, title);
            // This listener reaches the same launchImportAction, so a story gallery pick differs
            // from a post one only in its analytics tag.
            FeedStoryOptionListener feedStoryOptionListener = new FeedStoryOptionListener(fragment);
            Intrinsics.checkNotNullParameter(feedStoryOptionListener, "clickListener");
            addPostBottomSheet.setListener(feedStoryOptionListener);
            addPostBottomSheet.show(context);
        }
    }

    /**
     * Called from both feed listeners. The host activity must be a BaseActivity, or the cast below
     * throws ClassCastException.
     */
    public static final void launchImportAction(ImportPostLauncher importPostLauncher, Fragment fragment, SheetItem sheetItem) {
        BaseActivity context = (BaseActivity) fragment.requireActivity();
        // Premium items open the purchase plan screen for users without a subscription and stop
        // there; subscribers, and every non-premium item, go on to dispatch.
        if (sheetItem.getPremium() && !AccountManager.INSTANCE.isSubscribed()) {
            PurchasePlanActivity.start(context);
            return;
        }
        // Dispatch depends on ItemType declaration order: 0 gallery, 1 carousel, 2 missing-post
        // import, 3 free photos, 4 repost. Reordering the enum changes which action runs.
        int ordinal = sheetItem.getType().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // The picker keys come from AppConfig, and a null key fails the checks
                        // below before the picker opens; the picker is set up again on each tap.
                        PlannerApp application = PlannerApp.Accessors.getApp();
                        String accessKey = AppConfig.getString("unsplashAccessKey");
                        String secretKey = AppConfig.getString("unsplashSecretKey");
                        Intrinsics.checkNotNullParameter(application, "application");
                        Intrinsics.checkNotNullParameter(accessKey, "accessKey");
                        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
                        // Configure the Unsplash photo picker before opening it
                        UnsplashPhotoPicker.INSTANCE.init(application, accessKey, secretKey, 20);
                        Intent intent = new Intent(context, UnsplashPickerActivity.class);
                        // Multiple selection is enabled, and the result returns to the fragment
                        // under request code 2222.
                        intent.putExtra("EXTRA_IS_MULTIPLE", true);
                        fragment.startActivityForResult(intent, 2222);
                    } else if (ordinal == 4) {
                        // Repost opens with its tutorial shown and returns under request code
                        // 1212; an ordinal above 4 reaches the return and does nothing.
                        fragment.startActivityForResult(new Intent(context, RepostActivity.class).putExtra("open_tutorial", true), 1212);
                    }
                    return;
                }
                // Missing-post import needs a current account, and checkNotNull throws if none is
                // set.
                SocialAccount account = AccountManager.currentAccount;
                Intrinsics.checkNotNull(account);
                // Without an access token no screen opens; the user sees the
                // import_post_ig_not_connected alert instead.
                if (account.accessToken != null) {
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    // The activity is started from the fragment, so the result under request code
                    // 1111 goes to the fragment's onActivityResult.
                    fragment.startActivityForResult(new Intent(fragment.requireActivity(), ImportMissingPostActivity.class), 1111);
                    return;
                }
                DialogHelper.showAlert(context, context.getString(R.string.import_post_ig_not_connected));
            } else {
                // The carousel entry asks for the storage permission group first, handing
                // BaseActivity.requestPermissions a callback built with the fragment.
                CarouselPermissionCallback callback = new CarouselPermissionCallback(fragment);
                String[] storagePermissions = PermissionGroup.STORAGE;
                Intrinsics.checkNotNullExpressionValue(storagePermissions, "PermissionGroup.STORAGE");
                context.requestPermissions(callback, storagePermissions);
            }
        } else {
            // Ordinal 0, the gallery entry, uses GalleryPermissionCallback with the same storage
            // permissions as the carousel path.
            GalleryPermissionCallback callback = new GalleryPermissionCallback(fragment);
            String[] storagePermissions = PermissionGroup.STORAGE;
            Intrinsics.checkNotNullExpressionValue(storagePermissions, "PermissionGroup.STORAGE");
            context.requestPermissions(callback, storagePermissions);
        }
    }
}
