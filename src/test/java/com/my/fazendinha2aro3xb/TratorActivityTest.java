/*
 * Robolectric tests of the tractor game: the tractor and each animal sit in an upper or lower lane
 * (status texts cima and baixo), and the player steers with two buttons or, in gesture mode, with
 * vertical swipes on linear3. Tests launch through start, or set trator themselves, so that the
 * @After method can cancel the screen's _timer. The play helper polls the screen, steering into or
 * away from each animal until the game opens TentenovamenteActivity or VisitaActivity. Steering is
 * refused while text_status_movimento reads n.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Timer;

/** The game runs on java.util.Timer in real time: the tests wait for it and run what it posts. */
public class TratorActivityTest extends AppTest {
	
	/**
	 * Every test assigns this before it ends, because stopTheGame reads its timer.
	 */
	private TratorActivity trator;
	
	private TratorActivity start() {
		trator = launch(TratorActivity.class);
		return trator;
	}
	
	@After
	public void stopTheGame() {
		// The screens stay open after a test: stop the game's timer as closing the screen does.
		((Timer) field(trator, "_timer")).cancel();
	}
	
	/**
	 * Sends a down event and then an up event 100 ms apart at x 100; only the y values matter
	 * here. In the gesture test, 100 to 400 steers down, 400 to 100 steers up, and an upward move
	 * of 200 (400 to 200) is not enough to steer.
	 */
	private void swipe(float fromY, float toY) {
		View lane = trator.findViewById(R.id.linear3);
		long now = SystemClock.uptimeMillis();
		lane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		lane.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
	}
	
	/** Plays until the game opens another screen: each animal is dodged, or met in its lane. */
	private Class<?> play(boolean dodge, long seconds) throws InterruptedException {
		// A wall-clock deadline, because the game's timer runs in real time.
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Runs what the timer posted before the screen is read.
			idle();
			// Any screen opened ends the game, whether won or lost.
			Class<?> next = opened(trator);
			if (next != null) {
				return next;
			}
			String animal = text(trator, R.id.text_status_ovelha);
			if (!animal.isEmpty()) {
				// The animal's lane compared with dodge decides the target: to meet the animal,
				// take its lane; to dodge it, take the other. For example, an animal in baixo with
				// dodge true gives false != true, so the target is up.
				boolean up = animal.equals("cima") != dodge;
				// Clicks only when the tractor is not already in the target lane.
				if (!text(trator, R.id.text_status_trator).equals(up ? "cima" : "baixo")) {
					click(trator, up ? R.id.bt_pra_cima : R.id.bt_pra_baixo);
				}
			}
		}
		return null;
	}
	
	@Test
	public void theIntroSheetShowsUntilTheFirstWin() {
		// With no tutorial flag stored, the launch shows intro sheet custon13; once
		// tutorial/trator is ok, no sheet shows.
		start();
		assertEquals("custon13", sheetShown());
		assertTrue(sheetPanel() instanceof GradientDrawable);
		
		// Reset so that sheetShown sees only the second launch.
		ShadowDialog.reset();
		store("tutorial", "trator", "ok");
		start();
		assertNull(sheetShown());
	}
	
	@Test
	public void switchingOnShowsTheLaneButtonsAndAnimalsStartComing() throws InterruptedException {
		start();
		click(trator, R.id.bt_ligar);
		
		// Switching on hides the start button and textview4 and shows the lane buttons; no animal
		// is in a lane yet.
		assertEquals(View.GONE, visibility(trator, R.id.bt_ligar));
		assertEquals(View.VISIBLE, visibility(trator, R.id.bt_pra_cima));
		assertEquals(View.VISIBLE, visibility(trator, R.id.bt_pra_baixo));
		assertEquals(View.GONE, visibility(trator, R.id.textview4));
		assertEquals("", text(trator, R.id.text_status_ovelha));
		
		// Waits up to 6 seconds for the first animal to take a lane.
		long end = System.currentTimeMillis() + 6000;
		while (text(trator, R.id.text_status_ovelha).isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
		String lane = text(trator, R.id.text_status_ovelha);
		assertTrue(lane.matches("cima|baixo"));
		// The arrow shows, and the animal in that lane must be fully opaque in both its view alpha
		// and its image alpha.
		assertEquals(View.VISIBLE, visibility(trator, R.id.imag_seta));
		ImageView animal = trator.findViewById(lane.equals("cima") ? R.id.imag_ovelha_cima : R.id.imag_ovelha_baixo);
		assertEquals(1f, animal.getAlpha(), 0f);
		assertEquals(255, animal.getImageAlpha());
	}
	
	@Test
	public void theLaneButtonsSteerOnlyWhileMovementIsUnlocked() {
		start();
		click(trator, R.id.bt_ligar);
		
		click(trator, R.id.bt_pra_baixo);
		assertEquals("baixo", text(trator, R.id.text_status_trator));
		assertEquals(View.VISIBLE, visibility(trator, R.id.imag_trator_baixo));
		assertEquals(View.INVISIBLE, visibility(trator, R.id.imag_trator_cima));
		click(trator, R.id.bt_pra_cima);
		assertEquals("cima", text(trator, R.id.text_status_trator));
		
		((TextView) trator.findViewById(R.id.text_status_movimento)).setText("n");
		click(trator, R.id.bt_pra_baixo);
		assertEquals("cima", text(trator, R.id.text_status_trator));
	}
	
	@Test
	public void inGestureModeAVerticalSwipeSteers() {
		// Gesture mode is stored before launch, so switching on shows textview4 instead of the
		// lane buttons.
		store("gesto", "ativar", "s");
		start();
		click(trator, R.id.bt_ligar);
		assertEquals(View.GONE, visibility(trator, R.id.bt_pra_cima));
		assertEquals(View.VISIBLE, visibility(trator, R.id.textview4));
		
		swipe(100, 400);
		assertEquals("baixo", text(trator, R.id.text_status_trator));
		swipe(400, 200);
		assertEquals("baixo", text(trator, R.id.text_status_trator));
		swipe(400, 100);
		assertEquals("cima", text(trator, R.id.text_status_trator));
		
		((TextView) trator.findViewById(R.id.text_status_movimento)).setText("n");
		swipe(100, 400);
		assertEquals("cima", text(trator, R.id.text_status_trator));
	}
	
	@Test
	public void closingTheScreenMidGameStopsTheGameAndItsSounds() throws InterruptedException {
		// Built through a controller instead of start so the test can drive pause, stop and
		// destroy; trator is still set for the @After method.
		ActivityController<TratorActivity> screen = Robolectric.buildActivity(TratorActivity.class).setup();
		trator = screen.get();
		click(trator, R.id.bt_ligar);
		MediaPlayer ambient = field(trator, "somclima");
		long end = System.currentTimeMillis() + 3000;
		// The ambient sound may start after a delay, so the test waits up to 3 seconds for it.
		while (!ambient.isPlaying() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(ambient.isPlaying());
		
		screen.pause().stop().destroy();
		Thread.sleep(50);
		idle();
		// The tractor's offset is reset after destroy; if any bobbing still ran, it would move the
		// offset away from 0 within the half second that follows.
		View tractor = trator.findViewById(R.id.imag_trator_cima);
		tractor.setTranslationY(0);
		Thread.sleep(500);
		idle();
		
		// END is the player's state after release, so closing the screen must have released the
		// ambient sound.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ambient).getState());
		assertEquals("the tractor bobs no more", 0f, tractor.getTranslationY(), 0f);
	}
	
	@Test
	public void theFourthHitLoses() throws InterruptedException {
		start();
		click(trator, R.id.bt_ligar);
		
		// Always steering into the animal must open the try-again screen within 40 seconds and
		// leave the tutorial flag unset.
		assertEquals(TentenovamenteActivity.class, play(false, 40));
		assertEquals("", stored("tutorial", "trator"));
	}
	
	@Test
	public void sixteenDodgesWin() throws InterruptedException {
		start();
		click(trator, R.id.bt_ligar);
		
		// Dodging every animal for up to 120 seconds must reach VisitaActivity and store
		// tutorial/trator ok, which later hides the intro sheet.
		assertEquals(VisitaActivity.class, play(true, 120));
		assertEquals("ok", stored("tutorial", "trator"));
	}
}
