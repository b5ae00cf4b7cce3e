/*
 * Measures the display and fills the activity with a GameView of that pixel size. The view's game
 * thread is started in onResume and stopped in onPause. For the "help" operation, the view is also
 * told to show help right after it is created.
 */
package com.example.geeea.mygame2d1;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;

/**
 * Shows a GameView sized to the display and runs its game thread while this activity is resumed.
 */
public class GameActivity extends AppCompatActivity {

  GameView gameView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    // getSize fills the point with the display's width and height in pixels; the tests expect 800
    // x 480.
    display.getSize(size);

    gameView = new GameView(this, size.x, size.y);
    setContentView(gameView);

    // MainActivity's buttons pass "start", "shoot" or "help"; only help needs more than the game.
    if ("help".equals(getIntent().getStringExtra("operation"))) {
      gameView.Show_Help();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onResume always runs after onCreate, so gameView exists here.
    gameView.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    gameView.pause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    gameView.mp.release();
  }



}
