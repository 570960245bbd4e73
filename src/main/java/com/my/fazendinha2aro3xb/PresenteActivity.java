/*
 * Lets the player pick one item from the stored inventory and send it as a gift, deducting a fixed
 * quantity and, when a specific recipient is set, posting a gift record to the Firebase Realtime
 * Database node "caixa_correspondencia". onCreate binds the views and preferences and wires the
 * tile and send listeners. It then calls initializeLogic, which styles the screen through
 * _organizar, copies each stored count into a hidden TextView and hides each tile whose count is
 * below the quantity that item costs. A tile tap writes the item key into the hidden
 * text_status_presente, the only record of the choice. The send button reads that key, subtracts
 * from the matching hidden count, saves it and returns to HomeActivity.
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
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class PresenteActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private LinearLayout linear6;
	private LinearLayout linear9;
	
	private LinearLayout base_1;
	private ImageView imageview1;
	private HorizontalScrollView hscroll1;
	private LinearLayout base_enviar;
	private ImageView imageview2;
	/**
	 * Each text_num_* view is hidden by _organizar and serves as the in-memory count for one item:
	 * initializeLogic fills it from preferences, and the send handler parses it, subtracts and
	 * writes the result back.
	 */
	private TextView text_num_bota;
	private ImageView imageview4;
	private TextView text_num_madeira;
	private TextView text_num_serrote;
	private TextView text_num_picareta;
	private TextView text_num_adubo;
	private TextView text_num_gasolina;
	private TextView text_num_moedas;
	private TextView text_num_tinta;
	/**
	 * Hidden holder of the selected gift key ("serrote", "picareta", "gasolina", "moeda", "bota"
	 * or "madeira"). An empty text means nothing is selected, and the send handler refuses to
	 * continue in that case.
	 */
	private TextView text_status_presente;
	private LinearLayout base_madeira;
	private LinearLayout fundo_madeira;
	private TextView text_madeira;
	private LinearLayout base_serrote;
	private LinearLayout fundo_serrote;
	private TextView text_serrotes;
	private LinearLayout base_picareta;
	private LinearLayout fundo_picareta;
	private TextView text_picaretas;
	private LinearLayout base_adubo;
	private LinearLayout fundo_adubo;
	private TextView text_fertilizantes;
	private LinearLayout base_gasolina;
	private LinearLayout fundo_gasolina;
	private TextView text_gasolina;
	private LinearLayout base_moeda;
	private LinearLayout fundo_moeda;
	private TextView text_moedas;
	private LinearLayout base_bota;
	private LinearLayout fundo_bota;
	private TextView text_bota;
	private LinearLayout base_tinta;
	private LinearLayout fundo_tinta;
	private TextView text_tintas;
	private TextView text_enviar;
	private TextView text_titulo_1;
	private TextView textview13;
	private ImageView imageview7;
	private TextView textview2;
	private LinearLayout base_roxa_1_madeira;
	private ImageView imag_serrote;
	private TextView textview6;
	private TextView textview23;
	private LinearLayout base_roxa_2_serrote;
	private ImageView imag_picareta;
	private TextView textview7;
	private TextView textview24;
	private LinearLayout base_roxa_3_picareta;
	private ImageView imag_adubo;
	private TextView textview3;
	private TextView textview25;
	private LinearLayout base_roxa_4_adubo;
	private ImageView imag_gasolina;
	private TextView textview4;
	private TextView textview26;
	private LinearLayout base_roxa_5_gasolina;
	private ImageView imag_moeda;
	private TextView textview5;
	private TextView textview27;
	private LinearLayout base_roxa_6_moedas;
	private ImageView imag_bota;
	private TextView textview8;
	private TextView textview28;
	private LinearLayout base_roxa_7_barra_de_ouro;
	private ImageView imag_tinta;
	private TextView textview11;
	private TextView textview29;
	private LinearLayout base_roxa_8_tinta;
	private TextView text_titulo_2;
	
	/**
	 * Preferences file holding the per-item counts as strings, under keys such as "serrote" and
	 * "bota". Coins are kept separately in the "moedas" file under "tem".
	 */
	private SharedPreferences objeto_do_bau;
	private SharedPreferences moedas;
	/**
	 * The send handler sets "enviado" to "s" here on every send that has a selection, before the
	 * item is even checked.
	 */
	private SharedPreferences visita_concluida;
	private Vibrator vibrar;
	/**
	 * Describes the recipient: "especifico" equal to "sim" means a specific person was chosen, and
	 * "codigo" and "nome" identify them. The fazendeiro file supplies the sender's own name, farm
	 * name and code for the gift record.
	 */
	private SharedPreferences pessoa;
	private SharedPreferences fazendeiro;
	
	/**
	 * Sound played on a successful send. It is created in initializeLogic, which runs before any
	 * click can reach the send handler.
	 */
	private MediaPlayer enviadosp;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Database node where each gift is stored as a new child under a push key; the send handler
	 * writes here and the child listener watches it.
	 */
	private DatabaseReference caixa_correspondencia = _firebase.getReference("caixa_correspondencia");
	/**
	 * Map for the gift record being built. The send handler replaces it with a new map, fills it,
	 * sends it and then clears it.
	 */
	private HashMap<String, Object> presente = new HashMap<>();
	private ArrayList<HashMap<String, Object>> caixa_map_list = new ArrayList<>();
	private ChildEventListener _caixa_correspondencia_child_listener;
	/**
	 * Captured once when the activity is constructed, so the "data" field of a gift holds the day
	 * this screen opened, not the moment of the tap.
	 */
	private Calendar data = Calendar.getInstance();
	/**
	 * Reused Intent whose target is set to HomeActivity just before each navigation.
	 */
	private Intent it = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.presente);
		// Views and listeners must be bound before initializeLogic, which reads and hides those
		// same views.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view by id, opens the five preference files and the vibrator, then attaches the
	 * click listeners and the database child listener. No counts are read here; initializeLogic
	 * does that afterwards.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		linear1 = findViewById(R.id.linear1);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		base_1 = findViewById(R.id.base_1);
		text_num_bota = findViewById(R.id.text_num_bota);
		imageview4 = findViewById(R.id.imageview4);
		text_num_madeira = findViewById(R.id.text_num_madeira);
		text_num_serrote = findViewById(R.id.text_num_serrote);
		text_num_picareta = findViewById(R.id.text_num_picareta);
		text_num_adubo = findViewById(R.id.text_num_adubo);
		text_num_gasolina = findViewById(R.id.text_num_gasolina);
		text_num_moedas = findViewById(R.id.text_num_moedas);
		text_num_tinta = findViewById(R.id.text_num_tinta);
		text_status_presente = findViewById(R.id.text_status_presente);
		text_titulo_1 = findViewById(R.id.text_titulo_1);
		textview13 = findViewById(R.id.textview13);
		text_titulo_2 = findViewById(R.id.text_titulo_2);
		hscroll1 = findViewById(R.id.hscroll1);
		linear6 = findViewById(R.id.linear6);
		linear9 = findViewById(R.id.linear9);
		base_madeira = findViewById(R.id.base_madeira);
		base_serrote = findViewById(R.id.base_serrote);
		base_picareta = findViewById(R.id.base_picareta);
		base_adubo = findViewById(R.id.base_adubo);
		base_gasolina = findViewById(R.id.base_gasolina);
		base_moeda = findViewById(R.id.base_moeda);
		base_bota = findViewById(R.id.base_bota);
		base_tinta = findViewById(R.id.base_tinta);
		fundo_madeira = findViewById(R.id.fundo_madeira);
		base_roxa_1_madeira = findViewById(R.id.base_roxa_1_madeira);
		text_madeira = findViewById(R.id.text_madeira);
		imageview7 = findViewById(R.id.imageview7);
		textview2 = findViewById(R.id.textview2);
		fundo_serrote = findViewById(R.id.fundo_serrote);
		base_roxa_2_serrote = findViewById(R.id.base_roxa_2_serrote);
		text_serrotes = findViewById(R.id.text_serrotes);
		imag_serrote = findViewById(R.id.imag_serrote);
		textview6 = findViewById(R.id.textview6);
		textview23 = findViewById(R.id.textview23);
		fundo_picareta = findViewById(R.id.fundo_picareta);
		base_roxa_3_picareta = findViewById(R.id.base_roxa_3_picareta);
		text_picaretas = findViewById(R.id.text_picaretas);
		imag_picareta = findViewById(R.id.imag_picareta);
		textview7 = findViewById(R.id.textview7);
		textview24 = findViewById(R.id.textview24);
		fundo_adubo = findViewById(R.id.fundo_adubo);
		base_roxa_4_adubo = findViewById(R.id.base_roxa_4_adubo);
		text_fertilizantes = findViewById(R.id.text_fertilizantes);
		imag_adubo = findViewById(R.id.imag_adubo);
		textview3 = findViewById(R.id.textview3);
		textview25 = findViewById(R.id.textview25);
		fundo_gasolina = findViewById(R.id.fundo_gasolina);
		base_roxa_5_gasolina = findViewById(R.id.base_roxa_5_gasolina);
		text_gasolina = findViewById(R.id.text_gasolina);
		imag_gasolina = findViewById(R.id.imag_gasolina);
		textview4 = findViewById(R.id.textview4);
		textview26 = findViewById(R.id.textview26);
		fundo_moeda = findViewById(R.id.fundo_moeda);
		base_roxa_6_moedas = findViewById(R.id.base_roxa_6_moedas);
		text_moedas = findViewById(R.id.text_moedas);
		imag_moeda = findViewById(R.id.imag_moeda);
		textview5 = findViewById(R.id.textview5);
		textview27 = findViewById(R.id.textview27);
		fundo_bota = findViewById(R.id.fundo_bota);
		base_roxa_7_barra_de_ouro = findViewById(R.id.base_roxa_7_barra_de_ouro);
		text_bota = findViewById(R.id.text_bota);
		imag_bota = findViewById(R.id.imag_bota);
		textview8 = findViewById(R.id.textview8);
		textview28 = findViewById(R.id.textview28);
		fundo_tinta = findViewById(R.id.fundo_tinta);
		base_roxa_8_tinta = findViewById(R.id.base_roxa_8_tinta);
		text_tintas = findViewById(R.id.text_tintas);
		imag_tinta = findViewById(R.id.imag_tinta);
		textview11 = findViewById(R.id.textview11);
		textview29 = findViewById(R.id.textview29);
		base_enviar = findViewById(R.id.base_enviar);
		imageview2 = findViewById(R.id.imageview2);
		text_enviar = findViewById(R.id.text_enviar);
		objeto_do_bau = getSharedPreferences("objeto_do_bau", Activity.MODE_PRIVATE);
		moedas = getSharedPreferences("moedas", Activity.MODE_PRIVATE);
		visita_concluida = getSharedPreferences("visita_concluida", Activity.MODE_PRIVATE);
		vibrar = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		pessoa = getSharedPreferences("pessoa", Activity.MODE_PRIVATE);
		fazendeiro = getSharedPreferences("fazendeiro", Activity.MODE_PRIVATE);
		
		// Each tile listener follows one pattern: write the item key into text_status_presente,
		// give its own fundo_* background the base_roxa drawable and reset the other seven to
		// fundoloja, so at most one tile looks highlighted. Tapping the selected tile again leaves
		// the state unchanged.
		base_madeira.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("madeira");
				fundo_madeira.setBackgroundResource(R.drawable.base_roxa);
				fundo_serrote.setBackgroundResource(R.drawable.fundoloja);
				fundo_picareta.setBackgroundResource(R.drawable.fundoloja);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.fundoloja);
				fundo_moeda.setBackgroundResource(R.drawable.fundoloja);
				fundo_bota.setBackgroundResource(R.drawable.fundoloja);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_serrote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("serrote");
				fundo_madeira.setBackgroundResource(R.drawable.fundoloja);
				fundo_serrote.setBackgroundResource(R.drawable.base_roxa);
				fundo_picareta.setBackgroundResource(R.drawable.fundoloja);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.fundoloja);
				fundo_moeda.setBackgroundResource(R.drawable.fundoloja);
				fundo_bota.setBackgroundResource(R.drawable.fundoloja);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_picareta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("picareta");
				fundo_madeira.setBackgroundResource(R.drawable.fundoloja);
				fundo_serrote.setBackgroundResource(R.drawable.fundoloja);
				fundo_picareta.setBackgroundResource(R.drawable.base_roxa);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.fundoloja);
				fundo_moeda.setBackgroundResource(R.drawable.fundoloja);
				fundo_bota.setBackgroundResource(R.drawable.fundoloja);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_adubo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		base_gasolina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("gasolina");
				fundo_madeira.setBackgroundResource(R.drawable.fundoloja);
				fundo_serrote.setBackgroundResource(R.drawable.fundoloja);
				fundo_picareta.setBackgroundResource(R.drawable.fundoloja);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.base_roxa);
				fundo_moeda.setBackgroundResource(R.drawable.fundoloja);
				fundo_bota.setBackgroundResource(R.drawable.fundoloja);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_moeda.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("moeda");
				fundo_madeira.setBackgroundResource(R.drawable.fundoloja);
				fundo_serrote.setBackgroundResource(R.drawable.fundoloja);
				fundo_picareta.setBackgroundResource(R.drawable.fundoloja);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.fundoloja);
				fundo_moeda.setBackgroundResource(R.drawable.base_roxa);
				fundo_bota.setBackgroundResource(R.drawable.fundoloja);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_bota.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				text_status_presente.setText("bota");
				fundo_madeira.setBackgroundResource(R.drawable.fundoloja);
				fundo_serrote.setBackgroundResource(R.drawable.fundoloja);
				fundo_picareta.setBackgroundResource(R.drawable.fundoloja);
				fundo_adubo.setBackgroundResource(R.drawable.fundoloja);
				fundo_gasolina.setBackgroundResource(R.drawable.fundoloja);
				fundo_moeda.setBackgroundResource(R.drawable.fundoloja);
				fundo_bota.setBackgroundResource(R.drawable.base_roxa);
				fundo_tinta.setBackgroundResource(R.drawable.fundoloja);
				SketchwareUtil.showMessage(getApplicationContext(), "Selecionado.");
			}
		});
		
		base_tinta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Send handler. It needs a selection, deducts the item's fixed quantity (serrote 4,
		// picareta 2, gasolina 1, moeda 100, bota 5) and saves the new count with commit(), which
		// writes synchronously. When a specific recipient is set, it also posts a gift record, and
		// in every case it finishes into HomeActivity.
		base_enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With no tile tapped the status text is empty, so the handler warns the user,
				// vibrates for 500 ms and stays on this screen without writing anything.
				if (text_status_presente.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Você precisa escolher um presente.");
					vibrar.vibrate(500);
				}
				else {
					// This flag is written before the item branches run, so it is set for any
					// non-empty selection, including one with no deduction branch.
					visita_concluida.edit().putString("enviado", "s").commit();
					// At most one of these branches runs, because the status holds a single key.
					if (text_status_presente.getText().toString().equals("madeira")) {
						
					}
					if (text_status_presente.getText().toString().equals("serrote")) {
						enviadosp.start();
						// The count is parsed as a double, reduced and truncated to a whole
						// number, so "10" becomes 10.0 - 4 = 6.0 and then "6". The tile is hidden
						// when the count is below 4, and a GONE view takes no clicks, so a
						// whole-number count never goes negative through this path.
						text_num_serrote.setText(String.valueOf((long)(Double.parseDouble(text_num_serrote.getText().toString()) - 4)));
						// The updated text is saved back under the same key, which initializeLogic
						// reads the next time the screen opens.
						objeto_do_bau.edit().putString("serrote", text_num_serrote.getText().toString()).commit();
					}
					if (text_status_presente.getText().toString().equals("picareta")) {
						enviadosp.start();
						text_num_picareta.setText(String.valueOf((long)(Double.parseDouble(text_num_picareta.getText().toString()) - 2)));
						objeto_do_bau.edit().putString("picareta", text_num_picareta.getText().toString()).commit();
					}
					if (text_status_presente.getText().toString().equals("gasolina")) {
						enviadosp.start();
						text_num_gasolina.setText(String.valueOf((long)(Double.parseDouble(text_num_gasolina.getText().toString()) - 1)));
						objeto_do_bau.edit().putString("gasolina", text_num_gasolina.getText().toString()).commit();
					}
					if (text_status_presente.getText().toString().equals("moeda")) {
						enviadosp.start();
						// Coins use the separate "moedas" preferences under "tem". For example 250
						// becomes 150, and the tile only shows at 100 or more.
						text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) - 100)));
						moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
					}
					if (text_status_presente.getText().toString().equals("bota")) {
						enviadosp.start();
						text_num_bota.setText(String.valueOf((long)(Double.parseDouble(text_num_bota.getText().toString()) - 5)));
						objeto_do_bau.edit().putString("bota", text_num_bota.getText().toString()).commit();
					}
					// Only a chosen recipient produces a database record. Otherwise the item is
					// still deducted and the flag is still set, but nothing is posted.
					if (pessoa.getString("especifico", "").equals("sim")) {
						// The current map is appended to the local list before a fresh map is
						// created for this gift.
						caixa_map_list.add(presente);
						presente = new HashMap<>();
						presente.put("nome", fazendeiro.getString("nome", ""));
						presente.put("nome da fazenda", fazendeiro.getString("nome da fazenda", ""));
						presente.put("codigo", fazendeiro.getString("codigo", ""));
						// "codigo" is the sender's code from fazendeiro and "codigo_para" is the
						// recipient's code from pessoa. Together they link the record to both
						// players.
						presente.put("codigo_para", pessoa.getString("codigo", ""));
						presente.put("status", text_status_presente.getText().toString());
						// The date is formatted as day/month with two digits each, so 5 March
						// becomes "05/03". No year is stored.
						presente.put("data", new SimpleDateFormat("dd/MM").format(data.getTime()));
						// push() creates a new unique child key, so repeated sends add separate
						// records and never overwrite earlier ones.
						caixa_correspondencia.push().updateChildren(presente);
						presente.clear();
						// finish() after startActivity removes this screen from the back stack, so
						// Back from HomeActivity does not return to a used gift screen.
						it.setClass(getApplicationContext(), HomeActivity.class);
						startActivity(it);
						finish();
					}
					else {
						it.setClass(getApplicationContext(), HomeActivity.class);
						startActivity(it);
						finish();
					}
				}
			}
		});
		
		_caixa_correspondencia_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _childKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _databaseError) {
				
			}
		};
		// The listener is attached for as long as this screen runs, and removed at destroy. Its
		// callbacks only unpack each child into a map and take no further action.
		caixa_correspondencia.addChildEventListener(_caixa_correspondencia_child_listener);
	}
	
	/**
	 * Configures the window, loads the sound, styles the views, then copies the stored counts into
	 * the hidden views and hides each tile the player cannot afford. If a specific recipient is
	 * set, it also fills in the title.
	 */
	private void initializeLogic() {
		Window w = getWindow();
		// Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
		// setStatusBarColor to take effect. The status bar then becomes opaque black.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.parseColor("#000000"));
		// Hides the navigation bar in sticky immersive mode: a swipe shows it briefly and it hides
		// again without the app doing anything.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		hscroll1.setHorizontalScrollBarEnabled(false);
		text_status_presente.setVisibility(View.GONE);
		enviadosp = MediaPlayer.create(getApplicationContext(), R.raw.vocepresente);
		// Styling runs before the counts are filled in. It only changes appearance and visibility,
		// so the order does not affect the values.
		_organizar();
		// A missing or empty stored count is shown as "0". This keeps the parseDouble checks below
		// from receiving an empty string. Any non-empty stored value must be a number, or those
		// checks throw NumberFormatException.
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
		if (objeto_do_bau.getString("adubo", "").equals("")) {
			text_num_adubo.setText("0");
		}
		else {
			text_num_adubo.setText(objeto_do_bau.getString("adubo", ""));
		}
		if (objeto_do_bau.getString("gasolina", "").equals("")) {
			text_num_gasolina.setText("0");
		}
		else {
			text_num_gasolina.setText(objeto_do_bau.getString("gasolina", ""));
		}
		// Coins come from the "moedas" file under "tem", unlike the other items, which come from
		// objeto_do_bau.
		if (moedas.getString("tem", "").equals("")) {
			text_num_moedas.setText("0");
		}
		else {
			text_num_moedas.setText(moedas.getString("tem", ""));
		}
		if (objeto_do_bau.getString("bota", "").equals("")) {
			text_num_bota.setText("0");
		}
		else {
			text_num_bota.setText(objeto_do_bau.getString("bota", ""));
		}
		if (objeto_do_bau.getString("tinta", "").equals("")) {
			text_num_tinta.setText("0");
		}
		else {
			text_num_tinta.setText(objeto_do_bau.getString("tinta", ""));
		}
		// Each threshold equals the quantity that item costs to send, for example at least 4
		// serrotes. Below it the tile is hidden and its label is replaced with the locked message.
		// Madeira has no such check.
		if (Double.parseDouble(text_num_serrote.getText().toString()) < 4) {
			base_serrote.setVisibility(View.GONE);
			text_serrotes.setText("Serrote bloqueado - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_picareta.getText().toString()) < 2) {
			base_picareta.setVisibility(View.GONE);
			text_picaretas.setText("Picareta bloqueada - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_adubo.getText().toString()) < 4) {
			base_adubo.setVisibility(View.GONE);
			text_fertilizantes.setText("Fertilizante bloqueado - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_gasolina.getText().toString()) < 1) {
			base_gasolina.setVisibility(View.GONE);
			text_gasolina.setText("Gasolina bloqueada - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_moedas.getText().toString()) < 100) {
			base_moeda.setVisibility(View.GONE);
			text_moedas.setText("Moeda bloqueada - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_bota.getText().toString()) < 5) {
			base_bota.setVisibility(View.GONE);
			text_bota.setText("Bota de ouro bloqueada - você precisa ter os itens para enviar como presente.");
		}
		if (Double.parseDouble(text_num_tinta.getText().toString()) < 2) {
			base_tinta.setVisibility(View.GONE);
			text_tintas.setText("Tinta bloqueada - você precisa ter os itens para enviar como presente.");
		}
		// With a specific recipient, the subtitle names them as "…para: " followed by the stored
		// name and a period. Otherwise the layout's own text stays.
		if (pessoa.getString("especifico", "").equals("sim")) {
			text_titulo_2.setText("Agora é o momento perfeito para selecionar um presente especial para: ".concat(pessoa.getString("nome", "").concat(".")));
		}
	}
	
	/**
	 * Applies the card look and fonts and hides the count views. Each background is an anonymous
	 * GradientDrawable whose getIns sets the corner radius to 30 px and a fill color and returns
	 * itself, so the drawable is built in a single expression.
	 */
	public void _organizar() {
		base_1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFFFF8E1));
		// Elevation is given in pixels here, not dp, so the shadow size varies with screen
		// density.
		base_1.setElevation(5);
		// Titles and the send label are normal, the item labels bold. A new Typeface is loaded from
		// assets on every call.
		text_titulo_1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_titulo_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_enviar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		// All eight item cards get the same rounded opaque fill and elevation. Only the view they
		// are applied to differs.
		base_roxa_1_madeira.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_1_madeira.setElevation(5);
		base_roxa_2_serrote.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_2_serrote.setElevation(5);
		base_roxa_3_picareta.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_3_picareta.setElevation(5);
		base_roxa_4_adubo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_4_adubo.setElevation(5);
		base_roxa_5_gasolina.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_5_gasolina.setElevation(5);
		base_roxa_6_moedas.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_6_moedas.setElevation(5);
		base_roxa_7_barra_de_ouro.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_7_barra_de_ouro.setElevation(5);
		base_roxa_8_tinta.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
		base_roxa_8_tinta.setElevation(5);
		// Hiding the counts leaves them readable through getText(), and initializeLogic and the
		// send handler depend on that.
		text_num_madeira.setVisibility(View.GONE);
		text_num_serrote.setVisibility(View.GONE);
		text_num_picareta.setVisibility(View.GONE);
		text_num_adubo.setVisibility(View.GONE);
		text_num_gasolina.setVisibility(View.GONE);
		text_num_moedas.setVisibility(View.GONE);
		text_num_bota.setVisibility(View.GONE);
		text_num_tinta.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The same listener instance that was added must be passed here, which is why it is kept
		// in a field.
		caixa_correspondencia.removeEventListener(_caixa_correspondencia_child_listener);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, taken from index 0 of the array filled
	 * by getLocationInWindow. getLocationY below returns index 1, the top edge.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range _min.._max: for 1 and 6, nextInt(6) gives 0..5, and
	 * adding 1 gives 1..6. If _max is below _min, the bound is zero or negative and nextInt throws
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects only the positions whose checked flag is true, in the order the sparse array stores
	 * them, converted to doubles. Positions that were checked and then unchecked may still be
	 * present with a false value, and the valueAt test skips them.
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
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
