/*
 * Serializable record of one post media entry, with its id, type name, image and video URLs,
 * shortcode, caption and optional Carousel children.
 */
package app.zenroren.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaItem implements Serializable {
    /**
     * True only when caption is neither null nor empty.
     */
    public boolean hasCaption() {
        return !TextUtils.isEmpty(this.caption);
    }

    public Carousel children;
    public String id;
    public String imageUrl;
    public String shortcode;
    public String typeName;
    public String videoUrl;

    public String caption;

    public MediaItem(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, int i2, String str8, Carousel carousel) {
        this.id = str;
        this.typeName = str2;
        this.imageUrl = str3;
        this.videoUrl = str5;
        this.shortcode = str6;
        this.caption = str8;
        // children always starts null; RepostParser attaches a Carousel afterwards when the post
        // has child edges.
        this.children = null;
    }
}
