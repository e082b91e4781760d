package changevoice

import android.content.Context
import com.bririvik.bsq.data.bean.SpecialBean
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption

/**
 * The effect lists of the voice-change pickers. Index 0 of each list is "no effect". Every call
 * builds a new mutable list, so a caller may change its selection flags freely.
 */
class SpecialRepository {

    /** Voices: each entry carries the engine's voice type. */
    fun getSoundList(context: Context): MutableList<SpecialBean> = mutableListOf(
        SpecialBean(name = "原声", selected = true),
        SpecialBean(name = "大叔", voiceType = ChangeVoiceOption.VoiceType.SEASONED),
        SpecialBean(name = "萝莉", voiceType = ChangeVoiceOption.VoiceType.CUTE),
        SpecialBean(name = "女生", voiceType = ChangeVoiceOption.VoiceType.FEMALE),
        SpecialBean(name = "男生", voiceType = ChangeVoiceOption.VoiceType.MALE),
        SpecialBean(name = "怪兽", voiceType = ChangeVoiceOption.VoiceType.MONSTER),
        SpecialBean(name = "机器人", voiceType = ChangeVoiceOption.VoiceType.ROBOTS),
        SpecialBean(name = "卡通", voiceType = ChangeVoiceOption.VoiceType.CARTOON)
    )

    /** Environments: each entry carries the engine's scene type (0 none). */
    fun getEnvList(context: Context): MutableList<SpecialBean> = mutableListOf(
        SpecialBean(name = "无", selected = true, typeOfFile = 0),
        SpecialBean(name = "水下", typeOfFile = 1),
        SpecialBean(name = "广播", typeOfFile = 2),
        SpecialBean(name = "听筒", typeOfFile = 3),
        SpecialBean(name = "留声机", typeOfFile = 4)
    )
}
