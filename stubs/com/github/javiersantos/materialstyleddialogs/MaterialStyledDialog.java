// Stand-in for the MaterialStyledDialogs library: an AlertDialog with a coloured icon header.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog extends MaterialDialog {

    private MaterialStyledDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final MaterialStyledDialog _dialog;
        private final LinearLayout _layout;
        private final ImageView _header;
        private SingleButtonCallback _onPositive;
        private SingleButtonCallback _onNegative;

        public Builder(Context context) {
            _dialog = new MaterialStyledDialog(context);
            _layout = new LinearLayout(context);
            _layout.setOrientation(LinearLayout.VERTICAL);
            _header = new ImageView(context);
            _layout.addView(_header);
            _dialog.setView(_layout);
        }

        /**
         * Ignored here; the library picks the header layout from the style.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setIcon(int iconRes) {
            _header.setImageResource(iconRes);
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            _header.setBackgroundColor(_dialog.getContext().getColor(colorRes));
            return this;
        }

        /**
         * Ignored; no animation runs here.
         */
        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            _dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            _dialog.setTitle(title);
            return this;
        }

        public Builder setCustomView(View view, int left, int top, int right, int bottom) {
            view.setPadding(left, top, right, bottom);
            _layout.addView(view);
            return this;
        }

        public Builder setPositiveText(String text) {
            setButton(BUTTON_POSITIVE, text, DialogAction.POSITIVE);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            _onPositive = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            setButton(BUTTON_NEGATIVE, text, DialogAction.NEGATIVE);
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            _onNegative = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            return _dialog;
        }

        /**
         * If a button's callback was never set, clicking it throws a NullPointerException here;
         * the library skips a missing callback.
         */
        private void setButton(int which, String text, final DialogAction action) {
            _dialog.setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int button) {
                    (action == DialogAction.POSITIVE ? _onPositive : _onNegative).onClick(_dialog, action);
                }
            });
        }
    }
}
