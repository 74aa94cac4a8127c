/*
 * Captures the type ArrayList of PostDraft so Gson builds its elements correctly.
 */
package app.data.converter;

import app.zenroren.model.PostDraft;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ItemListTypeToken extends TypeToken<ArrayList<PostDraft>> {
}
