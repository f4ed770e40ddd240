/*
 * Keeps the price field a two-decimal amount of at most 999999.99 as the user types, rewriting the
 * text in place. Each setText re-enters afterTextChanged, and this stops once the text passes
 * every check.
 */
package com.pelriza.bibi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelriza.bibi.util.StringUtils;

class PriceInputWatcher implements TextWatcher {
    final UserMsgActivity activity;
    private final EditText input;

    PriceInputWatcher(UserMsgActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.StringToFloat(input.getText().toString()) > 1000000) {
            input.setText("999999.99");
        }
        // The float check above is a strict greater-than, so exactly 1000000 needs this separate
        // match.
        if (input.getText().toString().equals("1000000")) {
            input.setText("999999.99");
        }
        if (input.getText().toString().length() > 0) {
            // A leading dot gets a zero, e.g. .5 becomes 0.5, and the cursor moves to the end.
            if (input.getText().toString().substring(0, 1).equals(".")) {
                input.setText("0" + input.getText().toString());
                input.setSelection(input.getText().toString().length());
            }
        }
        if (input.getText().toString().indexOf(".") > 0) {
            // A tail longer than a dot plus two digits is reduced by StringToTwoSmollNum; for
            // example, 12.345 has the tail .345 of length 4.
            if (input.getText().toString().substring(input.getText().toString().indexOf(".")).length() > 3) {
                input.setText(StringUtils.StringToTwoSmollNum(input.getText().toString()) + "");
            }
        }
    }
}
