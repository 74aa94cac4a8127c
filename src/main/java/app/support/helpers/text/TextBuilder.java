/*
 * Holds two groups of static helpers. newBuilder and the append-and-build methods start a
 * StringBuilder, add one value and a closing text, and return the string. The inflate methods take
 * a LayoutInflater from the parent's context, and the checked form stops early on a null parent.
 */
package app.support.helpers.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared helpers for toString builders and for inflating list rows from a parent's context.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The builder changes in place and its full text is returned: newBuilder("Item(id=") then
     * appendIntAndBuild(b, 7, ")") gives "Item(id=7)".
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendStringAndBuild(StringBuilder builder, String value, String end) {
        // StringBuilder.append writes a null value as "null", giving text such as "name=null)".
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static View inflate(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // Only parent's context is used; the row is attached to root only when attachToRoot is
        // true, so (parent, id, parent, false) gives a detached row with parent's layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
    }

    public static View inflate(ViewGroup parent, String parentName, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // Adds only the null check, through inflateChecked.
        return inflateChecked(parent, parentName, layoutResId, root, attachToRoot);
    }

    // Fails with the parameter's name when parent is null, as a Kotlin non-null parameter would.
    public static View inflateChecked(ViewGroup parent, String parentName, int layoutResId, ViewGroup root, boolean attachToRoot) {
        if (parent == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parentName);
        }
        return inflate(parent, layoutResId, root, attachToRoot);
    }
}
