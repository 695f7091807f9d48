/*
 * Each updateItems call replaces the whole list and redraws every row. onBindViewHolder then reads
 * the current list by position, so rows always reflect the latest list.
 */
package app.wallpaper.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.EffectButton
import app.wallpaper.databinding.WatercolorButtonBinding

/**
 * The watercolor styles as a row of buttons: each shows its icon and name, is marked while
 * selected, and runs its click action when tapped.
 */
class WatercolorButtonAdapter(private val context: Context) : RecyclerView.Adapter<WatercolorButtonAdapter.ButtonHolder>() {
    /**
     * Empty until updateItems is first called, so the row shows no buttons.
     */
    private var items: List<EffectButton> = emptyList()

    class ButtonHolder(val binding: WatercolorButtonBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateItems(effects: List<EffectButton>) {
        items = effects
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ButtonHolder(WatercolorButtonBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val item = items[position]
        holder.binding.watercolorIcon.setImageResource(item.iconRes)
        holder.binding.watercolorIcon.isSelected = item.isSelected
        // The listener is reset on every bind. A recycled holder therefore runs the action of the
        // item it shows now, not the one it showed before.
        holder.binding.watercolorIcon.setOnClickListener { item.onClick.invoke() }
        holder.binding.watercolorName.setText(item.nameRes)
    }
}
