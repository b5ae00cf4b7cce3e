/*
 * Anti-aircraft shell that GameView moves one step per frame through update(), passing in the
 * plane's position. Once the plane's x falls below 300 the shell fires and keeps flying; each
 * update moves it right, sets its height on a parabola and rebuilds the collision box that
 * GameView tests against the plane.
 */
package com.example.geeea.mygame2d1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Shell {

  String TAG = "Shell";
  private int speed = 0;
  private final int GRAVITY = -10;
  private int maxY;
  private int minY;
  /**
   * Static, so all Shell instances share it, and each constructor overwrites it with screenX -
   * 600.
   */
  public static int  maxX;
  private int minX;
  private Bitmap bitmap;

  private boolean shoot = false;
  private boolean boosting;

  private final int MIN_SPEED = 1;
  private final int MAX_SPEED = 20;

  private int maxRange = 100;

  private Rect detectCollision;
  private int x;
  private int y ;


  public Shell(Context context, int screenX, int screenY) {
    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shell);


    maxX = screenX - 600 ;
    this.maxY = screenY - bitmap.getHeight() ;
    this.minX = 0;
    this.minY = 0;
    Random random = new Random();
    this.speed = 10;

    this.x = 150 ;
    // maxRange is a divisor in update(), so keep it non-zero
    this.maxRange = Math.max(1, random.nextInt(640));

    this.y = maxY -60;



    detectCollision = new Rect(x, y, bitmap.getWidth(),
        bitmap.getHeight());
  }

  public void shootNow() {
    this.shoot = true;
  }

  public void setBoosting() {
    this.boosting = true;
  }

  public void stopBoosting() {
    this.boosting = false;
  }

  public void update(int x, int y) {
    // The flag is never cleared here, so once the plane passes left of x 300 the shell moves on
    // every later update.
    if ( x < 300) {
      shoot = true;
    }

    if (shoot == true) {
      this.x += 2 ;
    }

    if (shoot == true) {
      this.x += speed;
    }

    // parabolic flight path
    if (shoot == true) {
      // Integer division; with maxRange 100 and x 162 (150 + 2 + speed 10 on the first step), y =
      // maxY - 26244/100 = maxY - 262, so height rises as x grows.
      this.y = maxY- (this.x * this.x )  / maxRange   ;
    }



    // A negative x, such as the -200 GameView sets after a hit, still stays negative after the
    // 12-pixel step, so the shell jumps to maxX at height minY + 60.
    if (this.x < 0 ) {
      this.x = maxX;
      this.y = minY + 60;
    }


    // Rebuilt from the new position on every call, so Rect.intersects in GameView sees this
    // frame's place.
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

  public void setX(int x) {
    this.x = x;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getSpeed(){
    return speed;

  }



}
