package com.example.geeea.mygame2d1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.MailTo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Portrait activity showing the bundled assets/index.html help page.
 */
public class HelpDialog  extends Activity  {

    static String TAG = "HelpDialog";
    private static Context mContext;


    // Set the screen orientation by calling setRequestedOrientation()
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        // This activity is displayed in portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Embedding a Web Page in an Activity

        WebView wv = findViewById(R.id.helpView);

        // set the custom WebViewClient that handles clicked URLs
        wv.setWebViewClient(new HelpWebViewClient());

        // call loadUrl on WebView with the
        // URL of an HTML file.
        wv.loadUrl("file:///android_asset/" + "index.html");



    }



    // Custom Intent Let the user send email.
    class HelpWebViewClient extends WebViewClient {


        /**
         * Returning true for every URL keeps ordinary links inside this WebView; mailto links
         * become a send intent instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A "mailto:" link opens a chooser to email the listed address;
            // other links load in the WebView.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes a String array, even for one address.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                i.putExtra(Intent.EXTRA_SUBJECT, "AppHelp feedback");
                HelpDialog.this.startActivity(Intent.createChooser(i, "Send feedback ..."));

            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }



}
