/*
 * Binds a list of Item objects to RecyclerView rows and tracks one selected row. A click handler
 * attached on each bind records the clicked position, publishes that item through the shared
 * SelectionHolder field and requests a full rebind so the grey highlight moves to the clicked row.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;

public class ItemAdapter extends RecyclerView.Adapter {
    Context context;
    List items;
    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    int selectedPosition = -1;

    public ItemAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on every holder coming from onCreateViewHolder, which always builds an
        // ItemViewHolder.
        bindItem((ItemViewHolder) holder, i);
    }

    public void bindItem(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.nameView.setText(((Item) items.get(i)).getTitle());
        if (!((Item) items.get(i)).isEnabled()) {
            itemViewHolder.iconView.setImageResource(DrawableIds.iconUnchecked);
        } else {
            itemViewHolder.iconView.setImageResource(DrawableIds.iconChecked);
        }
        // A fresh listener is set on every bind because recycled holders move between positions;
        // it uses the position passed by the click, not i.
        itemViewHolder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                SelectionHolder.selectedItem = (Item) items.get(position);
                SelectionHolder.selectedItem.getDescription();
                // Rebinding every row repaints the previously selected row white and the new one
                // grey.
                notifyDataSetChanged();
            }
        });
        if (selectedPosition == i) {
            itemViewHolder.itemView.setBackgroundColor(Color.parseColor("#e2e2e2"));
            itemViewHolder.iconView.setImageResource(DrawableIds.iconChecked);
            return;
        }
        itemViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        itemViewHolder.iconView.setImageResource(DrawableIds.iconUnchecked);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.itemRow, viewGroup, false));
    }
}
