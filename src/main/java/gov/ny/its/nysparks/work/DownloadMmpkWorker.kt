/*
 * Downloads one offline map package in the background and records it once the bytes are written to
 * disk. The worker reads a map segment and map id from its input data, then looks up a
 * ParkMapDownloadModel that callers must have stored earlier through setDownloadItem. It requests
 * the model's URL and wraps the body so that every read reports progress, publishing each new
 * whole percent. When the body reports done, it saves the file size and date to shared
 * preferences. A missing segment, model or body gives failure, while any exception thrown while
 * requesting or copying asks WorkManager to retry.
 */
package gov.ny.its.nysparks.work

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.network.ArcgisApiService
import gov.ny.its.nysparks.network.ConnectivityInterceptorImpl
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.ui.info.OfflineSharedPrefUtils
import gov.ny.its.nysparks.ui.info.ParkMapDownloadModel
import gov.ny.its.nysparks.utilities.ProgressResponseBody
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import kotlin.math.round

class DownloadMmpkWorker(private val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    private val itemId: String? = inputData.getString(ITEM_ID_INPUT_DATA_KEY)
    val mapSegment: String? = inputData.getString(MAP_SEGMENT_INPUT_DATA_KEY)
    /**
     * If no map id was passed this is 0, so the download is written to a file named "0".
     */
    val offlineMapId: Int = inputData.getInt(MAP_ID_INPUT_DATA_KEY, 0)
    private val arcgisApiService = ArcgisApiService(ConnectivityInterceptorImpl(appContext))
    /**
     * The file is named after the map id; the done branch below measures the same file to get its
     * size.
     */
    private val destinationPath: String =
        appContext.getExternalFilesDir(null)?.path + "/" + offlineMapId

    /**
     * Both streams are closed by use, even when copying throws. Reading the wrapped body through
     * copyTo is what makes the progress listener fire.
     */
    @Throws(IOException::class)
    fun InputStream.toFile(path: String) {
        use { input ->
            FileOutputStream(File(path)).use {
                input.copyTo(it)
            }
        }
    }

    override suspend fun doWork(): Result {
        val mapSegment = mapSegment ?: return Result.failure()
        // Returns null when no model was registered under this segment, which makes the body check
        // below return failure.
        val model = downloadItems[mapSegment]

        try {
            // A network failure here is retried like one during the copy below.
            val response = model?.offlineMapUrl?.let { offlineMapUrl ->
                arcgisApiService.downloadOfflineMap(offlineMapUrl)
            }

            // A missing model or an empty body ends the work as failure, so it is not retried.
            val body = response?.body() ?: return Result.failure()

            ProgressResponseBody(
                body,
                progressListener = object : ProgressResponseBody.ProgressListener {
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        // Rounded to the nearest whole percent, for example 512000 of 2048000
                        // bytes gives 25.
                        val progress = round((100.0 * bytesRead) / contentLength).toInt()
                        /**
                         * For each progress more than last progress, set work manager progress
                         */
                        if (progress > model?.lastProgress!!) {

                            model?.lastProgress = progress
                            // Stores the model back under its segment so the shared map holds the
                            // latest percent.
                            model?.let { downloadItems[this@DownloadMmpkWorker.mapSegment] = it }

                            Log.i("progressResponseBody", "Progress update = $progress% or ${bytesRead / 1000}kb/${contentLength / 1000}kb")
                            setProgressAsync(Data.Builder().putInt("progress", progress).build()) // start updating status
                        }

                        // The body ends only after every chunk read before it was written to the
                        // file, also when its length is unknown (-1).
                        if (done){ // save map information into shared preferences
                             // Sizes are truncated, not rounded. For example, 5767168 bytes is
                             // 5632 KB, which becomes 5 MB, and any file under 1 MB is recorded as
                             // 0.
                             val fileSize = File(appContext.getExternalFilesDir(null), "/$offlineMapId").length()
                             var fileSizeInMb = 0L
                             if (fileSize >= 1024L){
                                 val kbSize = fileSize/1024L
                                 if (kbSize >= 1024L){
                                     fileSizeInMb = kbSize/1024L
                                 }
                             }
                            model?.mapItem?.let { mapItem ->
                                mapItem.offlineMapSize = fileSizeInMb
                                mapItem.downloadDate = model.modifiedDate
                                // The item is saved under its own offlineMapAreaId, taking the
                                // model's modifiedDate as its download date.
                                OfflineSharedPrefUtils.saveOfflineMapItem(appContext, mapItem, mapItem.offlineMapAreaId)
                            }
                        }

                    }
                })
                .byteStream()
                .toFile(path = destinationPath)

        } catch (interruptedException: InterruptedException) {
            interruptedException.printStackTrace()
            return Result.retry()
        }catch (executionException: ExecutionException) {
            executionException.printStackTrace()
            return Result.retry()
        }catch (httpException: HttpException) {
            // HTTP errors are retried without logging the stack trace.
            return Result.retry()
        } catch (e: Exception) {
            // This also catches IOException thrown while writing the file, so a failed copy is
            // retried as well.
            e.printStackTrace()
            return Result.retry()
        }

        return Result.success()
    }

    companion object {
        private var areaRepo: AreaRepository? = null
        const val BASE_WORK_NAME = "gov.ny.its.nysparks.work.work.DownloadMmpkWorker"
        const val MAP_ID_INPUT_DATA_KEY = "offlineMapID"
        const val ITEM_ID_INPUT_DATA_KEY = "itemId"
        const val MAP_SEGMENT_INPUT_DATA_KEY = "offlineMapSegment"
        /**
         * Lives in the companion object, so every worker in the process shares this map, and its
         * contents do not outlast the process.
         */
        val downloadItems = hashMapOf<String?, ParkMapDownloadModel>()

        fun setRepository(areaRepo: AreaRepository) {
            this.areaRepo = areaRepo
        }

        fun setDownloadItem(mapUrlPathSegment: String?, parkMapDownloadModel: ParkMapDownloadModel){
            // A second call with the same segment replaces the earlier model.
            downloadItems[mapUrlPathSegment] = parkMapDownloadModel
        }
    }

    private fun createForegroundInfo(progress: String, parkName: String): ForegroundInfo {
        // Build a notification showing the download progress

        val channelId = applicationContext.getString(R.string.push_channel_id_statewide)
        val title = "Downloading offline map - $progress"

        // This PendingIntent can be used to cancel the worker
        val intent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(getId())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(parkName)
            .setSmallIcon(R.drawable.ic_notification_nys)
            .setOngoing(true)
            // Add the cancel action to the notification which can
            // be used to cancel the worker
            .addAction(android.R.drawable.ic_delete, "CANCEL", intent)
            .build()

        // The fixed notification id 1 means each new ForegroundInfo replaces the notification
        // shown before it.
        return ForegroundInfo(1, notification)
    }

    private fun createChannel() {
    }
}
