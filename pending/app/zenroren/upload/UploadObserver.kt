package app.zenroren.upload

import android.content.Context
import app.data.dao.DraftDao
import app.data.dao.PostDao
import app.data.model.UploadInfo
import app.model.PostHolder
import app.zenroren.pages.AppLog
import com.dalnera.zenroren.PlannerApp
import com.dalnera.zenroren.db.AppDb
import u0.a.a.h.g
import u0.a.a.l.d_2
import u0.a.a.m.a.i

class UploadObserver : i {
  private val plannerManager: PostDao by lazy { PlannerApp.Accessors.appDb.getPostDao() }
  private val syncManager: DraftDao by lazy { PlannerApp.Accessors.appDb.getDraftDao() }
  override fun d() {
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

  override fun e(context: Context, info: g, serverResponse: d_2) {
    AppLog.d("FileUploadObserver", "onSuccess(uploadId: ${info.h})")

    executor.submit {

      val postId = parsePostId(info.h)
      if (postId == null) {
        return@submit
      }

      val post = plannerManager.findById(postId)

      if (post == null) {
        return@submit
      }

      val uploadInfo: UploadInfo = post.uploadInfo ?: return@submit

      val name = info.m[0].i

      val uploadId = info.h
      if (uploadId.contains("THUMB")) {
        val thumbInfo = findEntryByName(name, uploadInfo) ?: return@submit
        thumbInfo.thumbnailUploadState = UploadInfo.UploadState("success")
      } else {
        val fileUploadInfo = uploadInfo.fileUploadInfoMap[name] ?: return@submit
        fileUploadInfo.fileUploadState = UploadInfo.UploadState("success")
      }

      val allUploading = PostUploader.allUploading(uploadInfo)

      if (!allUploading) {
        plannerManager.delete(post)
        return@submit
      }

      val allSucceeded = PostUploader.allSucceeded(uploadInfo)

      if (allSucceeded) {
        AppLog.d("FileUploadObserver", "Post upload complete. Post id: ${post.localId}")
        val postResponse = PostUploader.postService.toPostResponse(post)
        if (postResponse != null) {
          plannerManager.update(post)
          syncManager.delete(postResponse)
        } else {
          uploadInfo.scheduleApiState = UploadInfo.UploadState("error")
          plannerManager.delete(post)
        }
      } else {
        plannerManager.delete(post)
      }

      x0.b.a.c.b().f(PostHolder(post))

    }

  }

  override fun a(context: Context, uploadInfo: g) {
  }

  override fun b(context: Context, uploadInfo: g) {
  }

  override fun c(context: Context, info: g, exception: Throwable) {
    executor.submit {
      val postId = parsePostId(info.h)

      if (postId == null) {
        return@submit
      }

      val post = plannerManager.findById(postId)

      if (post == null) {
        return@submit
      }

      val uploadInfo: UploadInfo = post.uploadInfo ?: return@submit

      val name = info.m[0].i

      val uploadId = info.h
      if (uploadId.contains("THUMB")) {
        val thumbInfo = findEntryByName(name, uploadInfo) ?: return@submit
        thumbInfo.thumbnailUploadState = UploadInfo.UploadState("error")
      } else {
        val fileUploadInfo = uploadInfo.fileUploadInfoMap[name] ?: return@submit
        fileUploadInfo.fileUploadState = UploadInfo.UploadState("error")
      }

      plannerManager.delete(post)

      val allUploading = PostUploader.allUploading(uploadInfo)

      if (allUploading) {
        x0.b.a.c.b().f(PostHolder(post))
      }
    }


  }

  private val executor = AppDb.databaseExecutor

}
