package app.mode;

import config.ModeSettings;

public final class ModeState {

    public int mode = 0;
    public int start = 0;
    public int end = 0;

    public ModeState() {
    }

    public ModeState(int mode, int start, int end) {
        this.mode = mode;
        this.start = start;
        this.end = end;
    }

    // Argument order depends on the last parameter: 4 means (mode, start, end), anything else (mode, end, start).
    public ModeState(int mode, int end, int start, int order) {
        if (order != 4) {
            this.mode = mode;
            this.end = end;
            this.start = start;
            return;
        }
        this.mode = mode;
        this.start = end;
        this.end = start;
    }

    // Leaves every field at zero; the argument is ignored.
    public ModeState(int ignored) {
    }

    /**
     * Flags are checked manual, interspersed, all, so the first set one wins; only fallback mode 1
     * carries a range.
     */
    public static ModeState fromSettings(ModeSettings settings) {
        if (settings.manual) {
            return new ModeState(3, 0, 0, 3);
        }
        if (settings.interspersed) {
            return new ModeState(2, 0, 0, 3);
        }
        if (settings.all) {
            return new ModeState(0, 0, 0, 3);
        }
        // With order 3 the second argument is end, so rangeEnd lands in end and rangeStart in
        // start.
        return new ModeState(1, settings.rangeEnd, settings.rangeStart, 3);
    }

    /**
     * Only mode 3, which fromSettings gives for manual settings, counts as finished.
     */
    public boolean isFinished() {
        return mode == 3;
    }
}
