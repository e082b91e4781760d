/*
 * Holds the text typed on the feedback screen and sends it to the server, with app id, channel,
 * device id and version code, then records a statistics event. The layout fills content and
 * contact. onClickSubmit checks content, then builds a Feedback and runs the submission and the
 * statistics upload inside execute. On success it notifies whichever FeedbackAction was last given
 * to setListener.
 */
package feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ahzy.common.data.bean.Feedback
import com.ahzy.common.net.MainApi
import common.CommonLib
import common.IParamsProvider
import app.entity.StatisticsEntity
import app.stats.StatisticsLib
import app.helper.showLongToast
import app.helper.showShortToast
import app.util2.DeviceIdUtil
import app.base.BaseViewModel

class FeedbackViewModel(
    app: Application,
    val mainApi: MainApi
) : BaseViewModel(app) {

    interface FeedbackAction {
        fun onSubmitted()
    }

    val content: MutableLiveData<String> = MutableLiveData("")
    val contact: MutableLiveData<String> = MutableLiveData("")

    private var listener: FeedbackAction? = null

    fun onClickSubmit(view: View) {
        // Null or empty content stops here with a toast, so nothing is sent without text.
        if (content.value.isNullOrEmpty()) {
            app.showLongToast("您的心思我猜不到哦，请直接吩咐吧~")
            return
        }

        execute {
            val feedback = Feedback(
                (app as IParamsProvider).getAppId(),
                CommonLib.getUmengChannel(app),
                content.value!!,
                DeviceIdUtil.getDeviceId(app),
                (app as IParamsProvider).getVersionCode(),
                contact.value
            )

            mainApi.submitFeedback(feedback)

            // This runs only if submitFeedback returns without throwing, because it follows that
            // call in the same block.
            StatisticsEntity().apply {
                setType("system")
                setName("feedback")
            }.let {
                with(StatisticsLib) { it.addDeviceInfo() }
                StatisticsLib.addStatistics(it, true)
                StatisticsLib.uploadAll()
            }
        }.onSuccess {
            app.showShortToast("提交成功，感谢您的反馈")
            // If setListener was never called, the listener is null and no callback fires.
            listener?.onSubmitted()
        }.onError {
            app.showLongToast("提交失败，请稍后再试")
        }

    }

    fun setListener(action: FeedbackAction) {
        listener = action
    }

}
