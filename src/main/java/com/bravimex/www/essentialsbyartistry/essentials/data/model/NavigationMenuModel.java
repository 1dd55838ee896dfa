/*
 * Describes one top-level group of the expandable navigation list: an id, a title and its sub-menu
 * items, with the title and items also handed to the library's ExpandableGroup base class.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationMenuModel extends ExpandableGroup<NavigationSubMenuModel> {
    private int id;
    private String menuTitle;
    private List<NavigationSubMenuModel> subMenus;

    public NavigationMenuModel(int id, String menuTitle, List<NavigationSubMenuModel> subMenuModels) {
        // Java requires the super call first, so the title and list reach ExpandableGroup before
        // the null checks below run.
        super(menuTitle, subMenuModels);
        Intrinsics.checkParameterIsNotNull(menuTitle, "menuTitle");
        Intrinsics.checkParameterIsNotNull(subMenuModels, "subMenuModels");
        this.id = id;
        this.menuTitle = menuTitle;
        this.subMenus = subMenuModels;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMenuTitle() {
        return this.menuTitle;
    }

    public final List<NavigationSubMenuModel> getSubMenus() {
        return this.subMenus;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * This setter and setSubMenus replace only this class's fields; the title and list given to
     * ExpandableGroup in the constructor are not updated here.
     */
    public final void setMenuTitle(String menuTitle) {
        Intrinsics.checkParameterIsNotNull(menuTitle, "<set-?>");
        this.menuTitle = menuTitle;
    }

    public final void setSubMenus(List<NavigationSubMenuModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.subMenus = list;
    }
}
