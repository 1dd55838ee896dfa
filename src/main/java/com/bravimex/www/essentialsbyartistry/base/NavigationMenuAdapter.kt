/*
 * Shows a two-level expandable navigation list built from NavigationMenuModel groups, each
 * carrying a subMenus list. Group rows show a title; groups with sub menus also get a tinted
 * arrow, and MenuViewHolder's expand and collapse switch its weight and arrow direction. Child
 * rows show either a store name with a remotely loaded icon, or a sub menu title with an optional
 * drawable icon. Clicks go to the two listeners passed in, which can read the row's model from the
 * item view's tag.
 */
package com.bravimex.www.essentialsbyartistry.base

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.NavigationMenuModel
import de.hdodenhof.circleimageview.CircleImageView
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * Adapter to populate navigation menu
 */
class NavigationMenuAdapter(
    navList: List<NavigationMenuModel>,
    private val menuClickListener: View.OnClickListener,
    private val subMenuClickListener: View.OnClickListener,
    @ColorRes private val textColor: Int = R.color.colorAccent,
    @FontRes private val fontResource: Int = R.font.sourcesanspro_regular
) : ExpandableRecyclerViewAdapter<NavigationMenuAdapter.MenuViewHolder, NavigationMenuAdapter.SubMenuViewHolder>(navList) {

    /**
     * Inflates sub menu items
     *
     * @param parent [ViewGroup]
     * @param childViewType [Int]
     */
    override fun onCreateChildViewHolder(
        parent: ViewGroup?,
        childViewType: Int
    ): SubMenuViewHolder {
        // A null root means the layout's root params are not resolved against parent here; the
        // RecyclerView attaches the view itself.
        val view = View.inflate(parent?.context, R.layout.item_nav_submenu, null)
        return SubMenuViewHolder(view)
    }

    /**
     * Inflates menu items
     *
     * @param parent [ViewGroup]
     * @param viewType [Int]
     */
    override fun onCreateGroupViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): MenuViewHolder {
        val view = View.inflate(parent?.context, R.layout.item_nav_menu, null)
        // Color and font go to the holder so each holder loads its typeface once, when it is
        // created.
        return MenuViewHolder(
            view,
            textColor,
            fontResource
        )
    }

    /**
     * Populates sub menu views
     *
     * @param holder [SubMenuViewHolder]
     * @param groupPosition [Int]
     * @param childObjectList [ExpandableGroup]
     * @param childPosition [Int]
     */
    override fun onBindChildViewHolder(
        holder: SubMenuViewHolder?,
        groupPosition: Int,
        childObjectList: ExpandableGroup<*>?,
        childPosition: Int
    ) {
        // The cast throws if the group is not a NavigationMenuModel, so every group given to the
        // adapter must be one.
        val menuItem = childObjectList as NavigationMenuModel
        val subMenus = menuItem.subMenus

        // A childPosition past the end of subMenus binds nothing, rather than throwing.
        if (subMenus.size > childPosition) {
            val subMenuModel =
                subMenus[childPosition]
            // Three layouts are possible: a store with a remote icon; an item with a drawable
            // resource id above zero; or no icon, with 8dp of left padding instead.
            if (subMenuModel.storesModel != null) {
                holder?.titleView?.text = subMenuModel.storesModel?.name

                if (subMenuModel.storesModel?.icon != null) {

                    // Padding is reset to zero because a recycled holder may still carry the 8dp
                    // padding of a row without an icon.
                    holder?.titleView?.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                    holder?.iconView?.setVisibility(View.VISIBLE)

                    // This throws if holder is null, so the remote icon branch needs a bound
                    // holder.
                    val appContext = holder?.itemView?.getContext() ?: throw NullPointerException()
                    // The first argument is the isTablet result, passed as given; the icon is read
                    // again and throws if it is now null.
                    ImageCache.companion.getInstance(appContext).loadImage(
                        DisplayUtils.DisplayHelper.isTablet(
                            holder.itemView.context
                        ),
                        subMenuModel.storesModel?.icon ?: throw NullPointerException(),
                        holder.iconView
                    )


                } else {
                    // An icon id of zero or below means no drawable, so the icon view is hidden
                    // and the title indented instead. For example, icon 0 gives a left padding of
                    // dpToPx(8f) and GONE.
                    if (subMenuModel.icon <= 0) {
                        holder?.titleView?.setPadding(
                            DisplayUtils.DisplayHelper.dpToPx(8f).toInt(), 0,
                            0, 0
                        )
                        holder?.iconView?.setVisibility(View.GONE)
                    } else {
                        holder?.titleView?.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                        // The drawable is resolved with the icon view's own context, from the
                        // resource id stored on the model.
                        holder?.iconView?.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.iconView.context,
                                subMenuModel.icon
                            )
                        )
                        holder?.iconView?.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // Items without a store model use the same icon rules as above, but take their
                // text from subMenutitle.
                holder?.titleView?.text = subMenuModel.subMenutitle

                if (subMenuModel.icon <= 0) {
                    holder?.titleView?.setPadding(
                        DisplayUtils.DisplayHelper.dpToPx(8f).toInt(), 0,
                        0, 0
                    )
                    holder?.iconView?.setVisibility(View.GONE)
                } else {
                    holder?.titleView?.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                    holder?.iconView?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.iconView.context,
                            subMenuModel.icon
                        )
                    )
                    holder?.iconView?.setVisibility(View.VISIBLE)
                }
            }
            // The tag lets subMenuClickListener recover the clicked SubMenuModel from the view it
            // receives.
            holder?.itemView?.setTag(subMenuModel)
            holder?.itemView?.setOnClickListener(subMenuClickListener)
        }
    }

    /**
     * Populates nav menu views
     *
     * @param holder [MenuViewHolder]
     * @param groupPosition [Int]
     * @param groupObject [ExpandableGroup]
     */
    override fun onBindGroupViewHolder(
        holder: MenuViewHolder?,
        groupPosition: Int,
        groupObject: ExpandableGroup<*>?
    ) {
        // groupPosition is the row's flat position, which counts the rows of expanded sub menus,
        // so the model is the group handed in.
        val menuModel = groupObject as NavigationMenuModel
        holder?.titleView?.text = menuModel.menuTitle
        // Only entries without sub menus get a tag and menuClickListener, and no arrow; entries
        // with sub menus get the right arrow and the holder's own expanding listener back.
        if (menuModel.subMenus.isEmpty()) {
            holder?.titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder?.itemView?.setTag(menuModel)
            holder?.itemView?.setOnClickListener(menuClickListener)
        } else {
            // The holder itself becomes the click listener, so a click on this row reaches the
            // GroupViewHolder's own click handling rather than menuClickListener.
            holder?.itemView?.setOnClickListener(holder)
            holder?.titleView?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_menu_arrow_right, 0
            )

            // Tinting follows the call above, because setting compound drawables replaces them
            // with untinted ones. This throws if holder is null.
            DisplayUtils.DisplayHelper.tintCompoundDrawables(
                holder?.titleView
                    ?: throw NullPointerException(),
                textColor
            )
        }
    }


    /**
     * Holds nav menu views
     *
     */
    class MenuViewHolder(
        itemView: View,
        @ColorRes private val textColor: Int,
        @FontRes private val fontResource: Int
    ) : GroupViewHolder(itemView) {
        // UI Elements

        val titleView: TextView = itemView.findViewById(R.id.tv_nav_menu_title)
        /**
         * getFont may return null; setTypeface then falls back to the default typeface with the
         * requested style.
         */
        private val typeface: Typeface? = ResourcesCompat.getFont(itemView.context, fontResource)

        /**
         * Resets the title to normal weight and a right arrow, then tints the new drawable with
         * textColor, mirroring expand.
         */
        override fun collapse() {
            titleView.setTypeface(typeface, Typeface.NORMAL)
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_menu_arrow_right, 0
            )

            DisplayUtils.DisplayHelper.tintCompoundDrawables(
                titleView,
                textColor
            )
        }

        /**
         * Bold weight with a down arrow, tinted the same way as in collapse.
         */
        override fun expand() {
            titleView.setTypeface(typeface, Typeface.BOLD)
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_menu_arrow_down, 0
            )

            DisplayUtils.DisplayHelper.tintCompoundDrawables(titleView, textColor)
        }
    }

    /**
     * Holds sub menu views
     *
     */
    class SubMenuViewHolder(itemView: View) :
        ChildViewHolder(itemView) {
        // UI Elements
        val titleView: TextView = itemView.findViewById(R.id.tv_nav_submenu_title)
        /**
         * This is a circular image view from the de.hdodenhof library; it is shown or hidden per
         * row by onBindChildViewHolder.
         */
        val iconView: CircleImageView = itemView.findViewById(R.id.civ_nav_submenu_icon)
    }
}
