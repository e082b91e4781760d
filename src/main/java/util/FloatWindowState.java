package util;

/**
 * Whether the float window is on screen, for the whole process. FloatRecordController sets it as it
 * adds or removes its window; FloatWindowManager reads it.
 */
public class FloatWindowState {

    private static final FloatWindowState INSTANCE = new FloatWindowState();

    private volatile boolean shown = false;

    public static FloatWindowState getInstance() {
        return INSTANCE;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
