package com.elrino.aiservice.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ot.c_2;

@Keep
public class CategoryItemResponse {
    @c_2("_id")
    private String id;

    @c_2("name")
    private String name;


    @c_2("project")
    private String project;

    @c_2("styles")
    private ArrayList<StyleItemResponse> styles;

    @c_2("type")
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
     * Returns the stored list itself, not a copy, so caller edits change this object; null until
     * set.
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

    public final void setStyles(final ArrayList<StyleItemResponse> styles) {
        this.styles = styles;
    }

    public final void setType(final String type) {
        this.type = type;
    }
}
