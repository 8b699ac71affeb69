/*
 * Holds the delivery form's views as final fields set once; each of the four choice rows has a
 * layout, an icon and a label, grouped here by view kind rather than by row.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_delivery: the four choice rows, the e-mail field and continue. */
public final class FragmentDeliveryBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnFdContinue;
    /**
     * One of each per row, in the order Commune, Office, Reason, Region; the image and text groups
     * below keep that order.
     */
    public final ConstraintLayout clFdCommune, clFdOffice, clFdReason, clFdRegion;
    public final EditText etFdEmail;
    public final ImageView ivFdCommune, ivFdOffice, ivFdReason, ivFdRegion;
    public final TextView tvFdCommune, tvFdOffice, tvFdReason, tvFdRegion;

    /**
     * Fifteen arguments in field order; the layouts, images and texts share types within their
     * groups, so swapping two still compiles but wires the wrong row, e.g. ivFdOffice passed where
     * ivFdCommune goes.
     */
    public FragmentDeliveryBinding(ConstraintLayout root, AppCompatButton btnFdContinue, ConstraintLayout clFdCommune,
            ConstraintLayout clFdOffice, ConstraintLayout clFdReason, ConstraintLayout clFdRegion, EditText etFdEmail,
            ImageView ivFdCommune, ImageView ivFdOffice, ImageView ivFdReason, ImageView ivFdRegion,
            TextView tvFdCommune, TextView tvFdOffice, TextView tvFdReason, TextView tvFdRegion) {
        this.root = root;
        this.btnFdContinue = btnFdContinue;
        this.clFdCommune = clFdCommune;
        this.clFdOffice = clFdOffice;
        this.clFdReason = clFdReason;
        this.clFdRegion = clFdRegion;
        this.etFdEmail = etFdEmail;
        this.ivFdCommune = ivFdCommune;
        this.ivFdOffice = ivFdOffice;
        this.ivFdReason = ivFdReason;
        this.ivFdRegion = ivFdRegion;
        this.tvFdCommune = tvFdCommune;
        this.tvFdOffice = tvFdOffice;
        this.tvFdReason = tvFdReason;
        this.tvFdRegion = tvFdRegion;
    }
}
