/*
 * Captures ArrayList of ScheduledPost so Gson builds ScheduledPost elements, not maps.
 */
package app.data.converter;

import app.data.model.ScheduledPost;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PostListTypeToken extends TypeToken<ArrayList<ScheduledPost>> {
}
