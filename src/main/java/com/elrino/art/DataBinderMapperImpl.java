package com.elrino.art;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper of the art module, which the beauty module's mapper names as a dependency. Its one
 * screen, VslArtActivity, binds activity_vsl_art through databinding.ActivityVslArtBinding; every
 * other id is left to the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		if (layoutId != R.layout.activity_vsl_art) {
			return null;
		}
		if ("layout/activity_vsl_art_0".equals(view.getTag())) {
			return new databinding.ActivityVslArtBindingImpl(bindingComponent, view);
		}
		throw new IllegalArgumentException("The tag for activity_vsl_art is invalid. Received: " + view.getTag());
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		return "layout/activity_vsl_art_0".equals(tag) ? R.layout.activity_vsl_art : 0;
	}

	@Override
	public String convertBrIdToString(int localId) {
		return localId == 0 ? "_all" : null;
	}
}
