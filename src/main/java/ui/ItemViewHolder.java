/*
 * Holds a row's name text and icon views and turns a click anywhere on the row into an
 * OnItemClickListener call carrying the row's current adapter position.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;

class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iconView;
    OnItemClickListener listener;
    public TextView nameView;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public ItemViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(ViewIds.itemName);
        this.iconView = (ImageView) view.findViewById(ViewIds.itemIcon);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Uses the listener from the latest setOnItemClickListener call, which ItemAdapter makes
        // on each bind.
        this.listener.onItemClick(view, getAdapterPosition());
    }
}
