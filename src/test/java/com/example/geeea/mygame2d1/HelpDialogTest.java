/*
 * Builds HelpDialog through Robolectric and inspects its WebView's shadow. It checks that the
 * bundled index.html loads in portrait, that a mailto link becomes a chooser around a prefilled
 * send intent, and that other links load inside the view.
 */
package com.example.geeea.mygame2d1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

  /**
   * JUnit makes a new instance for each test, so each test gets its own activity.
   */
  private final HelpDialog activity = Robolectric.buildActivity(HelpDialog.class).setup().get();
  private final WebView helpView = activity.findViewById(R.id.helpView);

  @Test
  public void showsTheBundledHelpPageInPortrait() throws Exception {
    assertEquals("file:///android_asset/index.html", shadowOf(helpView).getLastLoadedUrl());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    // open() throws if index.html is not among the assets.
    activity.getAssets().open("index.html").close();
  }

  @Test
  public void mailtoLinkSendsFeedbackAndOtherLinksStayInTheView() {
    ShadowWebView web = shadowOf(helpView);
    // Calls the client as the WebView would when a link is followed.
    web.getWebViewClient().shouldOverrideUrlLoading(helpView, "mailto:help@example.com");
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the send intent in EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertArrayEquals(new String[] {"help@example.com"},
        send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertEquals("AppHelp feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));

    web.getWebViewClient().shouldOverrideUrlLoading(helpView, "file:///android_asset/more.html");
    assertEquals("file:///android_asset/more.html", web.getLastLoadedUrl());
    // A file link starts no activity; it only loads in the view.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
