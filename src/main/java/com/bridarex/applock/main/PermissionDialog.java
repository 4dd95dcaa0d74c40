/*
 * Shows a translucent, unanimated permission prompt whose description text is picked from the
 * privilege count given at construction, while the caller reaches the agree view through
 * getTextView to attach its own click handling.
 */
package com.bridarex.applock.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bridarex.applock.R;

/**
 * Dialog whose description depends on privilegeCount. The agree TextView is exposed so the
 * caller can attach its own click handling.
 */
public class PermissionDialog extends Dialog{
    private final int privilegeCount;
    /**
     * Stays null until onCreate runs on the dialog's first show, so getTextView returns null if
     * called before then.
     */
    private TextView tv_agree;

    public PermissionDialog(Context context,int privilegeCount) {
        super(context,R.style.TranslucentThemeNoAnim);
        this.privilegeCount = privilegeCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        tv_agree=findViewById(R.id.tv_agree);
        TextView des=findViewById(R.id.tv_des);
        // Only counts 1 and 2 replace the text; any other value, including 0, leaves whatever
        // tv_des already holds from the layout.
        switch (privilegeCount){
            case 1:
                des.setText("For a better user experience, users should grant us the following one privileges ");
                break;
            case 2:
                des.setText("For a better user experience, users should grant us the following two privileges ");
                break;
        }

    }
    public TextView getTextView(){
        return tv_agree;
    }
}
