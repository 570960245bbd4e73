/*
 * Shows a backup-recovery screen: it inflates recuperar_backup, binds every view in the layout to
 * a field and styles the window and one panel. No listeners are set and no stored data is read, so
 * the coin labels show whatever text the layout gives them. The helpers below the lifecycle code
 * compute values from views and display metrics.
 */
package com.my.fazendinha2aro3xb;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Random;

public class RecuperarBackupActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private LinearLayout base_2;
	private ImageView imageview5;
	private TextView text_titulo2;
	private LinearLayout linha_1;
	private LinearLayout linear11;
	private LinearLayout linha_2;
	private LinearLayout linear17;
	private ScrollView vscroll1;
	private LinearLayout linear12;
	private LinearLayout base_base;
	private LinearLayout linear18;
	private ImageView imageview8;
	private TextView text_num_moedas_de_ouro;
	private TextView textview5;
	private ImageView imageview9;
	private TextView text_num_moedas_de_Halloween;
	private TextView textview7;
	private TextView textview3;
	private ImageView imageview6;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.recuperar_backup);
		// initialize runs first so that initializeLogic can style base_2.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		base_2 = findViewById(R.id.base_2);
		imageview5 = findViewById(R.id.imageview5);
		text_titulo2 = findViewById(R.id.text_titulo2);
		linha_1 = findViewById(R.id.linha_1);
		linear11 = findViewById(R.id.linear11);
		linha_2 = findViewById(R.id.linha_2);
		linear17 = findViewById(R.id.linear17);
		vscroll1 = findViewById(R.id.vscroll1);
		linear12 = findViewById(R.id.linear12);
		base_base = findViewById(R.id.base_base);
		linear18 = findViewById(R.id.linear18);
		imageview8 = findViewById(R.id.imageview8);
		text_num_moedas_de_ouro = findViewById(R.id.text_num_moedas_de_ouro);
		textview5 = findViewById(R.id.textview5);
		imageview9 = findViewById(R.id.imageview9);
		text_num_moedas_de_Halloween = findViewById(R.id.text_num_moedas_de_Halloween);
		textview7 = findViewById(R.id.textview7);
		textview3 = findViewById(R.id.textview3);
		imageview6 = findViewById(R.id.imageview6);
	}
	
	private void initializeLogic() {
		final Window window = getWindow();
		// Shows a black status bar; immersive sticky mode with a hidden navigation bar keeps the
		// bar off screen until the user swipes.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.parseColor("#000000"));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// Gives base_2 a white background with 30 px rounded corners through an inline
		// GradientDrawable subclass.
		base_2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { setCornerRadius(_radius); setColor(_color); return this; } }.getIns(30, 0xFFFFFFFF));
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Gets the window-relative position; index 0 is X and index 1 is Y, in pixels.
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
