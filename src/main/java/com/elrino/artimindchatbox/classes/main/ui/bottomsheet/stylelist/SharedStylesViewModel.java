/*
 * Keeps the chosen style and a scale factor as observable LiveData, plus a plain expanded flag,
 * for screens that share this ViewModel.
 */
package com.elrino.artimindchatbox.classes.main.ui.bottomsheet.stylelist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.main.dalritro.model.StyleModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class SharedStylesViewModel extends ViewModel {
    private final MutableLiveData<StyleModel> styleModel = new MutableLiveData<>();
    /**
     * Starts at 1, so observers get a value before anything sets it.
     */
    private final MutableLiveData<Float> scale = new MutableLiveData<>(1F);
    /**
     * Not LiveData, so changing it notifies no observer.
     */
    private boolean expanded;

    @Inject
    public SharedStylesViewModel() {
    }

    public MutableLiveData<StyleModel> getStyleModel() {
        return styleModel;
    }

    public MutableLiveData<Float> getScale() {
        return scale;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void selectStyle(StyleModel model) {
        // LiveData.setValue must run on the main thread.
        styleModel.setValue(model);
    }
}
