/*
 * Holds one shared builder for the update dialog. Each create also rebuilds the static binding
 * from the new dialog's title, message and accept views. So binding refers to the dialog created
 * last, and it is null before the first one.
 */
package update;

import android.app.Dialog;
import android.content.Context;

import builder.DialogBuilder;

import com.araf.srcei.reimpresion.R;

import views.DialogUpdateBinding;

/** The "update the app" dialog (layout dialog_update) and the binding of the last one created. */
public final class UpdateDialogs {
    public static DialogUpdateBinding binding;

    public static final DialogBuilder dialog = new DialogBuilder(R.layout.dialog_update) {
        @Override
        public Dialog create(Context context) {
            Dialog created = super.create(context);
            binding = new DialogUpdateBinding(created.findViewById(R.id.tv_dua_title),
                    created.findViewById(R.id.tv_dua_message), created.findViewById(R.id.ll_dua_accept));
            return created;
        }
    };

    private UpdateDialogs() {
    }
}
