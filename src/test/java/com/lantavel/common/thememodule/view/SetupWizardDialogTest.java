/*
 * Checks that the setup dialog shows the given texts in its title, message and buttons, and keeps
 * the layout's texts when given empty ones. The OK button runs its listener without dismissing the
 * dialog, while the cancel button dismisses it. The dialog needs a started Activity, which
 * Robolectric builds here.
 */
package com.lantavel.common.thememodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lantavel.common.thememodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardDialogTest {

    private static String text(SetupWizardDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void textsAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SetupWizardDialog dialog = new SetupWizardDialog(activity);
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        final boolean[] ok = {false};
        dialog.setTitle("Keyboard");
        dialog.setMessage("");
        dialog.setOkButton("Go", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok[0] = true;
            }
        });
        // With empty text and a null listener, the cancel button keeps its default label and still
        // dismisses the dialog.
        dialog.setCancelButton("", null);
        dialog.show();
        assertEquals("Keyboard", text(dialog, R.id.setup_wizard_dlg_title));
        // empty texts keep the layout's own
        assertEquals("Set up the keyboard to use this theme.", text(dialog, R.id.setup_wizard_dlg_msg));
        assertEquals("Cancel", text(dialog, R.id.setup_wizard_dlg_btn_cancel));
        assertEquals("Go", text(dialog, R.id.setup_wizard_dlg_btn_ok));
        dialog.findViewById(R.id.setup_wizard_dlg_btn_ok).performClick();
        assertTrue(ok[0]);
        // The OK click ran the listener but left the dialog showing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.setup_wizard_dlg_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
