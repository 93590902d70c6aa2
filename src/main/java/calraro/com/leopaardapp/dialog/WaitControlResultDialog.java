/*
 * Modal spinner dialog with no title showing the control-result wait text; neither outside touches
 * nor the back key dismiss it, so code must call dismiss.
 */
package calraro.com.leopaardapp.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import calraro.com.leopaardapp.R;

public class WaitControlResultDialog extends ProgressDialog {

    public WaitControlResultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setCancelable(false);
        this.setMessage(context.getText(R.string.wait_control_result_dialog_title));
    }
}
