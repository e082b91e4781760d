package changevoice

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.bririvik.bsq.data.bean.SpecialBean

/**
 * The recording to change (path and length from the screen's arguments), the voice and
 * background lists, and which of the two grids is shown (1 voices, 0 backgrounds).
 */
class AudioChangeVoiceViewModel(app: Application, bundle: Bundle?) : BaseViewModel(app) {

    val recordPath: String? = bundle?.getString("intent_record_audio_path")

    val recordDuration: Long = bundle?.getLong("intent_record_audio_time") ?: 0L

    val strakList: List<SpecialBean> = SpecialRepository().getSoundList(app)

    val bgsList: List<SpecialBean> = SpecialRepository().getEnvList(app)

    val applyModeData = MutableLiveData<Int>()
}
