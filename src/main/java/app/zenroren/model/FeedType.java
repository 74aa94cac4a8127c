/*
 * Two feed kinds, POST and STORY, each carrying the display name "Post" or "Story".
 */
package app.zenroren.model;

public enum FeedType {
    POST("Post"),
    STORY("Story");

    private final String feedName;

    public final String getFeedName() {
        return this.feedName;
    }

    FeedType(String str) {
        this.feedName = str;
    }
}
