package motorcycle.averages.fuelllog.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog that cannot be cancelled by the user; BaseActivity shows one at a time.
 */
public class AsyncProgressDialog {
    private final ProgressDialog dialog;

    private AsyncProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public static AsyncProgressDialog getInstant(Context context) {
        return new AsyncProgressDialog(context);
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
