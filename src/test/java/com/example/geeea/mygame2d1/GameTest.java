/*
 * Runs GameActivity under Robolectric at 800 x 480 landscape and checks the game through its view:
 * touches on the right-hand cells, plane and bomb positions, score, sounds and the drawn "Game
 * Over" text. open() leaves the game thread running, so tests poll with waitFor() rather than
 * stepping the game themselves. setUp() clears GameView's static sortie, shell and drop state, and
 * tearDown() pauses the activity so no thread outlives a test. Private fields are read by name
 * through ReflectionHelpers, so renaming them in GameView breaks these helpers.
 */
package com.example.geeea.mygame2d1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * At mdpi one dp is one pixel, which gives the 800 x 480 asserted below. SurfaceView is shadowed
 * so the game thread gets a canvas to draw on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowGameSurface.class)
public class GameTest {

  private ActivityController<GameActivity> controller;
  private GameView view;

  @Before
  public void setUp() {
    // Without media info for a data source, ShadowMediaPlayer refuses that source.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    // These fields are static, so they can outlive one test; each test starts at sortie 0, shell
    // 0, with no bomb dropped.
    GameView.sortie_number = 0;
    GameView.shell_number = 0;
    GameView.drop_the_bomb = false;
  }

  @After
  public void tearDown() {
    // The controller is null when a test never called open().
    if (controller != null) {
      controller.pause();
    }
  }

  private GameActivity open(String operation) {
    // setup() runs create through resume, so the game thread is already running on return.
    controller = Robolectric.buildActivity(GameActivity.class,
        new Intent().putExtra("operation", operation)).setup();
    view = controller.get().gameView;
    return controller.get();
  }

  /**
   * Fails once SystemClock.uptimeMillis() passes the deadline set 5000 ms ahead. Thread.yield()
   * leaves the game thread time to advance.
   */
  private static void waitFor(BooleanSupplier state) {
    long deadline = SystemClock.uptimeMillis() + 5000;
    while (!state.getAsBoolean()) {
      assertTrue("timed out", SystemClock.uptimeMillis() < deadline);
      Thread.yield();
    }
  }

  private void touch(int x, int y) {
    // Only ACTION_DOWN is sent, with zero times and meta state.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  }

  private FighterPlane plane() {
    return ReflectionHelpers.getField(view, "fighter");
  }

  private Bomb bomb() {
    Bomb[] bombs = ReflectionHelpers.getField(view, "bombs");
    // Returns the bomb of the current sortie, indexed by the static sortie_number.
    return bombs[GameView.sortie_number];
  }

  private static SoundPool sounds() {
    return ReflectionHelpers.getStaticField(GameView.class, "soundPool");
  }

  private Thread thread() {
    return ReflectionHelpers.getField(view, "gameThread");
  }

  @Test
  public void gameRunsWhileTheActivityIsResumed() {
    open("start");
    assertTrue(view.isAttachedToWindow());
    assertEquals(800, view.screen_x);
    assertEquals(480, view.screen_y);
    Thread running = thread();
    // At 10 pixels per update from 800, an x below 780 needs at least three updates.
    waitFor(() -> plane().getX() < 780);

    controller.pause();
    // The thread is checked right after pause() returns, so pausing must have ended it.
    assertFalse(running.isAlive());
    int x = plane().getX();
    controller.resume();
    // The position is kept across the pause, and a new thread moves on from it.
    waitFor(() -> plane().getX() < x);
    assertTrue(thread().isAlive());
  }

  @Test
  public void helpOperationOpensHelpDialog() {
    GameActivity activity = open("help");
    Intent help = shadowOf(activity).getNextStartedActivity();
    assertEquals(HelpDialog.class.getName(), help.getComponent().getClassName());
  }

  @Test
  public void startCellFliesAnotherSortie() {
    open("start");
    waitFor(() -> plane().getX() < 700);
    // This sets the state that starting a new sortie is expected to clear.
    GameView.drop_the_bomb = true;
    view.score_updated = true;

    // (750, 200) is the start cell. The MOVE and UP events that follow must not change the
    // outcome.
    touch(750, 200);
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 750, 210, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 750, 210, 0));
    assertEquals(1, GameView.sortie_number);
    assertEquals(1, GameView.shell_number);
    assertFalse(GameView.drop_the_bomb);
    assertFalse(view.score_updated);
    assertTrue(plane().getX() > 700);
  }

  @Test
  public void shootCellDropsTheBombAwayFromThePlane() {
    open("shoot");
    // Waits until the bomb is carried, 80 below the plane as initBomb() places it, and the plane
    // is on screen.
    waitFor(() -> bomb().getY() == plane().getY() + 80 && plane().getX() < 700);

    // (750, 400) is the shoot cell.
    touch(750, 400);
    assertTrue(GameView.drop_the_bomb);
    waitFor(() -> bomb().getY() > plane().getY() + 200);
  }

  @Test
  public void noDropWhileThePlaneIsOffScreen() {
    open("shoot");
    waitFor(() -> plane().getX() <= 0);

    // With the plane past the left edge, the shoot touch must not drop the bomb.
    touch(750, 400);
    assertFalse(GameView.drop_the_bomb);

    // A view that has not drawn its first frame has no canvas yet.
    view = new GameView(view.getContext(), 800, 480);
    // This view was never resumed, so the plane is stepped by hand.
    while (plane().getX() > 0) {
      plane().update();
    }
    touch(750, 400);
    assertFalse(GameView.drop_the_bomb);
  }

  private void dropOnTarget() {
    // The thread is stopped while the bomb is placed: 20 pixels inside the target's left edge and
    // 70 above its top. Resuming after the drop flag is set lets it fall from there.
    controller.pause();
    Tower tower = ReflectionHelpers.getField(view, "tower");
    Rect target = tower.getDetectCollision();
    GameView.drop_the_bomb = true;
    bomb().initBomb(target.left + 20, target.top - 70);
    controller.resume();
    // Passing x -100 means the bomb has gone well past the target.
    waitFor(() -> bomb().getX() < -100);
  }

  @Test
  public void bombOnTheTargetScoresFiveOncePerSortie() {
    open("start");
    waitFor(() -> plane().getX() < 780);

    dropOnTarget();
    assertEquals(5, view.score);
    assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.explosion3));

    dropOnTarget();
    // A second hit in the same sortie adds nothing; touching the start cell opens the next sortie
    // and its hit adds 5.
    assertEquals(5, view.score);

    touch(750, 200);
    dropOnTarget();
    assertEquals(10, view.score);

    // A hit before the view's first frame, when it has no canvas yet, scores as well.
    view = new GameView(view.getContext(), 800, 480);
    Tower tower = ReflectionHelpers.getField(view, "tower");
    Rect target = tower.getDetectCollision();
    bomb().initBomb(target.left + 20, target.top - 70);
    // Calls the private update() directly, since this view has no thread.
    ReflectionHelpers.callInstanceMethod(view, "update");
    assertEquals(5, view.score);
  }

  @Test
  public void shellOnThePlaneEndsTheGame() {
    open("start");
    waitFor(() -> plane().getX() < 780);
    // Two start touches bring the game to sortie 2 and shell 2 before a shell is placed onto the
    // plane.
    touch(750, 200);
    touch(750, 200);
    controller.pause();
    view.score = 5;
    Shell[] shells = ReflectionHelpers.getField(view, "shells");
    Shell shell = shells[GameView.shell_number];
    shell.setX(plane().getX() + 50);
    ReflectionHelpers.setField(shell, "y", plane().getY() + 10);
    controller.resume();

    // The hit is expected to reset the sortie, score and shell counts to 0.
    waitFor(() -> view.isGameOver && GameView.sortie_number == 0);
    assertEquals(0, view.score);
    assertEquals(0, GameView.shell_number);
    assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.explosion5));
    controller.pause();
    ShadowGameSurface surface = Shadow.extract(view);
    ShadowLegacyCanvas canvas = Shadow.extract(surface.canvas);
    // The shadow's canvas keeps every frame's text, so the last entry is the latest drawn.
    assertEquals("Game Over", canvas.getDrawnTextEvent(canvas.getTextHistoryCount() - 1).text);
    controller.resume();

    int x = plane().getX();
    touch(750, 200);
    // After game over, a start touch must not send the plane back to the right edge.
    assertTrue(plane().getX() <= x);
  }

  @Test
  public void gameIsOverPastFortySorties() {
    open("start");
    for (int i = 0; i < 40; i++) {
      touch(750, 200);
    }
    int x = plane().getX();
    // Moving 20 pixels, two updates, shows the game still runs at sortie 40; the 41st touch ends
    // it.
    waitFor(() -> plane().getX() < x - 20);
    assertFalse(view.isGameOver);

    touch(750, 200);
    waitFor(() -> view.isGameOver);
  }

  @Test
  public void soundsPlayBySampleIdInLoadOrder() {
    open("start");
    GameView.initSounds(view.getContext());
    // Sample id 3 is expected to play m707 and not explosion3.
    GameView.playSound(view.getContext(), 3);
    assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.m707));
    assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.explosion3));
  }
}
