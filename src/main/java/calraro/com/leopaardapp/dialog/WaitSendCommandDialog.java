/*
 * Spinner dialog with no title for the send-command wait text; neither outside touches nor the
 * back key dismiss it, so code must dismiss it.
 */
package calraro.com.leopaardapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import calraro.com.leopaardapp.R;

public class WaitSendCommandDialog extends ProgressDialog {

    public WaitSendCommandDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setCancelable(false);
        this.setMessage(context.getText(R.string.wait_dialog_title1));
    }
}
