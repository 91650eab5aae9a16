/*
 * Drives ProfileUpdateActivity and ProfileDeleteActivity as the signed-in seeded customer against
 * the local backend, then checks what reached the server's state: names, profile details, the
 * picture and the deleted account. setUp reaches the profile through the account tab's edit button
 * and waits for it to load, so every test starts on a filled form. Codes sent by SMS are read back
 * from the backend with codeSentTo; a wrong code, a blank name and a stopped server are tried as
 * well.
 */
package com.dornerel.jo.loyalty.profile_update_activity;

import static app.login.AccountSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ShopServer server;
    /**
     * The activity under test, built anew in each setUp.
     */
    private ProfileUpdateActivity profile;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        tap(main, R.id.editProfileButton);
        profile = (ProfileUpdateActivity) launchNext(main);
        // The wait ends when the seeded customer's first name appears among the texts.
        waitUntil("the profile is shown", () -> texts(profile).contains("Sara"));
        // A further second of looper time lets any posts still pending from the load run before
        // the test types.
        settle(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void customerEditsTheirProfileWithTheCodeSentToTheirMobile() {
        type(profile, "Name", "Sarah");
        type(profile, "Surname", "Nasser");
        ((Spinner) profile.findViewById(R.id.spinnerMaritalStatus)).setSelection(2);
        tapText(profile, "Travel");
        tap(profile, R.id.btnSave);
        // The first save sends nothing of the profile; it asks for a code sent to the mobile.
        waitUntil("the code is asked for", () -> profile.findViewById(R.id.otpView).isShown());
        ((TextView) profile.findViewById(R.id.otpView)).setText(codeSentTo(server, "500000001"));
        tap(profile, R.id.btnSave);
        waitUntil("the profile is saved", profile::isFinishing);

        ShopState.Customer sara = server.state().customerById("7001");
        assertEquals("Sarah", sara.firstname);
        assertEquals("Nasser", sara.lastname);
        Map<String, String> details = server.state().profiles.get("7001");
        // Choices are stored as ids: the chosen marital status as 52 and the Travel lifestyle as
        // 33.
        assertEquals("52", details.get("marital_status"));
        assertEquals("33", details.get("lifeStyle"));
        // The session's login record is updated along with the server.
        assertEquals("Sarah", prefs().getLoginSubStore().getFirstname());
    }

    @Test
    public void aSaveThatFailsWithoutTheServerCanBeTriedAgain() {
        type(profile, "Name", "Sarah");
        // Only the server stops; the activity and the session stay as they were.
        server.stop();
        tap(profile, R.id.btnSave);
        waitUntil("the save fails", () -> texts(profile).contains("Something went wrong. Please check your internet connection."));
        // The button is enabled again after the failure, so the save can be tried once more.
        assertTrue(profile.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void aBlankNameIsNotSent() {
        // A name of only a space counts as blank.
        type(profile, "Name", " ");
        tap(profile, R.id.btnSave);
        // Checked with no wait: the refusal comes before any request, so no code field shows and
        // no SMS is recorded.
        assertTrue(texts(profile).contains("Enter first name"));
        assertFalse(profile.findViewById(R.id.otpView).isShown());
        assertTrue(server.state().smsSent.isEmpty());
    }

    /** A picture file on the phone, as the gallery or the cropper hands it over. */
    private Uri picture(String name) throws Exception {
        File file = new File(profile.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG is enough to serve as a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void customerPicksCropsUploadsAndRemovesAPhoto() throws Exception {
        tap(profile, R.id.llProfilePicture);
        // headerLayout in the picture dialog starts the gallery pick.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.headerLayout));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = picture("photo.png");
        // receiveResult hands the result to the activity as if the gallery had returned it.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The cropper opens on the picked photo; it hands back the cropped picture as it would.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Uri cropped = picture("cropped.png");
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(photo, cropped, null, new float[0], new Rect(), 0, new Rect(), 1)));
        Map<String, String> details = server.state().profiles.get("7001");
        // details is the server's live map, so the wait sees its entry change; the stored name
        // ends in .jpg even though a PNG was handed over.
        waitUntil("the photo is uploaded", () -> !details.get("profilePicture").isEmpty());
        assertTrue(details.get("profilePicture").endsWith(".jpg"));

        tap(profile, R.id.llProfilePicture);
        // filterLayout in the same dialog removes the picture, which empties the entry again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.filterLayout));
        waitUntil("the photo is removed", () -> details.get("profilePicture").isEmpty());
    }

    @Test
    public void customerDeletesTheirAccountWithTheCode() {
        tap(profile, R.id.btnDeleteMyAccount);
        ProfileDeleteActivity delete = (ProfileDeleteActivity) launchNext(profile);
        tap(delete, R.id.btnDelete);
        waitUntil("the code is asked for", () -> delete.findViewById(R.id.otpView).isShown());
        ((TextView) delete.findViewById(R.id.otpView)).setText("0000");
        tap(delete, R.id.rememberCheckBox);
        tap(delete, R.id.submitButton);
        waitUntil("the wrong code is refused", () -> texts(delete).contains("The code you entered is not valid."));
        assertNotNull(server.state().customerById("7001"));

        ((TextView) delete.findViewById(R.id.otpView)).setText(codeSentTo(server, "500000001"));
        tap(delete, R.id.submitButton);
        waitUntil("the account is deleted", () -> server.state().customerById("7001") == null);
        // A short settle lets what the delete posted run before the session is checked.
        settle(Duration.ofMillis(300));
        // After the delete the session no longer has a store chosen, and the app goes back to
        // MainActivity.
        assertFalse(prefs().isStoreSelected());
        assertTrue(launchNext(delete) instanceof MainActivity);
    }
}
