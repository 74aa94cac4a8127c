/*
 * Handles the save button of the hashtag group form in ScheduleDialog by validating the name and
 * hashtag fields, cleaning up the hashtag text and sending the group to the tag API. When
 * owner.group is null, it saves a new group with no id. Otherwise it saves a group that keeps the
 * existing id. Results go through AddGroupCallback or UpdateGroupCallback, each of which wraps a
 * dialog callback that receives the progress bar and the dialog.
 */
package app.dialog

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import app.api.ApiClient
import app.zenroren.network.models.TagsGroup
import app.hashtag.AddGroupCallback
import app.hashtag.HashtagGroupSync
import app.hashtag.UpdateGroupCallback
import com.dalnera.zenroren.R
import com.afollestad.materialdialogs.MaterialDialog

class AddPostClickListener(
    val owner: ScheduleDialog,
    val rootView: View,
    val dialog: MaterialDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nameEditText = rootView.findViewById<EditText>(R.id.nameEditText)
        // The name is rejected only when it is empty, so whitespace passes, while the hashtag
        // field below is rejected when blank. Each failure sets an error on its field and stops
        // the save.
        if (nameEditText.text.toString().isEmpty()) {
            rootView.findViewById<EditText>(R.id.nameEditText).error = owner.context.getString(R.string.invalid_name)
            return
        }

        val hashtagsEditText = rootView.findViewById<EditText>(R.id.hashtagsEditText)
        if (hashtagsEditText.text.toString().isBlank()) {
            rootView.findViewById<EditText>(R.id.hashtagsEditText).error = owner.context.getString(R.string.invalid_hashtags)
            return
        }

        val hashtags = rootView.findViewById<EditText>(R.id.hashtagsEditText).text.toString()
        val name = rootView.findViewById<EditText>(R.id.nameEditText).text.toString()
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)

        // A trailing lone '#' is dropped, so "#sun #sea #" becomes "#sun #sea". The blank check
        // above guarantees that last() has a character to read.
        var hashtagsContent = hashtags.trim()
        if (hashtagsContent.last() == '#') {
            hashtagsContent = hashtagsContent.substring(0, hashtagsContent.length - 1).trim()
        }
        // If the text was only "#", it is empty at this point, so the click does nothing: no error
        // is shown and no request is sent.
        if (hashtagsContent.isNotEmpty()) {
            progressBar.visibility = View.VISIBLE

            val group = owner.group
            if (group == null) {
                val g = TagsGroup(null, name, hashtagsContent)
                val callback = AddGroupDialogCallback(
                    owner,
                    progressBar,
                    dialog
                )
                // A new group must not carry an id yet
                check(g.id == null) { "group id needs to be null" }
                ApiClient.INSTANCE.tagApi.addTags(g).enqueue(
                    AddGroupCallback(
                        callback
                    )
                )
            } else {
                val g = TagsGroup(group.id, name, hashtagsContent)
                val callback = UpdateGroupDialogCallback(
                    owner,
                    progressBar,
                    dialog
                )
                // An updated group must keep its id
                check(g.id != null) { "group id cannot be null" }
                // Found before the save so the update callback gets the position of the group
                // being replaced. It is -1 if no cached group has g's id.
                val oldGroupIndex = HashtagGroupSync.groups.indexOfFirst { it.id == g.id }
                // Updates use the same addTags call as new groups, and only the id in g tells them
                // apart.
                ApiClient.INSTANCE.tagApi.addTags(g).enqueue(
                    UpdateGroupCallback(
                        g,
                        oldGroupIndex,
                        callback
                    )
                )
            }
        }
    }
}
