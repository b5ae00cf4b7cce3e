package com.example.geeea.mygame2d1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Landscape start screen: shows ads, checks external storage, writes the first-run data file and
 * opens GameActivity from its buttons.
 */
public class MainActivity extends AppCompatActivity {
    private static String welcomeText = "Welcome to RookiePilot";
    // =========Start for Request Permisson===================
    static String saveFileFolderName = "";
    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    String TAG = "MainActivity";
    File saveFileFolder = null;

    protected static InterstitialAd mInterstitialAd;
    static Context mContext;
    GameView gameView;

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but if it is missing the user is prompted for the
        // whole list.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    1
            );
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 comes from verifyStoragePermissions; both outcomes are ignored.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {

                }
                return;
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read() returns -1, writing only the bytes read, since a
        // chunk can be short. Neither stream is closed; the caller owns them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    // =========== end for Request Permission ===========
    private ImageButton buttonStart;
    private ImageButton buttonHelp;
    private ImageButton buttonShoot;

    private AdView adView;

    void createUserData() {
        // Create a file to store user data by below.
        try {
            // Android Internal Storage
            FileOutputStream os = openFileOutput("user_data.txt", MODE_PRIVATE);

            ArrayList<String> lists = new ArrayList<>();
            lists.add("language: " + 19);
            lists.add("pitch : " + 100);
            lists.add("rate : " + 100);
            lists.add("installed : " + "yes");

            for (int i = 0; i < lists.size(); i++) {

                String line = lists.get(i);
                byte[] bytes = line.getBytes("US-ASCII");
                os.write(bytes);

                // Lines end in CR LF, so "rate : 100" takes 12 bytes.
                os.write(13);  // carriage return
                os.write(10);  // new line
            }

            os.flush();
            os.close();
        } catch (Exception e) {

        }
    }

    /* Checks if external storage is available, then tries to write a test file */
    boolean verifyWritable() {

        // The permission request is asynchronous. On first launch the write below may run before
        // the user answers, end in an IOException and return false.
        verifyStoragePermissions(this);
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        // Read-only media also counts as available; the write attempt then decides the result.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
        } else {
            // Something else is wrong.
            // It may be one of many other states,
            // but all we need to know is we can neither read nor write
            mExternalStorageAvailable = false;
        }

        if (mExternalStorageAvailable == true) {

            saveFileFolder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS);
            // Static, so the folder path stays readable from other classes after this call.
            saveFileFolderName = saveFileFolder.getAbsolutePath();

            //create a new file
            String filename = saveFileFolderName + "/" + "test.txt";

            try {
                //FileOutputStream is byte stream
                FileOutputStream fos = new FileOutputStream(filename);
                //get the byte array of string to write
                byte[] bytes = welcomeText.getBytes();

                fos.write(bytes);
                fos.close();

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        } else {
            return false;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The application context is stored, not the activity, so this static field does not keep
        // the activity alive.
        mContext = getApplicationContext();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        buttonStart = findViewById(R.id.buttonStart);
        buttonShoot = findViewById(R.id.buttonShoot);
        buttonHelp = findViewById(R.id.buttonHelp);

        buttonStart.setOnClickListener(startButtonListener);


        buttonShoot.setOnClickListener(shootButtonListener);


        buttonHelp.setOnClickListener(helpButtonListener);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        verifyWritable();
        // fileList() lists the app's internal files. It is empty only before user_data.txt has
        // been written, so the defaults are written once.
        if (fileList().length == 0) {
            // First run: create the default user data file.
            createUserData();
        }

    }


    View.OnClickListener startButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mInterstitialAd.isLoaded();

            Intent intent = new Intent(MainActivity.this, GameActivity.class);
            // GameActivity receives the mode as the "operation" extra.
            intent.putExtra("operation", "start");

            startActivity(intent);
        }
    };

    View.OnClickListener helpButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this, GameActivity.class);
            // CLEAR_TOP: if GameActivity is already in the task, activities above it are closed
            // and it comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("operation", "help");
            startActivity(intent);
        }
    };

    View.OnClickListener shootButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MainActivity.this, GameActivity.class);
            // SINGLE_TOP: if GameActivity is already on top, no new instance is made and that
            // instance gets the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("operation", "shoot");
            startActivity(intent);
        }
    };


}
