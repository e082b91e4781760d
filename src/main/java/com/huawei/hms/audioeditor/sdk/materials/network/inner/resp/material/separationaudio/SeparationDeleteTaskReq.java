/*
 * Sends the request that deletes a separation task. columnContentReqAsync checks network
 * permission, passes the SeparationDeleteTaskEvent to the inherited send and returns a status
 * code. getConverter supplies the SeparationDeleteTaskConverter, which posts the task id with task
 * type "instrument" and parses the reply into a SeparationQueryTaskResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 删除音轨分离任务
 *
 */
public class SeparationDeleteTaskReq extends BaseRequest<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
    private static final String TAG = "SeparationDeleteTaskReq";

    public SeparationDeleteTaskReq(final HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final SeparationDeleteTaskEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // Without network permission send is skipped and 9 is returned; nothing else in this
        // method reports the case.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<SeparationDeleteTaskEvent, SeparationQueryTaskResp, HttpRequest, String> getConverter(
        final SeparationDeleteTaskEvent event) {
        // Each call builds a new converter, whatever the event holds.
        return new SeparationDeleteTaskConverter();
    }
}
