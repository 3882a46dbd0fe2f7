/*
 * Checks that DataBinderMapperImpl maps a layout id and its inflated root to the right binding
 * class for five layouts. It also checks that a root inflated from a different layout is refused.
 */
package com.belnotec.bracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;

import bindings.ElasticsPhotoFragmentBindingImpl;
import bindings.ReminderEditorDialogBindingImpl;
import bindings.ReminderFragmentBindingImpl;
import bindings.ReminderHeaderElementBindingImpl;
import bindings.ReminderTimeElementBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void mapperBindsEachLayout() {
        // Parallel arrays: the layout at each index must map to the binding class at the same
        // index.
        int[] layouts = {R.layout.fragment_elastics_photo, R.layout.fragment_reminder, R.layout.reminder_editor_dialog,
                R.layout.reminder_header_element, R.layout.reminder_time_element};
        Class<?>[] bindings = {ElasticsPhotoFragmentBindingImpl.class, ReminderFragmentBindingImpl.class,
                ReminderEditorDialogBindingImpl.class, ReminderHeaderElementBindingImpl.class, ReminderTimeElementBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            // Inflated without a parent, so the root still carries the layout's tag for the mapper
            // to check.
            View root = inflater.inflate(layouts[i], null);
            assertEquals(bindings[i], mapper.getDataBinder(null, root, layouts[i]).getClass());
            // Binding clears the layout tag from the root.
            assertNull(root.getTag());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void wrongTagIsRejected() {
        // The root's tag comes from fragment_reminder while the id asks for reminder_time_element,
        // so the lookup throws IllegalArgumentException.
        mapper.getDataBinder(null, inflater.inflate(R.layout.fragment_reminder, null), R.layout.reminder_time_element);
    }
}
