/*
 * Holds one category as Gson reads it from JSON, each field bound to its JSON key through
 * @SerializedName. @Keep stops code shrinking from removing or renaming the class, so reflective
 * binding still finds its fields.
 */
package com.elrino.aiservice.model;

import androidx.annotation.Keep;

import com.elrino.inappservice.model.StyleItemResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class CategoryItemResponse {
    /**
     * The JSON key is "_id", not "id"; any field whose key is absent stays null.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;


    @SerializedName("project")
    private String project;

    /**
     * Each entry is a StyleItemResponse from the inapp service model package.
     */
    @SerializedName("styles")
    private ArrayList<StyleItemResponse> styles;

    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProject() {
        return this.project;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public final ArrayList<StyleItemResponse> getStyles() {
        return this.styles;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setProject(final String project) {
        this.project = project;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public final void setStyles(final ArrayList<StyleItemResponse> styles) {
        this.styles = styles;
    }

    public final void setType(final String type) {
        this.type = type;
    }
}
