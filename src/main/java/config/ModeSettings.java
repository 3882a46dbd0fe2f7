package config;

/**
 * The mode choices ModeState.fromSettings reads: three flags, manual first, and the range used
 * when none is set.
 */
public final class ModeSettings {

    public boolean manual;

    public boolean interspersed;

    public boolean all;

    public int rangeStart;

    public int rangeEnd;
}
