/*
 * Sends the query for supported separation types. columnContentReqAsync checks network permission,
 * hands the SeparationInstrumentTypeEvent to the inherited send and returns a status code.
 * getConverter supplies a SeparationAudioTypeConverter, which builds the GET query and parses a
 * SeparationTypeResp, the result type of the listener given to the constructor.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 查询音轨分离支持的类型
 *
 */

public class SeparationAudioTypeReq extends BaseRequest<SeparationInstrumentTypeEvent, SeparationTypeResp> {
    private static final String TAG = "DivideAudioReq";

    public SeparationAudioTypeReq(final HttpCallBackListener<SeparationInstrumentTypeEvent, SeparationTypeResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final SeparationInstrumentTypeEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // No network permission means no request and a return of 9. Callers must check the code,
        // because nothing else signals this case here.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<SeparationInstrumentTypeEvent, SeparationTypeResp, HttpRequest, String> getConverter(
        final SeparationInstrumentTypeEvent event) {
        return new SeparationAudioTypeConverter();
    }

}
