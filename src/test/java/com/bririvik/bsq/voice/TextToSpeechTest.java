/*
 * Drives the text-to-speech page through the UI, much as a user would. It signs in, grants
 * permissions, types text, taps a speaker to preview it and taps the save label, then reads the
 * saved work from the database and checks its WAV header byte by byte. The helpers share the open
 * page in one field, so openPage must run before waitDialogShown or pickSpeaker. Some checks read
 * the fragment's private engine and configFlags fields by reflection, because the UI does not show
 * them.
 */
package com.bririvik.bsq.voice;

import static com.bririvik.bsq.home.HomeUi.open;
import static com.bririvik.bsq.voice.ChangeVoiceTest.await;
import static com.bririvik.bsq.voice.ChangeVoiceTest.clickText;
import static com.bririvik.bsq.voice.ChangeVoiceTest.signIn;
import static com.bririvik.bsq.voice.ChangeVoiceTest.works;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.base2.FragmentContainerActivity;
import app.member.MemberFragment;
import app.popup.MessageDialog;
import changevoice.TextChangeVoiceFragment;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.db.entity.VoiceContEntity;
import com.github.dfqin.grantor.PermissionActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20: text to speech, saved as a work. */
public class TextToSpeechTest extends AppTestBase {
    /**
     * Granted to the app before any preview or save; without them, tapping a speaker starts the
     * permission library's activity instead (see speakerPreviewAsksForPermissionsFirst).
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Set by openPage and read by every helper; each test opens its own page before using them.
     */
    private Activity page;

    private Activity openPage() {
        page = open(TextChangeVoiceFragment.class, null);
        return page;
    }

    /**
     * True while the page's fragment holds a child MessageDialog under its class-name tag; the
     * tests treat that dialog's presence as a preview in progress.
     */
    private boolean waitDialogShown() {
        Fragment fragment = ((FragmentContainerActivity) page).getFragment();
        return fragment.getChildFragmentManager().findFragmentByTag(MessageDialog.class.getName()) != null;
    }

    /** Taps a speaker: the engine previews the text with it, then the dialog closes and the engine stops. */
    private void pickSpeaker(int position) throws Exception {
        RecyclerView speakers = page.findViewById(R.id.recyclerView);
        speakers.findViewHolderForAdapterPosition(position).itemView.performClick();
        Fragment fragment = ((FragmentContainerActivity) page).getFragment();
        // engine is private, so reflection reads it; a null value is taken to mean the preview
        // engine has been released.
        Field engine = TextChangeVoiceFragment.class.getDeclaredField("engine");
        engine.setAccessible(true);
        assertNotNull("preview ends", await(() -> {
            try {
                // Both conditions must hold at once: the dialog is gone and the engine field is
                // null, so a closed dialog with a live engine keeps waiting.
                return !waitDialogShown() && engine.get(fragment) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void speakSavesTheTextAsA16kMonoWav() throws Exception {
        signIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int before = works().size();
        openPage();
        ((EditText) page.findViewById(R.id.edit_cont)).setText("你好世界");
        // The counter shows characters typed over the 500 limit; the four characters of "你好世界"
        // give "4/500".
        assertEquals("4/500", ((android.widget.TextView) page.findViewById(R.id.tv_words_size)).getText().toString());
        pickSpeaker(1);
        clickText(page, "合成并保存");
        // Saving finishes the page, so waiting for isFinishing marks the end of synthesis and the
        // database write.
        assertNotNull(await(page::isFinishing));

        List<VoiceContEntity> works = works();
        assertEquals(before + 1, works.size());
        VoiceContEntity work = works.get(works.size() - 1);
        assertEquals("你好世界", work.getName());
        assertTrue(work.getPath().endsWith(".wav"));
        byte[] wav = Files.readAllBytes(new File(work.getPath()).toPath());
        // WAV header fields are little-endian; the offsets below follow the 44-byte PCM header
        // layout.
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size at offset 4 counts everything after its own 8 bytes: a 1000-byte body
        // gives a 1044-byte file and a value of 1036.
        assertEquals(wav.length - 8, h.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(1, h.getShort(20));      // PCM
        assertEquals(1, h.getShort(22));      // mono
        assertEquals(16000, h.getInt(24));
        // The byte rate is 16000 samples × 1 channel × 2 bytes, which gives 32000.
        assertEquals(32000, h.getInt(28));    // bytes a second
        assertEquals(16, h.getShort(34));
        // The raw .pcm file is kept beside the .wav, and its length must equal the data size at
        // offset 40.
        long pcm = new File(work.getPath().replace(".wav", ".pcm")).length();
        assertTrue(pcm > 0);
        assertEquals(pcm, h.getInt(40));
        // The file is exactly header plus samples: pcm bytes + 44, with nothing trailing.
        assertEquals(pcm + 44, wav.length);
    }

    @Test
    public void speakChecksLoginMembershipTextSpeakerInThatOrder() {
        openPage();
        clickText(page, "合成并保存");
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals("com.bririvik.bsq.module.login.UserLoginActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The membership toast that follows shows that this sign-in leaves the account without
        // membership.
        signIn(false);
        clickText(page, "合成并保存");
        assertEquals("请开通会员~", ShadowToast.getTextOfLatestToast());
        assertEquals(MemberFragment.class.getName(),
                shadowOf(page).getNextStartedActivity().getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));

        signIn(true);
        clickText(page, "合成并保存");
        assertEquals("请输入要转声的文本内容！~", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.edit_cont)).setText("你好");
        clickText(page, "合成并保存");
        assertEquals("请选择变声发音人！~", ShadowToast.getTextOfLatestToast());
        // The speaker check fails before any preview, so no MessageDialog was opened.
        assertTrue(!waitDialogShown());
    }

    @Test
    public void speakerPreviewAsksForPermissionsFirst() {
        signIn(true);
        openPage();
        ((EditText) page.findViewById(R.id.edit_cont)).setText("你好");
        RecyclerView speakers = page.findViewById(R.id.recyclerView);
        speakers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!waitDialogShown());
    }

    @Test
    public void engineErrorShowsItsMessage() throws Exception {
        signIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        openPage();
        ((EditText) page.findViewById(R.id.edit_cont)).setText("   ");
        RecyclerView speakers = page.findViewById(R.id.recyclerView);
        speakers.findViewHolderForAdapterPosition(0).itemView.performClick();
        String expected = page.getString(R.string.text_to_audio_error_8);
        assertNotNull(await(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSpeakerPreviewIsSpokenWithoutTheSavingModesAndAnEngineErrorClosesItsDialog() throws Exception {
        signIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        openPage();
        EditText text = page.findViewById(R.id.edit_cont);
        text.setText("你好");
        pickSpeaker(1);
        Field flags = TextChangeVoiceFragment.class.getDeclaredField("configFlags");
        flags.setAccessible(true);
        // After a preview the private configFlags is still 0, so previewing sets none of the
        // saving modes.
        assertEquals(0, flags.getInt(((FragmentContainerActivity) page).getFragment()));

        // A second preview with blank text fails; the wait needs both the error toast and the
        // dialog to be gone.
        text.setText("   ");
        ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        String error = page.getString(R.string.text_to_audio_error_8);
        assertNotNull(await(() -> error.equals(ShadowToast.getTextOfLatestToast()) && !waitDialogShown()));
    }
}
