/*
 * Robolectric tests of the code-redeeming screen: a code typed into edittext1 and sent with
 * base_verde adds stock, coins or products, copies a list to the clipboard, opens another screen,
 * or sets an error on the field. Each redeem launches a fresh screen, so state passes from one
 * redeem to the next only through stored values and the clipboard. The last test checks the panel
 * of RecuperarBackupActivity.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecuperarActivityTest extends AppTest {
	
	/**
	 * The system clipboard from the application context, used both to seed a paste and to read
	 * what the list code copies.
	 */
	private ClipboardManager clipboard() {
		return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	
	/**
	 * Each call launches a new screen, types the code and presses send, then returns that screen
	 * so a test can check where it went.
	 */
	private static RecuperarActivity redeem(String code) {
		RecuperarActivity recuperar = launch(RecuperarActivity.class);
		((EditText) recuperar.findViewById(R.id.edittext1)).setText(code);
		click(recuperar, R.id.base_verde);
		return recuperar;
	}
	
	@Test
	public void pasteFillsTheFieldFromTheClipboard() {
		clipboard().setPrimaryClip(ClipData.newPlainText("codigo", "ABC123"));
		RecuperarActivity recuperar = launch(RecuperarActivity.class);
		
		click(recuperar, R.id.base_colar);
		
		assertEquals("ABC123", text(recuperar, R.id.edittext1));
		assertEquals("Código colado, agora clique em enviar código.", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void theFuelCodeAddsFuelCoinsAndProductsAndCanBeUsedAgain() {
		store("objeto_do_bau", "gasolina", "5");
		store("moedas", "tem", "10");
		
		// Starting from 5 fuel and 10 coins, the code is expected to give 5 + 10 = 15 fuel and 10
		// + 100000 = 100010 coins, set pumpkins to 40 and tomatoes to 50, and show sheet custon15;
		// codigo/ativado stays empty, so the code can be used again.
		redeem("NdGjTOxiPkucvIiXYV1");
		
		assertEquals("15", stored("objeto_do_bau", "gasolina"));
		assertEquals("100010", stored("moedas", "tem"));
		assertEquals("40", stored("produtos", "abobora"));
		assertEquals("50", stored("produtos", "tomate"));
		assertEquals("custon15", sheetShown());
		assertTrue(sheetPanel() instanceof GradientDrawable);
		assertEquals("", stored("codigo", "ativado"));
	}
	
	@Test
	public void eachCoinCodeWorksOncePerInstall() {
		// Each row pairs a code with the coin total it should leave when no coins were stored
		// before.
		String[][] codes = {{"NdGjTOxiPkucvIiXYV2", "1000"}, {"NdGjTOxiPkucvIiXYV3", "2000"}, {"NdGjTOxiPkucvIiXYV4", "5000"}, {"NdGjTOxiPkucvIiXYV5", "10000"}};
		for (String[] code : codes) {
			// Forgetting both groups and resetting Robolectric's dialog record makes every code
			// meet a fresh install, and lets sheetShown see only this redeem's sheet.
			forget("codigo");
			forget("moedas");
			ShadowDialog.reset();
			
			redeem(code[0]);
			
			// The code itself is the failure message, so a failing row names its code.
			assertEquals(code[0], code[1], stored("moedas", "tem"));
			assertEquals("custon15", sheetShown());
			assertTrue(sheetPanel() instanceof GradientDrawable);
			assertEquals("s", stored("codigo", "ativado"));
		}
		
		// After the loop codigo/ativado holds s, so any coin code is refused with a toast, coins
		// stay at the last total of 10000, and no screen opens.
		RecuperarActivity recuperar = redeem("NdGjTOxiPkucvIiXYV2");
		assertEquals("Você já utilizou um código.", ShadowToast.getTextOfLatestToast());
		assertEquals("10000", stored("moedas", "tem"));
		assertNull(opened(recuperar));
		// The version code still opens its screen after a coin code was used.
		assertEquals(VersaoActivity.class, opened(redeem("<versao5865/")));
	}
	
	@Test
	public void anEmptyOrUnknownCodeIsAFieldError() {
		// An empty code is expected to set a required-field error and vibrate; an unknown code
		// sets an invalid-code error and stores neither coins nor the used-code flag.
		RecuperarActivity recuperar = redeem("");
		assertEquals("Campo obrigatório", ((EditText) recuperar.findViewById(R.id.edittext1)).getError().toString());
		assertEquals(500, vibration());
		
		recuperar = redeem("nada");
		assertEquals("Código inválido", ((EditText) recuperar.findViewById(R.id.edittext1)).getError().toString());
		assertEquals("", stored("codigo", "ativado"));
		assertEquals("", stored("moedas", "tem"));
	}
	
	@Test
	public void theListCodeCopiesTheListAndThreeCodesOpenScreens() {
		// The list code puts text on the clipboard that starts with the fuel code.
		redeem("Tiago5865");
		assertTrue(clipboard().getPrimaryClip().getItemAt(0).getText().toString().startsWith("NdGjTOxiPkucvIiXYV1 - Play store."));
		
		assertEquals(FonesounActivity.class, opened(redeem("Dino5865")));
		assertEquals(MotoActivity.class, opened(redeem("Moto5865")));
		assertEquals(VersaoActivity.class, opened(redeem("<versao5865/")));
	}
	
	@Test
	public void theChestButtonOpensTheChest() {
		RecuperarActivity recuperar = launch(RecuperarActivity.class);
		
		click(recuperar, R.id.base_azul);
		
		assertEquals(BauActivity.class, opened(recuperar));
		// Opening the chest must also finish this screen.
		assertTrue(recuperar.isFinishing());
	}
	
	@Test
	public void theBackupScreenOpensWithItsWhiteRoundedPanel() {
		// The backup screen's base_2 panel is expected to be a GradientDrawable, opaque white with
		// a corner radius of 30.
		GradientDrawable panel = (GradientDrawable) launch(RecuperarBackupActivity.class).findViewById(R.id.base_2).getBackground();
		
		assertEquals(0xFFFFFFFF, panel.getColor().getDefaultColor());
		assertEquals(30f, panel.getCornerRadius(), 0f);
	}
}
