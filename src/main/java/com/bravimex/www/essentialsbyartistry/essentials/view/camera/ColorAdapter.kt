/*
 * RecyclerView adapter that shows each ColorModel's drawableId as one swatch row. Unlike the
 * sticker row, it keeps no selection, so the click listener finds the tapped colour only through
 * the row's tag.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ColorModel

/**
 * The text colour swatches. Each row carries its index as tag for the shared click listener.
 */
class ColorAdapter(
    private val items: List<ColorModel>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.imgColor).setImageResource(items[position].drawableId)
        // The tag is set again on each bind because a recycled view may still carry another row's
        // position.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(clickListener)
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
