/*
 * Captures the type List of Media or its subtypes for Gson.
 */
package app.data.converter;

import app.zenroren.network.models.Media;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MediaListTypeToken extends TypeToken<List<? extends Media>> {
}
