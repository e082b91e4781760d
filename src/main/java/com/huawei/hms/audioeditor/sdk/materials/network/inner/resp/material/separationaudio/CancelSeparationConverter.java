/*
 * Builds the cancel-task request body from a CancelSeparationEvent and turns the reply into a
 * SeparationAudioResp. CancelSeparationReq creates a new instance of this converter for each
 * request. getDomain picks the business base URL, getDataBody writes the JSON body, and convert
 * parses the reply.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 取消音轨分离task
 *
 */
public class CancelSeparationConverter extends BaseCloudConverter<CancelSeparationEvent, SeparationAudioResp> {
    private static final String TAG = "DivideAudioConverter";

    @Override
    public SeparationAudioResp convert(Object o) {

        if (o == null) {
            SmartLog.e(TAG, "resp is null");

            return new SeparationAudioResp();
        }
        SeparationAudioResp needType = GsonUtils.fromJson(o, SeparationAudioResp.class);

        return needType == null ? new SeparationAudioResp() : needType;
    }

    @Override
    public HwJsonObject getDataBody(CancelSeparationEvent requestObject) {
        // An empty or null task id leaves the body as an empty JSON object instead of sending a
        // blank "taskId" field.
        HwJsonObject jsonObject = new HwJsonObject();

        if (StringUtils.isNotEmpty(requestObject.getTaskId())) {
            jsonObject.put("taskId", requestObject.getTaskId());
        }

        return jsonObject;
    }

    @Override
    public CancelSeparationEvent addParameter(CancelSeparationEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

}
