/*
 * Lets the player redeem typed or pasted codes for in-game rewards, or jump to other screens with
 * them, and keeps the balances in SharedPreferences. initialize binds the views, opens four
 * preference files and wires three buttons. initializeLogic then styles the screen and loads the
 * saved coin and fuel counts into two hidden TextViews. The redeem handler reads those TextViews
 * back, adds to them and writes the totals out as strings. The "ativado" key in the "codigo" file
 * is a flag: once it holds any non-empty value, every code except the version code is refused.
 */
package com.my.fazendinha2aro3xb;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class RecuperarActivity extends AppCompatActivity {
	
	/**
	 * One Intent is shared by every navigation branch; each branch calls setClass first, which
	 * replaces the previous target.
	 */
	private Intent it = new Intent();
	
	private LinearLayout linear58;
	private LinearLayout linear1;
	private TextView text_num_gasolina;
	private TextView text_num_moedas;
	private TextView textview13;
	private LinearLayout base_amarelo;
	private LinearLayout base_colar;
	private LinearLayout base_verde;
	private LinearLayout base_azul;
	private EditText edittext1;
	private TextView text_colar;
	private TextView textview40;
	private TextView textview36;
	private TextView textview38;
	private TextView textview37;
	private TextView text_num_ovo;
	
	/**
	 * Used for a 500 ms buzz whenever input is rejected.
	 */
	private Vibrator vibrar;
	/**
	 * The coin total is kept as a string under key "tem".
	 */
	private SharedPreferences moedas;
	/**
	 * Holds the fuel total as a string under key "gasolina".
	 */
	private SharedPreferences objeto_do_bau;
	/**
	 * Holds the "ativado" flag; an empty or missing value means no code has been used yet.
	 */
	private SharedPreferences codigo;
	/**
	 * Holds per-product values such as "abobora" and "tomate", written as fixed strings.
	 */
	private SharedPreferences produtos;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.recuperar);
		// initialize must run before initializeLogic, because initializeLogic reads the view
		// fields and the preference handles that initialize assigns.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear58 = findViewById(R.id.linear58);
		linear1 = findViewById(R.id.linear1);
		text_num_gasolina = findViewById(R.id.text_num_gasolina);
		text_num_moedas = findViewById(R.id.text_num_moedas);
		textview13 = findViewById(R.id.textview13);
		base_amarelo = findViewById(R.id.base_amarelo);
		base_colar = findViewById(R.id.base_colar);
		base_verde = findViewById(R.id.base_verde);
		base_azul = findViewById(R.id.base_azul);
		edittext1 = findViewById(R.id.edittext1);
		text_colar = findViewById(R.id.text_colar);
		textview40 = findViewById(R.id.textview40);
		textview36 = findViewById(R.id.textview36);
		textview38 = findViewById(R.id.textview38);
		textview37 = findViewById(R.id.textview37);
		text_num_ovo = findViewById(R.id.text_num_ovo);
		vibrar = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		moedas = getSharedPreferences("moedas", Activity.MODE_PRIVATE);
		objeto_do_bau = getSharedPreferences("objeto_do_bau", Activity.MODE_PRIVATE);
		codigo = getSharedPreferences("codigo", Activity.MODE_PRIVATE);
		produtos = getSharedPreferences("produtos", Activity.MODE_PRIVATE);
		
		base_colar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Reads only the first item of the primary clip. If the clipboard is empty or that
				// item has no text, the field is left unchanged, but the toast below still
				// appears.
				ClipboardManager clipboard =  (ClipboardManager)
				getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = clipboard.getPrimaryClip();
				if (clip != null) {
					CharSequence text = clip.getItemAt(0).getText();
					if (text != null) {
						edittext1.setText(text.toString()); }
				}
				SketchwareUtil.showMessage(getApplicationContext(), "Código colado, agora clique em enviar código.");
			}
		});
		
		// Redeem button: compares the field text exactly, with case mattering and no trimming,
		// against fixed codes, in the order written.
		base_verde.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This code is checked before the flag test, so it still works after another code
				// was used; it also sets the flag.
				if (edittext1.getText().toString().equals("<versao5865/")) {
					codigo.edit().putString("ativado", "s").commit();
					it.setClass(getApplicationContext(), VersaoActivity.class);
					startActivity(it);
					finish();
				}
				else {
					// Every branch below runs only while the flag is empty.
					if (codigo.getString("ativado", "").equals("")) {
						// An empty field is reported on the field itself, with focus and
						// vibration, and nothing is saved.
						if (edittext1.getText().toString().equals("")) {
							edittext1.requestFocus();
							edittext1.setError("Campo obrigatório");
							vibrar.vibrate(500);
						}
						else {
							// Adds 10 fuel and 100000 coins and sets two product values, but
							// leaves the flag unset, so the gate stays open after this code.
							if (edittext1.getText().toString().equals("NdGjTOxiPkucvIiXYV1")) {
								// The shown text is parsed as a double, increased, cast to long
								// and shown again; for example "250" becomes 250.0 + 10 = 260.0,
								// which is shown as "260", and "12.7" would be truncated to 22.
								text_num_gasolina.setText(String.valueOf((long)(Double.parseDouble(text_num_gasolina.getText().toString()) + 10)));
								// The pref is written from the label after the update, so the
								// stored value and the screen always agree.
								objeto_do_bau.edit().putString("gasolina", text_num_gasolina.getText().toString()).commit();
								text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 100000)));
								moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
								// These overwrite the product entries with fixed values; they do
								// not add to them.
								produtos.edit().putString("abobora", "40").commit();
								produtos.edit().putString("tomate", "50").commit();
								// Confirmation sheet: the Material bottom-sheet container is made
								// transparent so that the white drawable with 20 px corners on the
								// inflated linear1 shows its rounded shape.
								BottomSheetDialog dialog = new BottomSheetDialog(RecuperarActivity.this);
								View dialogView = getLayoutInflater().inflate(R.layout.custon15, null);
								dialog.setContentView(dialogView);
								LinearLayout dialogLayout = dialogView.findViewById(R.id.linear1);
								dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
								dialog.show();
								GradientDrawable linear1_custon = new GradientDrawable(); linear1_custon.setColor(Color.parseColor("#FFFFFF")); linear1_custon.setCornerRadius(20); dialogLayout.setBackground(linear1_custon);
							}
							else {
								if (edittext1.getText().toString().equals("Tiago5865")) {
									// This branch only copies a plain-text list of codes to the
									// clipboard; it grants nothing and leaves the flag untouched.
									SketchwareUtil.showMessage(getApplicationContext(), "Códigos copiado com sucesso.");
									((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "NdGjTOxiPkucvIiXYV1 - Play store.\n\nNdGjTOxiPkucvIiXYV2 - 1000 moedas.\n\nNdGjTOxiPkucvIiXYV3 - 2000 moedas.\n\nNdGjTOxiPkucvIiXYV4 - 5000 moedas.\n\nNdGjTOxiPkucvIiXYV5 - 10000 moedas.\n\n<versao5865/"));
								}
								else {
									if (edittext1.getText().toString().equals("Dino5865")) {
										// Navigation codes open another screen and finish this
										// one, without setting the flag.
										it.setClass(getApplicationContext(), FonesounActivity.class);
										startActivity(it);
										finish();
									}
									else {
										if (edittext1.getText().toString().equals("Moto5865")) {
											it.setClass(getApplicationContext(), MotoActivity.class);
											startActivity(it);
											finish();
										}
										else {
											if (edittext1.getText().toString().equals("NdGjTOxiPkucvIiXYV2")) {
												// Adds 1000 coins, shows the same sheet, then sets
												// the flag so that any later code is refused.
												text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 1000)));
												moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
												BottomSheetDialog dialog = new BottomSheetDialog(RecuperarActivity.this);
												View dialogView = getLayoutInflater().inflate(R.layout.custon15, null);
												dialog.setContentView(dialogView);
												LinearLayout dialogLayout = dialogView.findViewById(R.id.linear1);
												dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
												dialog.show();
												GradientDrawable linear1_custon = new GradientDrawable(); linear1_custon.setColor(Color.parseColor("#FFFFFF")); linear1_custon.setCornerRadius(20); dialogLayout.setBackground(linear1_custon);
												codigo.edit().putString("ativado", "s").commit();
											}
											else {
												if (edittext1.getText().toString().equals("NdGjTOxiPkucvIiXYV3")) {
													// Same pattern as the branch above, with 2000 coins.
													text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 2000)));
													moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
													BottomSheetDialog dialog = new BottomSheetDialog(RecuperarActivity.this);
													View dialogView = getLayoutInflater().inflate(R.layout.custon15, null);
													dialog.setContentView(dialogView);
													LinearLayout dialogLayout = dialogView.findViewById(R.id.linear1);
													dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
													dialog.show();
													GradientDrawable linear1_custon = new GradientDrawable(); linear1_custon.setColor(Color.parseColor("#FFFFFF")); linear1_custon.setCornerRadius(20); dialogLayout.setBackground(linear1_custon);
													codigo.edit().putString("ativado", "s").commit();
												}
												else {
													if (edittext1.getText().toString().equals("NdGjTOxiPkucvIiXYV4")) {
														// Same pattern, with 5000 coins.
														text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 5000)));
														moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
														BottomSheetDialog dialog = new BottomSheetDialog(RecuperarActivity.this);
														View dialogView = getLayoutInflater().inflate(R.layout.custon15, null);
														dialog.setContentView(dialogView);
														LinearLayout dialogLayout = dialogView.findViewById(R.id.linear1);
														dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
														dialog.show();
														GradientDrawable linear1_custon = new GradientDrawable(); linear1_custon.setColor(Color.parseColor("#FFFFFF")); linear1_custon.setCornerRadius(20); dialogLayout.setBackground(linear1_custon);
														codigo.edit().putString("ativado", "s").commit();
													}
													else {
														if (edittext1.getText().toString().equals("NdGjTOxiPkucvIiXYV5")) {
															// Same pattern, with 10000 coins.
															text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 10000)));
															moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
															BottomSheetDialog dialog = new BottomSheetDialog(RecuperarActivity.this);
															View dialogView = getLayoutInflater().inflate(R.layout.custon15, null);
															dialog.setContentView(dialogView);
															LinearLayout dialogLayout = dialogView.findViewById(R.id.linear1);
															dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
															dialog.show();
															GradientDrawable linear1_custon = new GradientDrawable(); linear1_custon.setColor(Color.parseColor("#FFFFFF")); linear1_custon.setCornerRadius(20); dialogLayout.setBackground(linear1_custon);
															codigo.edit().putString("ativado", "s").commit();
														}
														else {
															if (edittext1.getText().toString().equals("<versao5865/")) {
																codigo.edit().putString("ativado", "s").commit();
																it.setClass(getApplicationContext(), VersaoActivity.class);
																startActivity(it);
																finish();
															}
															else {
																// Any text that matches none of the codes is marked
																// as invalid and buzzes.
																edittext1.requestFocus();
																edittext1.setError("Código inválido");
																vibrar.vibrate(500);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					else {
						// After a code has set the flag, any input other than the version code
						// only gives this toast and a vibration.
						SketchwareUtil.showMessage(getApplicationContext(), "Você já utilizou um código.");
						vibrar.vibrate(500);
					}
				}
			}
		});
		
		base_azul.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens BauActivity and finishes this screen, so Back will not return here.
				it.setClass(getApplicationContext(), BauActivity.class);
				startActivity(it);
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		final Window window = getWindow();
		// Shows a black status bar; immersive sticky mode hides the navigation bar until the user
		// swipes.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.parseColor("#000000"));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// The counters stay hidden but still carry the values that the redeem handler parses.
		text_num_gasolina.setVisibility(View.GONE);
		text_num_moedas.setVisibility(View.GONE);
		linear1.setVisibility(View.GONE);
		// An anonymous GradientDrawable subclass whose getIns sets the radius (30 px) and colour
		// and returns itself, so the background can be built in one expression.
		base_amarelo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns(30, 0xFFFFF8E1));
		base_amarelo.setElevation(5);
		base_verde.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns(30, 0xFF63C74D));
		base_verde.setElevation(5);
		base_azul.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns(30, 0xFF0A93FF));
		base_azul.setElevation(5);
		// Each call loads the font from assets again.
		textview13.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		edittext1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		textview36.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		textview38.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		textview37.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		text_num_ovo.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/productregular.ttf"), Typeface.NORMAL);
		// A missing or empty "tem" is shown as "0", so the later parseDouble receives a number.
		if (moedas.getString("tem", "").equals("")) {
			text_num_moedas.setText("0");
		}
		else {
			text_num_moedas.setText(moedas.getString("tem", ""));
		}
		// Same default for the fuel count.
		if (objeto_do_bau.getString("gasolina", "").equals("")) {
			text_num_gasolina.setText("0");
		}
		else {
			text_num_gasolina.setText(objeto_do_bau.getString("gasolina", ""));
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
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
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
