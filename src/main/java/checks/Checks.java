package checks;

import android.view.View;
import android.view.ViewGroup;

/** View-binding support: the first view below root (root excluded) with the given id. */
public final class Checks {
    private Checks() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
