/* Stand-in for com.github.gzuliyujiang.oaid.IGetter of the Android_CN_OAID library (not on Maven
 * Central): the answer to DeviceID.getOAID(context, getter). */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
