/*
 * Resolves data-binding classes for this module, which has one binding layout, activity_start_cbb.
 * Other layouts are left to the base-adapters mapper returned by collectDependencies.
 */
package com.prinevio.cricket;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStartCbbBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps the R.layout id to a local index. SparseIntArray.get returns 0 for ids not present, so 0
   * means the layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.activity_start_cbb, 1);
    
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The root view's tag must equal layout/activity_start_cbb_0, and both a null tag and any
    // other tag throw. An unknown layout returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_start_cbb_0".equals(tag)) {
            return new ActivityStartCbbBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_cbb is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root variant only checks that the first view has a tag; it returns null for every
    // layout here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // Inverse of the tag check above; any other tag gives 0.
    return "layout/activity_start_cbb_0".equals(tag) ? R.layout.activity_start_cbb : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name, _all.
    return localId == 0 ? "_all" : null;
  }
}
