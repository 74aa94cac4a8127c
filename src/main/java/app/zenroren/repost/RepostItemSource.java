/*
 * Views that can be reposted expose a file and the MediaItem they show, along with the sticker
 * position and theme choices.
 */
package app.zenroren.repost;

import app.zenroren.model.MediaItem;

import java.io.File;

public interface RepostItemSource {

    enum StickerPosition {
        LEFT_BOTTOM,
        LEFT_TOP,
        RIGHT_TOP,
        RIGHT_BOTTOM,
        NONE
    }

    enum StickerTheme {
        DARK,
        LIGHT
    }

    File getFile();

    MediaItem getPostInfo();
}
