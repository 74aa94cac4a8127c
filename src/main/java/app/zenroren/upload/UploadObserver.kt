package app.zenroren.upload

import android.content.Context
import app.data.dao.DraftDao
import app.data.dao.PostDao
import app.data.model.UploadInfo
import app.model.PostHolder
import app.zenroren.pages.AppLog
import com.dalnera.zenroren.PlannerApp
import com.dalnera.zenroren.db.AppDb
import net.gotev.uploadservice.data.UploadInfo as TaskUploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import org.greenrobot.eventbus.EventBus

class UploadObserver : RequestObserverDelegate {
  private val plannerManager: PostDao by lazy { PlannerApp.Accessors.appDb.postDao() }
  private val syncManager: DraftDao by lazy { PlannerApp.Accessors.appDb.draftDao() }
  override fun onCompletedWhileNotObserving() {
  }

  private fun findEntryByName(s: String, uploadInfo: UploadInfo) = uploadInfo
      .fileUploadInfoMap.entries.find { it.value.thumbnailFilePath == s }?.value

  /* Upload ids start with the post id, followed by "$$$". */
  private fun parsePostId(s: String): Long? {
    val indexOfFirstUploadInfoOrId = s.indexOf("\$\$\$")
    val id =
        if (indexOfFirstUploadInfoOrId == -1) null else
          s.substring(0, indexOfFirstUploadInfoOrId).toLong()
    return id
  }

  override fun onSuccess(context: Context, info: TaskUploadInfo, serverResponse: ServerResponse) {
    AppLog.logMessage("FileUploadObserver", "onSuccess(uploadId: ${info.uploadId})")

    executor.submit {

      val postId = parsePostId(info.uploadId)
      if (postId == null) {
        return@submit
      }

      val post = plannerManager.findById(postId)

      if (post == null) {
        return@submit
      }

      val uploadInfo: UploadInfo = post.uploadInfo ?: return@submit

      val name = info.files[0].path

      val uploadId = info.uploadId
      if (uploadId.contains("THUMB")) {
        val thumbInfo = findEntryByName(name, uploadInfo) ?: return@submit
        thumbInfo.thumbnailUploadState = UploadInfo.UploadState("success")
      } else {
        val fileUploadInfo = uploadInfo.fileUploadInfoMap[name] ?: return@submit
        fileUploadInfo.fileUploadState = UploadInfo.UploadState("success")
      }

      val allUploading = PostUploader.allUploading(uploadInfo)

      if (!allUploading) {
        plannerManager.update(post)
        return@submit
      }

      val allSucceeded = PostUploader.allSucceeded(uploadInfo)

      if (allSucceeded) {
        AppLog.logMessage("FileUploadObserver", "Post upload complete. Post id: ${post.localId}")
        val postResponse = PostUploader.INSTANCE.uploadPost(post)
        if (postResponse != null) {
          plannerManager.delete(post)
          syncManager.save(postResponse)
        } else {
          uploadInfo.scheduleApiState = UploadInfo.UploadState("error")
          plannerManager.update(post)
        }
      } else {
        plannerManager.update(post)
      }

      EventBus.getDefault().post(PostHolder(post))

    }

  }

  override fun onProgress(context: Context, uploadInfo: TaskUploadInfo) {
  }

  override fun onCompleted(context: Context, uploadInfo: TaskUploadInfo) {
  }

  override fun onError(context: Context, info: TaskUploadInfo, exception: Throwable) {
    executor.submit {
      val postId = parsePostId(info.uploadId)

      if (postId == null) {
        return@submit
      }

      val post = plannerManager.findById(postId)

      if (post == null) {
        return@submit
      }

      val uploadInfo: UploadInfo = post.uploadInfo ?: return@submit

      val name = info.files[0].path

      val uploadId = info.uploadId
      if (uploadId.contains("THUMB")) {
        val thumbInfo = findEntryByName(name, uploadInfo) ?: return@submit
        thumbInfo.thumbnailUploadState = UploadInfo.UploadState("error")
      } else {
        val fileUploadInfo = uploadInfo.fileUploadInfoMap[name] ?: return@submit
        fileUploadInfo.fileUploadState = UploadInfo.UploadState("error")
      }

      plannerManager.update(post)

      val allUploading = PostUploader.allUploading(uploadInfo)

      if (allUploading) {
        EventBus.getDefault().post(PostHolder(post))
      }
    }


  }

  private val executor = AppDb.writeExecutor

}
