/*
 * Sends the request that creates an instrument separation task. columnContentReqAsync checks
 * network permission, passes the CreateInstrumentSeparationTaskEvent to the inherited send and
 * returns a status code. getConverter supplies the SeparationCreateInstrumentTaskConverter, which
 * builds the body from the file id and instrument and parses the SeparationCreateTaskResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 *  创建音轨分离 任务
 *
 */

public class SeparationCreateInstrumentTaskReq extends BaseRequest<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> {
    private static final String TAG = "DivideCreateInstrumentTaskReq";

    public SeparationCreateInstrumentTaskReq(final HttpCallBackListener<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final CreateInstrumentSeparationTaskEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // The permission check guards send: without permission nothing goes out and 9 is returned
        // at once.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp, HttpRequest, String> getConverter(
        final CreateInstrumentSeparationTaskEvent event) {
        // Each call builds a fresh converter, and the event is not used to choose it.
        return new SeparationCreateInstrumentTaskConverter();
    }

}
