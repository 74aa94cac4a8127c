/*
 * Pushes each new post list into the adapter. It scans for the first draft with edited set:
 * finding one turns import mode on, otherwise it turns off. The adapter's contents are then
 * replaced with the list and fully redrawn.
 */
package app.feed.importpost;

import com.dalnera.zenroren.ui.importinstapost.ImportMissingPostActivity;

import app.data.model.PostDraft;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PostsObserver<T> implements Observer<Object> {
    public final ImportMissingPostActivity activity;

    public PostsObserver(ImportMissingPostActivity importMissingPostActivity) {
        this.activity = importMissingPostActivity;
    }

    @Override
    public void onChanged(Object obj) {
        boolean z = true;
        List list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end with no match leaves obj null, which the check below reads as
                // no edited posts.
                obj = null;
                break;
            }
            obj = it.next();
            if (((PostDraft) obj).edited) {
                break;
            }
        }
        // An empty list also yields false.
        if (obj == null) {
            z = false;
        }
        PostsAdapter adapter = ImportMissingPostActivity.requireAdapter(this.activity);
        Objects.requireNonNull(adapter);
        Intrinsics.checkNotNullParameter(list, "posts");
        adapter.isImportMode = z;
        adapter.posts.clear();
        adapter.posts.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
