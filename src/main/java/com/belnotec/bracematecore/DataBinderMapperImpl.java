/*
 * Maps this module's layout resource ids to data-binding classes. layoutIds turns a layout id into
 * a small index from 1 to 6, and the single-view getDataBinder chooses the binding class by that
 * index after checking the view's tag string. getLayoutId goes the other way, from tag to layout
 * id, and collectDependencies returns the base-adapters mapper as its one dependency. The array
 * form of getDataBinder only checks that a tag is present and otherwise returns null.
 */
package com.belnotec.bracematecore;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppBarBinding;
import app.databinding.ColourPickerBinding;
import app.databinding.HtmlTextItemBinding;
import app.databinding.HtmlTextLabelItemBinding;
import app.databinding.IconTextItemBinding;
import app.databinding.RecyclerItemBinding;

import com.belnotec.bracemate.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout of this module gets an index from 1 up. SparseIntArray.get returns 0 for a missing
   * key, so 0 marks a layout that this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);
  
  static {
    layoutIds.put(R.layout.bm_activity_default, 1);
    layoutIds.put(R.layout.bm_fragment_designer, 2);
    layoutIds.put(R.layout.bm_fragment_main, 3);
    layoutIds.put(R.layout.bm_tablelist_element, 4);
    layoutIds.put(R.layout.bm_tablelist_icon_element, 5);
    layoutIds.put(R.layout.bm_tablelist_link_element, 6);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.bm_fragment_main gives 3, and case 3 needs the tag
    // "layout/bm_fragment_main_0" to return a RecyclerItemBinding; an unlisted id gives 0 and
    // falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag fails at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/bm_activity_default_0".equals(tag)) {
            return new AppBarBinding(view);
          }
          // A listed layout with a tag of any other form throws instead of returning null, so the
          // tag must match its layout exactly.
          throw new IllegalArgumentException("The tag for bm_activity_default is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/bm_fragment_designer_0".equals(tag)) {
            return new ColourPickerBinding(view);
          }
          throw new IllegalArgumentException("The tag for bm_fragment_designer is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/bm_fragment_main_0".equals(tag)) {
            return new RecyclerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for bm_fragment_main is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/bm_tablelist_element_0".equals(tag)) {
            return new HtmlTextItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for bm_tablelist_element is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/bm_tablelist_icon_element_0".equals(tag)) {
            return new IconTextItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for bm_tablelist_icon_element is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/bm_tablelist_link_element_0".equals(tag)) {
            return new HtmlTextLabelItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for bm_tablelist_link_element is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are absent from layoutIds.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For listed layouts only the first view's tag is checked; once that check passes, the result
    // is null for every layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag getDataBinder accepts, back to its layout; 0 for tags of other modules.
    switch (tag) {
      case "layout/bm_activity_default_0": return R.layout.bm_activity_default;
      case "layout/bm_fragment_designer_0": return R.layout.bm_fragment_designer;
      case "layout/bm_fragment_main_0": return R.layout.bm_fragment_main;
      case "layout/bm_tablelist_element_0": return R.layout.bm_tablelist_element;
      case "layout/bm_tablelist_icon_element_0": return R.layout.bm_tablelist_icon_element;
      case "layout/bm_tablelist_link_element_0": return R.layout.bm_tablelist_link_element;
      // A tag matching none of the six cases, even one with another numeric suffix, maps to 0.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // No layout here declares variables, so the only BR id is _all (0).
    return id == 0 ? "_all" : null;
  }
}
