/*
 * Drives the energy screen through stored counts of coins, energy, daily purchases and the
 * purchase date. Buying costs 500 coins for 30 energy, and only three buys are allowed per date.
 * Outcomes are read back from shared preferences, toasts, vibration and the started activity.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EnergiaActivityTest extends AppTest {
	
	/**
	 * Formatted at class load with the default locale and zone, in the same dd/MM/yyyy shape the
	 * screen stores under "data energia".
	 */
	private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
	
	/**
	 * A first launch shows 0 energy. The second launch has a stored date of 01/01/2000, which is
	 * not today, so the daily count of 3 is reset to 0 at start.
	 */
	@Test
	public void theTitleStatesTheStoredEnergyAndANewDayResetsTheCount() {
		assertTrue(text(launch(EnergiaActivity.class), R.id.text_titulo).startsWith("Você possui 0 unidades de energia"));
		
		store("energia", "minhas energias", "42");
		store("data_e", "data energia", "01/01/2000");
		store("num", "numero", "3");
		EnergiaActivity energia = launch(EnergiaActivity.class);
		
		assertTrue(text(energia, R.id.text_titulo).startsWith("Você possui 42 unidades de energia"));
		assertEquals("0", stored("num", "numero"));
	}
	
	/**
	 * 1600 coins become 1100 and energy goes from 10 to 40. After two more buys the coins are at
	 * 100 and the count at 3. A fourth buy on the same date is refused even with 1000 coins,
	 * leaving energy at 10 + 3 × 30 = 100.
	 */
	@Test
	public void fiveHundredCoinsBuyThirtyEnergyThreeTimesADay() {
		store("moedas", "tem", "1600");
		store("energia", "minhas energias", "10");
		EnergiaActivity energia = launch(EnergiaActivity.class);
		
		click(energia, R.id.base_moedas);
		assertEquals("1100", stored("moedas", "tem"));
		assertEquals("40", stored("energia", "minhas energias"));
		assertEquals(TODAY, stored("data_e", "data energia"));
		assertEquals("1", stored("num", "numero"));
		
		click(energia, R.id.base_moedas);
		click(energia, R.id.base_moedas);
		assertEquals("100", stored("moedas", "tem"));
		assertEquals("3", stored("num", "numero"));
		
		store("moedas", "tem", "1000");
		energia = launch(EnergiaActivity.class);
		click(energia, R.id.base_moedas);
		assertEquals("Você adquiriu todas as energias disponíveis hoje. Volte amanhã para comprar mais.", ShadowToast.getTextOfLatestToast());
		assertEquals("1000", stored("moedas", "tem"));
		assertEquals("100", stored("energia", "minhas energias"));
	}
	
	/**
	 * 499 is one coin short of 500, so the toast appears and the phone vibrates for 500 ms. 100001
	 * is refused with a different message, and energy was never written, so it reads back as
	 * empty.
	 */
	@Test
	public void tooFewOrTooManyCoinsBuyNothing() {
		store("moedas", "tem", "499");
		click(launch(EnergiaActivity.class), R.id.base_moedas);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Você não tem moedas suficientes"));
		assertEquals(500, vibration());
		assertEquals("499", stored("moedas", "tem"));
		
		store("moedas", "tem", "100001");
		click(launch(EnergiaActivity.class), R.id.base_moedas);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("código de recuperação"));
		assertEquals("100001", stored("moedas", "tem"));
		assertEquals("", stored("energia", "minhas energias"));
	}
	
	/**
	 * Online, the tap records "energia" as the ad screen's origin and opens AdGanharActivity;
	 * offline, it only vibrates, stores nothing and keeps this screen open.
	 */
	@Test
	public void watchingAnAdNeedsTheNetwork() {
		EnergiaActivity energia = launch(EnergiaActivity.class);
		click(energia, R.id.base_ad);
		assertEquals("energia", stored("ads_tela", "qual"));
		assertEquals(AdGanharActivity.class, opened(energia));
		
		forget("ads_tela");
		goOffline();
		energia = launch(EnergiaActivity.class);
		click(energia, R.id.base_ad);
		assertNull(opened(energia));
		assertFalse(energia.isFinishing());
		assertEquals(500, vibration());
		assertEquals("", stored("ads_tela", "qual"));
	}
	
	/**
	 * linear8 opens HomeActivity and finishes this screen.
	 */
	@Test
	public void backReturnsHome() {
		EnergiaActivity energia = launch(EnergiaActivity.class);
		
		click(energia, R.id.linear8);
		
		assertEquals(HomeActivity.class, opened(energia));
		assertTrue(energia.isFinishing());
	}
}
