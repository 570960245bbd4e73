/*
 * Runs a two-lane tractor mini-game. After the start button is pressed, an animal slides along the
 * top or bottom lane every six seconds, and the player must move the tractor to the other lane
 * before each pass is judged. Control runs from the start button through chains of TimerTasks on
 * one shared timer; each task hops to the UI thread before it touches views or players. Round
 * state lives in fields and in hidden TextViews: two hold the tractor's and the animal's lane as
 * "cima" or "baixo", and a third gates lane changes. Sixteen clean passes store a tutorial flag
 * and open VisitaActivity, while a fourth hit opens TentenovamenteActivity.
 */
package com.my.fazendinha2aro3xb;

import android.animation.ObjectAnimator;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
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
import java.util.Timer;
import java.util.TimerTask;

public class TratorActivity extends AppCompatActivity
{
	
	/**
	 * Backs every delayed and repeating step of the game. Its tasks run on the timer's own
	 * background thread, so each one posts its work through runOnUiThread. Cancelling it in
	 * onDestroy drops every task still queued.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1f;
	private LinearLayout linear1;
	private ImageView imageview1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear6;
	private LinearLayout mini_game;
	private TextView textview4;
	private LinearLayout linear8;
	private LinearLayout linear9;
	/**
	 * These three TextViews are hidden in initializeLogic and act as game state. The tractor and
	 * animal views hold a lane as "cima" or "baixo", and the pass verdict compares those two
	 * strings directly.
	 */
	private TextView text_status_trator;
	private TextView text_status_ovelha;
	/**
	 * Lane changes from the buttons or swipes are accepted only while this reads "s". Each pass
	 * sets it to "n" when the animal starts fading and back to "s" once the verdict is in.
	 */
	private TextView text_status_movimento;
	private ImageView imag_seta;
	private LinearLayout base_trator_1;
	private LinearLayout base_trator_2;
	private ImageView imag_trator_cima;
	private LinearLayout linear14;
	private ImageView imag_ovelha_cima;
	private ImageView imag_trator_baixo;
	private LinearLayout linear22;
	private ImageView imag_ovelha_baixo;
	private LinearLayout bt_pra_cima;
	private LinearLayout linear17;
	private LinearLayout bt_pra_baixo;
	private TextView textview1;
	private ImageView imageview12;
	private LinearLayout base_botao;
	private LinearLayout bt_ligar;
	private TextView textview3;
	private ImageView imageview18;
	private TextView textview2;
	private ImageView imageview13;
	
	private SharedPreferences tutorial;
	private Vibrator vibrar;
	private SharedPreferences gesto;
	/**
	 * Each player is created once in initializeLogic, reused for every pass, and released in
	 * onDestroy.
	 */
	private MediaPlayer somligarsp;
	private MediaPlayer somclima;
	private MediaPlayer borasp;
	private MediaPlayer ovelhacima;
	private MediaPlayer ovelhabaixo;
	private MediaPlayer poxa;
	private MediaPlayer perfeito;
	private MediaPlayer pcima;
	private MediaPlayer pbaixo;
	private MediaPlayer spbatida;
	private MediaPlayer porcosp;
	
	/**
	 * Holds the random lane pick for the current spawn: 1 puts the animal on the top lane, 2 on
	 * the bottom lane.
	 */
	private double ovelha = 0;
	/**
	 * Selects the animal for each spawn, cycling 1, 2, 1, 2. Setting it to 10 stops spawning,
	 * because later increments reach 11, 12 and so on, never 3, so it never wraps and _nova_ovelha
	 * matches no branch.
	 */
	private double escolha = 0;
	/**
	 * Bob step for the tractor, counting 1 to 5 every 200 ms and wrapping at 6 back to 1. Setting
	 * it to 10 stops the bob, because later values 11, 12 and so on never equal 6 and match no
	 * step in _tratormovimento.
	 */
	private double balanco = 0;
	/**
	 * Counts passes in which the tractor and the animal were on different lanes. The win test
	 * fires when the count exceeds 15, so on the sixteenth dodge.
	 */
	private double vitoria = 0;
	/**
	 * Hits still allowed. It starts at 3 and the game is lost when it drops below 0, so the
	 * sequence 3, 2, 1, 0, -1 ends the game on the fourth hit.
	 */
	private double batidas = 0;
	/**
	 * Touch coordinates captured at finger down (x1, y1) and finger up (x2, y2). Only the y values
	 * decide a swipe.
	 */
	private double x1 = 0;
	private double x2 = 0;
	private double y1 = 0;
	private double y2 = 0;
	
	/**
	 * Each field holds only the most recently created task. A TimerTask cannot be scheduled twice,
	 * so every schedule builds a new one. Reassigning the field does not cancel the earlier task,
	 * which stays queued on _timer.
	 */
	private TimerTask tempo;
	private TimerTask tempo2;
	private TimerTask tempo3;
	/**
	 * Shared by every spawn: setTarget moves them to the current animal view, with animacao
	 * sliding it sideways and animacao_2 fading it out.
	 */
	private ObjectAnimator animacao = new ObjectAnimator();
	private ObjectAnimator animacao_2 = new ObjectAnimator();
	/**
	 * Reused for both end screens; only its target class is set before each startActivity.
	 */
	private Intent it = new Intent();
	
	/**
	 * initialize must run before initializeLogic, because the latter uses the views it binds.
	 * Listeners set in initialize refer to players that are only created in initializeLogic, which
	 * works because no click is delivered until onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.trator);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear1f = findViewById(R.id.linear1f);
		linear1 = findViewById(R.id.linear1);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear6 = findViewById(R.id.linear6);
		mini_game = findViewById(R.id.mini_game);
		textview4 = findViewById(R.id.textview4);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		text_status_trator = findViewById(R.id.text_status_trator);
		text_status_ovelha = findViewById(R.id.text_status_ovelha);
		text_status_movimento = findViewById(R.id.text_status_movimento);
		imag_seta = findViewById(R.id.imag_seta);
		base_trator_1 = findViewById(R.id.base_trator_1);
		base_trator_2 = findViewById(R.id.base_trator_2);
		imag_trator_cima = findViewById(R.id.imag_trator_cima);
		linear14 = findViewById(R.id.linear14);
		imag_ovelha_cima = findViewById(R.id.imag_ovelha_cima);
		imag_trator_baixo = findViewById(R.id.imag_trator_baixo);
		linear22 = findViewById(R.id.linear22);
		imag_ovelha_baixo = findViewById(R.id.imag_ovelha_baixo);
		bt_pra_cima = findViewById(R.id.bt_pra_cima);
		linear17 = findViewById(R.id.linear17);
		bt_pra_baixo = findViewById(R.id.bt_pra_baixo);
		textview1 = findViewById(R.id.textview1);
		imageview12 = findViewById(R.id.imageview12);
		base_botao = findViewById(R.id.base_botao);
		bt_ligar = findViewById(R.id.bt_ligar);
		textview3 = findViewById(R.id.textview3);
		imageview18 = findViewById(R.id.imageview18);
		textview2 = findViewById(R.id.textview2);
		imageview13 = findViewById(R.id.imageview13);
		// The "tutorial" store keeps the "trator" key, which the win writes. The "gesto" store's
		// "ativar" key picks swipe control when it is non-empty and buttons when it is empty.
		tutorial = getSharedPreferences("tutorial", Activity.MODE_PRIVATE);
		vibrar = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		gesto = getSharedPreferences("gesto", Activity.MODE_PRIVATE);
		
		// Moving up shows the top tractor image, hides the bottom one, and records "cima", the
		// value the pass verdict reads. It is ignored while movement is locked.
		bt_pra_cima.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (text_status_movimento.getText().toString().equals("s")) {
						imag_trator_cima.setVisibility(View.VISIBLE);
						imag_trator_baixo.setVisibility(View.INVISIBLE);
						text_status_trator.setText("cima");
						pcima.start();
					}
				}
			});
		
		// Mirror of the up button. It records "baixo" and shows the bottom tractor image.
		bt_pra_baixo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (text_status_movimento.getText().toString().equals("s")) {
						imag_trator_cima.setVisibility(View.INVISIBLE);
						imag_trator_baixo.setVisibility(View.VISIBLE);
						text_status_trator.setText("baixo");
						pbaixo.start();
					}
				}
			});
		
		// Starts the game. Hiding the button (GONE) keeps it from being pressed again, so the
		// loops below are scheduled only once. Timeline: the bob starts at once, the greeting
		// plays at 300 ms, the ambient loop starts at 500 ms, and spawns begin at 5000 ms.
		bt_ligar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					somligarsp.start();
					bt_ligar.setVisibility(View.GONE);
					base_botao.setVisibility(View.GONE);
					linear17.setVisibility(View.GONE);
					// The tractor begins on the top lane, so the first verdict always has a
					// tractor lane to compare against.
					text_status_trator.setText("cima");
					tempo2 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										borasp.start();
									}
								});
						}
					};
					_timer.schedule(tempo2, 300);
					tempo = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The start sound is paused as the ambient track begins.
										// Looping keeps the ambient track running until an end
										// branch pauses it.
										somligarsp.pause();
										somclima.setLooping(true);
										somclima.start();
									}
								});
						}
					};
					_timer.schedule(tempo, 500);
					// Runs once at 5000 ms and creates the repeating spawn task. Resetting escolha
					// to 0 makes the first tick produce 1.
					tempo = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										escolha = 0;
										tempo = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
														@Override
														public void run() {
															// Trace: 0 becomes 1 and spawns with 1, then 2
															// spawns with 2, then 3 is reset to 1, so the
															// choices alternate 1, 2, 1, 2.
															escolha++;
															if (escolha == 3) {
																escolha = 1;
															}
															_nova_ovelha(escolha);
														}
													});
											}
										};
										// The first spawn fires as soon as this is scheduled, then
										// one follows every 6000 ms. The slowest pass resolves
										// 4100 ms after its spawn (3800 ms slide, 200 ms to the
										// verdict, 100 ms to the hit count), so two passes never
										// overlap.
										_timer.scheduleAtFixedRate(tempo, 0, 6000);
									}
								});
						}
					};
					_timer.schedule(tempo, 5000);
					// Resetting to 0 makes the first bob tick step 1. At 200 ms per tick, the
					// five-step cycle takes one second.
					balanco = 0;
					tempo = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										balanco++;
										if (balanco == 6) {
											balanco = 1;
										}
										_tratormovimento(balanco);
									}
								});
						}
					};
					_timer.scheduleAtFixedRate(tempo, 0, 200);
					// An empty gesture setting shows the lane buttons. Otherwise the buttons stay
					// hidden, the swipe listener set in initializeLogic on linear3 steers, and
					// textview4 is shown.
					if (gesto.getString("ativar", "").equals("")) {
						bt_pra_cima.setVisibility(View.VISIBLE);
						bt_pra_baixo.setVisibility(View.VISIBLE);
					}
					else {
						bt_pra_cima.setVisibility(View.GONE);
						bt_pra_baixo.setVisibility(View.GONE);
						textview4.setVisibility(View.VISIBLE);
					}
				}
			});
	}
	
	private void initializeLogic() {
		// Hides the navigation bar in sticky immersive mode, so a swipe from the edge brings it
		// back only briefly.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Counters for a fresh game: no dodges yet and three hits allowed before a loss.
		vitoria = 0;
		batidas = 3;
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/productregular.ttf"), Typeface.NORMAL);
		somligarsp = MediaPlayer.create(getApplicationContext(), R.raw.novoligarsom);
		somclima = MediaPlayer.create(getApplicationContext(), R.raw.novo_clima_trator);
		borasp = MediaPlayer.create(getApplicationContext(), R.raw.borafazendeiro);
		ovelhacima = MediaPlayer.create(getApplicationContext(), R.raw.ovelha_estrada_cima);
		ovelhabaixo = MediaPlayer.create(getApplicationContext(), R.raw.ovelha_estrada_baixo);
		poxa = MediaPlayer.create(getApplicationContext(), R.raw.bateu2);
		perfeito = MediaPlayer.create(getApplicationContext(), R.raw.perfeito_fazendeiro);
		pcima = MediaPlayer.create(getApplicationContext(), R.raw.paracimap);
		pbaixo = MediaPlayer.create(getApplicationContext(), R.raw.parabaixop);
		spbatida = MediaPlayer.create(getApplicationContext(), R.raw.batida);
		porcosp = MediaPlayer.create(getApplicationContext(), R.raw.porco_f);
		// An anonymous GradientDrawable subclass adds getIns, which sets the corner radius in
		// pixels and the fill colour and then returns the drawable itself. This lets the
		// background be built inline in one expression. Both tractor bases get the same rounded
		// shape.
		base_trator_1.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFB8C00));
		base_trator_2.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFB8C00));
		// Everything except the top tractor is hidden until the start button is pressed. The state
		// TextViews and the lane buttons stay hidden in either control mode.
		imag_seta.setVisibility(View.INVISIBLE);
		imag_ovelha_cima.setVisibility(View.INVISIBLE);
		imag_trator_baixo.setVisibility(View.INVISIBLE);
		imag_ovelha_baixo.setVisibility(View.INVISIBLE);
		bt_pra_cima.setVisibility(View.GONE);
		bt_pra_baixo.setVisibility(View.GONE);
		text_status_trator.setVisibility(View.GONE);
		text_status_ovelha.setVisibility(View.GONE);
		text_status_movimento.setVisibility(View.GONE);
		linear1.setVisibility(View.GONE);
		textview4.setVisibility(View.GONE);
		// The instruction sheet opens on every visit until the first win writes "ok" under
		// "trator".
		if (tutorial.getString("trator", "").equals("")) {
			BottomSheetDialog dial = new BottomSheetDialog(this);
			View v = getLayoutInflater().inflate(R.layout.custon13, null);
			dial.setContentView(v);
			LinearLayout layout = v.findViewById(R.id.linear1);
			// Clearing the sheet container's background lets the white rounded corners of the
			// inflated layout show.
			dial.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			dial.show();
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#FFFFFF"));
			gd.setCornerRadius(20);
			layout.setBackground(gd);
		}
		if (gesto.getString("ativar", "").equals("")) {
			textview4.setVisibility(View.GONE);
		}
		else {
			// Swipe control, attached only when the gesture setting is non-empty. It obeys the
			// same movement lock as the buttons.
			linear3.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View _view, MotionEvent _motionEvent) {
						switch(_motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN:
							{
								y1 = _motionEvent.getY();
								x1 = _motionEvent.getX();
								break;
							}
							// Finger up is compared with finger down. Only a vertical travel of
							// more than 250 px counts. Exactly 250 px gives -250, which is not
							// below -250, so nothing happens.
							case MotionEvent.ACTION_UP:
							{
								y2 = _motionEvent.getY();
								x2 = _motionEvent.getX();
								// Trace: down at y1 = 100 and up at y2 = 400 gives 100 - 400 =
								// -300, which is below -250, so this is a downward swipe and the
								// tractor moves to "baixo".
								if (y1 - y2 < -250) {
									if (text_status_movimento.getText().toString().equals("s")) {
										imag_trator_cima.setVisibility(View.INVISIBLE);
										imag_trator_baixo.setVisibility(View.VISIBLE);
										text_status_trator.setText("baixo");
										pbaixo.start();
									}
								}
								// Trace: down at y1 = 400 and up at y2 = 100 gives 100 - 400 =
								// -300, which is below -250, so this is an upward swipe and the
								// tractor moves to "cima".
								if (y2 - y1 < -250) {
									if (text_status_movimento.getText().toString().equals("s")) {
										imag_trator_cima.setVisibility(View.VISIBLE);
										imag_trator_baixo.setVisibility(View.INVISIBLE);
										text_status_trator.setText("cima");
										pcima.start();
									}
								}
								break;
							}
							case MotionEvent.ACTION_MOVE:
							{
								
								break;
							}
						}
						// Returning true claims the gesture from ACTION_DOWN onward. Without it
						// the view would not receive the ACTION_UP that decides the swipe.
						return true;
					}
				});
			bt_pra_cima.setVisibility(View.GONE);
			bt_pra_baixo.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Closing the screen, after a win, a loss or mid-game, stops the timer and every task on it,
	 * and releases the players, so that no animal, bob or sound outlives the game.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		somligarsp.release();
		somclima.release();
		borasp.release();
		ovelhacima.release();
		ovelhabaixo.release();
		poxa.release();
		perfeito.release();
		pcima.release();
		pbaixo.release();
		spbatida.release();
		porcosp.release();
	}
	
	/**
	 * Spawns one animal for the given choice and schedules its verdict. Choice 1 puts the pig
	 * image on the top lane, and choice 2 puts the smaller sheep image there. A bottom-lane animal
	 * keeps whatever image the bottom view already shows. Each branch plays a sound, vibrates,
	 * shows the arrow, and slides the animal from 70 to -400 px in translationX. When the slide
	 * ends it fades the animal, locks movement, and judges the lanes 200 ms later. Choices other
	 * than 1 or 2 do nothing.
	 */
	public void _nova_ovelha(final double _ovelha) {
		if (_ovelha == 1) {
			// Only results 1 and 2 are handled by the branches below; any other result spawns
			// nothing.
			ovelha = SketchwareUtil.getRandom(1, 2);
			// The pick is truncated to a long and compared as text, so 1.0 matches "1".
			if (String.valueOf((long)(ovelha)).equals("1")) {
				porcosp.start();
				text_status_ovelha.setText("cima");
				// Restores full opacity, because the previous pass's fade left the view at alpha
				// 0.
				imag_ovelha_cima.setAlpha((float)1);
				vibrar.vibrate(200);
				imag_ovelha_cima.setVisibility(View.VISIBLE);
				// A top-lane animal shows a down arrow, pointing to the lane the tractor must
				// take.
				imag_seta.setImageResource(R.drawable.seta_para_baixo);
				imag_ovelha_cima.setImageResource(R.drawable.porco);
				imag_seta.setVisibility(View.VISIBLE);
				animacao.setTarget(imag_ovelha_cima);
				animacao.setPropertyName("translationX");
				animacao.setFloatValues(70, -400);
				animacao.setDuration(3800);
				animacao.setInterpolator(new LinearInterpolator());
				animacao.start();
				// Scheduled to match the 3800 ms slide, so this fires as the pig reaches the end
				// of its path.
				tempo2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									animacao_2.setTarget(imag_ovelha_cima);
									animacao_2.setPropertyName("alpha");
									animacao_2.setFloatValues(1, 0);
									animacao_2.setDuration(400);
									animacao_2.setInterpolator(new LinearInterpolator());
									animacao_2.start();
									imag_seta.setVisibility(View.INVISIBLE);
									// Locks the lane, so the tractor's position at fade time is
									// the one the verdict reads 200 ms later.
									text_status_movimento.setText("n");
									tempo = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// Matching lane strings mean the tractor and the
														// animal share a lane, which counts as a hit. Any
														// difference counts as a dodge.
														if (text_status_trator.getText().toString().equals(text_status_ovelha.getText().toString())) {
															spbatida.start();
															vibrar.vibrate(500);
															// The hit count and the loss check run 100 ms after
															// the crash sound and vibration.
															tempo = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				poxa.start();
																				batidas--;
																				// Reached on the fourth hit, when the count goes
																				// from 0 to -1.
																				if (batidas < 0) {
																					// Values of 10 stop both the spawn loop and the bob
																					// loop, because their increments can never reach the
																					// wrap values again.
																					escolha = 10;
																					balanco = 10;
																					// Every player is paused before leaving the screen.
																					// finish() then leads to onDestroy, which cancels
																					// the timer and releases the players.
																					somligarsp.pause();
																					somclima.pause();
																					borasp.pause();
																					ovelhacima.pause();
																					porcosp.pause();
																					ovelhabaixo.pause();
																					perfeito.pause();
																					poxa.pause();
																					pcima.pause();
																					pbaixo.pause();
																					spbatida.pause();
																					it.setClass(getApplicationContext(), TentenovamenteActivity.class);
																					startActivity(it);
																					finish();
																				}
																			}
																		});
																}
															};
															_timer.schedule(tempo, 100);
														}
														else {
															// A dodge plays the praise sound and counts toward
															// the sixteen needed.
															perfeito.start();
															vitoria++;
															if (vitoria > 15) {
																escolha = 10;
																balanco = 10;
																somligarsp.pause();
																somclima.pause();
																borasp.pause();
																ovelhacima.pause();
																porcosp.pause();
																ovelhabaixo.pause();
																perfeito.pause();
																poxa.pause();
																pcima.pause();
																pbaixo.pause();
																spbatida.pause();
																// commit writes the flag synchronously before the
																// screen changes, so the next visit skips the
																// instruction sheet.
																tutorial.edit().putString("trator", "ok").commit();
																it.setClass(getApplicationContext(), VisitaActivity.class);
																startActivity(it);
																finish();
															}
														}
														// Unlocks movement for the next spawn. This runs
														// after a dodge and right after a hit is registered,
														// before the delayed hit count.
														text_status_movimento.setText("s");
													}
												});
										}
									};
									_timer.schedule(tempo, 200);
								}
							});
					}
				};
				// The pig's verdict chain starts after 3800 ms, longer than the 3000 ms used for
				// the other three variants.
				_timer.schedule(tempo2, 3800);
			}
			// Bottom-lane variant of choice 1. The record is "baixo", the arrow points up, and no
			// image is set on the bottom view.
			if (String.valueOf((long)(ovelha)).equals("2")) {
				ovelhacima.start();
				text_status_ovelha.setText("baixo");
				imag_ovelha_baixo.setAlpha((float)1);
				vibrar.vibrate(200);
				// The second vibration, 600 ms after the first, gives a bottom-lane spawn a double
				// buzz, while a top-lane spawn gives one.
				tempo3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									vibrar.vibrate(200);
								}
							});
					}
				};
				_timer.schedule(tempo3, 600);
				imag_ovelha_baixo.setVisibility(View.VISIBLE);
				imag_seta.setImageResource(R.drawable.seta_para_cima);
				imag_seta.setVisibility(View.VISIBLE);
				animacao.setTarget(imag_ovelha_baixo);
				animacao.setPropertyName("translationX");
				animacao.setFloatValues(70, -400);
				// The bottom-lane slide takes 3000 ms, and its verdict chain below is scheduled at
				// the same delay.
				animacao.setDuration(3000);
				animacao.setInterpolator(new LinearInterpolator());
				animacao.start();
				tempo2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									animacao_2.setTarget(imag_ovelha_baixo);
									animacao_2.setPropertyName("alpha");
									animacao_2.setFloatValues(1, 0);
									animacao_2.setDuration(400);
									animacao_2.setInterpolator(new LinearInterpolator());
									animacao_2.start();
									imag_seta.setVisibility(View.INVISIBLE);
									text_status_movimento.setText("n");
									tempo = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// Same verdict as the top-lane branch: equal lanes
														// are a hit that decrements batidas, and different
														// lanes are a dodge that increments vitoria.
														if (text_status_trator.getText().toString().equals(text_status_ovelha.getText().toString())) {
															spbatida.start();
															vibrar.vibrate(500);
															tempo = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				poxa.start();
																				batidas--;
																				if (batidas < 0) {
																					escolha = 10;
																					balanco = 10;
																					somligarsp.pause();
																					somclima.pause();
																					borasp.pause();
																					ovelhacima.pause();
																					porcosp.pause();
																					ovelhabaixo.pause();
																					perfeito.pause();
																					poxa.pause();
																					pcima.pause();
																					pbaixo.pause();
																					spbatida.pause();
																					it.setClass(getApplicationContext(), TentenovamenteActivity.class);
																					startActivity(it);
																					finish();
																				}
																			}
																		});
																}
															};
															_timer.schedule(tempo, 100);
														}
														else {
															perfeito.start();
															vitoria++;
															if (vitoria > 15) {
																escolha = 10;
																balanco = 10;
																somligarsp.pause();
																somclima.pause();
																borasp.pause();
																ovelhacima.pause();
																porcosp.pause();
																ovelhabaixo.pause();
																perfeito.pause();
																poxa.pause();
																pcima.pause();
																pbaixo.pause();
																spbatida.pause();
																tutorial.edit().putString("trator", "ok").commit();
																it.setClass(getApplicationContext(), VisitaActivity.class);
																startActivity(it);
																finish();
															}
														}
														text_status_movimento.setText("s");
													}
												});
										}
									};
									_timer.schedule(tempo, 200);
								}
							});
					}
				};
				// Matches the 3000 ms slide duration set above.
				_timer.schedule(tempo2, 3000);
			}
		}
		// Choice 2 repeats the choice 1 flow. The top-lane animal here uses the smaller sheep
		// image, and every slide lasts 3000 ms.
		if (_ovelha == 2) {
			ovelha = SketchwareUtil.getRandom(1, 2);
			if (String.valueOf((long)(ovelha)).equals("1")) {
				ovelhabaixo.start();
				text_status_ovelha.setText("cima");
				imag_ovelha_cima.setAlpha((float)1);
				vibrar.vibrate(200);
				imag_ovelha_cima.setVisibility(View.VISIBLE);
				imag_seta.setImageResource(R.drawable.seta_para_baixo);
				// Setting the image on each spawn matters because choice 1 shows the pig in this
				// same view.
				imag_ovelha_cima.setImageResource(R.drawable.ovelha_menor);
				imag_seta.setVisibility(View.VISIBLE);
				animacao.setTarget(imag_ovelha_cima);
				animacao.setPropertyName("translationX");
				animacao.setFloatValues(70, -400);
				animacao.setDuration(3000);
				animacao.setInterpolator(new LinearInterpolator());
				animacao.start();
				tempo2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									animacao_2.setTarget(imag_ovelha_cima);
									animacao_2.setPropertyName("alpha");
									animacao_2.setFloatValues(1, 0);
									animacao_2.setDuration(400);
									animacao_2.setInterpolator(new LinearInterpolator());
									animacao_2.start();
									imag_seta.setVisibility(View.INVISIBLE);
									text_status_movimento.setText("n");
									tempo = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// Hit or dodge verdict, identical to the other three
														// variants.
														if (text_status_trator.getText().toString().equals(text_status_ovelha.getText().toString())) {
															spbatida.start();
															vibrar.vibrate(500);
															tempo = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				poxa.start();
																				batidas--;
																				if (batidas < 0) {
																					escolha = 10;
																					balanco = 10;
																					somligarsp.pause();
																					somclima.pause();
																					borasp.pause();
																					ovelhacima.pause();
																					porcosp.pause();
																					ovelhabaixo.pause();
																					perfeito.pause();
																					poxa.pause();
																					pcima.pause();
																					pbaixo.pause();
																					spbatida.pause();
																					it.setClass(getApplicationContext(), TentenovamenteActivity.class);
																					startActivity(it);
																					finish();
																				}
																			}
																		});
																}
															};
															_timer.schedule(tempo, 100);
														}
														else {
															perfeito.start();
															vitoria++;
															if (vitoria > 15) {
																escolha = 10;
																balanco = 10;
																somligarsp.pause();
																somclima.pause();
																borasp.pause();
																ovelhacima.pause();
																porcosp.pause();
																ovelhabaixo.pause();
																perfeito.pause();
																poxa.pause();
																pcima.pause();
																pbaixo.pause();
																spbatida.pause();
																tutorial.edit().putString("trator", "ok").commit();
																it.setClass(getApplicationContext(), VisitaActivity.class);
																startActivity(it);
																finish();
															}
														}
														text_status_movimento.setText("s");
													}
												});
										}
									};
									_timer.schedule(tempo, 200);
								}
							});
					}
				};
				_timer.schedule(tempo2, 3000);
			}
			// Bottom-lane variant of choice 2, identical to the bottom-lane variant of choice 1,
			// including the double vibration.
			if (String.valueOf((long)(ovelha)).equals("2")) {
				ovelhacima.start();
				text_status_ovelha.setText("baixo");
				imag_ovelha_baixo.setAlpha((float)1);
				vibrar.vibrate(200);
				tempo3 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									vibrar.vibrate(200);
								}
							});
					}
				};
				_timer.schedule(tempo3, 600);
				imag_ovelha_baixo.setVisibility(View.VISIBLE);
				imag_seta.setImageResource(R.drawable.seta_para_cima);
				imag_seta.setVisibility(View.VISIBLE);
				animacao.setTarget(imag_ovelha_baixo);
				animacao.setPropertyName("translationX");
				animacao.setFloatValues(70, -400);
				animacao.setDuration(3000);
				animacao.setInterpolator(new LinearInterpolator());
				animacao.start();
				tempo2 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									animacao_2.setTarget(imag_ovelha_baixo);
									animacao_2.setPropertyName("alpha");
									animacao_2.setFloatValues(1, 0);
									animacao_2.setDuration(400);
									animacao_2.setInterpolator(new LinearInterpolator());
									animacao_2.start();
									imag_seta.setVisibility(View.INVISIBLE);
									text_status_movimento.setText("n");
									tempo = new TimerTask() {
										@Override
										public void run() {
											runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// Hit or dodge verdict, identical to the other three
														// variants.
														if (text_status_trator.getText().toString().equals(text_status_ovelha.getText().toString())) {
															spbatida.start();
															vibrar.vibrate(500);
															tempo = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
																			@Override
																			public void run() {
																				poxa.start();
																				batidas--;
																				if (batidas < 0) {
																					escolha = 10;
																					balanco = 10;
																					somligarsp.pause();
																					somclima.pause();
																					borasp.pause();
																					ovelhacima.pause();
																					porcosp.pause();
																					ovelhabaixo.pause();
																					perfeito.pause();
																					poxa.pause();
																					pcima.pause();
																					pbaixo.pause();
																					spbatida.pause();
																					it.setClass(getApplicationContext(), TentenovamenteActivity.class);
																					startActivity(it);
																					finish();
																				}
																			}
																		});
																}
															};
															_timer.schedule(tempo, 100);
														}
														else {
															perfeito.start();
															vitoria++;
															if (vitoria > 15) {
																escolha = 10;
																balanco = 10;
																somligarsp.pause();
																somclima.pause();
																borasp.pause();
																ovelhacima.pause();
																porcosp.pause();
																ovelhabaixo.pause();
																perfeito.pause();
																poxa.pause();
																pcima.pause();
																pbaixo.pause();
																spbatida.pause();
																tutorial.edit().putString("trator", "ok").commit();
																it.setClass(getApplicationContext(), VisitaActivity.class);
																startActivity(it);
																finish();
															}
														}
														text_status_movimento.setText("s");
													}
												});
										}
									};
									_timer.schedule(tempo, 200);
								}
							});
					}
				};
				// The fade and verdict start as the 3000 ms slide ends.
				_timer.schedule(tempo2, 3000);
			}
		}
	}
	
	
	/**
	 * Maps a bob step to a vertical pixel offset: 1 to 2, 2 to 4, 3 to 6, 4 to 4, and 5 to 2, a
	 * rise and fall over one second. Both tractor images move together, so the hidden one stays in
	 * step when shown. Any other value, such as 10 or more after an end branch, changes nothing
	 * and leaves the last offset in place.
	 */
	public void _tratormovimento(final double _balanco) {
		if (_balanco == 1) {
			imag_trator_cima.setTranslationY(2);
			imag_trator_baixo.setTranslationY(2);
		}
		if (_balanco == 2) {
			imag_trator_cima.setTranslationY(4);
			imag_trator_baixo.setTranslationY(4);
		}
		if (_balanco == 3) {
			imag_trator_cima.setTranslationY(6);
			imag_trator_baixo.setTranslationY(6);
		}
		if (_balanco == 4) {
			imag_trator_cima.setTranslationY(4);
			imag_trator_baixo.setTranslationY(4);
		}
		if (_balanco == 5) {
			imag_trator_cima.setTranslationY(2);
			imag_trator_baixo.setTranslationY(2);
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills a two-element array with x then y, measured from the window's
		// top-left corner.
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
		// The bounds are inclusive. Trace for (1, 2): nextInt(2) returns 0 or 1, and adding 1
		// gives 1 or 2.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can list positions whose value is false, so only entries whose value is true
		// become results.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels with the current display density. For
		// example, 10 dp at density 2.0 gives 20 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels from the current display metrics, which change with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels from the same display metrics as the width.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
