/*
 * Runs an energy shop screen that keeps coins, energy, the last purchase date and today's purchase
 * count in separate SharedPreferences files. It copies these values into hidden TextViews, and its
 * click handlers read and write those views. onCreate binds the views and listeners in initialize,
 * then initializeLogic styles the screen, creates the sound players and fills the hidden fields,
 * so the fields hold values before any tap. A coin purchase trades 500 coins for 30 energy, at
 * most three times per calendar day. The ad panel opens AdGanharActivity when online, and the
 * header area returns to HomeActivity.
 */
package com.my.fazendinha2aro3xb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class EnergiaActivity extends AppCompatActivity {
	
	/**
	 * One Intent is shared by both navigation handlers; setClass replaces its target on every use.
	 */
	private Intent it = new Intent();
	
	//LOCAIS
	private LinearLayout linear1;
	private LinearLayout base_2;
	private LinearLayout linha;
	private LinearLayout linear11;
	private LinearLayout linear8;
	private LinearLayout linear12;
	private LinearLayout base_ad;
	private LinearLayout base_moedas;
	private LinearLayout base_agua_viva;
	private LinearLayout linear15;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private LinearLayout linear18;
	private LinearLayout linear20;
	private LinearLayout linear21;
	
	//MIDIA
	private MediaPlayer aguardarep;
	private MediaPlayer semredesp;
	private MediaPlayer somdecomprasp;
	
	//TELA
	private ImageView imageview5;
	private ImageView imageview7;
	private ImageView imageview8;
	private ImageView imageview9;
	private ImageView imageview6;
	
	//LOGICA
	private ScrollView vscroll1;
	private TextView text_data;
	private TextView text_titulo;
	/**
	 * Captured once when the activity is created, so the "today" used for the daily limit keeps
	 * that date even if the screen stays open past midnight.
	 */
	private Calendar data_hoje_energia = Calendar.getInstance();
	
	private TextView text_titulo2;
	private TextView text_num_moedas;
	private TextView text_num_agua_viva;
	private TextView text_num_energia;
	private TextView text_numero_de_vez;
	private TextView text_titulo_anuncio;
	private TextView text_titulo_anuncio_2;
	private TextView text_titulo_moedas;
	private TextView text_status_galinha;
	private TextView text_titulo_aguaviva;
	private TextView text_status_pato;
	private TextView textview3;
	
	//MEMORIAS
	private SharedPreferences energia;
	private SharedPreferences ads_tela;
	private SharedPreferences moedas;
	private SharedPreferences data_e;
	private SharedPreferences num;
	
	private Vibrator vibrar;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic writes into the
		// views that initialize looks up.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.energia);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear1 = findViewById(R.id.linear1);
		base_2 = findViewById(R.id.base_2);
		imageview5 = findViewById(R.id.imageview5);
		text_data = findViewById(R.id.text_data);
		text_titulo = findViewById(R.id.text_titulo);
		linha = findViewById(R.id.linha);
		linear11 = findViewById(R.id.linear11);
		linear8 = findViewById(R.id.linear8);
		vscroll1 = findViewById(R.id.vscroll1);
		linear12 = findViewById(R.id.linear12);
		text_titulo2 = findViewById(R.id.text_titulo2);
		base_ad = findViewById(R.id.base_ad);
		base_moedas = findViewById(R.id.base_moedas);
		base_agua_viva = findViewById(R.id.base_agua_viva);
		text_num_moedas = findViewById(R.id.text_num_moedas);
		text_num_agua_viva = findViewById(R.id.text_num_agua_viva);
		text_num_energia = findViewById(R.id.text_num_energia);
		text_numero_de_vez = findViewById(R.id.text_numero_de_vez);
		linear15 = findViewById(R.id.linear15);
		linear14 = findViewById(R.id.linear14);
		imageview7 = findViewById(R.id.imageview7);
		text_titulo_anuncio = findViewById(R.id.text_titulo_anuncio);
		text_titulo_anuncio_2 = findViewById(R.id.text_titulo_anuncio_2);
		linear17 = findViewById(R.id.linear17);
		linear18 = findViewById(R.id.linear18);
		imageview8 = findViewById(R.id.imageview8);
		text_titulo_moedas = findViewById(R.id.text_titulo_moedas);
		text_status_galinha = findViewById(R.id.text_status_galinha);
		linear20 = findViewById(R.id.linear20);
		linear21 = findViewById(R.id.linear21);
		imageview9 = findViewById(R.id.imageview9);
		text_titulo_aguaviva = findViewById(R.id.text_titulo_aguaviva);
		text_status_pato = findViewById(R.id.text_status_pato);
		imageview6 = findViewById(R.id.imageview6);
		textview3 = findViewById(R.id.textview3);
		energia = getSharedPreferences("energia", Activity.MODE_PRIVATE);
		ads_tela = getSharedPreferences("ads_tela", Activity.MODE_PRIVATE);
		vibrar = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		moedas = getSharedPreferences("moedas", Activity.MODE_PRIVATE);
		data_e = getSharedPreferences("data_e", Activity.MODE_PRIVATE);
		num = getSharedPreferences("num", Activity.MODE_PRIVATE);
		
		// Finishing after the home Intent starts keeps this screen off the back stack.
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		base_ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// When offline, the tap only plays the no-connection sound and vibrates for 500
				// ms; no preference changes.
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					// commit writes synchronously, so the "energia" marker under "qual" is stored
					// before AdGanharActivity is started.
					ads_tela.edit().putString("qual", "energia").commit();
					aguardarep.start();
					it.setClass(getApplicationContext(), AdGanharActivity.class);
					startActivity(it);
					finish();
				}
				else {
					semredesp.start();
					vibrar.vibrate(500);
				}
			}
		});
		
		base_moedas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Balances are parsed from the hidden TextViews, not read straight from
				// preferences. Above 100000 coins, buying is refused whatever the date; only
				// balances from 500 to 100000 reach the date check.
				if (Double.parseDouble(text_num_moedas.getText().toString()) > 100000) {
					SketchwareUtil.showMessage(getApplicationContext(), "Não é possível adquirir energia no momento, pois detectamos o uso do código de recuperação. Por favor, aguarde até que uma nova função esteja disponível.");
					vibrar.vibrate(500);
				}
				else {
					if (Double.parseDouble(text_num_moedas.getText().toString()) < 500) {
						SketchwareUtil.showMessage(getApplicationContext(), "Você não tem moedas suficientes para comprar mais energia. Vamos trabalhar um pouco mais.");
						vibrar.vibrate(500);
					}
					else {
						// Dates are compared as "dd/MM/yyyy" strings, so a stored value in any
						// other format never matches and is treated as a new day.
						if (text_data.getText().toString().equals(new SimpleDateFormat("dd/MM/yyyy").format(data_hoje_energia.getTime()))) {
							// On the same day, a stored count of 0, 1 or 2 allows a purchase; a
							// count of 3 or more shows the limit message.
							if (Double.parseDouble(text_numero_de_vez.getText().toString()) < 3) {
								// Example: 1200 coins and 40 energy become 700 and 70. Each result
								// is cast to long before setText, so "700" is stored rather than
								// "700.0", and later parses and the title text stay whole numbers.
								text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) - 500)));
								moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
								text_num_energia.setText(String.valueOf((long)(Double.parseDouble(text_num_energia.getText().toString()) + 30)));
								energia.edit().putString("minhas energias", text_num_energia.getText().toString()).commit();
								text_numero_de_vez.setText(String.valueOf((long)(Double.parseDouble(text_numero_de_vez.getText().toString()) + 1)));
								num.edit().putString("numero", text_numero_de_vez.getText().toString()).commit();
								somdecomprasp.start();
								SketchwareUtil.showMessage(getApplicationContext(), "Você acaba de adquirir 30 unidades de energia.");
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Você adquiriu todas as energias disponíveis hoje. Volte amanhã para comprar mais.");
								vibrar.vibrate(500);
							}
						}
						else {
							// A date that differs from today, including the empty value on first
							// use, marks the first purchase of a new day. The date is stamped to
							// today and no count check is made; initializeLogic already reset the
							// count to "0" for a non-matching date, so it becomes 1 here.
							data_e.edit().putString("data energia", new SimpleDateFormat("dd/MM/yyyy").format(data_hoje_energia.getTime())).commit();
							text_data.setText(new SimpleDateFormat("dd/MM/yyyy").format(data_hoje_energia.getTime()));
							text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) - 500)));
							moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
							text_num_energia.setText(String.valueOf((long)(Double.parseDouble(text_num_energia.getText().toString()) + 30)));
							energia.edit().putString("minhas energias", text_num_energia.getText().toString()).commit();
							text_numero_de_vez.setText(String.valueOf((long)(Double.parseDouble(text_numero_de_vez.getText().toString()) + 1)));
							num.edit().putString("numero", text_numero_de_vez.getText().toString()).commit();
							somdecomprasp.start();
							SketchwareUtil.showMessage(getApplicationContext(), "Você acaba de adquirir 30 unidades de energia.");
						}
					}
				}
			}
		});
		
		base_agua_viva.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Adds 10 energy per tap with no coin cost, no daily limit and no sound; the panel
				// is set to GONE at the end of initializeLogic.
				text_num_energia.setText(String.valueOf((long)(Double.parseDouble(text_num_energia.getText().toString()) + 10)));
				energia.edit().putString("minhas energias", text_num_energia.getText().toString()).commit();
			}
		});
	}
	
	private void initializeLogic() {
		Window window = getWindow();
		// Gives an opaque black status bar; immersive sticky mode hides the navigation bar, and a
		// swipe reveals it only for a moment.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(0xFF000000);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// The players are created here, after the listeners that use them were attached; the
		// listeners can only fire once onCreate has returned, so the players exist by then.
		aguardarep = MediaPlayer.create(getApplicationContext(), R.raw.aguarde_c);
		semredesp = MediaPlayer.create(getApplicationContext(), R.raw.sem_conexao);
		somdecomprasp = MediaPlayer.create(getApplicationContext(), R.raw.som_comprado);
		// Each line loads the font from assets again instead of sharing one Typeface.
		text_titulo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_titulo2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_titulo_anuncio.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_titulo_anuncio_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_titulo_moedas.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_status_galinha.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		text_titulo_aguaviva.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
		text_status_pato.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		// The anonymous GradientDrawable subclass lets getIns set a 30 px corner radius and an
		// ARGB fill, then return itself inside one expression.
		base_2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		base_ad.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFEC407A));
		// Elevation is given in pixels, so 5 casts a small shadow under each rounded panel.
		base_ad.setElevation(5);
		base_moedas.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFDD835));
		base_moedas.setElevation(5);
		base_agua_viva.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFF63C74D));
		base_agua_viva.setElevation(5);
		// These TextViews are never shown; they serve as the in-memory copy of the balances that
		// the click handlers parse.
		text_num_moedas.setVisibility(View.GONE);
		text_num_agua_viva.setVisibility(View.GONE);
		text_num_energia.setVisibility(View.GONE);
		// A missing key reads as an empty string and is shown as 0. Otherwise the stored string is
		// placed both in the hidden field and inside the sentence.
		if (energia.getString("minhas energias", "").equals("")) {
			text_num_energia.setText("0");
			text_titulo.setText("Você possui 0 unidades de energia, essenciais para realizar suas atividades na fazenda. Use-as com sabedoria para maximizar sua produtividade!");
		}
		else {
			text_num_energia.setText(energia.getString("minhas energias", ""));
			text_titulo.setText("Você possui ".concat(energia.getString("minhas energias", "").concat(" unidades de energia, essenciais para realizar suas atividades na fazenda. Use-as com sabedoria para maximizar sua produtividade!")));
		}
		if (moedas.getString("tem", "").equals("")) {
			text_num_moedas.setText("0");
		}
		else {
			text_num_moedas.setText(moedas.getString("tem", ""));
		}
		// The restored date string is compared with today's "dd/MM/yyyy" date to decide whether
		// today's purchase count still applies.
		text_data.setText(data_e.getString("data energia", ""));
		if (text_data.getText().toString().equals(new SimpleDateFormat("dd/MM/yyyy").format(data_hoje_energia.getTime()))) {
			// Same day: the count stored under "numero" is restored as it is.
			text_numero_de_vez.setText(num.getString("numero", ""));
		}
		else {
			// New day: "0" is written back right away, so the three-purchase limit starts fresh.
			text_numero_de_vez.setText("0");
			num.edit().putString("numero", text_numero_de_vez.getText().toString()).commit();
		}
		base_agua_viva.setVisibility(View.GONE);
		text_data.setVisibility(View.GONE);
		text_numero_de_vez.setVisibility(View.GONE);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short Toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not the whole screen; index 0 holds x and
		// index 1 holds y.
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are included: with min 1 and max 6, nextInt(6) returns 0 to 5, and adding 1
		// gives 1 to 6. A new Random is made on every call.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Only positions whose flag is true are kept; they come back as doubles, in the key order
		// of the SparseBooleanArray.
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
		// Converts dp to pixels with the display density; at density 2.0, an input of 16 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Returns the width from the current display metrics, in pixels.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Returns the height from the current display metrics, in pixels.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
