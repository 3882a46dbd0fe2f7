/*
 * Checks the locale list that LocaleUtils.applyLocaleTag leaves on the app resources, given the
 * system qualifiers and a saved tag.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeLocaleUtilsTest {
    /**
     * Returns the applied locales as comma-joined language tags, so any inserted fallback shows up
     * in its order.
     */
    static String applied(String systemQualifiers, String tag) {
        RuntimeEnvironment.setQualifiers(systemQualifiers);
        Context context = RuntimeEnvironment.getApplication();
        LocaleUtils.applyLocaleTag(context, tag);
        return context.getResources().getConfiguration().getLocales().toLanguageTags();
    }

    @Test
    public void systemLanguageGetsItsFallbackInsertedBeforeIt() {
        // An empty or null tag keeps the system language, and some languages get a fallback in
        // front: sr-RS becomes hr,sr-RS, while zh-SG and en-GB stay alone.
        assertEquals("hr,sr-RS", applied("sr-rRS", ""));
        assertEquals("zh-CN,zh-Hans", applied("b+zh+Hans", ""));
        assertEquals("zh,zh-TW", applied("zh-rTW", null));
        assertEquals("zh-SG", applied("zh-rSG", ""));
        assertEquals("en-GB", applied("en-rGB", ""));
    }

    @Test
    public void savedTagReplacesTheSystemLanguage() {
        assertEquals("de", applied("sr-rRS", "de"));
        assertEquals("pt-BR", applied("en-rUS", "pt-BR"));
    }
}
