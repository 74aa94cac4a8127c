/*
 * Serializable wrapper for the child MediaItem list of a multi-item post.
 */
package app.zenroren.model;

import java.io.Serializable;
import java.util.List;

public class Carousel implements Serializable {
    
    public List<MediaItem> items;

    public Carousel(List<MediaItem> list) {
        this.items = list;
    }
}
