package app.adapter;

/**
 * The voices of one collected package, shown in the float collections panel's detail pane: the same
 * rows and playback as the collected-audio list.
 */
public class VoiceListAdapter extends VoiceAdapter {
}
