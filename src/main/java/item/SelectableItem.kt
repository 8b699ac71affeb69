package item

/** One row of the picker: the code that is saved and the name that is shown. */
data class SelectableItem(val id: String, val name: String)
