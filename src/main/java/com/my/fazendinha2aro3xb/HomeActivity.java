/*
 * Runs the farm's home screen. It reads the player's coins, energy, product counts, chest items
 * and building flags from several preference files, shows them, and turns taps into purchases or
 * moves to other screens. onCreate binds views and listeners in initialize, then initializeLogic
 * fills the counters, styles the widgets through _organizar and switches each building between its
 * locked and owned look. Counts are stored as decimal strings: a handler parses the number shown
 * on screen, subtracts a price or energy cost, writes the new text back and commits it under the
 * same key. Leaving for another screen pauses the theme music if it was started and finishes this
 * activity, so each return rebuilds the screen from preferences.
 */
package com.my.fazendinha2aro3xb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {
	
	/**
	 * One Intent is reused for every move to another screen; setClass overwrites the target just
	 * before each startActivity, and the shown code puts no extras on it, so the next screen
	 * receives only its class.
	 */
	private Intent it = new Intent();
	/**
	 * Used only by the channel panel, which sets a web address and ACTION_VIEW on it before
	 * starting it. It is kept apart from the navigation intent so that intent never carries data
	 * or an action.
	 */
	private Intent link = new Intent();
	/**
	 * Purchase sound, created unconditionally in initializeLogic and started after each successful
	 * purchase. It is released in onDestroy.
	 */
	private MediaPlayer som_comp;
	/**
	 * Theme music player. It is created only when the "tocar" flag is empty at start, so it can be
	 * null; every pause call in the click handlers sits behind that same flag check, and the
	 * lifecycle callbacks check for null instead.
	 */
	private MediaPlayer musicasp;
	
	/**
	 * Key "tem" holds the coin balance as a decimal string. Every purchase writes the new balance
	 * here right after updating the coin label.
	 */
	private SharedPreferences moedas;
	/**
	 * Key "minhas energias" holds the energy count as a string. initializeLogic seeds it with "0"
	 * when empty, and each building visit writes the reduced count back.
	 */
	private SharedPreferences energia;
	/**
	 * Per-product counts under keys such as "tomate", "pao frances", "racao_vaca" or "peixe
	 * grande". This screen only reads them; an empty value is shown as "0".
	 */
	private SharedPreferences produtos;
	/**
	 * Chest item counts under "gasolina", "madeira", "serrote", "picareta" and "bota". They feed
	 * both the hidden per-item labels and the chest total.
	 */
	private SharedPreferences objeto_do_bau;
	/**
	 * Ownership flags, one key per building, set to "ok" when bought. The "fada" key decides
	 * whether the poultry house opens the chicken screen or the intro screen, and whether the
	 * water, feed and chest row is visible.
	 */
	private SharedPreferences fazenda;
	/**
	 * Tutorial flags. "inicio 1" picks the first bottom sheet at start; the replay button clears
	 * thirteen other keys here.
	 */
	private SharedPreferences tutorial;
	/**
	 * Key "concluída" is set to "ok" once the intro is done and cleared again by the replay
	 * button.
	 */
	private SharedPreferences introducao;
	private SharedPreferences ocultar;
	private SharedPreferences tela;
	private SharedPreferences aviso;
	/**
	 * Key "concluido": any non-empty value switches the challenge panel to its finished text and
	 * image.
	 */
	private SharedPreferences rei_duplo;
	/**
	 * Key "tela" is set to "pipoca" before the event unlock screen opens from the popcorn cart
	 * panel.
	 */
	private SharedPreferences voltar_evento;
	/**
	 * Key "finalizado3" equal to "ok" sends the tractor to the route screen instead of the
	 * registration screen.
	 */
	private SharedPreferences cadastro;
	/**
	 * Key "ativado" equal to "s" hides the tractor, the first event panel and linear73.
	 */
	private SharedPreferences offline;
	/**
	 * Key "tocar": an empty value means music is on. The player is created only then, and every
	 * pause in this class is guarded by the same empty-string test.
	 */
	private SharedPreferences musica;
	/**
	 * Key "area2" is set to "ok" when the extra land is bought for 5000 coins.
	 */
	private SharedPreferences desbloquear_area;
	/**
	 * Used for a 500 ms buzz alongside each refusal message (too few coins, energy or fuel).
	 */
	private Vibrator vibrar;
	
	private LinearLayout linear1_fundo;
	private LinearLayout fundodafazenda;
	private LinearLayout linear3;
	private LinearLayout linear5;
	private ImageView imageview1;
	private ImageView imageview2;
	private LinearLayout linear1;
	private LinearLayout linear16;
	private LinearLayout linear6;
	private LinearLayout base_bateria;
	private LinearLayout base_meu_nivel;
	private TextView text_moedas_voce_tem;
	private TextView text_numeros_moedas;
	private TextView text_moeda_final;
	private ImageView imageview3;
	private TextView textview48;
	private TextView text_num_energias;
	private TextView textview49;
	private ImageView imageview79;
	private TextView textview45;
	private TextView text_num_meu_nivel;
	private TextView textview47;
	private ImageView imageview75;
	private ScrollView vscroll1;
	private ImageView imageview9;
	private LinearLayout linear4;
	private LinearLayout linear77;
	private LinearLayout base_casa_do_fazendeiro;
	private LinearLayout linear15;
	private LinearLayout base_agua_comida_bau;
	private LinearLayout linear10;
	private LinearLayout linear62;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear75;
	private LinearLayout linear17;
	private LinearLayout linear73;
	private LinearLayout linear51;
	private LinearLayout base_pamonharia;
	private LinearLayout linear78;
	private LinearLayout linear33;
	private LinearLayout base_divida_da_fazenda;
	private LinearLayout base_final_do_jogo;
	private LinearLayout linear70;
	private TextView textview54;
	private ImageView imageview85;
	private ImageView imageview81;
	private ImageView imageview82;
	private ImageView imageview83;
	private ImageView imageview84;
	private TextView text_casa_do_fazendeiro;
	private ImageView imag_casa_do_fazendeiro;
	private LinearLayout base_casa_do_fazendeiro_desbloquear;
	private TextView text_casa_do_fazendeiro_desbloquear;
	private ImageView imageview74;
	private TextView text_num_biscoito;
	private TextView text_num_pao_de_forma;
	private TextView text_num_pao_frances;
	private TextView text_num_morango;
	private TextView text_num_milho;
	private TextView text_num_mel;
	private TextView text_num_peixe_pequeno;
	private TextView text_num_peixe_grande;
	private TextView text_num_leite;
	private TextView text_num_tomate;
	private TextView text_num_berinjela;
	private TextView text_num_abobora;
	private TextView text_num_cenoura;
	private LinearLayout linear7;
	private TextView text_num_trigo;
	private TextView text_num_gasolina;
	private TextView text_num_madeira;
	private TextView text_num_serrote;
	private TextView text_num_picareta;
	private TextView text_num_bota;
	private TextView text_loja;
	private TextView text_num_feno;
	private ImageView imag_loja;
	private TextView text_loja_voce_tem;
	private LinearLayout linear9;
	private TextView text_produtos_final;
	private TextView text_numero_itens;
	private LinearLayout linear53;
	private LinearLayout linear55;
	private LinearLayout linear58;
	private TextView textview10;
	private TextView textview17;
	private ImageView imageview42;
	private LinearLayout linear56;
	private TextView textview18;
	private TextView textview19;
	private TextView text_num_agua;
	private TextView textview13;
	private TextView textview15;
	private TextView text_num_racao_galinha;
	private ImageView imageview44;
	private TextView text_num_migalha;
	private LinearLayout linear57;
	private TextView textview16;
	private TextView textview20;
	private TextView text_num_racao;
	private TextView textview23;
	private TextView textview24;
	private ImageView imageview48;
	private LinearLayout linear59;
	private TextView textview25;
	private TextView textview26;
	private TextView text_num_bau;
	private LinearLayout linear14;
	private ImageView imageview12;
	private LinearLayout linear13;
	private TextView text_galinheiro;
	private TextView text_num_ovo;
	private ImageView imag_galinheiro;
	private LinearLayout linear_galinheiro_moedas;
	private TextView text_galinheiro_desbloquear;
	private ImageView imageview16;
	private TextView text_plantio;
	private ImageView imag_plantio;
	private LinearLayout linear_plantio_moedas;
	private TextView text_plantio_desbloquear;
	private ImageView imageview15;
	private ImageView imageview50;
	private LinearLayout linear64;
	private ImageView imageview53;
	private TextView text_pao;
	private ImageView imag_pao;
	private LinearLayout linear_pao_moedas;
	private TextView text_pao_desbloquear;
	private ImageView imageview52;
	private LinearLayout linear36;
	private LinearLayout linear18;
	private ImageView imageview13;
	private ImageView imageview30;
	private TextView text_patos;
	private ImageView imag_patos;
	private LinearLayout linear_patos_moedas;
	private TextView text_pato_desbloquear;
	private ImageView imageview22;
	private LinearLayout linear20;
	private LinearLayout linear37;
	private TextView text_curral;
	private ImageView imag_curral;
	private LinearLayout linear_vaca_moedas;
	private TextView text_vaca_desbloquear;
	private ImageView imageview23;
	private ImageView imageview32;
	private ImageView imageview18;
	private LinearLayout linear76;
	private LinearLayout base_carrinho_de_pipoca;
	private ImageView imageview80;
	private LinearLayout linear_dos_pets;
	private TextView textview50;
	private TextView textview51;
	private ImageView imag_pipoca;
	private LinearLayout linear_carrinho_de_pipoca;
	private TextView textview53;
	private TextView text_carrinho_de_pipoca;
	private LinearLayout linear22;
	private ImageView imageview31;
	private LinearLayout linear23;
	private TextView text_peixe;
	private ImageView imag_peixe;
	private LinearLayout linear_peixe_moedas;
	private TextView text_peixe_desbloquear;
	private ImageView imageview24;
	private TextView text_abelhas;
	private ImageView imag_abelhas;
	private LinearLayout linear_abelha_moedas;
	private TextView text_abelha_desbloquear;
	private ImageView imageview25;
	private LinearLayout linear74;
	private ImageView imageview77;
	private LinearLayout base_caca_niquel;
	private TextView text_correios;
	private ImageView imageview76;
	private TextView text_maquina_caca;
	private ImageView imageview78;
	private LinearLayout base_trator;
	private TextView text_trator;
	private TextView text_num_gas;
	private ImageView imag_trator;
	private LinearLayout linear_trator_moedas;
	private LinearLayout base_gas;
	private TextView text_trator_desbloquear;
	private ImageView imageview39;
	private TextView textview32;
	private TextView textview28;
	private TextView textview30;
	private ImageView imageview55;
	private ImageView imageview66;
	private LinearLayout linear68;
	private ImageView imageview67;
	private TextView text_Pamonharia;
	private LinearLayout linear_pamonharia_moedas_2;
	private ImageView imag_pamonharia;
	private LinearLayout linear_pamonharia_moedas;
	private TextView textview39;
	private LinearLayout base_ovelha_1;
	private LinearLayout base_ovelha_2;
	private TextView text_madeira_pamonharia;
	private TextView text_madeira;
	private ImageView imageview60;
	private TextView text_serrote_pamonharia;
	private TextView text_serrotes;
	private ImageView imageview56;
	private LinearLayout base_espantalho_solidario;
	private TextView text_espantalho_solidario;
	private ImageView imageview86;
	private LinearLayout linear38;
	private ImageView imageview34;
	private ImageView imageview36;
	private LinearLayout linear65;
	private ImageView imageview57;
	private TextView textview34;
	private ImageView imag_rei_do_tomate;
	private LinearLayout base_rei_do_tomate;
	private TextView text_rei;
	private ImageView imag_divida;
	private LinearLayout base_divida;
	private TextView text_divida_da_fazenda;
	private TextView text_voce_tem_p;
	private TextView text_divida;
	private TextView text_de;
	private TextView text_final_placa;
	private TextView text_moedas_p;
	private ImageView imageview29;
	private HorizontalScrollView hscroll1;
	private LinearLayout base_area_nova;
	private LinearLayout linear60;
	private LinearLayout linear69;
	private LinearLayout linear66;
	private TextView text_area_1_bt;
	private ImageView imageview47;
	private TextView textview40;
	private ImageView imageview68;
	private TextView text_area_2_bt;
	private ImageView imageview58;
	private LinearLayout base_evento_1;
	private LinearLayout base_breve;
	private LinearLayout base_canal;
	private LinearLayout base_redonda_evento_1;
	private LinearLayout linear72;
	private TextView text_evento_1;
	private ImageView imageview70;
	private ImageView imageview71;
	private LinearLayout base_img_breve;
	private LinearLayout base_b_embreve;
	private ImageView imageview69;
	private TextView textview42;
	private TextView textview41;
	private TextView text_canal_1;
	private TextView textview5;
	private ImageView imageview10;
	private TextView text_canal;
	private LinearLayout linear8;
	private LinearLayout linear32;
	private TextView text_ad;
	private com.google.android.gms.ads.AdView adview2;
	private LinearLayout bt_rever;
	private LinearLayout bt_credito;
	private LinearLayout bt_doar;
	private LinearLayout bt_sair;
	private ImageView imageview5;
	private TextView text_tutorial;
	private ImageView imageview7;
	private TextView text_creditos;
	private TextView text_doacao;
	private ImageView imageview19;
	private TextView text_sair;
	private ImageView imageview8;
	private TextView text_descricao_da_fazenda;
	private TextView text_botao;

	/**
	 * Order matters: the layout must be set before initialize looks up views, and initialize must
	 * run before initializeLogic, which reads the fields and preferences it fills.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		// Firebase and the mobile ads library are set up before initializeLogic, because that
		// method loads the banner ad.
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view field, opens the preference files and attaches the click listeners. The
	 * listeners read preferences and labels only when tapped, so it does not matter that
	 * initializeLogic fills the labels after this method returns.
	 */
	private void initialize(Bundle _savedInstanceState) {

		linear1_fundo = findViewById(R.id.linear1_fundo);
		fundodafazenda = findViewById(R.id.fundodafazenda);
		linear3 = findViewById(R.id.linear3);
		linear5 = findViewById(R.id.linear5);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		linear1 = findViewById(R.id.linear1);
		linear16 = findViewById(R.id.linear16);
		linear6 = findViewById(R.id.linear6);
		base_bateria = findViewById(R.id.base_bateria);
		base_meu_nivel = findViewById(R.id.base_meu_nivel);
		text_moedas_voce_tem = findViewById(R.id.text_moedas_voce_tem);
		text_numeros_moedas = findViewById(R.id.text_numeros_moedas);
		text_moeda_final = findViewById(R.id.text_moeda_final);
		imageview3 = findViewById(R.id.imageview3);
		textview48 = findViewById(R.id.textview48);
		text_num_energias = findViewById(R.id.text_num_energias);
		textview49 = findViewById(R.id.textview49);
		imageview79 = findViewById(R.id.imageview79);
		textview45 = findViewById(R.id.textview45);
		text_num_meu_nivel = findViewById(R.id.text_num_meu_nivel);
		textview47 = findViewById(R.id.textview47);
		imageview75 = findViewById(R.id.imageview75);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview9 = findViewById(R.id.imageview9);
		linear4 = findViewById(R.id.linear4);
		linear77 = findViewById(R.id.linear77);
		base_casa_do_fazendeiro = findViewById(R.id.base_casa_do_fazendeiro);
		linear15 = findViewById(R.id.linear15);
		base_agua_comida_bau = findViewById(R.id.base_agua_comida_bau);
		linear10 = findViewById(R.id.linear10);
		linear62 = findViewById(R.id.linear62);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear75 = findViewById(R.id.linear75);
		linear17 = findViewById(R.id.linear17);
		linear73 = findViewById(R.id.linear73);
		linear51 = findViewById(R.id.linear51);
		base_pamonharia = findViewById(R.id.base_pamonharia);
		linear78 = findViewById(R.id.linear78);
		linear33 = findViewById(R.id.linear33);
		base_divida_da_fazenda = findViewById(R.id.base_divida_da_fazenda);
		base_final_do_jogo = findViewById(R.id.base_final_do_jogo);
		linear70 = findViewById(R.id.linear70);
		textview54 = findViewById(R.id.textview54);
		imageview85 = findViewById(R.id.imageview85);
		imageview81 = findViewById(R.id.imageview81);
		imageview82 = findViewById(R.id.imageview82);
		imageview83 = findViewById(R.id.imageview83);
		imageview84 = findViewById(R.id.imageview84);
		text_casa_do_fazendeiro = findViewById(R.id.text_casa_do_fazendeiro);
		imag_casa_do_fazendeiro = findViewById(R.id.imag_casa_do_fazendeiro);
		base_casa_do_fazendeiro_desbloquear = findViewById(R.id.base_casa_do_fazendeiro_desbloquear);
		text_casa_do_fazendeiro_desbloquear = findViewById(R.id.text_casa_do_fazendeiro_desbloquear);
		imageview74 = findViewById(R.id.imageview74);
		text_num_biscoito = findViewById(R.id.text_num_biscoito);
		text_num_pao_de_forma = findViewById(R.id.text_num_pao_de_forma);
		text_num_pao_frances = findViewById(R.id.text_num_pao_frances);
		text_num_morango = findViewById(R.id.text_num_morango);
		text_num_milho = findViewById(R.id.text_num_milho);
		text_num_mel = findViewById(R.id.text_num_mel);
		text_num_peixe_pequeno = findViewById(R.id.text_num_peixe_pequeno);
		text_num_peixe_grande = findViewById(R.id.text_num_peixe_grande);
		text_num_leite = findViewById(R.id.text_num_leite);
		text_num_tomate = findViewById(R.id.text_num_tomate);
		text_num_berinjela = findViewById(R.id.text_num_berinjela);
		text_num_abobora = findViewById(R.id.text_num_abobora);
		text_num_cenoura = findViewById(R.id.text_num_cenoura);
		linear7 = findViewById(R.id.linear7);
		text_num_trigo = findViewById(R.id.text_num_trigo);
		text_num_gasolina = findViewById(R.id.text_num_gasolina);
		text_num_madeira = findViewById(R.id.text_num_madeira);
		text_num_serrote = findViewById(R.id.text_num_serrote);
		text_num_picareta = findViewById(R.id.text_num_picareta);
		text_num_bota = findViewById(R.id.text_num_bota);
		text_loja = findViewById(R.id.text_loja);
		text_num_feno = findViewById(R.id.text_num_feno);
		imag_loja = findViewById(R.id.imag_loja);
		text_loja_voce_tem = findViewById(R.id.text_loja_voce_tem);
		linear9 = findViewById(R.id.linear9);
		text_produtos_final = findViewById(R.id.text_produtos_final);
		text_numero_itens = findViewById(R.id.text_numero_itens);
		linear53 = findViewById(R.id.linear53);
		linear55 = findViewById(R.id.linear55);
		linear58 = findViewById(R.id.linear58);
		textview10 = findViewById(R.id.textview10);
		textview17 = findViewById(R.id.textview17);
		imageview42 = findViewById(R.id.imageview42);
		linear56 = findViewById(R.id.linear56);
		textview18 = findViewById(R.id.textview18);
		textview19 = findViewById(R.id.textview19);
		text_num_agua = findViewById(R.id.text_num_agua);
		textview13 = findViewById(R.id.textview13);
		textview15 = findViewById(R.id.textview15);
		text_num_racao_galinha = findViewById(R.id.text_num_racao_galinha);
		imageview44 = findViewById(R.id.imageview44);
		text_num_migalha = findViewById(R.id.text_num_migalha);
		linear57 = findViewById(R.id.linear57);
		textview16 = findViewById(R.id.textview16);
		textview20 = findViewById(R.id.textview20);
		text_num_racao = findViewById(R.id.text_num_racao);
		textview23 = findViewById(R.id.textview23);
		textview24 = findViewById(R.id.textview24);
		imageview48 = findViewById(R.id.imageview48);
		linear59 = findViewById(R.id.linear59);
		textview25 = findViewById(R.id.textview25);
		textview26 = findViewById(R.id.textview26);
		text_num_bau = findViewById(R.id.text_num_bau);
		linear14 = findViewById(R.id.linear14);
		imageview12 = findViewById(R.id.imageview12);
		linear13 = findViewById(R.id.linear13);
		text_galinheiro = findViewById(R.id.text_galinheiro);
		text_num_ovo = findViewById(R.id.text_num_ovo);
		imag_galinheiro = findViewById(R.id.imag_galinheiro);
		linear_galinheiro_moedas = findViewById(R.id.linear_galinheiro_moedas);
		text_galinheiro_desbloquear = findViewById(R.id.text_galinheiro_desbloquear);
		imageview16 = findViewById(R.id.imageview16);
		text_plantio = findViewById(R.id.text_plantio);
		imag_plantio = findViewById(R.id.imag_plantio);
		linear_plantio_moedas = findViewById(R.id.linear_plantio_moedas);
		text_plantio_desbloquear = findViewById(R.id.text_plantio_desbloquear);
		imageview15 = findViewById(R.id.imageview15);
		imageview50 = findViewById(R.id.imageview50);
		linear64 = findViewById(R.id.linear64);
		imageview53 = findViewById(R.id.imageview53);
		text_pao = findViewById(R.id.text_pao);
		imag_pao = findViewById(R.id.imag_pao);
		linear_pao_moedas = findViewById(R.id.linear_pao_moedas);
		text_pao_desbloquear = findViewById(R.id.text_pao_desbloquear);
		imageview52 = findViewById(R.id.imageview52);
		linear36 = findViewById(R.id.linear36);
		linear18 = findViewById(R.id.linear18);
		imageview13 = findViewById(R.id.imageview13);
		imageview30 = findViewById(R.id.imageview30);
		text_patos = findViewById(R.id.text_patos);
		imag_patos = findViewById(R.id.imag_patos);
		linear_patos_moedas = findViewById(R.id.linear_patos_moedas);
		text_pato_desbloquear = findViewById(R.id.text_pato_desbloquear);
		imageview22 = findViewById(R.id.imageview22);
		linear20 = findViewById(R.id.linear20);
		linear37 = findViewById(R.id.linear37);
		text_curral = findViewById(R.id.text_curral);
		imag_curral = findViewById(R.id.imag_curral);
		linear_vaca_moedas = findViewById(R.id.linear_vaca_moedas);
		text_vaca_desbloquear = findViewById(R.id.text_vaca_desbloquear);
		imageview23 = findViewById(R.id.imageview23);
		imageview32 = findViewById(R.id.imageview32);
		imageview18 = findViewById(R.id.imageview18);
		linear76 = findViewById(R.id.linear76);
		base_carrinho_de_pipoca = findViewById(R.id.base_carrinho_de_pipoca);
		imageview80 = findViewById(R.id.imageview80);
		linear_dos_pets = findViewById(R.id.linear_dos_pets);
		textview50 = findViewById(R.id.textview50);
		textview51 = findViewById(R.id.textview51);
		imag_pipoca = findViewById(R.id.imag_pipoca);
		linear_carrinho_de_pipoca = findViewById(R.id.linear_carrinho_de_pipoca);
		textview53 = findViewById(R.id.textview53);
		text_carrinho_de_pipoca = findViewById(R.id.text_carrinho_de_pipoca);
		linear22 = findViewById(R.id.linear22);
		imageview31 = findViewById(R.id.imageview31);
		linear23 = findViewById(R.id.linear23);
		text_peixe = findViewById(R.id.text_peixe);
		imag_peixe = findViewById(R.id.imag_peixe);
		linear_peixe_moedas = findViewById(R.id.linear_peixe_moedas);
		text_peixe_desbloquear = findViewById(R.id.text_peixe_desbloquear);
		imageview24 = findViewById(R.id.imageview24);
		text_abelhas = findViewById(R.id.text_abelhas);
		imag_abelhas = findViewById(R.id.imag_abelhas);
		linear_abelha_moedas = findViewById(R.id.linear_abelha_moedas);
		text_abelha_desbloquear = findViewById(R.id.text_abelha_desbloquear);
		imageview25 = findViewById(R.id.imageview25);
		linear74 = findViewById(R.id.linear74);
		imageview77 = findViewById(R.id.imageview77);
		base_caca_niquel = findViewById(R.id.base_caca_niquel);
		text_correios = findViewById(R.id.text_correios);
		imageview76 = findViewById(R.id.imageview76);
		text_maquina_caca = findViewById(R.id.text_maquina_caca);
		imageview78 = findViewById(R.id.imageview78);
		base_trator = findViewById(R.id.base_trator);
		text_trator = findViewById(R.id.text_trator);
		text_num_gas = findViewById(R.id.text_num_gas);
		imag_trator = findViewById(R.id.imag_trator);
		linear_trator_moedas = findViewById(R.id.linear_trator_moedas);
		base_gas = findViewById(R.id.base_gas);
		text_trator_desbloquear = findViewById(R.id.text_trator_desbloquear);
		imageview39 = findViewById(R.id.imageview39);
		textview32 = findViewById(R.id.textview32);
		textview28 = findViewById(R.id.textview28);
		textview30 = findViewById(R.id.textview30);
		imageview55 = findViewById(R.id.imageview55);
		imageview66 = findViewById(R.id.imageview66);
		linear68 = findViewById(R.id.linear68);
		imageview67 = findViewById(R.id.imageview67);
		text_Pamonharia = findViewById(R.id.text_Pamonharia);
		linear_pamonharia_moedas_2 = findViewById(R.id.linear_pamonharia_moedas_2);
		imag_pamonharia = findViewById(R.id.imag_pamonharia);
		linear_pamonharia_moedas = findViewById(R.id.linear_pamonharia_moedas);
		textview39 = findViewById(R.id.textview39);
		base_ovelha_1 = findViewById(R.id.base_ovelha_1);
		base_ovelha_2 = findViewById(R.id.base_ovelha_2);
		text_madeira_pamonharia = findViewById(R.id.text_madeira_pamonharia);
		text_madeira = findViewById(R.id.text_madeira);
		imageview60 = findViewById(R.id.imageview60);
		text_serrote_pamonharia = findViewById(R.id.text_serrote_pamonharia);
		text_serrotes = findViewById(R.id.text_serrotes);
		imageview56 = findViewById(R.id.imageview56);
		base_espantalho_solidario = findViewById(R.id.base_espantalho_solidario);
		text_espantalho_solidario = findViewById(R.id.text_espantalho_solidario);
		imageview86 = findViewById(R.id.imageview86);
		linear38 = findViewById(R.id.linear38);
		imageview34 = findViewById(R.id.imageview34);
		imageview36 = findViewById(R.id.imageview36);
		linear65 = findViewById(R.id.linear65);
		imageview57 = findViewById(R.id.imageview57);
		textview34 = findViewById(R.id.textview34);
		imag_rei_do_tomate = findViewById(R.id.imag_rei_do_tomate);
		base_rei_do_tomate = findViewById(R.id.base_rei_do_tomate);
		text_rei = findViewById(R.id.text_rei);
		imag_divida = findViewById(R.id.imag_divida);
		base_divida = findViewById(R.id.base_divida);
		text_divida_da_fazenda = findViewById(R.id.text_divida_da_fazenda);
		text_voce_tem_p = findViewById(R.id.text_voce_tem_p);
		text_divida = findViewById(R.id.text_divida);
		text_de = findViewById(R.id.text_de);
		text_final_placa = findViewById(R.id.text_final_placa);
		text_moedas_p = findViewById(R.id.text_moedas_p);
		imageview29 = findViewById(R.id.imageview29);
		hscroll1 = findViewById(R.id.hscroll1);
		base_area_nova = findViewById(R.id.base_area_nova);
		linear60 = findViewById(R.id.linear60);
		linear69 = findViewById(R.id.linear69);
		linear66 = findViewById(R.id.linear66);
		text_area_1_bt = findViewById(R.id.text_area_1_bt);
		imageview47 = findViewById(R.id.imageview47);
		textview40 = findViewById(R.id.textview40);
		imageview68 = findViewById(R.id.imageview68);
		text_area_2_bt = findViewById(R.id.text_area_2_bt);
		imageview58 = findViewById(R.id.imageview58);
		base_evento_1 = findViewById(R.id.base_evento_1);
		base_breve = findViewById(R.id.base_breve);
		base_canal = findViewById(R.id.base_canal);
		base_redonda_evento_1 = findViewById(R.id.base_redonda_evento_1);
		linear72 = findViewById(R.id.linear72);
		text_evento_1 = findViewById(R.id.text_evento_1);
		imageview70 = findViewById(R.id.imageview70);
		imageview71 = findViewById(R.id.imageview71);
		base_img_breve = findViewById(R.id.base_img_breve);
		base_b_embreve = findViewById(R.id.base_b_embreve);
		imageview69 = findViewById(R.id.imageview69);
		textview42 = findViewById(R.id.textview42);
		textview41 = findViewById(R.id.textview41);
		text_canal_1 = findViewById(R.id.text_canal_1);
		textview5 = findViewById(R.id.textview5);
		imageview10 = findViewById(R.id.imageview10);
		text_canal = findViewById(R.id.text_canal);
		linear8 = findViewById(R.id.linear8);
		linear32 = findViewById(R.id.linear32);
		text_ad = findViewById(R.id.text_ad);
		adview2 = findViewById(R.id.adview2);
		bt_rever = findViewById(R.id.bt_rever);
		bt_credito = findViewById(R.id.bt_credito);
		bt_doar = findViewById(R.id.bt_doar);
		bt_sair = findViewById(R.id.bt_sair);
		imageview5 = findViewById(R.id.imageview5);
		text_tutorial = findViewById(R.id.text_tutorial);
		imageview7 = findViewById(R.id.imageview7);
		text_creditos = findViewById(R.id.text_creditos);
		text_doacao = findViewById(R.id.text_doacao);
		imageview19 = findViewById(R.id.imageview19);
		text_sair = findViewById(R.id.text_sair);
		imageview8 = findViewById(R.id.imageview8);
		text_descricao_da_fazenda = findViewById(R.id.text_descricao_da_fazenda);
		text_botao = findViewById(R.id.text_botao);
		// Each name opens its own private preference file. A missing key is read with "" as the
		// default, and the code treats "" as zero for counts and as not owned for flags.
		moedas = getSharedPreferences("moedas", Activity.MODE_PRIVATE);
		produtos = getSharedPreferences("produtos", Activity.MODE_PRIVATE);
		fazenda = getSharedPreferences("fazenda", Activity.MODE_PRIVATE);
		tela = getSharedPreferences("tela", Activity.MODE_PRIVATE);
		// The vibrator is fetched once and reused by every refusal branch.
		vibrar = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		desbloquear_area = getSharedPreferences("desbloquear_area", Activity.MODE_PRIVATE);
		rei_duplo = getSharedPreferences("rei_duplo", Activity.MODE_PRIVATE);
		objeto_do_bau = getSharedPreferences("objeto_do_bau", Activity.MODE_PRIVATE);
		musica = getSharedPreferences("musica", Activity.MODE_PRIVATE);
		tutorial = getSharedPreferences("tutorial", Activity.MODE_PRIVATE);
		ocultar = getSharedPreferences("ocultar", Activity.MODE_PRIVATE);
		introducao = getSharedPreferences("introducao", Activity.MODE_PRIVATE);
		aviso = getSharedPreferences("aviso", Activity.MODE_PRIVATE);
		cadastro = getSharedPreferences("cadastro", Activity.MODE_PRIVATE);
		offline = getSharedPreferences("offline", Activity.MODE_PRIVATE);
		energia = getSharedPreferences("energia", Activity.MODE_PRIVATE);
		voltar_evento = getSharedPreferences("voltar_evento", Activity.MODE_PRIVATE);
		
		// Navigation pattern shared by most handlers: pause the music only when it was created,
		// retarget the shared intent, start the screen and finish this one. Finishing means the
		// home screen is built again from preferences when the player comes back.
		linear6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), MinhasmoedasActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_bateria.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), EnergiaActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_meu_nivel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), AvisoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_casa_do_fazendeiro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Buys the extra land for 5000 coins. The price is checked against the number on screen,
		// not the stored value, so the coin label must always match what was committed. For
		// example, 4999 is refused with a vibration; 5230 passes and leaves 230.
		base_divida_da_fazenda.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 5000) {
					SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar um novo terreno.");
					vibrar.vibrate(500);
				}
				else {
					// The cast to long turns the double result into a whole number before it
					// becomes text. Without it the label would read "230.0" instead of "230", and
					// that text would also be stored. Parsing throws NumberFormatException if the
					// label is not numeric.
					text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 5000)));
					// commit writes at once, so the new balance is saved before the land flag that
					// follows it.
					moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
					desbloquear_area.edit().putString("area2", "ok").commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Você comprou um novo terreno.");
					// The panels are swapped in place, so the extra area shows without a reload.
					// initializeLogic makes the same choice later from the "area2" flag.
					base_area_nova.setVisibility(View.VISIBLE);
					base_divida_da_fazenda.setVisibility(View.GONE);
					som_comp.start();
				}
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), LojaActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// Before opening the well screen, this records "home" under "poco" in the tela file. This
		// class never reads that value back.
		linear53.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				tela.edit().putString("poco", "home").commit();
				it.setClass(getApplicationContext(), PocoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear55.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				// Same pattern as the well: "home" is stored under "celeiro" in the tela file
				// before the barn screen opens.
				tela.edit().putString("celeiro", "home").commit();
				it.setClass(getApplicationContext(), CeleiroActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear58.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), BauActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// Two modes, chosen by the "plantio" flag. When owned, entering costs 4 energy (for
		// example 10 becomes 6) and opens the plot screen. When not owned, buying costs 9 coins
		// and does not open anything.
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("plantio", "").equals("ok")) {
					// Energy is checked against the number shown, which initializeLogic loaded
					// from preferences. Exactly 4 is enough and leaves 0.
					if (Double.parseDouble(text_num_energias.getText().toString()) < 4) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						// The energy is taken and saved before the music pause and the screen
						// change, so the cost is recorded even though this activity finishes right
						// after.
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 4)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), CanteirosActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 9) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar o plantio.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 9)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("plantio", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou o plantio.");
						// Updates the owned look in place: the label appears, the price badge
						// disappears and the image changes. On the next load, initializeLogic
						// shows the badge again, now reading "4 energias" with a battery icon.
						text_plantio.setVisibility(View.VISIBLE);
						linear_plantio_moedas.setVisibility(View.GONE);
						imag_plantio.setImageResource(R.drawable.canteiro);
						som_comp.start();
					}
				}
			}
		});
		
		// Poultry house. When owned, entering costs 4 energy and then goes to the chicken screen
		// if the "fada" flag is "ok", or to the fairy intro screen if not. Buying needs 80 coins
		// and 4 energy, checked in that order; both are taken, and the player is sent straight to
		// the fairy intro.
		linear14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("galinheiro", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 4) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 4)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						// The "fada" flag is read after energy is spent, so both destinations cost
						// the same 4 energy.
						if (fazenda.getString("fada", "").equals("ok")) {
							if (musica.getString("tocar", "").equals("")) {
								musicasp.pause();
							}
							it.setClass(getApplicationContext(), GalinhasActivity.class);
							startActivity(it);
							finish();
						}
						else {
							if (musica.getString("tocar", "").equals("")) {
								musicasp.pause();
							}
							it.setClass(getApplicationContext(), FadaInActivity.class);
							startActivity(it);
							finish();
						}
					}
				}
				else {
					// The coin check runs first. A player with 100 coins and 3 energy is refused
					// for energy, and nothing is taken.
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 80) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar o galinheiro.");
						vibrar.vibrate(500);
					}
					else {
						if (Double.parseDouble(text_num_energias.getText().toString()) < 4) {
							SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
							vibrar.vibrate(500);
						}
						else {
							// Both deductions happen together. For example, 100 coins and 5 energy
							// become 20 coins and 1 energy, each committed under its own key
							// before the flag is set.
							text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 4)));
							energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
							text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 80)));
							moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
							fazenda.edit().putString("galinheiro", "ok").commit();
							SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou o galinheiro.");
							text_galinheiro.setVisibility(View.VISIBLE);
							linear_galinheiro_moedas.setVisibility(View.GONE);
							imag_galinheiro.setImageResource(R.drawable.galinheiro);
							som_comp.start();
							// Unlike the other purchases, this one leaves the screen at once, so
							// the in-place view changes above are only seen until finish runs.
							if (musica.getString("tocar", "").equals("")) {
								musicasp.pause();
							}
							it.setClass(getApplicationContext(), FadaInActivity.class);
							startActivity(it);
							finish();
						}
					}
				}
			}
		});
		
		// Bread factory. When owned, entering costs 3 energy and opens the bakery screen. Buying
		// costs 110 coins; with exactly 110 the purchase goes through and leaves 0.
		linear64.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("fabrica de paes", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 3) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 3)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), FabricaDePaesActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 110) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar a fábrica de pães.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 110)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("fabrica de paes", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou a fábrica de pães.");
						text_pao.setVisibility(View.VISIBLE);
						linear_pao_moedas.setVisibility(View.GONE);
						imag_pao.setImageResource(R.drawable.fabrica_de_pao);
						som_comp.start();
					}
				}
			}
		});
		
		// Duck pond. When owned, entering costs 3 energy and opens the duck screen. Buying costs
		// 200 coins, and the image changes to the river drawable.
		linear18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("lago dos patos", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 3) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 3)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), PatoActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 200) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar o lago dos patos.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 200)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("lago dos patos", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou o lago dos patos.");
						text_patos.setVisibility(View.VISIBLE);
						linear_patos_moedas.setVisibility(View.GONE);
						imag_patos.setImageResource(R.drawable.rio);
						som_comp.start();
					}
				}
			}
		});
		
		// Cattle pen. When owned, entering costs 4 energy and opens the pen screen. Buying costs
		// 700 coins.
		linear20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("curral dos gados", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 4) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 4)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), CurralActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 700) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar o curral dos gados.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 700)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("curral dos gados", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou o curral dos gados.");
						text_curral.setVisibility(View.VISIBLE);
						linear_vaca_moedas.setVisibility(View.GONE);
						imag_curral.setImageResource(R.drawable.curral);
						som_comp.start();
					}
				}
			}
		});
		
		// Fish dam. When owned, entering costs 6 energy and opens the fishing screen. Buying costs
		// 1000 coins. With 5 energy, entry is refused and the count stays at 5.
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("represa dos peixes", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 6) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 6)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), Pescar_2VezesActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 1000) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar a represa dos peixes.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 1000)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("represa dos peixes", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou a represa dos peixes.");
						text_peixe.setVisibility(View.VISIBLE);
						linear_peixe_moedas.setVisibility(View.GONE);
						imag_peixe.setImageResource(R.drawable.peixes_represa);
						som_comp.start();
					}
				}
			}
		});
		
		// Beehive. When owned, entering costs 6 energy and opens the bee screen. Buying costs 1500
		// coins, the highest single building price on this screen apart from the tractor and the
		// land.
		linear23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (fazenda.getString("colmeia de abelhas", "").equals("ok")) {
					if (Double.parseDouble(text_num_energias.getText().toString()) < 6) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem energia suficiente.");
						vibrar.vibrate(500);
					}
					else {
						text_num_energias.setText(String.valueOf((long)(Double.parseDouble(text_num_energias.getText().toString()) - 6)));
						energia.edit().putString("minhas energias", text_num_energias.getText().toString()).commit();
						if (musica.getString("tocar", "").equals("")) {
							musicasp.pause();
						}
						it.setClass(getApplicationContext(), AbelhaActivity.class);
						startActivity(it);
						finish();
					}
				}
				else {
					if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 1500) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar a colmeia de abelhas.");
						vibrar.vibrate(500);
					}
					else {
						text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 1500)));
						moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
						fazenda.edit().putString("colmeia de abelhas", "ok").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou a colmeia de abelhas.");
						text_abelhas.setVisibility(View.VISIBLE);
						linear_abelha_moedas.setVisibility(View.GONE);
						imag_abelhas.setImageResource(R.drawable.colmeia);
						som_comp.start();
					}
				}
			}
		});
		
		linear76.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), AvisoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// Stores "pipoca" under "tela" in voltar_evento before opening the event unlock screen,
		// then finishes like the other navigation handlers.
		base_carrinho_de_pipoca.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				voltar_evento.edit().putString("tela", "pipoca").commit();
				it.setClass(getApplicationContext(), EventosDesbloquearAreaActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// Tractor. Everything depends first on the label text_moedas_voce_tem: if it has any text,
		// the tap only opens the notice screen. With it empty, an owned tractor needs at least 1
		// fuel, and then opens the route screen or the registration screen depending on
		// "finalizado3". An unowned tractor costs 2000 coins.
		base_trator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (text_moedas_voce_tem.getText().toString().equals("")) {
					if (fazenda.getString("trator", "").equals("ok")) {
						// Fuel is only checked here, not deducted. The value comes from the
						// chest's "gasolina" key through text_num_gas.
						if (Double.parseDouble(text_num_gas.getText().toString()) < 1) {
							SketchwareUtil.showMessage(getApplicationContext(), "Você não tem gasolina suficiente.");
							vibrar.vibrate(500);
						}
						else {
							if (musica.getString("tocar", "").equals("")) {
								musicasp.pause();
							}
							if (cadastro.getString("finalizado3", "").equals("ok")) {
								it.setClass(getApplicationContext(), RotaTransporteActivity.class);
								startActivity(it);
								finish();
							}
							else {
								it.setClass(getApplicationContext(), CadastroActivity.class);
								startActivity(it);
								finish();
							}
						}
					}
					else {
						if (Double.parseDouble(text_numeros_moedas.getText().toString()) < 2000) {
							SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moeda suficiente para comprar o trator.");
							vibrar.vibrate(500);
						}
						else {
							text_numeros_moedas.setText(String.valueOf((long)(Double.parseDouble(text_numeros_moedas.getText().toString()) - 2000)));
							moedas.edit().putString("tem", text_numeros_moedas.getText().toString()).commit();
							fazenda.edit().putString("trator", "ok").commit();
							SketchwareUtil.showMessage(getApplicationContext(), "Você desbloqueou o trator.");
							text_trator.setVisibility(View.VISIBLE);
							// Buying the tractor also reveals the fuel badge, which _organizar hid
							// earlier. initializeLogic does the same on later loads when the flag
							// is "ok".
							base_gas.setVisibility(View.VISIBLE);
							linear_trator_moedas.setVisibility(View.GONE);
							imag_trator.setImageResource(R.drawable.trator);
							som_comp.start();
						}
					}
				}
				else {
					if (musica.getString("tocar", "").equals("")) {
						musicasp.pause();
					}
					it.setClass(getApplicationContext(), AvisoActivity.class);
					startActivity(it);
					finish();
				}
			}
		});
		
		linear74.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), AvisoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_caca_niquel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), AvisoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear68.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), AvisoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// The scarecrow panel leads to the same donation screen as bt_doar.
		base_espantalho_solidario.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), DoacaoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear65.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), ReiDoTomateActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear60.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// The two area buttons lead to the second and third home screens. Each one finishes this
		// activity the same way as the other navigation handlers.
		linear69.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), Home2Activity.class);
				startActivity(it);
				finish();
			}
		});
		
		linear66.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), Home3Activity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_evento_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), EventosActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_breve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens the channel page in whatever app handles the web address. The music is not paused
		// here and finish is not called, so this screen stays underneath; onPause still pauses the
		// music when the other app covers it.
		base_canal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setData(Uri.parse("https://videos.example/@canal-do-jogo"));
				link.setAction(Intent.ACTION_VIEW);
				startActivity(link);
			}
		});
		
		// Shows the custon3 bottom sheet. The local linear1 is a view inside the sheet and hides
		// the field with the same name.
		linear32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog vbottomsheet1 = new BottomSheetDialog(HomeActivity.this);
				View vbottomsheet1View = getLayoutInflater().inflate(R.layout.custon3, null);
				vbottomsheet1.setContentView(vbottomsheet1View);
				LinearLayout linear1 = vbottomsheet1View.findViewById(R.id.linear1);
				
				// The material sheet container gets a transparent background, so only the white,
				// rounded inner layout set below is visible. Without this, the rounded corners
				// would sit on a square sheet background.
				vbottomsheet1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				vbottomsheet1.show();
				
				// The rounded background is attached after show(). That works because the sheet's
				// view tree is already inflated, and the change takes effect on the next draw.
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
				gradientDrawable.setCornerRadius(20);
				
				linear1.setBackground(gradientDrawable);
			}
		});
		
		// Replays the tutorial. It clears the intro flag, the "tela" key in ocultar and twelve
		// tutorial keys, then opens the information screen. Each key is committed on its own, so
		// an interruption partway leaves the keys before that point cleared and the rest
		// unchanged.
		bt_rever.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				introducao.edit().putString("concluída", "").commit();
				ocultar.edit().putString("tela", "").commit();
				tutorial.edit().putString("loja", "").commit();
				tutorial.edit().putString("fada", "").commit();
				tutorial.edit().putString("poco", "").commit();
				tutorial.edit().putString("celeiro", "").commit();
				tutorial.edit().putString("plantio", "").commit();
				tutorial.edit().putString("galinheiro", "").commit();
				tutorial.edit().putString("pao", "").commit();
				tutorial.edit().putString("patos", "").commit();
				tutorial.edit().putString("curral", "").commit();
				tutorial.edit().putString("peixe", "").commit();
				tutorial.edit().putString("abelha", "").commit();
				tutorial.edit().putString("trator", "").commit();
				it.setClass(getApplicationContext(), InformacaoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		bt_credito.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), CreditoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		bt_doar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				it.setClass(getApplicationContext(), DoacaoActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// finishAffinity closes this activity and the activities below it in the same task that
		// share its affinity, which ends the game's visible screens.
		bt_sair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (musica.getString("tocar", "").equals("")) {
					musicasp.pause();
				}
				finishAffinity();
			}
		});
	}
	
	/**
	 * Fills the screen from preferences in a fixed order. Coins and energy come first, then the
	 * music, the sound and the ad, then _organizar, then the building states, then the totals and
	 * the intro sheet, and last the panels hidden because of the offline flag or hidden every
	 * time.
	 */
	private void initializeLogic() {
		Window w = HomeActivity.this.getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.parseColor("#9C27B0"));
		// Inside this block the status bar gets the same purple again, and the navigation bar is
		// colored brown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{ Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0xff9c27b0);
			window.setNavigationBarColor(0xff6d4c41); }
		// An empty balance is shown as "0" but not written back. The coin key stays empty until
		// the first purchase commits a value.
		if (moedas.getString("tem", "").equals("")) {
			text_numeros_moedas.setText("0");
		}
		else {
			text_numeros_moedas.setText(moedas.getString("tem", ""));
		}
		text_numeros_moedas.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		// Energy is seeded in storage too, not only on screen, so the key holds a number from the
		// first run on.
		if (energia.getString("minhas energias", "").equals("")) {
			energia.edit().putString("minhas energias", "0").commit();
			text_num_energias.setText("0");
		}
		else {
			text_num_energias.setText(energia.getString("minhas energias", ""));
		}
		// If creating or starting the player throws, a failure message is shown and the screen
		// carries on without music.
		if (musica.getString("tocar", "").equals("")) {
			try {
				musicasp = MediaPlayer.create(getApplicationContext(), R.raw.musica_tema_halloween);
				musicasp.setLooping(true);
				musicasp.start();
			} catch (Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), "Falha a carregar música tema.");
			}
		}
		// Created whether music is on or off, so purchases play a sound even when the theme is
		// muted.
		som_comp = MediaPlayer.create(getApplicationContext(), R.raw.som_comprado);
		// Loads the banner only after MobileAds.initialize has run in onCreate.
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adview2.loadAd(adRequest);
		// Must run before the building checks below. _organizar hides the building labels and the
		// fuel badge, and those checks show them again only for owned buildings. Swapping the
		// order would hide the owned labels as well.
		_organizar();
		if (produtos.getString("agua", "").equals("")) {
			text_num_agua.setText("0");
		}
		else {
			text_num_agua.setText(produtos.getString("agua", ""));
		}
		// For an owned building, the price badge is reused to show the energy cost to enter, with
		// a battery icon in place of the coin icon. An unowned one keeps its price badge and gets
		// the locked image. For example, an owned plot shows "4 energias" under the canteen image
		// from the layout.
		if (fazenda.getString("plantio", "").equals("ok")) {
			linear_plantio_moedas.setVisibility(View.VISIBLE);
			text_plantio_desbloquear.setText("4 energias");
			text_plantio.setVisibility(View.VISIBLE);
			imageview15.setImageResource(R.drawable.bateria);
		}
		else {
			imag_plantio.setImageResource(R.drawable.canteiro_it_bloqueado);
		}
		if (fazenda.getString("galinheiro", "").equals("ok")) {
			linear_galinheiro_moedas.setVisibility(View.VISIBLE);
			text_galinheiro_desbloquear.setText("4 energias");
			text_galinheiro.setVisibility(View.VISIBLE);
			imageview16.setImageResource(R.drawable.bateria);
		}
		else {
			imag_galinheiro.setImageResource(R.drawable.galinheiro_bloqueado);
		}
		if (fazenda.getString("fabrica de paes", "").equals("ok")) {
			linear_pao_moedas.setVisibility(View.VISIBLE);
			text_pao_desbloquear.setText("3 energias");
			text_pao.setVisibility(View.VISIBLE);
			imageview52.setImageResource(R.drawable.bateria);
		}
		else {
			imag_pao.setImageResource(R.drawable.pao_bloqueado);
		}
		if (fazenda.getString("lago dos patos", "").equals("ok")) {
			linear_patos_moedas.setVisibility(View.VISIBLE);
			text_pato_desbloquear.setText("3 energias");
			text_patos.setVisibility(View.VISIBLE);
			imageview22.setImageResource(R.drawable.bateria);
		}
		else {
			imag_patos.setImageResource(R.drawable.bloqueados_2);
		}
		if (fazenda.getString("curral dos gados", "").equals("ok")) {
			linear_vaca_moedas.setVisibility(View.VISIBLE);
			text_vaca_desbloquear.setText("4 energias");
			text_curral.setVisibility(View.VISIBLE);
			imageview23.setImageResource(R.drawable.bateria);
		}
		else {
			imag_curral.setImageResource(R.drawable.bloqueados_1);
		}
		if (fazenda.getString("represa dos peixes", "").equals("ok")) {
			linear_peixe_moedas.setVisibility(View.VISIBLE);
			text_peixe_desbloquear.setText("6 energias");
			text_peixe.setVisibility(View.VISIBLE);
			imageview24.setImageResource(R.drawable.bateria);
		}
		else {
			imag_peixe.setImageResource(R.drawable.peixes_bloqueado);
		}
		if (fazenda.getString("colmeia de abelhas", "").equals("ok")) {
			linear_abelha_moedas.setVisibility(View.VISIBLE);
			text_abelha_desbloquear.setText("6 energias");
			text_abelhas.setVisibility(View.VISIBLE);
			imageview25.setImageResource(R.drawable.bateria);
		}
		else {
			imag_abelhas.setImageResource(R.drawable.bloqueados_3);
		}
		// When the pamonharia flag is "ok", only the wood label appears and both price badges are
		// hidden. Otherwise the "new" image is set. No handler on this screen sets that flag.
		if (fazenda.getString("pamonharia", "").equals("ok")) {
			text_madeira_pamonharia.setVisibility(View.VISIBLE);
			linear_pamonharia_moedas.setVisibility(View.GONE);
			linear_pamonharia_moedas_2.setVisibility(View.GONE);
		}
		else {
			imag_pamonharia.setImageResource(R.drawable.novo_pamonharia);
		}
		// An owned tractor shows its label and fuel badge and hides the price badge. Otherwise it
		// gets the locked image.
		if (fazenda.getString("trator", "").equals("ok")) {
			text_trator.setVisibility(View.VISIBLE);
			linear_trator_moedas.setVisibility(View.GONE);
			base_gas.setVisibility(View.VISIBLE);
		}
		else {
			imag_trator.setImageResource(R.drawable.trator_bloqueado);
		}
		// Shows the new area and hides the land purchase panel once "area2" is "ok".
		if (desbloquear_area.getString("area2", "").equals("ok")) {
			base_divida_da_fazenda.setVisibility(View.GONE);
			base_area_nova.setVisibility(View.VISIBLE);
		}
		// The water, feed and chest row is visible only after the fairy flag is set, and hidden
		// otherwise.
		if (fazenda.getString("fada", "").equals("ok")) {
			base_agua_comida_bau.setVisibility(View.VISIBLE);
		}
		else {
			base_agua_comida_bau.setVisibility(View.GONE);
		}
		// Each of the three feed counts falls back to "0", so the total below always parses
		// numbers unless stored text is non-numeric.
		if (produtos.getString("racao_galinha", "").equals("")) {
			text_num_racao_galinha.setText("0");
		}
		else {
			text_num_racao_galinha.setText(produtos.getString("racao_galinha", ""));
		}
		if (produtos.getString("racao_vaca", "").equals("")) {
			text_num_feno.setText("0");
		}
		else {
			text_num_feno.setText(produtos.getString("racao_vaca", ""));
		}
		if (produtos.getString("racao_patos", "").equals("")) {
			text_num_migalha.setText("0");
		}
		else {
			text_num_migalha.setText(produtos.getString("racao_patos", ""));
		}
		// Total feed is the sum of chicken feed, cow hay and duck crumbs, read back from their
		// labels, which stay hidden by _organizar. For example, 3 + 2 + 5 gives "10". The long
		// cast keeps ".0" out of the text.
		text_num_racao.setText(String.valueOf((long)(Double.parseDouble(text_num_racao_galinha.getText().toString()) + (Double.parseDouble(text_num_feno.getText().toString()) + Double.parseDouble(text_num_migalha.getText().toString())))));
		// Any non-empty "concluido" value switches the challenge panel to its finished text and
		// image. Empty keeps the first-area challenge text.
		if (rei_duplo.getString("concluido", "").equals("")) {
			text_rei.setText("Desafio da área 1.");
			imag_rei_do_tomate.setImageResource(R.drawable.rei);
		}
		else {
			text_rei.setText("Desafio concluído");
			imag_rei_do_tomate.setImageResource(R.drawable.rei2ok);
		}
		// Each product label falls back to "0" when its key is empty. These labels are hidden and
		// serve as number holders for the item total below.
		if (produtos.getString("tomate", "").equals("")) {
			text_num_tomate.setText("0");
		}
		else {
			text_num_tomate.setText(produtos.getString("tomate", ""));
		}
		if (produtos.getString("abobora", "").equals("")) {
			text_num_abobora.setText("0");
		}
		else {
			text_num_abobora.setText(produtos.getString("abobora", ""));
		}
		if (produtos.getString("berinjela", "").equals("")) {
			text_num_berinjela.setText("0");
		}
		else {
			text_num_berinjela.setText(produtos.getString("berinjela", ""));
		}
		if (produtos.getString("cenoura", "").equals("")) {
			text_num_cenoura.setText("0");
		}
		else {
			text_num_cenoura.setText(produtos.getString("cenoura", ""));
		}
		if (produtos.getString("trigo", "").equals("")) {
			text_num_trigo.setText("0");
		}
		else {
			text_num_trigo.setText(produtos.getString("trigo", ""));
		}
		if (produtos.getString("milho", "").equals("")) {
			text_num_milho.setText("0");
		}
		else {
			text_num_milho.setText(produtos.getString("milho", ""));
		}
		if (produtos.getString("morango", "").equals("")) {
			text_num_morango.setText("0");
		}
		else {
			text_num_morango.setText(produtos.getString("morango", ""));
		}
		if (produtos.getString("pao frances", "").equals("")) {
			text_num_pao_frances.setText("0");
		}
		else {
			text_num_pao_frances.setText(produtos.getString("pao frances", ""));
		}
		if (produtos.getString("pao de forma", "").equals("")) {
			text_num_pao_de_forma.setText("0");
		}
		else {
			text_num_pao_de_forma.setText(produtos.getString("pao de forma", ""));
		}
		if (produtos.getString("ovo", "").equals("")) {
			text_num_ovo.setText("0");
		}
		else {
			text_num_ovo.setText(produtos.getString("ovo", ""));
		}
		if (produtos.getString("biscoito", "").equals("")) {
			text_num_biscoito.setText("0");
		}
		else {
			text_num_biscoito.setText(produtos.getString("biscoito", ""));
		}
		if (produtos.getString("leite", "").equals("")) {
			text_num_leite.setText("0");
		}
		else {
			text_num_leite.setText(produtos.getString("leite", ""));
		}
		if (produtos.getString("peixe grande", "").equals("")) {
			text_num_peixe_grande.setText("0");
		}
		else {
			text_num_peixe_grande.setText(produtos.getString("peixe grande", ""));
		}
		if (produtos.getString("peixe pequeno", "").equals("")) {
			text_num_peixe_pequeno.setText("0");
		}
		else {
			text_num_peixe_pequeno.setText(produtos.getString("peixe pequeno", ""));
		}
		if (produtos.getString("mel", "").equals("")) {
			text_num_mel.setText("0");
		}
		else {
			text_num_mel.setText(produtos.getString("mel", ""));
		}
		// Total items is the nested sum of the fifteen hidden product labels. For example, 4
		// tomatoes, 2 eggs and 1 honey with everything else at 0 gives "7". Any non-numeric stored
		// value makes parseDouble throw.
		text_numero_itens.setText(String.valueOf((long)(Double.parseDouble(text_num_tomate.getText().toString()) + (Double.parseDouble(text_num_abobora.getText().toString()) + (Double.parseDouble(text_num_berinjela.getText().toString()) + (Double.parseDouble(text_num_cenoura.getText().toString()) + (Double.parseDouble(text_num_trigo.getText().toString()) + (Double.parseDouble(text_num_milho.getText().toString()) + (Double.parseDouble(text_num_morango.getText().toString()) + (Double.parseDouble(text_num_ovo.getText().toString()) + (Double.parseDouble(text_num_pao_frances.getText().toString()) + (Double.parseDouble(text_num_pao_de_forma.getText().toString()) + (Double.parseDouble(text_num_biscoito.getText().toString()) + (Double.parseDouble(text_num_leite.getText().toString()) + (Double.parseDouble(text_num_peixe_grande.getText().toString()) + (Double.parseDouble(text_num_peixe_pequeno.getText().toString()) + Double.parseDouble(text_num_mel.getText().toString())))))))))))))))));
		// The chest's "gasolina" value goes into two labels: text_num_gas is the tractor fuel
		// check, and text_num_gasolina is part of the chest total.
		if (objeto_do_bau.getString("gasolina", "").equals("")) {
			text_num_gas.setText("0");
		}
		else {
			text_num_gas.setText(objeto_do_bau.getString("gasolina", ""));
		}
		base_divida_da_fazenda.setVisibility(View.GONE);
		base_area_nova.setVisibility(View.GONE);
		if (objeto_do_bau.getString("gasolina", "").equals("")) {
			text_num_gasolina.setText("0");
		}
		else {
			text_num_gasolina.setText(objeto_do_bau.getString("gasolina", ""));
		}
		if (objeto_do_bau.getString("madeira", "").equals("")) {
			text_num_madeira.setText("0");
		}
		else {
			text_num_madeira.setText(objeto_do_bau.getString("madeira", ""));
		}
		if (objeto_do_bau.getString("serrote", "").equals("")) {
			text_num_serrote.setText("0");
		}
		else {
			text_num_serrote.setText(objeto_do_bau.getString("serrote", ""));
		}
		if (objeto_do_bau.getString("picareta", "").equals("")) {
			text_num_picareta.setText("0");
		}
		else {
			text_num_picareta.setText(objeto_do_bau.getString("picareta", ""));
		}
		if (objeto_do_bau.getString("bota", "").equals("")) {
			text_num_bota.setText("0");
		}
		else {
			text_num_bota.setText(objeto_do_bau.getString("bota", ""));
		}
		// Chest total is fuel + wood + saw + pickaxe + boot, each from its hidden label. For
		// example, 1 + 3 + 0 + 2 + 0 gives "6".
		text_num_bau.setText(String.valueOf((long)(Double.parseDouble(text_num_gasolina.getText().toString()) + (Double.parseDouble(text_num_madeira.getText().toString()) + (Double.parseDouble(text_num_serrote.getText().toString()) + (Double.parseDouble(text_num_picareta.getText().toString()) + Double.parseDouble(text_num_bota.getText().toString())))))));
		// Picks the intro sheet. If "inicio 1" is empty, the first tip (custon1) is shown.
		// Otherwise, if the plot is not yet bought, the second tip (custon2) is shown. If both the
		// first tip and the plot are done, the intro is marked complete instead.
		if (tutorial.getString("inicio 1", "").equals("")) {
			BottomSheetDialog vbottomsheet1 = new BottomSheetDialog(HomeActivity.this);
			View vbottomsheet1View = getLayoutInflater().inflate(R.layout.custon1, null);
			vbottomsheet1.setContentView(vbottomsheet1View);
			// As with the channel sheet, the container is made transparent so the white, rounded
			// inner layout gives the sheet its shape.
			LinearLayout linear1 = vbottomsheet1View.findViewById(R.id.linear1);
			
			vbottomsheet1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			
			vbottomsheet1.show();
			
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
			gradientDrawable.setCornerRadius(20);
			
			linear1.setBackground(gradientDrawable);
		}
		else {
			if (fazenda.getString("plantio", "").equals("")) {
				BottomSheetDialog vbottomsheet1 = new BottomSheetDialog(HomeActivity.this);
				View vbottomsheet1View = getLayoutInflater().inflate(R.layout.custon2, null);
				vbottomsheet1.setContentView(vbottomsheet1View);
				LinearLayout linear1 = vbottomsheet1View.findViewById(R.id.linear1);
				
				vbottomsheet1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				vbottomsheet1.show();
				
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
				gradientDrawable.setCornerRadius(20);
				
				linear1.setBackground(gradientDrawable);
			}
			else {
				// Reached only when "inicio 1" is non-empty and the plot is owned. From then on,
				// "concluída" reads "ok" until the replay button clears it.
				introducao.edit().putString("concluída", "ok").commit();
			}
		}
		// In offline mode, the tractor, the first event panel and linear73 are hidden. They are
		// not shown again elsewhere in this class.
		if (offline.getString("ativado", "").equals("s")) {
			base_trator.setVisibility(View.GONE);
			base_evento_1.setVisibility(View.GONE);
			linear73.setVisibility(View.GONE);
		}
		// These four panels are hidden on every load, whatever the flags say.
		base_casa_do_fazendeiro.setVisibility(View.GONE);
		base_pamonharia.setVisibility(View.GONE);
		base_caca_niquel.setVisibility(View.GONE);
		base_breve.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The banner ad and the theme music are forwarded the activity's destroy, pause and resume
		// so that they stop and restart with the screen. Both sound players are released here.
		if (adview2 != null) {
			adview2.destroy();
		}
		if (musicasp != null) {
			musicasp.release();
		}
		if (som_comp != null) {
			som_comp.release();
		}
	}
	
	/**
	 * Pauses the banner, and pauses the theme music whenever the screen leaves the foreground,
	 * including when the channel link opens another app.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (adview2 != null) {
			adview2.pause();
		}
		if (musicasp != null) {
			musicasp.pause();
		}
	}
	
	/**
	 * onResume also runs right after onCreate, when the music has just been started; calling start
	 * again on a playing player keeps it playing. After a pause, it continues from where it
	 * stopped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adview2 != null) {
			adview2.resume();
		}
		if (musicasp != null) {
			musicasp.start();
		}
	}
	/**
	 * Styles the screen's panels and hides the detail labels. Most panels get a cream fill with
	 * corner radius 30 and elevation 5; the channel panel is red; three panels get a 2-pixel brown
	 * outline and no elevation. Many labels are set to GONE here, and initializeLogic shows some
	 * of them again afterwards.
	 */
	public void _organizar () {
		{
			// Each view gets its own GradientDrawable. A Drawable holds one set of bounds and
			// state, so one instance should not serve as the background of two views at once.
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear6.setBackground(SketchUi);
		}
		// setElevation takes pixels, not dp. The shadow follows the outline of the rounded
		// background set just before it.
		linear6.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_meu_nivel.setBackground(SketchUi);
		}
		base_meu_nivel.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_bateria.setBackground(SketchUi);
		}
		base_bateria.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_gas.setBackground(SketchUi);
		}
		base_gas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear9.setBackground(SketchUi);
		}
		linear9.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear56.setBackground(SketchUi);
		}
		linear56.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear57.setBackground(SketchUi);
		}
		linear57.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear59.setBackground(SketchUi);
		}
		linear59.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_dos_pets.setBackground(SketchUi);
		}
		linear_dos_pets.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_carrinho_de_pipoca.setBackground(SketchUi);
		}
		linear_carrinho_de_pipoca.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_galinheiro_moedas.setBackground(SketchUi);
		}
		linear_galinheiro_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			// The channel panel is the only one filled red; everything else on this screen uses
			// the cream color.
			SketchUi.setColor(0xFFE53935);
			base_canal.setBackground(SketchUi);
		}
		base_canal.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_plantio_moedas.setBackground(SketchUi);
		}
		linear_plantio_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_patos_moedas.setBackground(SketchUi);
		}
		linear_patos_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_patos_moedas.setBackground(SketchUi);
		}
		linear_patos_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_vaca_moedas.setBackground(SketchUi);
		}
		linear_vaca_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_peixe_moedas.setBackground(SketchUi);
		}
		linear_peixe_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_abelha_moedas.setBackground(SketchUi);
		}
		linear_abelha_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_trator_moedas.setBackground(SketchUi);
		}
		linear_trator_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_pao_moedas.setBackground(SketchUi);
		}
		linear_pao_moedas.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_divida.setBackground(SketchUi);
		}
		base_divida.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_casa_do_fazendeiro_desbloquear.setBackground(SketchUi);
		}
		base_casa_do_fazendeiro_desbloquear.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			linear_pamonharia_moedas_2.setBackground(SketchUi);
		}
		linear_pamonharia_moedas_2.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_ovelha_1.setBackground(SketchUi);
		}
		base_ovelha_1.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_ovelha_2.setBackground(SketchUi);
		}
		base_ovelha_2.setElevation(5);
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
			SketchUi.setCornerRadius(30);
			SketchUi.setColor(0xFFFFF8E1);
			base_rei_do_tomate.setBackground(SketchUi);
		}
		base_rei_do_tomate.setElevation(5);
		{
			// A 2-pixel brown stroke gives these three panels an outline instead of a shadow; no
			// elevation is set for them.
			android.graphics.drawable.GradientDrawable rect = new android.graphics.drawable.GradientDrawable();
			rect.setCornerRadius(30);
			rect.setStroke(2,  0xFF9E4B08);
			rect.setColor(0xFFFFF8E1);
			base_b_embreve.setBackground(rect);
		}
		{
			android.graphics.drawable.GradientDrawable rect = new android.graphics.drawable.GradientDrawable();
			rect.setCornerRadius(30);
			rect.setStroke(2,  0xFF9E4B08);
			rect.setColor(0xFFFFF8E1);
			base_redonda_evento_1.setBackground(rect);
		}
		{
			android.graphics.drawable.GradientDrawable rect = new android.graphics.drawable.GradientDrawable();
			rect.setCornerRadius(30);
			rect.setStroke(2,  0xFF9E4B08);
			rect.setColor(0xFFFFF8E1);
			base_espantalho_solidario.setBackground(rect);
		}
		// The per-item count labels are hidden but still hold their numbers, because
		// initializeLogic reads them back to build the feed, item and chest totals.
		text_num_mel.setVisibility(View.GONE);
		base_area_nova.setVisibility(View.GONE);
		text_num_peixe_pequeno.setVisibility(View.GONE);
		text_num_peixe_grande.setVisibility(View.GONE);
		text_num_leite.setVisibility(View.GONE);
		text_num_tomate.setVisibility(View.GONE);
		text_num_berinjela.setVisibility(View.GONE);
		text_num_abobora.setVisibility(View.GONE);
		text_num_cenoura.setVisibility(View.GONE);
		text_num_ovo.setVisibility(View.GONE);
		// The building labels start hidden; initializeLogic or a purchase shows the ones that are
		// owned.
		text_galinheiro.setVisibility(View.GONE);
		text_plantio.setVisibility(View.GONE);
		text_pao.setVisibility(View.GONE);
		text_patos.setVisibility(View.GONE);
		text_curral.setVisibility(View.GONE);
		text_peixe.setVisibility(View.GONE);
		text_abelhas.setVisibility(View.GONE);
		text_trator.setVisibility(View.GONE);
		text_Pamonharia.setVisibility(View.GONE);
		// The fuel badge starts hidden and is shown only for an owned tractor.
		base_gas.setVisibility(View.GONE);
		text_num_trigo.setVisibility(View.GONE);
		text_num_milho.setVisibility(View.GONE);
		text_num_morango.setVisibility(View.GONE);
		text_num_pao_frances.setVisibility(View.GONE);
		text_num_pao_de_forma.setVisibility(View.GONE);
		text_num_biscoito.setVisibility(View.GONE);
		text_num_racao_galinha.setVisibility(View.GONE);
		text_num_feno.setVisibility(View.GONE);
		linear1.setVisibility(View.GONE);
		text_num_gas.setVisibility(View.GONE);
		text_num_migalha.setVisibility(View.GONE);
		text_num_gasolina.setVisibility(View.GONE);
		text_num_madeira.setVisibility(View.GONE);
		text_num_serrote.setVisibility(View.GONE);
		text_num_picareta.setVisibility(View.GONE);
		text_num_bota.setVisibility(View.GONE);
		// The same asset font is applied to each label, bold or normal per label; the coin label
		// gets it twice, once here and once in initializeLogic.
		text_numeros_moedas.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_numero_itens.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_num_agua.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_num_racao.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_num_bau.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_casa_do_fazendeiro_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_galinheiro_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_plantio_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_pao_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_pato_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_vaca_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_peixe_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_abelha_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_canal_1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_trator_desbloquear.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_divida.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_de.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_final_placa.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_descricao_da_fazenda.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_rei.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_evento_1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_ad.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_num_energias.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_carrinho_de_pipoca.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_num_meu_nivel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview51.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_espantalho_solidario.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		// A marquee only scrolls while its TextView is selected, so each long price or label text
		// is marked selected before its ellipsize mode is set to MARQUEE.
		text_galinheiro_desbloquear.setSelected(true);
		text_galinheiro_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_plantio_desbloquear.setSelected(true);
		text_plantio_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_pao_desbloquear.setSelected(true);
		text_pao_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_pato_desbloquear.setSelected(true);
		text_pato_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_vaca_desbloquear.setSelected(true);
		text_vaca_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_peixe_desbloquear.setSelected(true);
		text_peixe_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_abelha_desbloquear.setSelected(true);
		text_abelha_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_trator_desbloquear.setSelected(true);
		text_trator_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textview39.setSelected(true);
		textview39.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_rei.setSelected(true);
		text_rei.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_casa_do_fazendeiro_desbloquear.setSelected(true);
		text_casa_do_fazendeiro_desbloquear.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		text_casa_do_fazendeiro.setVisibility(View.GONE);
	}
	
	
	/**
	 * Shows a short Toast built from the application context. None of the code on this screen
	 * calls it; the handlers use SketchwareUtil.showMessage.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, not screen coordinates, via
	 * getLocationInWindow.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's top edge in window coordinates, from the same two-slot array used for the
	 * X value.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a whole number from _min to _max inclusive. For example, min 1 and max 6 gives
	 * nextInt(6) + 1, which is 1 to 6. If _max is below _min, the bound passed to nextInt is zero
	 * or negative and nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked value is true as Doubles, in the order the
	 * SparseBooleanArray stores its keys. Positions recorded as false are skipped.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels for the current display. For example, 10 dp on a screen with density
	 * 2.0 gives 20.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the display in pixels, taken from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Height of the display in pixels, taken from the same display metrics as the width.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}

}
