/*
 * Builds a title-less dialog in code through its Builder. The setters store a message and each
 * button's text and listener. create lays out a white, padded column with the message above a row
 * that holds the negative button, then the positive one, at equal widths. A button hands the
 * dialog and its button constant to its listener, or dismisses the dialog when it has no listener.
 * The Builder keeps the last values set, and each call to create makes a new dialog.
 */
package com.bridevik.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevik.shoppingguide.util.display.DensityUtil;

/**
 * A plain dialog: a message and two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * The text and listener are stored as a pair; a null listener makes the button simply
         * dismiss the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Has to come before setContentView, because window features must be requested before
            // any content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp in pixels, used on all four sides of the root and as the gap above the buttons.
            int padding = DensityUtil.dp2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.parseColor("#333333"));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.addView(messageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, padding, 0, 0);
            // Both buttons are added even if their text was never set; a null text shows an empty
            // button, and the row keeps two equal halves.
            buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            return dialog;
        }

        private Button button(final CustomDialog dialog, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE.
                        // The dialog is not dismissed in this case, so the listener must call
                        // dismiss itself to close it.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
