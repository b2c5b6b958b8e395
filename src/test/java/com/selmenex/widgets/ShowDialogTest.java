/*
 * Checks the ShowDialog helpers against the dialog Robolectric records as the last one shown. The
 * OK dialog must show the given text with one confirm button that closes it. The call dialogs must
 * start an ACTION_CALL intent, to App.company_phone or to the given number, only when confirmed.
 * latest() casts to CommonDialog, so a helper that shows another dialog class fails there.
 */
package com.selmenex.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selmenex.component.application.App;
import com.selmenex.universityloan.R;
import com.selmenex.widgets.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowDialogTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static CommonDialog latest() {
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okDialogShowsTheTextWithOneButton() {
        // With null as the last argument, the button must still close the dialog.
        ShowDialog.showOkDialog(activity, "充值成功", null);
        assertEquals("充值成功", ((TextView) latest().findViewById(R.id.tvTitle)).getText().toString());
        TextView sure = (TextView) latest().findViewById(R.id.btnSure);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        // No new dialog has been shown, so latest() still returns the one just clicked.
        assertFalse(latest().isShowing());
    }

    @Test
    public void callDialogsDialTheHotlineOrTheGivenNumber() {
        ShowDialog.showCallDialog(activity);
        latest().findViewById(R.id.btnConfirm).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later null check
        // sees only what the cancel started.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + App.company_phone, call.getDataString());

        ShowDialog.showCallDialog(activity, "95588");
        latest().findViewById(R.id.btnCancel).performClick();
        assertFalse(latest().isShowing());
        // Cancel must close the dialog and start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A new dialog is needed because the cancelled one is closed.
        ShowDialog.showCallDialog(activity, "95588");
        latest().findViewById(R.id.btnConfirm).performClick();
        assertEquals("tel:95588", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
