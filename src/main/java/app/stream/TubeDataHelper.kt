/*
 * Wraps the DAOs of TubeExtractorDataBase in suspend calls that read, save and delete cached
 * download URLs and id mappings keyed by a tube id. Each call looks up the database through the
 * given Context. Because every step uses safe calls, a null database or DAO makes a call do
 * nothing or return null. Callers reach one shared helper through getInstance and must call its
 * methods from a coroutine.
 */
package app.stream

import android.content.Context
import app.data.MateDownloadUrlData
import app.data.MateIdData
import app.data.TubeDownloadUrlData
import format.StreamTag
import com.velneria.nine.mate.extractor.all_data_base.TubeExtractorDataBase

class TubeDataHelper() {
    suspend fun deleteMateDownloadUrl(context: Context, tubeId: String) {
        TubeExtractorDataBase.getDatabase(context)?.mateDownloadUrlDao()?.deleteByTubeId(tubeId)
    }
    suspend fun deleteLocalTubeUrl(context: Context, id: String) {
        TubeExtractorDataBase.getDatabase(context)?.tubeDownloadUrlDao()?.deleteByTubeId(id)
    }
    /**
     * The StreamTag is stored and matched as its toString form, so both the lookup and the saved
     * rows depend on that text.
     */
    suspend fun getMateDownloadUrl(context: Context,tubeId: String,tag: StreamTag): MateDownloadUrlData? {
        return TubeExtractorDataBase.getDatabase(context)?.mateDownloadUrlDao()?.getByTubeIdAndTag(tubeId,tag.toString())
    }
    suspend fun getLocalTubeDownloadUrl(context: Context, id: String, tag: StreamTag): TubeDownloadUrlData? {
        var localUrlDownloadItem = TubeExtractorDataBase.getDatabase(context)?.tubeDownloadUrlDao()?.findByTubeIdAndTag(id,tag.toString())
        if (localUrlDownloadItem == null) return null
        // Compared in seconds against expireTimestamp. With expiry 10000 and now 8000, 2000
        // remain, which is above 1800, so the row is returned. At now 8500 only 1500 remain and
        // the row is dropped.
        val currentTime = System.currentTimeMillis()/1000
        // the cached url is only used while more than 30 minutes remain before it expires
        return if (localUrlDownloadItem.expireTimestamp.toLong() - currentTime > 30*60) {
            localUrlDownloadItem
        }else {
            // No tag is passed here, so the deletion is keyed by id alone rather than by the stale
            // row's tag.
            deleteLocalTubeUrl(context,id)
            null
        }
    }
    suspend fun getMateIdData(context: Context, tubeId: String): MateIdData? {
        return TubeExtractorDataBase.getDatabase(context)?.mateIdDao()?.getByTubeId(tubeId)
    }
    suspend fun insertMateDownloadUrl(context: Context, mateDownloadUrlData: MateDownloadUrlData){
        TubeExtractorDataBase.getDatabase(context)?.mateDownloadUrlDao()?.upsert(mateDownloadUrlData)
    }
    suspend fun saveMateId(context: Context, tubeId: String, mateId: String) {
        val mateIdData = MateIdData(tubeId, mateId)
        TubeExtractorDataBase.getDatabase(context)?.mateIdDao()?.insert(mateIdData)
    }
    suspend fun saveLocalTubeUrl(context: Context, tubeDownloadUrlData: TubeDownloadUrlData) {
        TubeExtractorDataBase.getDatabase(context)?.tubeDownloadUrlDao()?.insert(tubeDownloadUrlData)
    }
    companion object{
        private var instance : TubeDataHelper?=null
        /**
         * Created lazily on the first call; later calls return the same object.
         */
        fun getInstance() : TubeDataHelper {
            if (instance == null){
                instance = TubeDataHelper()
            }
            return instance!!
        }
    }
}
