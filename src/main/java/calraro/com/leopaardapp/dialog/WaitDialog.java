/*
 * Spinner dialog with no title and the general wait text; outside touches don't close it, but the
 * back key still can.
 */
package calraro.com.leopaardapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import calraro.com.leopaardapp.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        this.setMessage(context.getText(R.string.wait_dialog_title));
    }
}
