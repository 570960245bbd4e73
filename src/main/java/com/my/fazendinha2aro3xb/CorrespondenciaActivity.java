/*
 * Shows the player's gift mailbox, which is kept under the "caixa_correspondencia" node of the
 * Firebase Realtime Database, as a list. Each child event re-reads the whole node, rebuilds
 * caixa_map_list and sets a fresh Listview2Adapter. Child keys are gathered in exclui so that a
 * row position can be matched to the database child it came from. The adapter shows only gifts
 * whose "codigo_para" equals the local farmer code. Tapping a gift adds its reward to the counts
 * in SharedPreferences and deletes the child, whose removal event then redraws the list. Other
 * buttons hand the sender's details to the friend-saving or visiting screens through the "pessoa"
 * and "tela_amigo" preferences.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class CorrespondenciaActivity extends AppCompatActivity {
	
	/**
	 * One database instance serves the mailbox reference declared below; it is read once, when the
	 * activity object is built.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private LinearLayout base_carregando;
	private LinearLayout linear1;
	private ImageView imageview12;
	private TextView textview38;
	private ProgressBar progressbar1;
	private ImageView imageview1;
	private LinearLayout linear3;
	private TextView text_e_necessario_ativar;
	private LinearLayout linear4;
	private ListView listview2;
	private TextView text_pronto;
	private ImageView imag_pronto;
	
	/**
	 * Holds every child of the mailbox node as a map, in the order the last full read returned
	 * them. Each read replaces the list, and the adapter reads rows from it by position.
	 */
	private ArrayList<HashMap<String, Object>> caixa_map_list = new ArrayList<>();
	/**
	 * Keys of children reported as added, in arrival order, so that entry n names the database
	 * child behind list row n while both follow the node's order. A collected gift's key is taken
	 * out by position.
	 */
	private ArrayList<String> exclui = new ArrayList<>();
	
	private SharedPreferences objeto_do_bau;
	private SharedPreferences moedas;
	private RequestNetwork wif;
	private MediaPlayer somsp;
	private Vibrator vibrar;
	private SharedPreferences fazendeiro;
	private Intent it = new Intent();
	private SharedPreferences pessoa;
	private SharedPreferences tela_amigo;
	
	/**
	 * A single mailbox node shared by all players; rows are told apart only by their "codigo_para"
	 * field.
	 */
	private DatabaseReference caixa_correspondencia = _firebase.getReference("caixa_correspondencia");
	private ChildEventListener _caixa_correspondencia_child_listener;
	private RequestNetwork.RequestListener _wif_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up its views, or findViewById would
		// return null.
		setContentView(R.layout.correspondencia);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(CorrespondenciaActivity.this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		base_carregando = findViewById(R.id.base_carregando);
		linear1 = findViewById(R.id.linear1);
		imageview12 = findViewById(R.id.imageview12);
		textview38 = findViewById(R.id.textview38);
		progressbar1 = findViewById(R.id.progressbar1);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		text_e_necessario_ativar = findViewById(R.id.text_e_necessario_ativar);
		linear4 = findViewById(R.id.linear4);
		listview2 = findViewById(R.id.listview2);
		text_pronto = findViewById(R.id.text_pronto);
		imag_pronto = findViewById(R.id.imag_pronto);
		objeto_do_bau = getSharedPreferences("objeto_do_bau", Activity.MODE_PRIVATE);
		moedas = getSharedPreferences("moedas", Activity.MODE_PRIVATE);
		wif = new RequestNetwork(this);
		vibrar = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		fazendeiro = getSharedPreferences("fazendeiro", Activity.MODE_PRIVATE);
		pessoa = getSharedPreferences("pessoa", Activity.MODE_PRIVATE);
		tela_amigo = getSharedPreferences("tela_amigo", Activity.MODE_PRIVATE);
		
		// Leaves for the home screen and finishes, so going back does not return to the mailbox.
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				it.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(it);
				finish();
			}
		});
		
		// Child events drive the list; each one starts a separate single read of the whole node
		// instead of patching the list with the one snapshot it carries.
		_caixa_correspondencia_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				// With N children already present, N add events fire and each triggers its own
				// full read, so the list and adapter are rebuilt N times while loading.
				caixa_correspondencia.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// A fresh list is built for each read. Because the try wraps the whole
						// loop, a child that cannot be read as a map stops the loop there, and
						// only the children before it are listed.
						caixa_map_list = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								caixa_map_list.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						base_carregando.setVisibility(View.GONE);
						// The key is recorded only when the full read returns, not when the event
						// arrives. A cancelled read therefore records no key and leaves the list
						// as it was.
						exclui.add(_childKey);
						// Each refresh swaps in a new adapter over the rebuilt list rather than
						// changing the old adapter's data.
						listview2.setAdapter(new Listview2Adapter(caixa_map_list));
						((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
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
				// Removal rebuilds the list in the same way but leaves exclui alone, since the
				// collect tap takes the key out itself.
				caixa_correspondencia.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						caixa_map_list = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								caixa_map_list.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview2.setAdapter(new Listview2Adapter(caixa_map_list));
						((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		};
		// The listener stays registered until onDestroy removes it.
		caixa_correspondencia.addChildEventListener(_caixa_correspondencia_child_listener);
		// The loading panel also goes once the mailbox has been read, for a mailbox with no child.
		caixa_correspondencia.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				base_carregando.setVisibility(View.GONE);
			}
			@Override
			public void onCancelled(DatabaseError _databaseError) {
			}
		});
		
		// Both callbacks are empty, so responses and errors from this request object have no
		// effect on the screen.
		_wif_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	private void initializeLogic() {
		{
			// Turns off the translucent status bar so that a solid black colour can be drawn
			// behind it.
			Window w = this.getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.parseColor("#000000"));
			// Hides the navigation bar; the sticky immersive flag lets a swipe show it briefly
			// before it hides again.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		text_e_necessario_ativar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		try {
			// MediaPlayer.create returns null when the sound cannot be prepared. The collect tap
			// then catches the failing start and shows a toast instead. Only a thrown exception
			// reaches this catch and its 300 ms vibration.
			somsp = MediaPlayer.create(getApplicationContext(), R.raw.presente_coletado);
		}catch (Exception e) {
			vibrar.vibrate(300);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching the child listener stops mailbox events from reaching views of a destroyed
		// activity; the player is released only if one was created.
		caixa_correspondencia.removeEventListener(_caixa_correspondencia_child_listener);
		if (somsp != null) {
			somsp.release();
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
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
		// Converts dp to pixels with the screen density: 10 dp on a screen with density 2.0 gives
		// 20.0 px.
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
	
	/**
	 * Gets the same list object as caixa_map_list when it is created, but getView reads
	 * caixa_map_list directly. Row n is therefore whatever that field holds at position n.
	 */
	public class Listview2Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				// A recycled row is reused as it is. Visibility, texts and click listeners are all
				// set again below on every call, so nothing from the row's earlier gift carries
				// over on the paths shown.
				_view = _inflater.inflate(R.layout.caixa_presente, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout base_azul_30 = _view.findViewById(R.id.base_azul_30);
			final LinearLayout linear37 = _view.findViewById(R.id.linear37);
			final TextView text_nome = _view.findViewById(R.id.text_nome);
			final LinearLayout linha1 = _view.findViewById(R.id.linha1);
			final TextView text_codigo_para_quem = _view.findViewById(R.id.text_codigo_para_quem);
			final TextView text_status = _view.findViewById(R.id.text_status);
			final LinearLayout base_presente = _view.findViewById(R.id.base_presente);
			final TextView text_num_moedas = _view.findViewById(R.id.text_num_moedas);
			final TextView text_num_gasolina = _view.findViewById(R.id.text_num_gasolina);
			final TextView text_num_madeira = _view.findViewById(R.id.text_num_madeira);
			final TextView text_num_serrote = _view.findViewById(R.id.text_num_serrote);
			final TextView text_num_picareta = _view.findViewById(R.id.text_num_picareta);
			final TextView text_num_bota = _view.findViewById(R.id.text_num_bota);
			final TextView text_num_semente_morango = _view.findViewById(R.id.text_num_semente_morango);
			final LinearLayout linear38 = _view.findViewById(R.id.linear38);
			final TextView textview9 = _view.findViewById(R.id.textview9);
			final LinearLayout base_madeira = _view.findViewById(R.id.base_madeira);
			final LinearLayout base_serrote = _view.findViewById(R.id.base_serrote);
			final LinearLayout fundo_madeira = _view.findViewById(R.id.fundo_madeira);
			final LinearLayout base_roxa_1 = _view.findViewById(R.id.base_roxa_1);
			final TextView text_voce_ganhou_m = _view.findViewById(R.id.text_voce_ganhou_m);
			final ImageView imageview7 = _view.findViewById(R.id.imageview7);
			final TextView text_num_presente_1 = _view.findViewById(R.id.text_num_presente_1);
			final TextView text_semente_de_morango = _view.findViewById(R.id.text_semente_de_morango);
			final LinearLayout fundo_serrote = _view.findViewById(R.id.fundo_serrote);
			final LinearLayout base_roxa_2 = _view.findViewById(R.id.base_roxa_2);
			final TextView text_e = _view.findViewById(R.id.text_e);
			final ImageView imag_serrote = _view.findViewById(R.id.imag_serrote);
			final TextView text_num_presente_2 = _view.findViewById(R.id.text_num_presente_2);
			final TextView text_nome_variaveis_produtos_ganhados = _view.findViewById(R.id.text_nome_variaveis_produtos_ganhados);
			final LinearLayout base_amigos = _view.findViewById(R.id.base_amigos);
			final LinearLayout base_visitar = _view.findViewById(R.id.base_visitar);
			final TextView text_amigos = _view.findViewById(R.id.text_amigos);
			final TextView textview10 = _view.findViewById(R.id.textview10);
			final TextView text_visitar = _view.findViewById(R.id.text_visitar);
			final TextView textview12 = _view.findViewById(R.id.textview12);
			
			try {
				// Only gifts addressed to the local farmer code are shown; a farmer with no stored
				// code compares against "". A missing "codigo_para" makes toString throw, and the
				// catch below handles it.
				if (caixa_map_list.get(_position).get("codigo_para").toString().equals(fazendeiro.getString("codigo", ""))) {
					linear1.setVisibility(View.VISIBLE);
					text_nome.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
					textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
					text_num_presente_1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
					text_num_presente_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.BOLD);
					text_amigos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
					text_visitar.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
					// Each anonymous GradientDrawable gives a solid fill with a corner radius of
					// 30 pixels; only the colour changes between the five buttons.
					base_azul_30.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF1565C0));
					base_roxa_1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
					base_roxa_2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF8E24AA));
					base_amigos.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFFF57C00));
					base_visitar.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30, 0xFF63C74D));
					// A gift from sender X of farm Y reads "Novo presente de X da fazenda Y.".
					text_nome.setText("Novo presente de ".concat(caixa_map_list.get(_position).get("nome").toString().concat(" da fazenda ".concat(caixa_map_list.get(_position).get("nome da fazenda").toString().concat(".")))));
					// The recipient code and gift type are stored in hidden text views of the row,
					// and the click handlers read the type back from there.
					text_codigo_para_quem.setText(caixa_map_list.get(_position).get("codigo_para").toString());
					text_status.setText(caixa_map_list.get(_position).get("status").toString());
					text_codigo_para_quem.setVisibility(View.GONE);
					text_status.setVisibility(View.GONE);
					// A count never stored is 0, as on the other screens, so that collecting and
					// visiting can parse it.
					text_num_madeira.setText(objeto_do_bau.getString("madeira", "0"));
					text_num_serrote.setText(objeto_do_bau.getString("serrote", "0"));
					text_num_picareta.setText(objeto_do_bau.getString("picareta", "0"));
					text_num_gasolina.setText(objeto_do_bau.getString("gasolina", "0"));
					text_num_moedas.setText(moedas.getString("tem", "0"));
					text_num_bota.setText(objeto_do_bau.getString("bota", "0"));
					text_num_semente_morango.setText(objeto_do_bau.getString("semente_morango", "0"));
					// These hidden views carry the inventory counts read at bind time, and the
					// collect tap does its arithmetic on them. A count bound earlier does not
					// reflect a change saved later by another row.
					text_num_madeira.setVisibility(View.GONE);
					text_num_moedas.setVisibility(View.GONE);
					text_num_gasolina.setVisibility(View.GONE);
					text_num_serrote.setVisibility(View.GONE);
					text_num_picareta.setVisibility(View.GONE);
					text_num_bota.setVisibility(View.GONE);
					text_num_semente_morango.setVisibility(View.GONE);
					// The gift type selects the amount, image and plural shown: madeira 10,
					// serrote 4, picareta 2, gasolina 1, moeda 100, bota 5. These amounts match
					// the increments in the collect tap. Any other type leaves these views as the
					// layout or a recycled row left them.
					if (text_status.getText().toString().equals("madeira")) {
						text_num_presente_2.setText("10");
						imag_serrote.setImageResource(R.drawable.pau);
						text_nome_variaveis_produtos_ganhados.setText("madeiras.");
					}
					if (text_status.getText().toString().equals("serrote")) {
						text_num_presente_2.setText("4");
						imag_serrote.setImageResource(R.drawable.serrote);
						text_nome_variaveis_produtos_ganhados.setText("serrotes.");
					}
					if (text_status.getText().toString().equals("picareta")) {
						text_num_presente_2.setText("2");
						imag_serrote.setImageResource(R.drawable.nova_1);
						text_nome_variaveis_produtos_ganhados.setText("picaretas.");
					}
					if (text_status.getText().toString().equals("gasolina")) {
						text_num_presente_2.setText("1");
						imag_serrote.setImageResource(R.drawable.gasolina_menor);
						text_nome_variaveis_produtos_ganhados.setText("gasolina.");
					}
					if (text_status.getText().toString().equals("moeda")) {
						text_num_presente_2.setText("100");
						imag_serrote.setImageResource(R.drawable.cenario_5);
						text_nome_variaveis_produtos_ganhados.setText("moedas.");
					}
					if (text_status.getText().toString().equals("bota")) {
						text_num_presente_2.setText("5");
						imag_serrote.setImageResource(R.drawable.bauobj_6);
						text_nome_variaveis_produtos_ganhados.setText("botas.");
					}
					base_azul_30.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// Nothing is granted or deleted offline; the player gets a toast and a
							// 500 ms vibration instead.
							if (SketchwareUtil.isConnected(getApplicationContext())) {
								if (text_status.getText().toString().equals("madeira")) {
									// The count is parsed as a double, the reward is added, and
									// the result is truncated to a long. A stored "7" becomes 7.0
									// + 10 = 17.0, which is saved as "17"; a stored "2.5" would
									// become 12. A stored value that is not numeric makes
									// parseDouble throw here, outside the getView try.
									text_num_madeira.setText(String.valueOf((long)(Double.parseDouble(text_num_madeira.getText().toString()) + 10)));
									objeto_do_bau.edit().putString("madeira", text_num_madeira.getText().toString()).commit();
								}
								if (text_status.getText().toString().equals("serrote")) {
									text_num_serrote.setText(String.valueOf((long)(Double.parseDouble(text_num_serrote.getText().toString()) + 4)));
									objeto_do_bau.edit().putString("serrote", text_num_serrote.getText().toString()).commit();
								}
								if (text_status.getText().toString().equals("picareta")) {
									text_num_picareta.setText(String.valueOf((long)(Double.parseDouble(text_num_picareta.getText().toString()) + 2)));
									objeto_do_bau.edit().putString("picareta", text_num_picareta.getText().toString()).commit();
								}
								if (text_status.getText().toString().equals("gasolina")) {
									text_num_gasolina.setText(String.valueOf((long)(Double.parseDouble(text_num_gasolina.getText().toString()) + 1)));
									objeto_do_bau.edit().putString("gasolina", text_num_gasolina.getText().toString()).commit();
								}
								if (text_status.getText().toString().equals("moeda")) {
									text_num_moedas.setText(String.valueOf((long)(Double.parseDouble(text_num_moedas.getText().toString()) + 100)));
									// Coins go to the separate "moedas" preferences under "tem",
									// not to the chest preferences.
									moedas.edit().putString("tem", text_num_moedas.getText().toString()).commit();
								}
								if (text_status.getText().toString().equals("bota")) {
									text_num_bota.setText(String.valueOf((long)(Double.parseDouble(text_num_bota.getText().toString()) + 5)));
									objeto_do_bau.edit().putString("bota", text_num_bota.getText().toString()).commit();
								}
								// Outside the type checks, so every collected gift also adds one
								// strawberry seed, whatever its type.
								text_num_semente_morango.setText(String.valueOf((long)(Double.parseDouble(text_num_semente_morango.getText().toString()) + 1)));
								objeto_do_bau.edit().putString("semente_morango", text_num_semente_morango.getText().toString()).commit();
								try {
									somsp.start();
								}catch (Exception e) {
									SketchwareUtil.showMessage(getApplicationContext(), "Presente coletado.");
								}
								// Deleting the child fires onChildRemoved, which re-reads the node
								// and resets the adapter without this gift. The position is used
								// both to find the key and to remove it from exclui, so keys after
								// it move down one place to line up with the shorter list.
								caixa_correspondencia.child(exclui.get(_position)).removeValue();
								exclui.remove(_position);
								// The row is collected: it takes no second tap before the list
								// is made again without it.
								base_azul_30.setOnClickListener(null);
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Sem conexão com a internet.");
								vibrar.vibrate(500);
							}
						}
					});
					base_amigos.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// Sender name, farm name and sender code are handed over through
							// "pessoa" before the friend-saving screen opens. Each value is
							// written in its own commit.
							pessoa.edit().putString("nome", caixa_map_list.get(_position).get("nome").toString()).commit();
							pessoa.edit().putString("nome da fazenda", caixa_map_list.get(_position).get("nome da fazenda").toString()).commit();
							pessoa.edit().putString("codigo", caixa_map_list.get(_position).get("codigo").toString()).commit();
							it.setClass(getApplicationContext(), SalvarAmigoActivity.class);
							startActivity(it);
							finish();
						}
					});
					base_visitar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// Visiting needs at least one gasolina, read from the count held in
							// the hidden view; this screen does not subtract any.
							if (Double.parseDouble(text_num_gasolina.getText().toString()) < 1) {
								SketchwareUtil.showMessage(getApplicationContext(), "Você não tem gasolina suficiente.");
								vibrar.vibrate(500);
							}
							else {
								// "especifico" set to "sim" and "qual" set to "caixa" tell the
								// loading screen that the visit comes from the mailbox for this
								// sender. All values are committed before the activity starts.
								pessoa.edit().putString("especifico", "sim").commit();
								pessoa.edit().putString("nome", caixa_map_list.get(_position).get("nome").toString()).commit();
								pessoa.edit().putString("codigo", caixa_map_list.get(_position).get("codigo").toString()).commit();
								tela_amigo.edit().putString("qual", "caixa").commit();
								it.setClass(getApplicationContext(), CarregandoActivity.class);
								startActivity(it);
								finish();
							}
						}
					});
				}
				else {
					// Gifts for other farmers stay in the list but their rows are hidden, so the
					// rows on screen are not counted by getCount.
					linear1.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				// Any exception while binding the row, such as a missing field whose toString
				// fails, shows this memory message and a 500 ms vibration. The partly filled view
				// is still returned.
				SketchwareUtil.showMessage(getApplicationContext(), "Memória ram do dispositivo insuficiente.");
				vibrar.vibrate(500);
			}
			
			return _view;
		}
	}
}
