/*
 * Starts MainActivity under Robolectric and checks its layout and landscape orientation. It also
 * checks that the first-run user data file is written only once and that mounted external storage
 * gets a welcome file. Storage permissions are checked to be requested only when write access is
 * missing, and each button is checked to start GameActivity with its own operation extra and
 * flags.
 */
package com.example.geeea.mygame2d1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private MainActivity start() {
    // Each call builds a new activity, but files written by an earlier call in the same test stay.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void startShowsButtonsAndBannerInLandscape() {
    MainActivity activity = start();
    assertNotNull(activity.findViewById(R.id.buttonStart));
    assertNotNull(activity.findViewById(R.id.buttonShoot));
    assertNotNull(activity.findViewById(R.id.buttonHelp));
    assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
  }

  @Test
  public void firstRunWritesUserDataOnce() throws Exception {
    MainActivity activity = start();
    File userData = activity.getFileStreamPath("user_data.txt");
    // The defaults are ASCII lines ending in CR LF.
    assertEquals("language: 19\r\npitch : 100\r\nrate : 100\r\ninstalled : yes\r\n",
        new String(Files.readAllBytes(userData.toPath()), "US-ASCII"));

    // Mode 0 replaces the file. The second start must leave it as changed, so the defaults are
    // written only when the file is missing.
    FileOutputStream changed = activity.openFileOutput("user_data.txt", 0);
    changed.write("language: 7\r\n".getBytes("US-ASCII"));
    changed.close();
    start();
    assertEquals("language: 7\r\n", new String(Files.readAllBytes(userData.toPath()), "US-ASCII"));
  }

  @Test
  public void mountedStorageGetsTheWelcomeFile() throws Exception {
    // The shadow sets the storage state that verifyWritable() is expected to check.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    MainActivity activity = start();
    File test = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOCUMENTS), "test.txt");
    assertTrue(activity.verifyWritable());
    assertEquals("Welcome to RookiePilot", new String(Files.readAllBytes(test.toPath())));

    test.delete();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    assertFalse(activity.verifyWritable());
    // When unmounted, verifyWritable() is false and the deleted file is not written again.
    assertFalse(test.exists());
  }

  @Test
  public void storagePermissionsAreAskedOnlyWhenWriteIsMissing() {
    MainActivity activity = start();
    PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // One request with code 1 asks for read, write and internet, in that order.
    assertEquals(1, request.requestCode);
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET},
        request.requestedPermissions);

    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Only WRITE is granted, yet a new start asks for nothing, so WRITE alone decides whether to
    // ask.
    assertNull(shadowOf(start()).getLastRequestedPermission());
  }

  private Intent click(int button) {
    MainActivity activity = start();
    activity.findViewById(button).performClick();
    // The helper fails unless the click started GameActivity.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void eachButtonOpensTheGameWithItsOperation() {
    assertEquals("start", click(R.id.buttonStart).getStringExtra("operation"));

    Intent shoot = click(R.id.buttonShoot);
    assertEquals("shoot", shoot.getStringExtra("operation"));
    // getFlags() is compared exactly, so no other flag may be set.
    assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, shoot.getFlags());

    Intent help = click(R.id.buttonHelp);
    assertEquals("help", help.getStringExtra("operation"));
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, help.getFlags());
  }
}
