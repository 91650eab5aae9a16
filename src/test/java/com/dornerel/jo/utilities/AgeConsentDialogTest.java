package com.dornerel.jo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornerel.jo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The question before an age-restricted product: each answer reaches the screen that asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgeConsentDialogTest {

    private final List<String> answers = new ArrayList<>();

    private AgeConsentDialog ask(AppCompatActivity activity) {
        AgeConsentDialog consent = new AgeConsentDialog(activity, new AgeConsentDialog.ConsentListener() {
            @Override
            public void onAccept() {
                answers.add("accept");
            }

            @Override
            public void onDecline() {
                answers.add("decline");
            }

            @Override
            public void onClose() {
                answers.add("close");
            }
        });
        consent.show();
        return consent;
    }

    @Test
    public void enterLeaveAndBackGiveTheirAnswers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ask(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.age_consent_enter),
                ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());

        dialog.findViewById(R.id.positiveButton).performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("accept", "decline", "close"), answers);
    }

    @Test
    public void releaseDismissesForGood() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AgeConsentDialog consent = ask(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        consent.release();
        consent.show();
        assertFalse(dialog.isShowing());
        assertTrue(answers.isEmpty());
    }
}
