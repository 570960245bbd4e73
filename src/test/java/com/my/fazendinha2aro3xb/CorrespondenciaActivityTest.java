/*
 * Checks the mailbox screen against records written to the "caixa_correspondencia" database path
 * through Mailbox. Each test empties the mailbox, posts records and opens the screen. It then
 * inspects rows built by the screen's adapter and taps their buttons. Results are read back from
 * shared preferences, from the records left in the database and from the screen the activity
 * started. The fixture fixes the farmer's code as "EU" and chest counts of 5 madeira, 1 gasolina
 * and 0 semente_morango.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CorrespondenciaActivityTest extends AppTest {
	
	/**
	 * Records can outlive a test in the database, so the mailbox is cleared first; the stored
	 * counts are the baseline that the collect assertions add to.
	 */
	@Before
	public void aMailboxForThisFarmer() {
		Mailbox.empty();
		store("fazendeiro", "codigo", "EU");
		store("objeto_do_bau", "madeira", "5");
		store("objeto_do_bau", "gasolina", "1");
		store("objeto_do_bau", "semente_morango", "0");
	}
	
	private static ListView list(CorrespondenciaActivity caixa) {
		return caixa.findViewById(R.id.listview2);
	}
	
	/** The list row at position, made by the screen's adapter as the ListView makes it. */
	private static View row(CorrespondenciaActivity caixa, int position) {
		// Passing null as the recycled view makes the adapter inflate a fresh row, so a row can be
		// checked without laying out the ListView.
		return list(caixa).getAdapter().getView(position, null, list(caixa));
	}
	
	/**
	 * The idle lets queued main-looper work, such as the database read, finish, so the list and
	 * the loading panel are settled before any assertion.
	 */
	private static CorrespondenciaActivity open() {
		CorrespondenciaActivity caixa = launch(CorrespondenciaActivity.class);
		idle();
		return caixa;
	}
	
	/**
	 * Both records are counted by the adapter, but the one addressed to "OUTRO" gets its linear1
	 * set to GONE; the header text combines the sender's name with the farm name that Mailbox.post
	 * derived from it.
	 */
	@Test
	public void theRecordsForThisFarmerAreListedAndTheOthersHidden() {
		Mailbox.post("Ana", "EU", "madeira");
		Mailbox.post("Rui", "OUTRO", "bota");
		
		CorrespondenciaActivity caixa = open();
		
		assertEquals(View.GONE, visibility(caixa, R.id.base_carregando));
		assertEquals(2, list(caixa).getAdapter().getCount());
		View mine = row(caixa, 0);
		assertEquals("Novo presente de Ana da fazenda Fazenda de Ana.", ((TextView) mine.findViewById(R.id.text_nome)).getText().toString());
		assertEquals("madeiras.", ((TextView) mine.findViewById(R.id.text_nome_variaveis_produtos_ganhados)).getText().toString());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.linear1).getVisibility());
		View hidden = row(caixa, 1);
		assertEquals(View.GONE, hidden.findViewById(R.id.linear1).getVisibility());
		// The list hands a hidden row back for this farmer's record: it shows again.
		assertEquals(View.VISIBLE, list(caixa).getAdapter().getView(0, hidden, list(caixa)).findViewById(R.id.linear1).getVisibility());
	}
	
	@Test
	public void anEmptyMailboxStopsLoading() {
		assertEquals(View.GONE, visibility(open(), R.id.base_carregando));
	}
	
	/**
	 * One madeira gift turns the stored 5 into 15, so it adds 10; the seed count goes from 0 to 1;
	 * the record is removed, and the rebuilt list is empty.
	 */
	@Test
	public void collectingAddsTheGiftAndASeedAndEmptiesTheRecord() {
		Mailbox.post("Ana", "EU", "madeira");
		CorrespondenciaActivity caixa = open();
		
		row(caixa, 0).findViewById(R.id.base_azul_30).performClick();
		idle();
		
		assertEquals("15", stored("objeto_do_bau", "madeira"));
		assertEquals("1", stored("objeto_do_bau", "semente_morango"));
		assertTrue(Mailbox.read().isEmpty());
		assertEquals(0, list(caixa).getAdapter().getCount());
	}
	
	/**
	 * Two taps on the same row before idling still give 15 madeira, not 25, and 1 seed; only the
	 * "serrote" record remains.
	 */
	@Test
	public void aSecondTapBeforeTheListIsMadeAgainCollectsNothingMore() {
		Mailbox.post("Ana", "EU", "madeira");
		Mailbox.post("Rui", "EU", "serrote");
		CorrespondenciaActivity caixa = open();
		View collect = row(caixa, 0).findViewById(R.id.base_azul_30);
		
		collect.performClick();
		collect.performClick();
		idle();
		
		assertEquals("15", stored("objeto_do_bau", "madeira"));
		assertEquals("1", stored("objeto_do_bau", "semente_morango"));
		assertEquals(1, Mailbox.read().size());
		assertEquals("serrote", Mailbox.read().get(0).get("status"));
	}
	
	/**
	 * Once "objeto_do_bau" is cleared, a bota gift counts up from zero to 5, and the seed count
	 * starts at 1.
	 */
	@Test
	public void aFarmerWithNoCountsStoredCollectsFromZero() {
		forget("objeto_do_bau");
		Mailbox.post("Ana", "EU", "bota");
		CorrespondenciaActivity caixa = open();
		
		row(caixa, 0).findViewById(R.id.base_azul_30).performClick();
		idle();
		
		assertEquals("5", stored("objeto_do_bau", "bota"));
		assertEquals("1", stored("objeto_do_bau", "semente_morango"));
	}
	
	/**
	 * The connection is dropped only after the screen has loaded, so the tap alone is refused: a
	 * toast, a 500 ms vibration, madeira still 5 and the record kept.
	 */
	@Test
	public void collectingOfflineChangesNothing() {
		Mailbox.post("Ana", "EU", "madeira");
		CorrespondenciaActivity caixa = open();
		goOffline();
		
		row(caixa, 0).findViewById(R.id.base_azul_30).performClick();
		idle();
		
		assertEquals("Sem conexão com a internet.", ShadowToast.getTextOfLatestToast());
		assertEquals(500, vibration());
		assertEquals("5", stored("objeto_do_bau", "madeira"));
		assertEquals(1, Mailbox.read().size());
	}
	
	/**
	 * The sender's name, farm name and code from the record are copied into the "pessoa" file
	 * before SalvarAmigoActivity opens.
	 */
	@Test
	public void theSenderCanBeSavedAsAFriend() {
		Mailbox.post("Ana", "EU", "serrote");
		CorrespondenciaActivity caixa = open();
		
		row(caixa, 0).findViewById(R.id.base_amigos).performClick();
		
		assertEquals("Ana", stored("pessoa", "nome"));
		assertEquals("Fazenda de Ana", stored("pessoa", "nome da fazenda"));
		assertEquals("Ana-codigo", stored("pessoa", "codigo"));
		assertEquals(SalvarAmigoActivity.class, opened(caixa));
	}
	
	/**
	 * With 1 gasolina the visit stores the sender and "caixa" as the friend screen's origin, then
	 * opens the loading screen; at 0 the toast appears, nothing is stored and nothing opens.
	 */
	@Test
	public void visitingTheSenderNeedsGas() {
		Mailbox.post("Ana", "EU", "serrote");
		CorrespondenciaActivity caixa = open();
		row(caixa, 0).findViewById(R.id.base_visitar).performClick();
		assertEquals("sim", stored("pessoa", "especifico"));
		assertEquals("Ana", stored("pessoa", "nome"));
		assertEquals("Ana-codigo", stored("pessoa", "codigo"));
		assertEquals("caixa", stored("tela_amigo", "qual"));
		assertEquals(CarregandoActivity.class, opened(caixa));
		
		forget("pessoa");
		store("objeto_do_bau", "gasolina", "0");
		caixa = open();
		row(caixa, 0).findViewById(R.id.base_visitar).performClick();
		assertEquals("Você não tem gasolina suficiente.", ShadowToast.getTextOfLatestToast());
		assertEquals("", stored("pessoa", "especifico"));
		assertNull(opened(caixa));
	}
	
	/**
	 * linear4 both starts HomeActivity and finishes this screen.
	 */
	@Test
	public void backReturnsHome() {
		CorrespondenciaActivity caixa = open();
		
		click(caixa, R.id.linear4);
		
		assertEquals(HomeActivity.class, opened(caixa));
		assertTrue(caixa.isFinishing());
	}
	
	/**
	 * The gift is sent as farmer A1 to B2, and the serrote count drops from 9 to 5. The stored
	 * code then switches to B2 so the mailbox is read as the recipient. Collecting there adds 4
	 * back, giving 9, and empties the mailbox.
	 */
	@Test
	public void aGiftSentToAFriendArrivesInTheFriendsMailbox() {
		store("fazendeiro", "nome", "Ana");
		store("fazendeiro", "nome da fazenda", "Sol");
		store("fazendeiro", "codigo", "A1");
		store("objeto_do_bau", "serrote", "9");
		store("pessoa", "especifico", "sim");
		store("pessoa", "codigo", "B2");
		PresenteActivity presente = launch(PresenteActivity.class);
		click(presente, R.id.base_serrote);
		click(presente, R.id.base_enviar);
		idle();
		assertEquals("5", stored("objeto_do_bau", "serrote"));
		
		store("fazendeiro", "codigo", "B2");
		CorrespondenciaActivity caixa = open();
		View gift = row(caixa, 0);
		assertEquals("Novo presente de Ana da fazenda Sol.", ((TextView) gift.findViewById(R.id.text_nome)).getText().toString());
		gift.findViewById(R.id.base_azul_30).performClick();
		idle();
		
		assertEquals("9", stored("objeto_do_bau", "serrote"));
		assertTrue(Mailbox.read().isEmpty());
	}
}
