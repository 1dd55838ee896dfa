/*
 * Holds one vitamin sheet mask product record with its item list, where two string fields
 * themselves carry JSON that is parsed on demand into the nested Breakdown and Extra types. Fields
 * are filled either through the flags constructor, which swaps chosen arguments for defaults, or
 * through the plain setters. The three color methods map a display position from 0 to 3 to
 * parallel palettes, so one position yields matching tints across all three. JSON parse failures
 * in the two decoding getters leave as the original checked exception through rethrow.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VitaminSheetMaskProductModel implements Serializable {

    private int id;
    private int mask_id;
    private String language;
    private String name;
    private String benefit;
    private String thumbnail;
    private String main_image;
    private String description;
    private String benefit_breakdown;
    private String extra;
    private String created_at;
    private String updated_at;
    /**
     * The full constructor stores null here when given null; only the flags constructor with bit
     * 4096 set, as the no-argument one does, substitutes an empty list.
     */
    private List<VitaminSheetMaskProductItemModel> vitamin_sheet_mask_product_items;

    /**
     * Mirrors one object of the benefit_breakdown JSON array; field names must match the JSON keys
     * arrow, text and percent for Gson to fill them.
     */
    public final class Breakdown {
        private String arrow;
        private String text;
        private String percent;

        public Breakdown(){
            this.arrow = "";
            this.text = "";
            this.percent = "";
        }

        public final String getArrow() {
            return arrow;
        }

        public final void setArrow(String arrow) {
            this.arrow = arrow;
        }

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final String getPercent() {
            return percent;
        }

        public final void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * Mirrors the object held in extra; only the note key is mapped, and Gson ignores any other
     * key in that JSON.
     */
    public final class Extra {
        private String note;

        public Extra(){
            this.note = "";
        }

        public final String getNote() {
            return note;
        }

        public final void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * Positions 0 to 3 pick fixed colors, while null, negative or any larger position falls to the
     * #999999 fallback; null becomes -1 first so the switch never unboxes null. For example,
     * color(2) parses "#B89321" and color(7) parses "#999999".
     */
    public final int color(Integer position) {
        String color = "#999999";
        switch (position != null ? position : -1) {
            case 0:
                color = "#7E4FA0";
                break;
            case 1:
                color = "#658C3D";
                break;
            case 2:
                color = "#B89321";
                break;
            case 3:
                color = "#C02167";
                break;
        }
        return Color.parseColor(color);
    }

    /**
     * Uses the same position rules as color; keep the four cases aligned with color and
     * colorSecondary so one position yields one palette across all three.
     */
    public final int colorPrimary(Integer position) {
        String color = "#999999";
        switch (position != null ? position : -1) {
            case 0:
                color = "#F9EBF3";
                break;
            case 1:
                color = "#E9F5D4";
                break;
            case 2:
                color = "#F5F2D4";
                break;
            case 3:
                color = "#F0D8E3";
                break;
        }
        return Color.parseColor(color);
    }

    /**
     * Third palette for the same positions; these hex strings are lowercase, which
     * Color.parseColor accepts as well.
     */
    public final int colorSecondary(Integer position) {
        String color = "#999999";
        switch (position != null ? position : -1) {
            case 0:
                color = "#d681dc";
                break;
            case 1:
                color = "#53c83f";
                break;
            case 2:
                color = "#f1b625";
                break;
            case 3:
                color = "#e27db7";
                break;
        }
        return Color.parseColor(color);
    }

    /**
     * 8191 is 2^13 - 1, which sets all thirteen flag bits, so every field takes its default: both
     * ids 0, each string "", and a new empty item list.
     */
    public VitaminSheetMaskProductModel() {
        this(0, 0, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    /**
     * Stores the arguments as given, with no null checks, and keeps the passed list itself as the
     * item list.
     */
    public VitaminSheetMaskProductModel(int id, int mask_id, String language, String name, String benefit,
            String thumbnail, String main_image, String description, String benefit_breakdown, String extra,
            String created_at, String updated_at, List<VitaminSheetMaskProductItemModel> vitamin_sheet_mask_product_items) {
        this.id = id;
        this.mask_id = mask_id;
        this.language = language;
        this.name = name;
        this.benefit = benefit;
        this.thumbnail = thumbnail;
        this.main_image = main_image;
        this.description = description;
        this.benefit_breakdown = benefit_breakdown;
        this.extra = extra;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.vitamin_sheet_mask_product_items = vitamin_sheet_mask_product_items;
    }

    /**
     * Each flag bit, from 1 for id up to 4096 for the item list, replaces its argument with a
     * default before delegating; with flags 6, mask_id becomes 0 and language becomes "" while
     * every other argument passes through.
     */
    public VitaminSheetMaskProductModel(int id, int maskId, String language, String name, String benefit, String thumbnail, String mainImage, String description, String benefitBreakdown, String extra, String createdAt, String updatedAt, List items, int flags, DefaultConstructorMarker defaultConstructorMarker) {
        this((flags & 1) != 0 ? 0 : id, (flags & 2) != 0 ? 0 : maskId, (flags & 4) != 0 ? "" : language, (flags & 8) != 0 ? "" : name, (flags & 16) != 0 ? "" : benefit, (flags & 32) != 0 ? "" : thumbnail, (flags & 64) != 0 ? "" : mainImage, (flags & 128) != 0 ? "" : description, (flags & 256) != 0 ? "" : benefitBreakdown, (flags & 512) != 0 ? "" : extra, (flags & 1024) != 0 ? "" : createdAt, (flags & 2048) != 0 ? "" : updatedAt, (flags & 4096) != 0 ? new ArrayList() : items);
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getMask_id() {
        return this.mask_id;
    }

    public final void setMask_id(int mask_id) {
        this.mask_id = mask_id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getBenefit() {
        return this.benefit;
    }

    public final void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getMain_image() {
        return this.main_image;
    }

    public final void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw JSON text; getBreakdown gives the parsed rows.
     */
    public final String getBenefit_breakdown() {
        return this.benefit_breakdown;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Parses benefit_breakdown with JSONArray first, so text that is not a JSON array fails there
     * with a JSONException before Gson runs; the array is then turned back into a string and Gson
     * maps each element to a Breakdown. A new list is built on every call, so edits to its rows
     * are not written back to benefit_breakdown.
     */
    public final List<Breakdown> getBreakdown() {
        try {
            JSONArray breakdownArray = new JSONArray(benefit_breakdown);
            List<Breakdown> breakdowns = new Gson().fromJson(breakdownArray.toString(), new TypeToken<List<Breakdown>>(){}.getType());
            return breakdowns;
        } catch (JSONException e) {
            // rethrow never returns; the throw keyword only tells the compiler this branch ends,
            // and the caller receives the JSONException itself, undeclared.
            throw rethrow(e);
        }
    }

    /**
     * Uses the same two-step decode as getBreakdown, but extra must hold a JSON object; a fresh
     * Extra is returned on each call, and editing its note does not change extra.
     */
    public final VitaminSheetMaskProductModel.Extra getExtraNote() {
        try {
            JSONObject note = new JSONObject(extra);
            Extra obj = new Gson().fromJson(note.toString(), new TypeToken<Extra>(){}.getType());
            return obj;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public final void setBenefit_breakdown(String benefit_breakdown) {
        this.benefit_breakdown = benefit_breakdown;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final String getUpdated_at() {
        return this.updated_at;
    }

    public final void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public final List<VitaminSheetMaskProductItemModel> getVitamin_sheet_mask_product_items() {
        return this.vitamin_sheet_mask_product_items;
    }

    public final void setVitamin_sheet_mask_product_items(List<VitaminSheetMaskProductItemModel> vitamin_sheet_mask_product_items) {
        this.vitamin_sheet_mask_product_items = vitamin_sheet_mask_product_items;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
