package com.dalnera.zenroren.db.entity;

/**
 * A row of the legacy hashtag_group table: a named group of hashtags saved by an older version of
 * the app. HashtagGroupSync reads these rows once to move them to the backend.
 */
public class HashtagGroup {
    public long id;
    public long userId;
    public String name;
    public String tags;

    public HashtagGroup(long userId, String name, String tags) {
        this.userId = userId;
        this.name = name;
        this.tags = tags;
    }
}
