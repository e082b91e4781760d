/* Stand-in for the Huawei Audio Editor Kit class
 * com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn: a dubbing warning. The app only
 * receives it; the stand-in engine raises no warnings. */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingWarn {
}
