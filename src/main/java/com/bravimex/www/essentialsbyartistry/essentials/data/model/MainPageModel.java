/*
 * Holds the content of one main-page entry: several text fields, an id, a list of image strings, a
 * show-video flag and a video URL. Every string starts as an empty string and the image list
 * starts empty, so an entry that was never filled reads as blank rather than null. Only the image
 * setter refuses null.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainPageModel {
    /**
     * With empty-string defaults, callers can test for missing text with isEmpty. The string
     * setters do not check for null, so passing null to one of them replaces that default with
     * null.
     */
    private String background_title = "";
    /**
     * created_at and updated_at are kept as plain strings; nothing here parses or checks their
     * format.
     */
    private String created_at = "";
    private String description = "";
    private String heading = "";
    private int id;
    private List<String> images = new ArrayList();
    private String language = "";
    private boolean show_video;
    private String title = "";
    private String updated_at = "";
    private String video_url = "";

    public final String getBackground_title() {
        return this.background_title;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHeading() {
        return this.heading;
    }

    public final int getId() {
        return this.id;
    }

    public final List<String> getImages() {
        return this.images;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final boolean getShow_video() {
        return this.show_video;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUpdated_at() {
        return this.updated_at;
    }

    public final String getVideo_url() {
        return this.video_url;
    }

    public final void setBackground_title(String background_title) {
        this.background_title = background_title;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Throws on null, so getImages keeps returning a list; pass an empty list to clear the images.
     */
    public final void setImages(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.images = list;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setShow_video(boolean show_video) {
        this.show_video = show_video;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public final void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
