/*
 * Builds the POST request that deletes a separation task and parses the reply into a
 * SeparationQueryTaskResp. The body always carries "taskType" set to "instrument" and carries
 * "taskId" only when one is set. getDomain gives the business base URL, and
 * SeparationDeleteTaskReq creates one converter per request.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 删除音轨分离task
 *
 */
public class SeparationDeleteTaskConverter extends BaseCloudConverter<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
    private static final String TAG = "CutColumnContentListConverter";

    @Override
    public SeparationQueryTaskResp convert(Object o) {

        if (o == null) {
            SmartLog.e(TAG, "resp is null");

            return new SeparationQueryTaskResp();
        }
        SeparationQueryTaskResp needType = GsonUtils.fromJson(o, SeparationQueryTaskResp.class);

        return needType == null ? new SeparationQueryTaskResp() : needType;
    }

    @Override
    public HwJsonObject getDataBody(SeparationDeleteTaskEvent requestObject) {
        HwJsonObject jsonObject = new HwJsonObject();

        if (StringUtils.isNotEmpty(requestObject.getTaskId())) {
            jsonObject.put("taskId", requestObject.getTaskId());
        }

        // This field is written after the task-id check and apart from it, so even a blank task id
        // yields a body, for example {"taskType":"instrument"}.
        jsonObject.put("taskType", "instrument");

        return jsonObject;
    }

    @Override
    public SeparationDeleteTaskEvent addParameter(SeparationDeleteTaskEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
}
