/* Stand-in for the Huawei Audio Editor Kit internal enum
 * com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod. */
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants;

public enum HttpMethod { GET, POST }
