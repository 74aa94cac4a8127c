package app.zenroren.helper;

import androidx.fragment.app.Fragment;

/**
 * Once storage access is granted, opens the media picker for a carousel (request 111: at most 10 items, which
 * become one carousel). The picked images and videos come back to the fragment's onActivityResult.
 */
public final class CarouselPermissionCallback extends GalleryPermissionCallback {

    public CarouselPermissionCallback(Fragment fragment) {
        super(fragment, 111);
    }
}
