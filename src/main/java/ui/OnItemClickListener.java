/*
 * Callback receiving the clicked view and its adapter position.
 */
package ui;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
