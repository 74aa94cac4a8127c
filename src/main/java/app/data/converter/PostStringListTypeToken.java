/*
 * Captures ArrayList of String for Gson, as used by toAccountIds for account ids.
 */
package app.data.converter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PostStringListTypeToken extends TypeToken<ArrayList<String>> {
}
