/*
 * Process-wide static slot that ItemAdapter fills with the last clicked Item.
 */
package ui;

public abstract class SelectionHolder {
    public static Item selectedItem;
}
