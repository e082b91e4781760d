/*
 * Sends the cancel-task request for a given task id. The listener passed in is handed to
 * BaseRequest. columnContentReqAsync checks the network permission before calling the inherited
 * send, and getConverter supplies the CancelSeparationConverter that builds the body and parses
 * the reply into a SeparationAudioResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 *  取消音轨分离 任务
 *
 */

public class CancelSeparationReq extends BaseRequest<CancelSeparationEvent, SeparationAudioResp> {
    private static final String TAG = "DivideAudioReq";

    public CancelSeparationReq(final HttpCallBackListener<CancelSeparationEvent, SeparationAudioResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final CancelSeparationEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // Without network permission nothing is sent and this method makes no call to the
        // listener; the caller learns of it only from the returned 9.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<CancelSeparationEvent, SeparationAudioResp, HttpRequest, String> getConverter(
        final CancelSeparationEvent event) {
        // A new converter is built on each call, and the event argument is not used to choose it.
        return new CancelSeparationConverter();
    }

}
