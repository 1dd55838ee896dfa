/*
 * Describes one sub-menu entry, with an id, a title, an int icon and an optional store, and makes
 * it Parcelable so Android can pass it between components. writeToParcel flattens the four fields
 * in a fixed order. The nested CREATOR is the static factory Android looks up for this type.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationSubMenuModel implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR; the marker argument reaches the
     * synthetic constructor because the no-argument one is private.
     */
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);
    private int icon;
    private int id;
    private StoresModel storesModel;
    private String subMenutitle;

    public static final class CREATOR implements Creator<NavigationSubMenuModel> {
        private CREATOR() {
        }

        public /* synthetic */ CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public NavigationSubMenuModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new NavigationSubMenuModel(parcel);
        }

        @Override
        public NavigationSubMenuModel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new NavigationSubMenuModel[size];
        }
    }

    /**
     * title must be non-null and is kept as subMenutitle; storesModel may be null.
     */
    public NavigationSubMenuModel(int id, String title, int icon, StoresModel storesModel) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.subMenutitle = title;
        this.icon = icon;
        this.storesModel = storesModel;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final StoresModel getStoresModel() {
        return this.storesModel;
    }

    public final String getSubMenutitle() {
        return this.subMenutitle;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setStoresModel(StoresModel storesModel) {
        this.storesModel = storesModel;
    }

    public final void setSubMenutitle(String subMenutitle) {
        Intrinsics.checkParameterIsNotNull(subMenutitle, "<set-?>");
        this.subMenutitle = subMenutitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go out as id, title, icon, store, so anything reading this parcel must take them
        // in that same order and with the same types; writeParcelable also accepts a null store.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.subMenutitle);
        parcel.writeInt(this.icon);
        parcel.writeParcelable(this.storesModel, flags);
    }

    // Reading from a parcel is not implemented and always fails.
    public NavigationSubMenuModel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        throw new NotImplementedError("An operation is not implemented: " + "id");
    }
}
