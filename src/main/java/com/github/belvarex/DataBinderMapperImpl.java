/*
 * Lets the Android data binding runtime create a binding for one layout. A static SparseIntArray
 * maps the layout resource id to a local constant. getDataBinder looks that constant up, requires
 * the view's tag to match the layout tag, and builds SliderLayoutBinding. getLayoutId maps a tag
 * back to the resource id, and collectDependencies adds the base adapters mapper.
 */
package com.github.belvarex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bindings.SliderLayoutBinding;
import app.resources2.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 must mean
	 * the layout is not ours.
	 */
	private static final int LAYOUT_SLIDERLAYOUT = 1;

	private static final SparseIntArray layoutIds;

	static {
		layoutIds = new SparseIntArray(1);
		layoutIds.put(LayoutIds.sliderLayout, LAYOUT_SLIDERLAYOUT);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int localizedLayoutId = layoutIds.get(layoutId);
		// Zero means the layout id is absent from the table, so the method returns null.
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  LAYOUT_SLIDERLAYOUT:{
					// Only this exact tag string is accepted; any other non-null tag throws below.
					if ("layout/slider_layout_0".equals(tag)) {
						return new SliderLayoutBinding(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for slider_layout is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		if(views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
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
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
		// An unknown tag yields 0, the same not-found value the layout table uses.
		return tmpVal == null ? 0 : tmpVal;
	}

	/** The layouts declare no variables, so _all (0) is the only BR id. */
	@Override
	public String convertBrIdToString(int localId) {
		return localId == 0 ? "_all" : null;
	}

	private static class LayoutIdLookup {

		static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(1);

		static {
			layoutIdByTag.put("layout/slider_layout_0", LayoutIds.sliderLayout);
		}
	}
}
