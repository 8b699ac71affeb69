/*
 * Holds the voucher screen's views as final fields, each set once by the constructor;
 * LiveDataObserver writes the user's texts and the bar code image through it.
 */
package viewbinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_voucher: the receipt's texts, its bar code and close. */
public final class VoucherBinding {
    public final ConstraintLayout root;
    public final Button btnClose;
    public final ImageView ivBarCode, ivCheck;
    public final TextView tvEmail, tvInstitution, tvOffice, tvUserName;

    /**
     * Arguments are taken as given, with no null check, so the caller must pass each view in this
     * exact parameter order.
     */
    public VoucherBinding(ConstraintLayout root, Button btnClose, ImageView ivBarCode, ImageView ivCheck, TextView tvEmail,
            TextView tvInstitution, TextView tvOffice, TextView tvUserName) {
        this.root = root;
        this.btnClose = btnClose;
        this.ivBarCode = ivBarCode;
        this.ivCheck = ivCheck;
        this.tvEmail = tvEmail;
        this.tvInstitution = tvInstitution;
        this.tvOffice = tvOffice;
        this.tvUserName = tvUserName;
    }
}
