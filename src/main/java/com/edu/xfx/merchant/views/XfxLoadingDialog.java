/*
 * A Dialog made through the nested Builder. The setters record the message text, whether it is
 * shown, and the two cancel flags, and return the builder for chaining. create inflates the
 * loading layout, applies those settings to a new dialog themed with MyDialogStyle, and returns it
 * without showing it. Each create call builds a separate dialog from the builder's current
 * settings.
 */
package com.edu.xfx.merchant.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.edu.xfx.merchant.R;

public class XfxLoadingDialog extends Dialog {
    public XfxLoadingDialog(Context context) {
        super(context);
    }

    public XfxLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        /**
         * Defaults: the message is shown, and the dialog can be cancelled both by the back key and
         * by a touch outside.
         */
        private String message = "加载中";
        private boolean isShowMessage = true;
        private boolean isCancelable = true;
        private boolean isCancelOutside = true;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public XfxLoadingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so it is not attached until setContentView below.
            View view = inflater.inflate(R.layout.dialog_loading, null);
            XfxLoadingDialog loadingDialog = new XfxLoadingDialog(context, R.style.MyDialogStyle);

            TextView loadingTextView = view.findViewById(R.id.tipTextView);
            // With the message off, GONE removes the text view from the layout so it takes no
            // space.
            if (isShowMessage) {
                loadingTextView.setText(message);
            } else {
                loadingTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            // Controls the back key, and also caps the outside-touch setting applied next.
            loadingDialog.setCancelable(isCancelable);
            // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it is set
            // only for a cancelable dialog; setCancelable(false) alone stops the back key.
            loadingDialog.setCanceledOnTouchOutside(isCancelable && isCancelOutside);
            return loadingDialog;
        }
    }
}
