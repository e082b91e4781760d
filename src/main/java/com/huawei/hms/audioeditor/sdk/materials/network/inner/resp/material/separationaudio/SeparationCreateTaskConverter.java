/*
 * Builds the request that creates a separation task from a file id alone, with no instrument, and
 * parses the reply into a SeparationCreateTaskResp, the same reply type as the instrument variant.
 * SeparationCreateTaskReq creates one per request, and getDomain gives the business base URL.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationCreateTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 创建音轨分离task
 *
 */
public class SeparationCreateTaskConverter extends BaseCloudConverter<SeparationCreateTaskEvent, SeparationCreateTaskResp> {
    private static final String TAG = "DivideCreateTaskConverter";

    @Override
    public SeparationCreateTaskResp convert(Object o) {

        if (o == null) {
            SmartLog.e(TAG, "resp is null");

            return new SeparationCreateTaskResp();
        }
        SeparationCreateTaskResp needType = GsonUtils.fromJson(o, SeparationCreateTaskResp.class);

        return needType == null ? new SeparationCreateTaskResp() : needType;
    }

    @Override
    public HwJsonObject getDataBody(SeparationCreateTaskEvent requestObject) {
        HwJsonObject jsonObject = new HwJsonObject();

        // A null or empty file id is not written, which leaves an empty JSON object as the body.
        if (StringUtils.isNotEmpty(requestObject.getFileId())) {
            jsonObject.put("fileId", requestObject.getFileId());
        }

        return jsonObject;
    }

    @Override
    public SeparationCreateTaskEvent addParameter(SeparationCreateTaskEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

}
