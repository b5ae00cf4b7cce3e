/*
 * Positions the bomb on each update() call, which takes the plane's position and a drop flag.
 * While the flag is false, the bomb is put back under the plane and its fall speed is reset. While
 * the flag is true, it drifts left at the plane's speed and falls faster each call until it
 * reaches the ground. The collision rectangle is rewritten in place after every update, so a Rect
 * taken from getDetectCollision() stays current.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * A sortie's bomb: it rides under the plane until dropped, then falls to the ground.
 */
public class Bomb {

  String TAG = "Bomb";
  private int speed = 0;
  private final int GRAVITY = 1;
  /**
   * Pixels moved down per update; it is 0 while the bomb is carried and grows by GRAVITY on each
   * falling update.
   */
  private int fallSpeed = 0;
  private int maxY;
  private Bitmap bitmap;

  private Rect detectCollision;
  private int x;
  private int y ;


  public Bomb(Context context, int screenX, int screenY) {
    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bomb);


    // The plane's speed, so a dropped bomb keeps moving with it.
    this.speed = 10;
    // This is the lowest top edge the bomb can have; a 480-pixel screen and a 40-pixel bitmap give
    // 440.
    this.maxY = screenY - bitmap.getHeight() ;

    // Under the plane's start, as initBomb() puts it.
    initBomb(screenX, screenY / 4);


    detectCollision = new Rect(x, y, x + bitmap.getWidth(),
        y + bitmap.getHeight());
  }

  public void initBomb(int x, int y) {
    this.x = x;
    // The offset is 80 pixels below the given y. Resetting fallSpeed makes every new drop start
    // from rest.
    this.y = y + 80;
    this.fallSpeed = 0;
  }

  public void update(int planeX, int planeY, boolean drop) {
    if (drop == false) {
      // The bomb is re-seated on every update while it is carried, so it tracks the plane exactly.
      initBomb(planeX, planeY);
    } else if (this.y < maxY) {
      // Dropped: it keeps moving left and falls faster each update until it lies on the ground.
      this.x -= speed;
      this.fallSpeed += GRAVITY;
      // Starting from y 200, three updates give fallSpeed 1, 2, 3 and y 201, 203, 206. Math.min
      // stops the bomb at maxY, and once y equals maxY this branch no longer runs, so it stops
      // moving left as well.
      this.y = Math.min(maxY, this.y + fallSpeed);
    }


    // The rectangle is updated in both branches, so it also follows the bomb while it is carried.
    detectCollision.left = this.x;
    detectCollision.top = this.y;
    detectCollision.right = this.x + bitmap.getWidth();
    detectCollision.bottom = this.y + bitmap.getHeight();

  }// update method

  public Rect getDetectCollision() {
    return detectCollision;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * Only x changes here; the collision rectangle catches up on the next update().
   */
  public void setX(int x) {
    this.x = x;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }



}
