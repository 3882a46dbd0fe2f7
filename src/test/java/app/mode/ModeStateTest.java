/*
 * The flags are set one after another, each on top of the last, so the checks show the order
 * fromSettings follows: manual (3) over interspersed (2) over all (0), and the start-end range as
 * mode 1 when none is set.
 */
package app.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import config.ModeSettings;

public class ModeStateTest {

    @Test
    public void fromSettingsTakesFirstSetFlagElseTheRange() {
        ModeSettings settings = new ModeSettings();
        settings.rangeStart = 2;
        settings.rangeEnd = 5;
        ModeState range = ModeState.fromSettings(settings);
        assertEquals(1, range.mode);
        assertEquals(2, range.start);
        assertEquals(5, range.end);
        assertFalse(range.isFinished());

        settings.all = true;
        assertEquals(0, ModeState.fromSettings(settings).mode);
        settings.interspersed = true;
        assertEquals(2, ModeState.fromSettings(settings).mode);
        settings.manual = true;
        ModeState manual = ModeState.fromSettings(settings);
        assertEquals(3, manual.mode);
        // Manual mode has end 0 and counts as finished at once.
        assertEquals(0, manual.end);
        assertTrue(manual.isFinished());
    }
}
