/*
 * RecyclerView adapter over drawable resource ids. The selected index is kept here and set from
 * outside, and every bind compares its own position with it. The click listener must call
 * setSelectedPosition itself for a tap to show as selected.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R

/**
 * The sticker row. Each row carries its index as tag for the shared click listener; the last
 * tapped sticker is shown activated.
 */
class CameraStickerAdapter(
    private val items: ArrayList<Int>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<CameraStickerAdapter.StickerViewHolder>() {

    /**
     * NO_POSITION is -1, which never matches a bound position, so no row is activated until a
     * selection is set.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Refreshes every row, since the position of the previously activated row isn't kept for a
        // single-row update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_sticker, parent, false)
        return StickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.imgSticker).setImageResource(items[position])
        holder.itemView.isActivated = position == selectedPosition
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(clickListener)
    }

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
