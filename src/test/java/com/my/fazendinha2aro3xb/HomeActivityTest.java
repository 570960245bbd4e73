/*
 * Exercises the home screen through shared-preference state. Launches check the counts and totals
 * shown and the building images and labels. Taps are checked for coin or energy costs, unlock
 * flags, the screen opened and whether home finishes. Building data sits in Object arrays that
 * each loop reads by column.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTest {
	
	/**
	 * Gives the drawable resource id that the ImageView's current drawable was created from, so
	 * locked images can be compared with R.drawable ids.
	 */
	private static int drawableOf(HomeActivity home, int id) {
		return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
	
	/**
	 * The totals are sums of stored keys. Items are tomate 3 + abobora 4 + mel 1 = 8, and feed is
	 * 5 + 2 + 3 = 10. The chest is gasolina 1 + madeira 2 + bota 1 = 4. Water and gas are shown as
	 * stored.
	 */
	@Test
	public void startShowsTheStoredCountsAndTotals() {
		store("moedas", "tem", "1234");
		store("energia", "minhas energias", "17");
		store("produtos", "tomate", "3");
		store("produtos", "abobora", "4");
		store("produtos", "mel", "1");
		store("produtos", "racao_galinha", "5");
		store("produtos", "racao_vaca", "2");
		store("produtos", "racao_patos", "3");
		store("produtos", "agua", "6");
		store("objeto_do_bau", "gasolina", "1");
		store("objeto_do_bau", "madeira", "2");
		store("objeto_do_bau", "bota", "1");
		
		HomeActivity home = launch(HomeActivity.class);
		
		assertEquals("1234", text(home, R.id.text_numeros_moedas));
		assertEquals("17", text(home, R.id.text_num_energias));
		assertEquals("8", text(home, R.id.text_numero_itens));
		assertEquals("10", text(home, R.id.text_num_racao));
		assertEquals("6", text(home, R.id.text_num_agua));
		assertEquals("4", text(home, R.id.text_num_bau));
		assertEquals("1", text(home, R.id.text_num_gas));
	}
	
	/**
	 * Owned buildings show their visit cost in energy, and unowned ones show their locked drawable
	 * with their label GONE.
	 */
	@Test
	public void ownedBuildingsShowTheirEnergyCostAndLockedOnesTheirLockedImage() {
		store("fazenda", "plantio", "ok");
		store("fazenda", "represa dos peixes", "ok");
		
		HomeActivity home = launch(HomeActivity.class);
		
		assertEquals("4 energias", text(home, R.id.text_plantio_desbloquear));
		assertEquals(View.VISIBLE, visibility(home, R.id.text_plantio));
		assertEquals("6 energias", text(home, R.id.text_peixe_desbloquear));
		assertEquals(R.drawable.galinheiro_bloqueado, drawableOf(home, R.id.imag_galinheiro));
		assertEquals(R.drawable.bloqueados_3, drawableOf(home, R.id.imag_abelhas));
		assertEquals(R.drawable.trator_bloqueado, drawableOf(home, R.id.imag_trator));
		assertEquals(View.GONE, visibility(home, R.id.text_galinheiro));
	}
	
	/**
	 * With "inicio 1" done, the custon2 sheet shows and the introduction stays unfinished.
	 * ShadowDialog.reset clears the last dialog so that the second launch is judged alone. Once
	 * the planting area is owned, no sheet shows and "concluída" becomes "ok".
	 */
	@Test
	public void theIntroductionSheetsFollowTheFirstRunAndThePlantingArea() {
		store("tutorial", "inicio 1", "ok");
		launch(HomeActivity.class);
		assertEquals("custon2", sheetShown());
		assertEquals("", stored("introducao", "concluída"));
		
		ShadowDialog.reset();
		store("fazenda", "plantio", "ok");
		launch(HomeActivity.class);
		assertNull(sheetShown());
		assertEquals("ok", stored("introducao", "concluída"));
	}
	
	/**
	 * Storing "s" under "ativado" turns visible elements GONE at launch.
	 */
	@Test
	public void offlineModeHidesTheTractorTheEventAndLinear73() {
		assertEquals(View.VISIBLE, visibility(launch(HomeActivity.class), R.id.base_trator));
		
		store("offline", "ativado", "s");
		HomeActivity home = launch(HomeActivity.class);
		
		assertEquals(View.GONE, visibility(home, R.id.base_trator));
		assertEquals(View.GONE, visibility(home, R.id.base_evento_1));
		assertEquals(View.GONE, visibility(home, R.id.linear73));
	}
	
	/**
	 * Columns are the view, the coin price, the "fazenda" key and the label that appears. The
	 * coins are set to price + 5, so exactly 5 must remain. Forgetting "fazenda" makes each row
	 * start with nothing owned. The energy is 4 because the hen house also needs 4.
	 */
	@Test
	public void eachBuildingIsUnlockedForItsPriceInCoins() {
		Object[][] buildings = {
			{R.id.linear13, 9, "plantio", R.id.text_plantio},
			{R.id.linear14, 80, "galinheiro", R.id.text_galinheiro},
			{R.id.linear64, 110, "fabrica de paes", R.id.text_pao},
			{R.id.linear18, 200, "lago dos patos", R.id.text_patos},
			{R.id.linear20, 700, "curral dos gados", R.id.text_curral},
			{R.id.linear22, 1000, "represa dos peixes", R.id.text_peixe},
			{R.id.linear23, 1500, "colmeia de abelhas", R.id.text_abelhas},
			{R.id.base_trator, 2000, "trator", R.id.text_trator},
		};
		for (Object[] building : buildings) {
			forget("fazenda");
			store("moedas", "tem", String.valueOf((int) building[1] + 5));
			store("energia", "minhas energias", "4");
			HomeActivity home = launch(HomeActivity.class);
			
			click(home, (int) building[0]);
			
			// The message names the building, so a failing row can be identified.
			assertEquals(building[2].toString(), "5", text(home, R.id.text_numeros_moedas));
			assertEquals("5", stored("moedas", "tem"));
			assertEquals("ok", stored("fazenda", building[2].toString()));
			assertEquals(View.VISIBLE, visibility(home, (int) building[3]));
		}
	}
	
	/**
	 * Exactly 80 coins and 4 energy are enough: energy drops to 0, and the first hen-house visit
	 * goes to FadaInActivity.
	 */
	@Test
	public void theHenHouseAlsoCostsFourEnergyAndOpensTheFairy() {
		store("moedas", "tem", "80");
		store("energia", "minhas energias", "4");
		HomeActivity home = launch(HomeActivity.class);
		
		click(home, R.id.linear14);
		
		assertEquals("0", stored("energia", "minhas energias"));
		assertEquals(FadaInActivity.class, opened(home));
		assertTrue(home.isFinishing());
	}
	
	/**
	 * 5200 - 5000 leaves 200; "area2" becomes "ok", and the area view replaces the debt view.
	 */
	@Test
	public void theNewAreaIsBoughtForFiveThousandCoins() {
		store("moedas", "tem", "5200");
		HomeActivity home = launch(HomeActivity.class);
		
		click(home, R.id.base_divida_da_fazenda);
		
		assertEquals("200", stored("moedas", "tem"));
		assertEquals("ok", stored("desbloquear_area", "area2"));
		assertEquals(View.VISIBLE, visibility(home, R.id.base_area_nova));
		assertEquals(View.GONE, visibility(home, R.id.base_divida_da_fazenda));
	}
	
	/**
	 * 8 coins fall short of the 9 for planting. 100 coins cover the 80 for the hen house but not
	 * the energy, so neither coins nor flags change and nothing opens.
	 */
	@Test
	public void tooFewCoinsOrTooLittleEnergyToBuyChangesNothing() {
		store("moedas", "tem", "8");
		HomeActivity home = launch(HomeActivity.class);
		click(home, R.id.linear13);
		assertEquals("Você não tem moeda suficiente para comprar o plantio.", ShadowToast.getTextOfLatestToast());
		assertEquals(500, vibration());
		assertEquals("8", text(home, R.id.text_numeros_moedas));
		assertEquals("", stored("fazenda", "plantio"));
		
		store("moedas", "tem", "100");
		home = launch(HomeActivity.class);
		click(home, R.id.linear14);
		assertEquals("Você não tem energia suficiente.", ShadowToast.getTextOfLatestToast());
		assertEquals("100", stored("moedas", "tem"));
		assertEquals("", stored("fazenda", "galinheiro"));
		assertNull(opened(home));
	}
	
	/**
	 * Columns are the view, the "fazenda" key, the energy cost and the expected screen. Flags pile
	 * up across rows, but energy is reset to 10 each time.
	 */
	@Test
	public void visitingAnOwnedBuildingTakesItsEnergyAndOpensItsScreen() {
		Object[][] buildings = {
			{R.id.linear13, "plantio", 4, CanteirosActivity.class},
			{R.id.linear14, "galinheiro", 4, FadaInActivity.class},
			{R.id.linear64, "fabrica de paes", 3, FabricaDePaesActivity.class},
			{R.id.linear18, "lago dos patos", 3, PatoActivity.class},
			{R.id.linear20, "curral dos gados", 4, CurralActivity.class},
			{R.id.linear22, "represa dos peixes", 6, Pescar_2VezesActivity.class},
			{R.id.linear23, "colmeia de abelhas", 6, AbelhaActivity.class},
		};
		for (Object[] building : buildings) {
			store("fazenda", building[1].toString(), "ok");
			store("energia", "minhas energias", "10");
			HomeActivity home = launch(HomeActivity.class);
			
			click(home, (int) building[0]);
			
			// For example, the fish building costs 6, so 10 becomes 4.
			assertEquals(building[1].toString(), String.valueOf(10 - (int) building[2]), stored("energia", "minhas energias"));
			assertEquals(building[3], opened(home));
			assertTrue(home.isFinishing());
		}
		// The last row left 10 - 6 = 4 energy, which is just enough for the hen house; with "fada"
		// set, it now opens GalinhasActivity.
		store("fazenda", "fada", "ok");
		HomeActivity home = launch(HomeActivity.class);
		click(home, R.id.linear14);
		assertEquals(GalinhasActivity.class, opened(home));
	}
	
	/**
	 * 5 energy is one short of the 6 the fish building costs.
	 */
	@Test
	public void tooLittleEnergyToVisitTakesNothing() {
		store("fazenda", "represa dos peixes", "ok");
		store("energia", "minhas energias", "5");
		HomeActivity home = launch(HomeActivity.class);
		
		click(home, R.id.linear22);
		
		assertEquals("Você não tem energia suficiente.", ShadowToast.getTextOfLatestToast());
		assertEquals("5", stored("energia", "minhas energias"));
		assertNull(opened(home));
	}
	
	/**
	 * With no gas there is a toast and no screen. With 1 gas the tractor goes to registration
	 * until "finalizado3" is "ok", and then to the route screen.
	 */
	@Test
	public void theOwnedTractorNeedsGasAndGoesToTheRouteOnceRegistered() {
		store("fazenda", "trator", "ok");
		HomeActivity home = launch(HomeActivity.class);
		click(home, R.id.base_trator);
		assertEquals("Você não tem gasolina suficiente.", ShadowToast.getTextOfLatestToast());
		assertNull(opened(home));
		
		store("objeto_do_bau", "gasolina", "1");
		home = launch(HomeActivity.class);
		click(home, R.id.base_trator);
		assertEquals(CadastroActivity.class, opened(home));
		
		store("cadastro", "finalizado3", "ok");
		home = launch(HomeActivity.class);
		click(home, R.id.base_trator);
		assertEquals(RotaTransporteActivity.class, opened(home));
		assertTrue(home.isFinishing());
	}
	
	/**
	 * Each row launches a fresh home, taps the shortcut and expects that screen to open and home
	 * to finish.
	 */
	@Test
	public void eachShortcutOpensItsScreenAndClosesHome() {
		Object[][] shortcuts = {
			{R.id.linear6, MinhasmoedasActivity.class},
			{R.id.base_bateria, EnergiaActivity.class},
			{R.id.base_meu_nivel, AvisoActivity.class},
			{R.id.linear76, AvisoActivity.class},
			{R.id.linear74, AvisoActivity.class},
			{R.id.base_caca_niquel, AvisoActivity.class},
			{R.id.linear68, AvisoActivity.class},
			{R.id.linear7, LojaActivity.class},
			{R.id.linear53, PocoActivity.class},
			{R.id.linear55, CeleiroActivity.class},
			{R.id.linear58, BauActivity.class},
			{R.id.base_carrinho_de_pipoca, EventosDesbloquearAreaActivity.class},
			{R.id.base_espantalho_solidario, DoacaoActivity.class},
			{R.id.bt_doar, DoacaoActivity.class},
			{R.id.linear65, ReiDoTomateActivity.class},
			{R.id.linear69, Home2Activity.class},
			{R.id.linear66, Home3Activity.class},
			{R.id.base_evento_1, EventosActivity.class},
			{R.id.bt_credito, CreditoActivity.class},
		};
		for (Object[] shortcut : shortcuts) {
			HomeActivity home = launch(HomeActivity.class);
			
			click(home, (int) shortcut[0]);
			
			assertEquals(shortcut[1], opened(home));
			assertTrue(home.isFinishing());
		}
		// These values are written by the pit, barn and popcorn taps and remain after the loop, so
		// they are checked once at the end.
		assertEquals("home", stored("tela", "poco"));
		assertEquals("home", stored("tela", "celeiro"));
		assertEquals("pipoca", stored("voltar_evento", "tela"));
	}
	
	/**
	 * bt_rever empties all four stored flags and opens InformacaoActivity.
	 */
	@Test
	public void replayingTheTutorialClearsItsFlagsAndOpensTheIntroduction() {
		store("introducao", "concluída", "ok");
		store("ocultar", "tela", "s");
		store("tutorial", "loja", "ok");
		store("tutorial", "trator", "ok");
		HomeActivity home = launch(HomeActivity.class);
		
		click(home, R.id.bt_rever);
		
		assertEquals("", stored("introducao", "concluída"));
		assertEquals("", stored("ocultar", "tela"));
		assertEquals("", stored("tutorial", "loja"));
		assertEquals("", stored("tutorial", "trator"));
		assertEquals(InformacaoActivity.class, opened(home));
	}
	
	/**
	 * The theme player is read from the private field "musicasp". Its playing state depends on the
	 * media info set before each test. Pausing the activity pauses it and resuming restarts it.
	 * Destroying the activity leaves the player in the END state.
	 */
	@Test
	public void theThemePausesWithTheScreenAndIsReleasedWhenItCloses() {
		ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
		MediaPlayer theme = field(screen.get(), "musicasp");
		assertTrue(theme.isPlaying());
		
		screen.pause();
		assertFalse(theme.isPlaying());
		screen.resume();
		assertTrue(theme.isPlaying());
		
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
	}
	
	/**
	 * base_canal starts an ACTION_VIEW intent for the channel address, and linear32 shows the
	 * custon3 sheet. Only bt_sair finishes home.
	 */
	@Test
	public void exitChannelAndAdInfo() {
		HomeActivity home = launch(HomeActivity.class);
		
		click(home, R.id.base_canal);
		Intent channel = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, channel.getAction());
		assertEquals(Uri.parse("https://videos.example/@canal-do-jogo"), channel.getData());
		
		click(home, R.id.linear32);
		assertEquals("custon3", sheetShown());
		
		assertFalse(home.isFinishing());
		click(home, R.id.bt_sair);
		assertTrue(home.isFinishing());
	}
}
