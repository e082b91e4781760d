/* Stand-in for the Huawei Audio Editor UI kit screen com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity.
 * The kit's editor screens are not part of this build; the stand-in has no loading indicator, so
 * hiding or dismissing it does nothing. */
package com.huawei.hms.audioeditor.ui.editor.clip;

import androidx.appcompat.app.AppCompatActivity;

public class AudioClipsActivity extends AppCompatActivity {
    public void hideLoading() {
    }

    public void dismissLoading() {
    }
}
