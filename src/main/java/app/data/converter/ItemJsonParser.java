/*
 * Parses a JSON array string into an ArrayList of PostDraft with one Gson instance.
 * ItemListTypeToken tells Gson the element type, and a null argument or a null decode result makes
 * the call fail.
 */
package app.data.converter;

import app.zenroren.model.PostDraft;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemJsonParser {
    public final Gson gson = new Gson();

    public final ArrayList<PostDraft> parseItems(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Type type = new ItemListTypeToken().getType();
        Object fromJson = this.gson.fromJson(data, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(data, type)");
        return (ArrayList) fromJson;
    }
}
