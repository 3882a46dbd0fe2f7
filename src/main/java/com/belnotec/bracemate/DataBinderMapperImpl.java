/*
 * Maps this module's data-binding layouts to their generated binding classes. layoutIds turns a
 * layout resource id into a local index from 1 to 7. getDataBinder switches on that index and
 * checks the root view's tag to pick the class; the ad frame layout has separate v21 and default
 * variants. getLayoutId is the reverse lookup from tag to layout. collectDependencies adds the
 * base adapters mapper and the core module mapper so their layouts resolve too, and layouts not in
 * the table yield null or 0.
 */
package com.belnotec.bracemate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityHomeAdFrameBindingImpl;
import bindings.ActivityHomeAdFrameBindingImplV21;
import bindings.ActivityHomeBindingImpl;
import bindings.ElasticsPhotoFragmentBindingImpl;
import bindings.ReminderEditorDialogBindingImpl;
import bindings.ReminderFragmentBindingImpl;
import bindings.ReminderHeaderElementBindingImpl;
import bindings.ReminderTimeElementBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * An unlisted layout reads as 0, the SparseIntArray default, and getDataBinder treats 0 as not
   * belonging to this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.activity_home, 1);
    layoutIds.put(R.layout.activity_home_ad_frame, 2);
    layoutIds.put(R.layout.fragment_elastics_photo, 3);
    layoutIds.put(R.layout.fragment_reminder, 4);
    layoutIds.put(R.layout.reminder_editor_dialog, 5);
    layoutIds.put(R.layout.reminder_header_element, 6);
    layoutIds.put(R.layout.reminder_time_element, 7);
  }

  @Override
  public final List collectDependencies() {
    ArrayList list = new ArrayList(2);
    // These mappers handle layouts outside this table.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.belnotec.bracematecore.DataBinderMapperImpl());
    return list;
  }

  @Override
  public final ViewDataBinding getDataBinder(
      DataBindingComponent component, View view, int layoutId) {
    // E.g. the fragment_reminder layout gives 4; an unknown id gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag names the layout folder and variant, so without it no binding class can be chosen;
      // this is an error rather than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(view);
          }
          // A listed layout whose tag does not match throws rather than returning null.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  2: {
          // The v21 tag is checked first; a view inflated from the default folder carries the
          // plain tag and gets the base binding.
          if ("layout-v21/activity_home_ad_frame_0".equals(tag)) {
            return new ActivityHomeAdFrameBindingImplV21(view);
          }
          if ("layout/activity_home_ad_frame_0".equals(tag)) {
            return new ActivityHomeAdFrameBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_home_ad_frame is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_elastics_photo_0".equals(tag)) {
            return new ElasticsPhotoFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_elastics_photo is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_reminder_0".equals(tag)) {
            return new ReminderFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/reminder_editor_dialog_0".equals(tag)) {
            return new ReminderEditorDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for reminder_editor_dialog is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/reminder_header_element_0".equals(tag)) {
            return new ReminderHeaderElementBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for reminder_header_element is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/reminder_time_element_0".equals(tag)) {
            return new ReminderTimeElementBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for reminder_time_element is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null before any lookup; otherwise the first view of a listed layout
    // must carry a tag.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Every tag getDataBinder accepts, back to its layout; 0 for tags of other modules.
    switch (tag) {
      case "layout/activity_home_0": return R.layout.activity_home;
      // Both ad frame variants map back to the same layout id.
      case "layout-v21/activity_home_ad_frame_0":
      case "layout/activity_home_ad_frame_0": return R.layout.activity_home_ad_frame;
      case "layout/fragment_elastics_photo_0": return R.layout.fragment_elastics_photo;
      case "layout/fragment_reminder_0": return R.layout.fragment_reminder;
      case "layout/reminder_editor_dialog_0": return R.layout.reminder_editor_dialog;
      case "layout/reminder_header_element_0": return R.layout.reminder_header_element;
      case "layout/reminder_time_element_0": return R.layout.reminder_time_element;
      default: return 0;
    }
  }

  @Override
  public final String convertBrIdToString(int id) {
    // No layout here declares variables, so the only BR id is _all (0).
    return id == 0 ? "_all" : null;
  }
}
