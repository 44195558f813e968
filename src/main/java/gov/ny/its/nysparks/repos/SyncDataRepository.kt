package gov.ny.its.nysparks.repos

import android.util.Log
import gov.ny.its.nysparks.network.LastUpdatesParams
import gov.ny.its.nysparks.network.responses.LastUpdatesResponse
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SyncDataRepository {

    /**
     * coroutineScope waits for every async child below and rethrows the first failure after
     * cancelling the rest, so one failed DAO call aborts the whole sync.
     */
    suspend fun syncEverything() = coroutineScope {
        val TAG = CoroutineScope::class.java.simpleName

        // Fallback used when a table has no last-update date yet
        val DEFAULT_DATE = "1980-02-28T17:02:27Z"

        Log.i(TAG, "Sync everything")

        // Offline means nothing is wiped, read or recorded, so the last sync date stays unchanged.
        if (!networkHelper.checkDeviceHasInternet()){
            return@coroutineScope
        }

        // One-time wipe of all tables so that records from the QA database get replaced
        if (!parksPreferences.isQADBReplaced()){
            // The deletes run concurrently. If any of them fails, the scope throws before the flag
            // below is set, so the wipe is retried on the next sync.
            val regionsDeleteStatus = async {
                regionDao.deleteAll()
            }
            val areaDeleteStatus = async {
                areaDao.deleteAll()
            }

            val amenityDeleteStatus = async {
                amenityDao.deleteAll()
            }

            val areaAmenityDeleteStatus = async {
                areaAmenityDao.deleteAll()
            }

            val alertDeleteStatus = async {
                alertDao.deleteAll()
            }

            val areaAlertDeleteStatus = async {
                areaAlertDao.deleteAll()
            }

            val discoverDeleteStatus = async {
                discoverTileDao.deleteAll()
            }

            val areaDiscoverDeleteStatus = async {
                areaDiscoverDao.deleteAll()
            }

            val areaKbygDeleteStatus = async {
                areaKbygDao.deleteAll()
            }

            val areaNatureDeleteStatus = async {
                areaNatureCenterDao.deleteAll()
            }

            val areaLatLongDeleteStatus = async {
                areaLatLongDao.deleteAll()
            }

            val areaHoursDeleteStatus = async {
                areaHoursDao.deleteAll()
            }

            val areaFeeRateDeleteStatus = async {
                areaFeeRateDao.deleteAll()
            }

            val areaPhoneDeleteStatus = async {

                areaPhoneDao.deleteAll()
            }

            val areaPhotoDeleteStatus = async {
                areaPhotoDao.deleteAll()
            }

            val areaTrailMapDeleteStatus = async {
                areaTrailMapDao.deleteAll()
            }

            val areaOfflineDeleteStatus = async {
                offlineMapDao.deleteAll()
            }

            val areaTrailMapThumbnailDeleteStatus = async {
                trailMapThumbnailDao.deleteAll()
            }

            regionsDeleteStatus.await()
            areaDeleteStatus.await()
            amenityDeleteStatus.await()
            areaAmenityDeleteStatus.await()
            alertDeleteStatus.await()
            areaAlertDeleteStatus.await()
            discoverDeleteStatus.await()
            areaDiscoverDeleteStatus.await()
            areaKbygDeleteStatus.await()
            areaNatureDeleteStatus.await()
            areaLatLongDeleteStatus.await()
            areaHoursDeleteStatus.await()
            areaFeeRateDeleteStatus.await()
            areaPhoneDeleteStatus.await()
            areaPhotoDeleteStatus.await()
            areaTrailMapDeleteStatus.await()
            areaOfflineDeleteStatus.await()
            areaTrailMapThumbnailDeleteStatus.await()

            // The flag is set only after every delete has been awaited. Setting it earlier could
            // leave partly wiped tables marked as replaced.
            setQADBReplaced()
            Log.i(TAG,"Delete All records to replace QA DB in Prod")

        }

        // The dates are read only after any wipe has finished, so emptied tables report null here
        // and fall back to DEFAULT_DATE.
        val regionsDate = async {
            regionDao.getLastUpdatedDate()
        }
        val areasDate = async {
            areaDao.getLastUpdatedDate()
        }

        val amenitiesDate = async {
            amenityDao.getLastUpdatedDate()
        }

        val areaAmenitiesDate = async {
            areaAmenityDao.getLastUpdatedDate()
        }

        val alertsDate = async {
            alertDao.getLastUpdatedDate()
        }

        val areaAlertsDate = async {
            areaAlertDao.getLastUpdatedDate()
        }

        val discoverTilesDate = async {
            discoverTileDao.getLastUpdatedDate()
        }

        val areaDiscoverDate = async {
            areaDiscoverDao.getLastUpdatedDate()
        }

        val areaKnowbeforeyougoDate = async {
            areaKbygDao.getLastUpdatedDate()
        }

        val areaNatureCenterDate = async {
            areaNatureCenterDao.getLastUpdatedDate()
        }

        val areaLatlongDate = async {
            areaLatLongDao.getLastUpdatedDate()
        }

        val areaHoursDate = async {
            areaHoursDao.getLastUpdatedDate()
        }

        val areaFeeratesDate = async {
            areaFeeRateDao.getLastUpdatedDate()
        }

        val areaPhone = async {

            areaPhoneDao.getLastUpdatedDate()
        }

        val areaPhotosDate = async {
            areaPhotoDao.getLastUpdatedDate()
        }

        val areaTrailmapDocsDate = async {
            areaTrailMapDao.getLastUpdatedDate()
        }

        val areaOfflineMapDao = async {
           offlineMapDao.getLastUpdatedDate()
        }

        val areaTrailmapThumbnailDao = async {
            trailMapThumbnailDao.getLastUpdatedDate()
        }

        // The arguments are positional, so their order must match the LastUpdatesParams
        // constructor exactly. A table with no stored date sends DEFAULT_DATE instead.
        val lastUpdatesParams = LastUpdatesParams(
            regionsDate.await()?:DEFAULT_DATE,
            areasDate.await()?:DEFAULT_DATE,
            amenitiesDate.await()?:DEFAULT_DATE,
            areaAmenitiesDate.await()?:DEFAULT_DATE,
            alertsDate.await()?:DEFAULT_DATE,
            areaAlertsDate.await()?:DEFAULT_DATE,
            discoverTilesDate.await()?:DEFAULT_DATE,
            areaDiscoverDate.await()?:DEFAULT_DATE,
            areaKnowbeforeyougoDate.await()?:DEFAULT_DATE,
            areaNatureCenterDate.await()?:DEFAULT_DATE,
            areaLatlongDate.await()?:DEFAULT_DATE,
            areaHoursDate.await()?:DEFAULT_DATE,
            areaFeeratesDate.await()?:DEFAULT_DATE,
            areaPhone.await()?:DEFAULT_DATE,
            areaPhotosDate.await()?:DEFAULT_DATE,
            areaTrailmapDocsDate.await()?:DEFAULT_DATE,
            areaOfflineMapDao.await()?:DEFAULT_DATE,
            areaTrailmapThumbnailDao.await()?:DEFAULT_DATE)

        // The result may be null, as its declared type allows.
        val result: LastUpdatesResponse? = safeApiCall({ apiService.getLastUpdates(lastUpdatesParams) }, "getLastUpdates")

        Log.i(TAG, "Last updates API result = ${result}")

        // This runs even when the result is null, so hitAndSyncNeededApis has to handle a missing
        // response.
        hitAndSyncNeededApis(lastUpdatesParams,result)

        // The sync time is stored, as epoch milliseconds, only when the last-updates call returned
        // a response.
        result?.run {
            parksPreferences.setLastSyncDate(Date().time)
        }

        Log.i(TAG, "Sync everything COMPLETE")
    }
}
