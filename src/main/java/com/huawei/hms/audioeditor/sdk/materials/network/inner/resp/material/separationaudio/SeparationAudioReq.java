/*
 * Sends the request that submits audio details for separation, using SeparationAudioConverter for
 * the body and the SeparationAudioResp reply. columnContentReqAsync is the entry point: it checks
 * network permission, calls the inherited send with the event and returns a status code. The
 * listener given to the constructor is passed up to BaseRequest.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 *  音轨分离 请求
 *
 */

public class SeparationAudioReq extends BaseRequest<SeparationAudioEvent, SeparationAudioResp> {
    private static final String TAG = "DivideAudioReq";

    public SeparationAudioReq(final HttpCallBackListener<SeparationAudioEvent, SeparationAudioResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final SeparationAudioEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // The permission check comes first so that no request goes out without it; in that case 9
        // is returned and send is never reached.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<SeparationAudioEvent, SeparationAudioResp, HttpRequest, String> getConverter(
        final SeparationAudioEvent event) {
        return new SeparationAudioConverter();
    }

}
