/*
 * Builds the request body that describes an audio file for separation, with its SHA-256 hash, size
 * and file type, and parses the reply into a SeparationAudioResp. SeparationAudioReq creates one
 * per request. getDomain gives the business base URL, and addParameter passes the event through
 * unchanged.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 音轨分离请求转换
 *
 */
public class SeparationAudioConverter extends BaseCloudConverter<SeparationAudioEvent, SeparationAudioResp> {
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
    public HwJsonObject getDataBody(SeparationAudioEvent requestObject) {
        HwJsonObject jsonObject = new HwJsonObject();

        // Each field is added only when it is set, so empty strings and a size of 0 are left out.
        // For example, sha256 "", resourceSize 2048 and fileType "" give the body
        // {"resourceSize":2048}.
        if (StringUtils.isNotEmpty(requestObject.getSha256())) {
            jsonObject.put("sha256", requestObject.getSha256());
        }
        if (requestObject.getResourceSize() != 0) {
            jsonObject.put("resourceSize", requestObject.getResourceSize());
        }
        if (StringUtils.isNotEmpty(requestObject.getFileType())) {
            jsonObject.put("fileType", requestObject.getFileType());
        }
        return jsonObject;
    }

    @Override
    public SeparationAudioEvent addParameter(SeparationAudioEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

}
