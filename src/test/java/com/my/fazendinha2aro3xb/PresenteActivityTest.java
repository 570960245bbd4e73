/*
 * Robolectric tests of the gift screen: each test stores starting values, launches
 * PresenteActivity, clicks its cards and its send button, then checks views, toasts, stored
 * counts, the screen opened next and the mail left in Mailbox. Mailbox is emptied before every
 * test, so a test only sees mail that its own sends produced.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PresenteActivityTest extends AppTest {
	
	/**
	 * Runs before each test so that mail from an earlier test cannot satisfy or break the mail
	 * count checks of a later one.
	 */
	@Before
	public void emptyTheMailbox() {
		Mailbox.empty();
	}
	
	/**
	 * Asks Robolectric's drawable shadow which resource the view's background was created from, to
	 * tell a selected card (base_roxa) from an unselected one (fundoloja).
	 */
	private static int backgroundOf(PresenteActivity presente, int id) {
		return shadowOf(presente.findViewById(id).getBackground()).getCreatedFromResId();
	}
	
	@Test
	public void giftsYouCannotPayForAreLockedAndAChosenFriendIsNamed() {
		// Three saws and two pickaxes: the test expects the saw card hidden and labelled locked,
		// and the pickaxe card shown; with 99 coins the coin and paint cards are expected hidden
		// too.
		store("objeto_do_bau", "serrote", "3");
		store("objeto_do_bau", "picareta", "2");
		store("moedas", "tem", "99");
		// A specific friend is marked, so the subtitle is expected to end with that friend's name.
		store("pessoa", "especifico", "sim");
		store("pessoa", "nome", "Bia");
		PresenteActivity presente = launch(PresenteActivity.class);
		
		assertEquals(View.GONE, visibility(presente, R.id.base_serrote));
		assertTrue(text(presente, R.id.text_serrotes).startsWith("Serrote bloqueado"));
		assertEquals(View.VISIBLE, visibility(presente, R.id.base_picareta));
		assertEquals(View.GONE, visibility(presente, R.id.base_moeda));
		assertEquals(View.GONE, visibility(presente, R.id.base_tinta));
		assertTrue(text(presente, R.id.text_titulo_2).endsWith("para: Bia."));
	}
	
	@Test
	public void pickingAGiftMarksItsCardAlone() {
		PresenteActivity presente = launch(PresenteActivity.class);
		
		// A pick writes the gift's name into the status text, toasts, and gives only that card the
		// purple background.
		click(presente, R.id.base_gasolina);
		
		assertEquals("gasolina", text(presente, R.id.text_status_presente));
		assertEquals("Selecionado.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.base_roxa, backgroundOf(presente, R.id.fundo_gasolina));
		assertEquals(R.drawable.fundoloja, backgroundOf(presente, R.id.fundo_madeira));
		assertEquals(R.drawable.fundoloja, backgroundOf(presente, R.id.fundo_bota));
		
		// A second pick moves the highlight: the new card turns purple and the old one goes back
		// to fundoloja.
		click(presente, R.id.base_madeira);
		assertEquals(R.drawable.base_roxa, backgroundOf(presente, R.id.fundo_madeira));
		assertEquals(R.drawable.fundoloja, backgroundOf(presente, R.id.fundo_gasolina));
		
		// Nothing was stored for these two gifts here, and the test expects neither click to
		// change the selection from madeira.
		click(presente, R.id.base_adubo);
		click(presente, R.id.base_tinta);
		assertEquals("madeira", text(presente, R.id.text_status_presente));
	}
	
	@Test
	public void sendingNothingIsRefused() {
		PresenteActivity presente = launch(PresenteActivity.class);
		
		// With no card picked, sending must toast, vibrate, record no send and open no other
		// screen.
		click(presente, R.id.base_enviar);
		
		assertEquals("Você precisa escolher um presente.", ShadowToast.getTextOfLatestToast());
		assertEquals(500, vibration());
		assertEquals("", stored("visita_concluida", "enviado"));
		assertNull(opened(presente));
	}
	
	@Test
	public void sendingTakesTheCostAndMailsItOnlyToAChosenFriend() {
		// Seven boots before and two after the send: the test expects a boot gift to cost 5.
		store("objeto_do_bau", "bota", "7");
		PresenteActivity presente = launch(PresenteActivity.class);
		click(presente, R.id.base_bota);
		click(presente, R.id.base_enviar);
		idle();
		assertEquals("2", stored("objeto_do_bau", "bota"));
		assertEquals("s", stored("visita_concluida", "enviado"));
		assertEquals(HomeActivity.class, opened(presente));
		// No friend was marked specific in this first round, so the gift is paid for but no mail
		// is written.
		assertTrue(Mailbox.read().isEmpty());
		
		// Second round on the same stored data: 250 coins and a specific friend with code B2, so a
		// coin gift costs 100 (250 to 150) and mails one record with the sender's name, farm and
		// code, the recipient's code and the gift name.
		store("moedas", "tem", "250");
		store("fazendeiro", "nome", "Ana");
		store("fazendeiro", "nome da fazenda", "Sol");
		store("fazendeiro", "codigo", "A1");
		store("pessoa", "especifico", "sim");
		store("pessoa", "codigo", "B2");
		// Launched again so the screen reads the values stored just above.
		presente = launch(PresenteActivity.class);
		click(presente, R.id.base_moeda);
		click(presente, R.id.base_enviar);
		idle();
		assertEquals("150", stored("moedas", "tem"));
		List<HashMap<String, Object>> mail = Mailbox.read();
		assertEquals(1, mail.size());
		assertEquals("Ana", mail.get(0).get("nome"));
		assertEquals("Sol", mail.get(0).get("nome da fazenda"));
		assertEquals("A1", mail.get(0).get("codigo"));
		assertEquals("B2", mail.get(0).get("codigo_para"));
		assertEquals("moeda", mail.get(0).get("status"));
		// The expected date is the current day and month, formatted as dd/MM when the assertion
		// runs.
		assertEquals(new SimpleDateFormat("dd/MM").format(Calendar.getInstance().getTime()), mail.get(0).get("data"));
		assertEquals(HomeActivity.class, opened(presente));
	}
}
