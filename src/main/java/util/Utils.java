package util;

import item.SelectableItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** List helpers of the screens. */
public final class Utils {
    private Utils() {
    }

    /** The items in the order of their numeric codes, as the service numbers the regions. */
    public static List<SelectableItem> prepareList(List<SelectableItem> items) {
        List<SelectableItem> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(item -> Integer.parseInt(item.getId())));
        return sorted;
    }
}
