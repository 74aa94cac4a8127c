package app.data.converter;

import app.feed.planner.domain.FeedItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps FeedItem as the runtime element type so Gson builds FeedItem objects.
 */
public final class ItemListTypeToken extends TypeToken<ArrayList<FeedItem>> {
}
