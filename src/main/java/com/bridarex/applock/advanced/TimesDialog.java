/*
 * Shows a radio-button dialog for picking a count from 1 to 5, pre-selecting the value stored
 * under INTRUDER_TIMES, or 3 when the stored value is outside that range. Choosing a button
 * reports the chosen count to the registered listener and closes the dialog; the dialog itself
 * writes nothing back to storage.
 */
package com.bridarex.applock.advanced;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.utils.SPUtil;

/**
 * 尝试次数的弹出框
 */

public class TimesDialog extends Dialog {

    /**
     * Read only when a choice is made, so it may be set before or after the dialog is shown; with
     * none set, a choice neither reports nor dismisses.
     */
    private OnTimesSelectedListener listener;

    public TimesDialog(Context context) {
        super(context, R.style.TranslucentThemeNoAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_times);
        initViews();
    }

    private void initViews() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        RadioButton rbOne = (RadioButton) findViewById(R.id.rb_one);
        RadioButton rbTwo = (RadioButton) findViewById(R.id.rb_two);
        RadioButton rbThree = (RadioButton) findViewById(R.id.rb_three);
        RadioButton rbFour = (RadioButton) findViewById(R.id.rb_four);
        RadioButton rbFive = (RadioButton) findViewById(R.id.rb_five);
        // The initial check is made before the change listener is attached below, so restoring the
        // saved value does not fire a report or close the dialog.
        switch (SPUtil.getInstance(getContext()).getInt(ConstantValues.INTRUDER_TIMES)) {
            case 1:
                rbOne.setChecked(true);
                break;
            case 2:
                rbTwo.setChecked(true);
                break;
            case 3:
                rbThree.setChecked(true);
                break;
            case 4:
                rbFour.setChecked(true);
                break;
            case 5:
                rbFive.setChecked(true);
                break;
            default:
                rbThree.setChecked(true);
                break;
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    // rb_three has no case of its own and keeps this default of 3, as does any
                    // other id.
                    int times = 3;
                    switch (checkedId) {
                        case R.id.rb_five:
                            times = 5;
                            break;
                        case R.id.rb_four:
                            times = 4;
                            break;
                        case R.id.rb_one:
                            times = 1;
                            break;
                        case R.id.rb_two:
                            times = 2;
                            break;
                        default:
                            break;
                    }
                    listener.onTimesSelected(times);

                    // Dismiss follows the report, so the listener runs while the dialog is still
                    // showing.
                    dismiss();
                }
            }
        });
    }

    public void setOnTimesSelectedListener(OnTimesSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving the chosen count, from 1 to 5.
     */
    public interface OnTimesSelectedListener {
        void onTimesSelected(int times);
    }
}
