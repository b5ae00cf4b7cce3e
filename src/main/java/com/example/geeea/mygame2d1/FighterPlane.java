/*
 * Moves the plane leftward by a fixed speed of 10 on each update() call and rewrites its collision
 * rectangle in place. It starts at x = screenX, just past the right edge, and y = screenY / 4.
 * start_another_sortie() returns it to the right edge at the same height.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * The player's plane: it comes in at the right edge and flies left by a fixed speed each update.
 */
public class FighterPlane {

  String TAG = "FighterPlane";
  private int speed = 0;
  private int maxX;
  private Bitmap bitmap;

  private Rect detectCollision;
  private int x;
  private int y ;


  public FighterPlane(Context context, int screenX, int screenY) {
    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.plane);


    this.maxX = screenX;
    this.speed = 10;

    // With the left edge at screenX, the whole bitmap is off screen until the first updates move
    // it in.
    this.x = maxX;
    // A quarter of the screen down, within the reach of the AA gun's shells.
    this.y = screenY / 4;


    detectCollision = new Rect(x, y, x + bitmap.getWidth(),
        y + bitmap.getHeight());
  }

  public void update() {
    // There is no lower bound, so x keeps going negative after the plane leaves the screen. On an
    // 800-wide screen it takes 80 updates to reach x 0.
    this.x -= speed;

    detectCollision.left = this.x;
    detectCollision.top = this.y;
    detectCollision.right = this.x + bitmap.getWidth();
    detectCollision.bottom = this.y + bitmap.getHeight();

  }// update method

  // Every sortie starts again at the right edge.
  public void start_another_sortie(int sortie_number) {
    // Only x is reset. The collision rectangle keeps its old bounds until the next update().
    this.x = maxX;
  }

  public Rect getDetectCollision() {
    return detectCollision;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }



}
