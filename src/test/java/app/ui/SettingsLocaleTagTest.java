/*
 * Checks how LocaleUtils.applyLocaleTag turns a saved tag into the first locale of the app
 * configuration.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsLocaleTagTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Locale applied(String tag) {
        LocaleUtils.applyLocaleTag(context, tag);
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void tagIsSplitIntoLanguageAndCountry() {
        assertEquals(new Locale("cs", "CZ"), applied("cs-CZ"));
        assertEquals(new Locale("de"), applied("de"));
        // A three-letter tag is neither form and leaves the locale as it was.
        assertEquals(new Locale("de"), applied("fil"));
        // The device's own locale, read from the system resources, is what an empty or null tag
        // restores.
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
        assertEquals(system, applied(""));
        // Sets a non-system locale first so the null case shows a real reset rather than the state
        // left by the empty tag.
        applied("de");
        assertEquals(system, applied(null));
    }
}
