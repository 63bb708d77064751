/*
 * Wraps the top-level JSON object whose "items" array Gson parses into a list of
 * CategoryItemResponse, one per category.
 */
package com.elrino.aiservice.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public final class CategoryResponse {
    @SerializedName("items")
    private ArrayList<CategoryItemResponse> items;

    /**
     * Returns the stored list directly; null if the JSON had no items.
     */
    public final ArrayList<CategoryItemResponse> getItems() {
        return this.items;
    }

    public final void setItems(final ArrayList<CategoryItemResponse> items) {
        this.items = items;
    }
}
