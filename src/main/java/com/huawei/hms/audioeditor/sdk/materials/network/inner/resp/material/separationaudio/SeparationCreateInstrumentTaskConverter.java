/*
 * Builds the request that creates a separation task for a file id and an instrument, and parses
 * the reply into a SeparationCreateTaskResp. SeparationCreateInstrumentTaskReq creates one per
 * request. getDomain gives the business base URL, and addParameter returns the event as it is.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 创建音轨分离task
 *
 */
public class SeparationCreateInstrumentTaskConverter extends BaseCloudConverter<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> {
    private static final String TAG = "DivideCreateInstrumentTaskConverter";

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
    public HwJsonObject getDataBody(CreateInstrumentSeparationTaskEvent requestObject) {
        HwJsonObject jsonObject = new HwJsonObject();

        // The instrument is tied to the file id. When the id is empty or null, neither field is
        // written and the body stays an empty object; for example, fileId "" with any instrument
        // gives {}.
        if (StringUtils.isNotEmpty(requestObject.getFileId())) {
            jsonObject.put("fileId", requestObject.getFileId());
            jsonObject.put("instrument", requestObject.getInstrument());
        }

        return jsonObject;
    }

    @Override
    public CreateInstrumentSeparationTaskEvent addParameter(CreateInstrumentSeparationTaskEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

}
