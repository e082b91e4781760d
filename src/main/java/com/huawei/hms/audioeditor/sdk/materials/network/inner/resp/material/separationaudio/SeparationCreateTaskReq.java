/*
 * Sends the request that creates a separation task for a file id. columnContentReqAsync checks
 * network permission, passes the SeparationCreateTaskEvent to the inherited send and returns a
 * status code. getConverter supplies the SeparationCreateTaskConverter, which writes the body and
 * parses the SeparationCreateTaskResp for the listener handed to BaseRequest.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationCreateTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationCreateTaskReq extends BaseRequest<SeparationCreateTaskEvent, SeparationCreateTaskResp> {
    private static final String TAG = "CutColumnListReq";

    public SeparationCreateTaskReq(final HttpCallBackListener<SeparationCreateTaskEvent, SeparationCreateTaskResp> httpCallBackListener) {
        super(httpCallBackListener);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    // 0: request sent, 9: no network permission
    public int columnContentReqAsync(final SeparationCreateTaskEvent event) {
        SmartLog.d(TAG, "columnContentReqAsync");
        // When the permission check fails, send is skipped and 9 comes back; this method does not
        // call the listener.
        if (checkNetWorkPermission()) {
            send(event);
            return 0;
        }
        return 9;
    }

    @Override
    public IMessageConverter<SeparationCreateTaskEvent, SeparationCreateTaskResp, HttpRequest, String> getConverter(
        final SeparationCreateTaskEvent event) {
        // A new converter is built on each call, and the event argument is ignored.
        return new SeparationCreateTaskConverter();
    }

}
