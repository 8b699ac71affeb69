/*
 * Shows the picker's rows and remembers one selected position. Touching a row stores its current
 * adapter position and rebinds every row, so only that row is painted gray. The position is then
 * passed to the UiCallBack.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.UiCallBack
import com.araf.srcei.reimpresion.R
import item.SelectableItem

/** The picker's rows (item_commune): a touched row is marked and its position handed to the callback. */
class ItemAdapter(private val context: Context, private val items: List<SelectableItem>, private val callBack: UiCallBack) :
    RecyclerView.Adapter<ItemAdapter.Holder>() {
    /**
     * -1 means no row is selected yet, so every row is painted white.
     */
    private var selected = -1

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root view of item_commune must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_commune, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
        holder.text.setBackgroundColor(ContextCompat.getColor(context, if (position == selected) R.color.gray898989 else R.color.white))
        holder.text.setOnClickListener {
            // adapterPosition is read at click time, not the bound position, because the holder
            // may have moved since it was bound.
            selected = holder.adapterPosition
            // Rebinding every row repaints the previously selected row white.
            notifyDataSetChanged()
            callBack.uiCallBackItem(selected)
        }
    }
}
