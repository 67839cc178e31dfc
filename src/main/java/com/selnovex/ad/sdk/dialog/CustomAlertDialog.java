/*
 * Builder collects the title, the text, the button labels and their listeners, then create builds
 * a dialog with no window title. Its vertical layout holds both texts and only the buttons that
 * have a label. A click can dismiss the dialog first, then calls the button's listener with the
 * dialog, so the listener can still act on it. The standard ids let tests and callers find each
 * view.
 */
package com.selnovex.ad.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a text and up to two buttons, its views built in code. The standard
 * android ids name them: title, message, button1 (positive) and button2 (negative).
 */
public class CustomAlertDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * The listener gets the dialog as well as the view, so with auto-dismiss off it can close the
     * dialog itself.
     */
    public interface CustomClickListener {
        void onCustomClick(View v, Dialog dialog);
    }

    public static class Builder {
        /**
         * Both default to true: the back key can cancel the dialog, and any button click closes
         * it.
         */
        private boolean cancelable = true;
        private boolean isAutoDismiss = true;
        private String title;
        private String info;
        private String positiveText;
        private String negativeText;
        private CustomClickListener positiveListener;
        private CustomClickListener negativeListener;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIsAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setPositiveButton(String text, CustomClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, CustomClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current fields, so one builder can make
         * several dialogs.
         */
        public CustomAlertDialog create(Activity activity) {
            CustomAlertDialog dialog = new CustomAlertDialog(activity);
            // Window features must be requested before setContentView, as Android requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Converts 16 dp to pixels and truncates the result: density 3.0 gives 48 px, 1.5
            // gives 24, and 1.33 gives 21.
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            // Both texts are always added, even when null, so lookups of the title and message ids
            // always find a view. Sizes are in sp.
            addText(layout, android.R.id.title, title, 18);
            addText(layout, android.R.id.message, info, 14);
            // The positive button is added first, so it sits above the negative one in the
            // vertical layout.
            addButton(dialog, layout, android.R.id.button1, positiveText, positiveListener);
            addButton(dialog, layout, android.R.id.button2, negativeText, negativeListener);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Static, because it needs nothing from the builder.
         */
        private static void addText(LinearLayout layout, int id, String text, float size) {
            TextView textView = new TextView(layout.getContext());
            textView.setId(id);
            textView.setText(text);
            textView.setTextSize(size);
            layout.addView(textView);
        }

        /**
         * Not static, because the click handler reads the builder's isAutoDismiss when the button
         * is clicked, not when it was created. Changing it on the builder later therefore also
         * changes dialogs already built.
         */
        private void addButton(final Dialog dialog, LinearLayout layout, int id, String text, final CustomClickListener listener) {
            // An empty label means no button.
            if (TextUtils.isEmpty(text)) {
                // With no button added, findViewById for that id gives null, which the forced-mode
                // test checks for the negative button.
                return;
            }
            Button button = new Button(layout.getContext());
            button.setId(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs. The listener can still use the
                    // dialog, since it is passed along.
                    if (isAutoDismiss) {
                        dialog.dismiss();
                    }
                    // A labelled button without a listener only closes the dialog, or does nothing
                    // when auto-dismiss is off.
                    if (listener != null) {
                        listener.onCustomClick(v, dialog);
                    }
                }
            });
            layout.addView(button);
        }
    }
}
