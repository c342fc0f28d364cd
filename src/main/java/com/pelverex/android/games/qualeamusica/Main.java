/*
 * Hosts an AndEngine game and the Android dialogs that set up each match. The engine runs in fixed
 * landscape at up to 60 frames per second, shows a splash scene, then switches to the menu after 2
 * seconds; Back and lifecycle events go to SceneManager and ResourcesManager. Scenes call the
 * public show methods, which post work to the UI thread: player names, then origins, then genres
 * (built only from the selected origins), then the help or game scene. Selections are kept in
 * SharedPreferences under "origemId_<id>" and "generoId_<id>", default true, and mirrored in
 * origensSelected and generosSelected through clickItem. showDialogOrigem must run before
 * showDialogGenero, and both before getGenerosToPlacar, because each reads the lists and adapters
 * the earlier step builds.
 */
package com.pelverex.android.games.qualeamusica;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelverex.android.games.qualeamusica.data.DatabaseHelper;
import com.pelverex.android.games.qualeamusica.data.Genero;
import com.pelverex.android.games.qualeamusica.data.Origem;
import com.pelverex.android.games.qualeamusica.enumerate.EnumInfo;
import com.pelverex.android.games.qualeamusica.interfaces.IfClickItemList;
import com.pelverex.android.games.qualeamusica.list.ItemCategoryListArrayAdapter;
import com.pelverex.android.games.qualeamusica.list.ItemListArrayAdapter;
import com.pelverex.android.games.qualeamusica.list.Option;
import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.scene.GameScene;
import com.pelverex.android.games.qualeamusica.scene.MainMenuScene;
import com.pelverex.android.games.qualeamusica.util.Config;
import com.pelverex.android.games.qualeamusica.util.UtilConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

/**
 * Acts as its own focus listener for the player-name fields and as the click callback the list
 * adapters report back to.
 */
public class Main extends BaseGameActivityAdv implements OnFocusChangeListener, IfClickItemList
{
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera camera;

	private ResourcesManager resourcesManager;
	
	/**
	 * Kept after the dialogs close because listGeneros and checkOrigens read their items later;
	 * each stays null until its dialog is first shown.
	 */
	private ItemListArrayAdapter origemArrayAdapter;
	private ItemCategoryListArrayAdapter generoArrayAdapter;

	/**
	 * Built once in onCreate and reused; the show methods only refill their contents each time.
	 */
	private Dialog dialogJogadores, dialogOrigem, dialogGenero;

	/**
	 * Both are set when Play is pressed, with playerName2 set even in a one-player game, where it
	 * gets the default name.
	 */
	public String playerName1, playerName2;
	
	public DatabaseHelper databaseHelper;
	public SharedPreferences preferences;//shared preferences nos permite guardar dados
	/**
	 * Set by loadPlayerNames; only a value above 1 makes the second name field visible.
	 */
	public int qtJogadores;
	public boolean audioOn=true;
	
	/**
	 * These codes tell the list adapters which selection a click belongs to, and clickItem which
	 * list to update.
	 */
	private final int SELECT_ORIGEM=1, SELECT_GENERO=2;
	
	/**
	 * Rebuilt from preferences each time the matching dialog opens, then kept in step with the
	 * checkboxes by clickItem; null before the first show.
	 */
	private List<Origem> origensSelected;
	private List<Genero> generosSelected;
	
	/**
	 * Both buttons of the no-connection dialog set this to false.
	 */
	private boolean onlineGame=true;
	/**
	 * Becomes true once the player agrees to replay songs, so later calls to
	 * showDialogMusicasUtilizadas skip the question.
	 */
	private boolean repete=false;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//classe que vamos olhar e proximamente atualizar ou inserir dados
        databaseHelper = ((App)getApplicationContext()).getDataManager().getDatabaseHelper();
        
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "audio" key means sound is on.
        audioOn = preferences.getBoolean("audio", true);
        
		// The dialogs are created here so that later calls from scenes only need to show and fill
		// them.
		dialogJogadores = onCreateDialogJogadores();
		dialogOrigem = onCreateDialogOrigem();
		dialogGenero = onCreateDialogGenero();
		
		// fundo gradiente
		GradientDrawable grad = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { Color.rgb(0, 0, 254), Color.rgb(0, 1, 105) });
	    // Paints the window with a two-colour vertical gradient, dark blue at the bottom.
	    getWindow().setBackgroundDrawable(grad);
	    
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) 
	{	
		// LimitedFPSEngine caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// The camera covers exactly the ResourcesManager camera size, starting at the origin.
		camera = new BoundCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);

		// The true flag asks for full screen; FillResolutionPolicy stretches that camera area to
		// fill the whole surface.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,new FillResolutionPolicy(), camera);

		// Music and sound are both enabled here, before the engine starts.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		
		// Keeps the screen on while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException 
	{
		// prepareManager must run before any ResourcesManager.getInstance call, so that the
		// singleton receives the engine, this activity, the camera and the vertex buffer manager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		
		resourcesManager = ResourcesManager.getInstance();
		
		// Tells AndEngine that resources are ready, so it goes on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException 
	{
		// The splash scene is created and returned to AndEngine through the callback passed in.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException 
	{
		// Waits 2 seconds of engine time after the splash is populated, then builds the menu; the
		// handler unregisters itself so this happens only once.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				
				SceneManager.getInstance().createMenuScene();
			}
		}));
		// Must be called, or AndEngine does not finish starting the game.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The current scene decides what Back does; super.onKeyDown is not called for any key.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Guarded because the singletons are set up only once the game has loaded.
		if (isGameLoaded()) 
		{
			SceneManager.getInstance().onPause();
			// Audio is stopped on pause; only the scenes are told to resume later.
			ResourcesManager.getInstance().stopAudio();
		}
	}

	@Override
	synchronized protected void onResume() 
	{
		super.onResume();
		System.gc();		
		if (isGameLoaded()) 
		{
			SceneManager.getInstance().onResume();
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (isGameLoaded()) 
		{
			// Ends the whole process, so static singleton state such as SceneManager and
			// ResourcesManager cannot carry over into the next launch.
			System.exit(0);
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void loadPlayerNames(final int qtJogadores)
	{
		// Stored before posting, so the runnable and later code see the same count.
		this.qtJogadores = qtJogadores;

		// runOnUiThread posts the work to the UI thread, where dialogs must be shown and views
		// touched.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Shown first because the AlertDialog's views are only created once it is shown;
				// findViewById would find nothing before that.
				dialogJogadores.show();

				EditText nomePlayer1 = dialogJogadores.findViewById(R.id.player1);
				// Prefills the name saved last time, or empty if none was saved.
				nomePlayer1.setText(preferences.getString("player1", ""));
				nomePlayer1.setOnFocusChangeListener(Main.this);
				
				final EditText namePlayer2 = dialogJogadores.findViewById(R.id.player2);
				if (qtJogadores>1)
				{
					namePlayer2.setText(preferences.getString("player2", ""));
					namePlayer2.setVisibility(View.VISIBLE);
				}
				else
				{
					namePlayer2.setVisibility(View.GONE);
				}
				// The listener is attached even when the field is hidden, so it is ready if a
				// two-player game shows it later.
				namePlayer2.setOnFocusChangeListener(Main.this);
			}
		});

	}
	
	private Dialog onCreateDialogJogadores() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(getLayoutInflater().inflate(R.layout.dialog_jogadores, null))

				.setTitle(getString(R.string.players_names))

		.setPositiveButton(R.string.jogar, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int id) 
			{
				EditText name1 = ((Dialog)dialog).findViewById(R.id.player1);
				// A blank field falls back to the default name from resources, so a player who
				// types nothing is still named.
				if (!name1.getText().toString().equals(""))
				{
					playerName1 = name1.getText().toString();
				}
				else
				{
					playerName1 = getString(R.string.player1);
				}
				
				EditText name2 = ((Dialog)dialog).findViewById(R.id.player2);
				if (!name2.getText().toString().equals(""))
				{
					playerName2 = name2.getText().toString();
				}
				else
				{
					playerName2 = getString(R.string.player2);
				}
				
				// Both names are saved, default names included; next time they appear prefilled,
				// and onFocusChange clears a default name when the field is tapped.
				Editor editor = preferences.edit();

				editor.putString("player1",playerName1);
				editor.putString("player2",playerName2);
				editor.commit();
		
				((MainMenuScene)SceneManager.getInstance().getCurrentScene()).startGame();

			}

		}).setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// User canceled the dialog
			}
		});

		return builder.create();
	}
	
	private Dialog onCreateDialogOrigem() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(getLayoutInflater().inflate(R.layout.dialog_list, null))

				.setTitle(getString(R.string.tipos_musica))

		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int id) 
			{
				// OK moves on to the genre dialog, which builds its list from the origins chosen
				// here.
				showDialogGenero();
			}

		}).setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// User canceled the dialog
			}
		});

		return builder.create();
	}
	
	public void showDialogOrigem()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// A new list each time, so toggles from an earlier cancelled dialog are replaced
				// by what preferences now hold.
				origensSelected = new ArrayList<Origem>();
				
				// Shown before the lookup for the same reason as in loadPlayerNames.
				dialogOrigem.show();
				ListView lv = dialogOrigem.findViewById(R.id.lv);
				List<Option> objects = new ArrayList<Option>();
				
				List<Origem> origens = databaseHelper.listOrigens();
				boolean selected=false;
				for(Origem origem : origens)
				{
					// An origin with no saved key counts as selected, so on first run every origin
					// starts checked.
					selected = preferences.getBoolean("origemId_" + origem.getOrigemId(), true);
					objects.add(new Option(origem,0, selected));
					
					if (selected)
					{
						origensSelected.add(origem);
					}
				}
				
				// SELECT_ORIGEM tags this adapter's clicks so that clickItem updates
				// origensSelected.
				origemArrayAdapter = new ItemListArrayAdapter(Main.this, R.layout.dialog_item, objects, SELECT_ORIGEM, Main.this);
				lv.setAdapter(origemArrayAdapter);
			}
		});
	}
	
	private Dialog onCreateDialogGenero() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(getLayoutInflater().inflate(R.layout.dialog_list, null))

				.setTitle(getString(R.string.generos_musica))

		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int id) 
			{
				// Until the "help" preference is true, OK opens the help scene instead of the
				// game.
				if (!preferences.getBoolean("help", false))
				{
					SceneManager.getInstance().loadHelpScene(mEngine);
				}
				else	
				{
					SceneManager.getInstance().loadGameScene(mEngine);
				}
			}

		}).setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// User canceled the dialog
			}
		});

		return builder.create();
	}
	
	public void showDialogGenero()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Reset so that only genres under the currently selected origins can be counted as
				// selected.
				generosSelected = new ArrayList<Genero>();
				
				dialogGenero.show();
				
				ListView lv = dialogGenero.findViewById(R.id.lv);
				List<Option> objects = new ArrayList<Option>();
				
				// Sorts origensSelected in place by origin name, so the groups appear
				// alphabetically; this throws if showDialogOrigem has not run, since the list is
				// still null.
				Collections.sort(origensSelected, new Comparator<Origem>() 
				{
					public int compare(Origem lhs, Origem rhs) 
					{
						return lhs.getOrigem().compareTo(rhs.getOrigem());
					}
				});
				
				boolean selected=false;
				List<Genero> generos;
				for (Origem origem : origensSelected)
				{
					// Each origin is added as an unchecked header followed by its genres, so the
					// list mixes Origem and Genero objects; listGeneros keeps only the Genero
					// ones.
					objects.add(new Option(origem,0, false));

					// Only genres of selected origins are listed, so an unselected origin's genres
					// never reach generosSelected.
					generos = databaseHelper.listGeneros(origem.getOrigemId());
					for(Genero genero : generos)
					{
						// Same default-true rule as origins: a genre never toggled counts as
						// selected.
						selected = preferences.getBoolean("generoId_" + genero.getGeneroId(), true);
						objects.add(new Option(genero,0, selected));
						
						if (selected)
						{
							generosSelected.add(genero);
						}
					}
				}
				
				// SELECT_GENERO routes this adapter's clicks to the genre branch of clickItem.
				generoArrayAdapter = new ItemCategoryListArrayAdapter(Main.this, R.layout.dialog_item, objects, SELECT_GENERO, Main.this);
				lv.setAdapter(generoArrayAdapter);
				
			}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if (hasFocus) 
		{
			if (v instanceof TextView)
			{
				// Clears a field that still holds a default player name, so the player can type
				// without deleting it first.
				if (((TextView)v).getText().toString().equals(getString(R.string.player1)))
				{
					((TextView)v).setText("");
				}
				
				if (((TextView)v).getText().toString().equals(getString(R.string.player2)))
				{
					((TextView)v).setText("");
				}
			}
		}
	}

	public void showDialogAvalie() 
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Builder builder = new AlertDialog.Builder(Main.this);
			    builder.setMessage(getString(R.string.poderia_avaliar))
			           .setPositiveButton(getString(R.string.sim_avaliar), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			            	   // Opens the store page for this app, using a market: URI built from
			            	   // the package name.
			            	   Intent goToMarket = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
							   startActivity(goToMarket);
			               }
			           })
			           .setNegativeButton(getString(R.string.nao_avaliar), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			            	   // User cancelled the dialog
			               }
			           });
			    
			    Dialog d = builder.create();
			    d.show();
			}
		});
	  
	}

	/**
	 * requestCode is SELECT_ORIGEM or SELECT_GENERO, as passed to the adapters. Each
	 * change is committed to preferences right away and mirrored in the in-memory list. The
	 * contains check stops a repeated add from creating a duplicate. A removal always writes
	 * false, even if the item was not in the list.
	 */
	@Override
	public void clickItem(int requestCode, Object object, boolean add) 
	{
		if (requestCode==SELECT_ORIGEM)
		{
			Origem origem = (Origem) object;
			
			if (add && !origensSelected.contains(origem))
			{
				Editor editor = preferences.edit();
				editor.putBoolean("origemId_" + origem.getOrigemId(), true);
				editor.commit();
				
				origensSelected.add(origem);
			}
			else if (!add)
			{
				Editor editor = preferences.edit();
				editor.putBoolean("origemId_" + origem.getOrigemId(), false);
				editor.commit();
				
				origensSelected.remove(origem);	
			}
		}
		else if (requestCode==SELECT_GENERO)
		{
			Genero genero = (Genero) object;
			
			if (add && !generosSelected.contains(genero))
			{
				Editor editor = preferences.edit();
				editor.putBoolean("generoId_" + genero.getGeneroId(), true);
				editor.commit();
				
				generosSelected.add(genero);
			}
			else if (!add)
			{
				Editor editor = preferences.edit();
				editor.putBoolean("generoId_" + genero.getGeneroId(), false);
				editor.commit();
				
				generosSelected.remove(genero);	
			}
		}
	}
	
	public void showDialogSemInternet() 
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Builder builder = new AlertDialog.Builder(Main.this);
			    builder.setMessage(getString(R.string.sem_conexao))
			           .setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			            	   // Playing offline continues exactly as the genre dialog's OK does:
			            	   // help scene first until "help" is true, otherwise the game scene.
			            	   onlineGame=false;
			            	   if (!preferences.getBoolean("help", false))
			   				   {
			   				   	  SceneManager.getInstance().loadHelpScene(mEngine);
			   				   }
			   				   else	
			   				   {
			   				      SceneManager.getInstance().loadGameScene(mEngine);
			   				   }
			               }
			           })
			           .setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			            	   onlineGame=false;
			            	   // Declining only shows a connect message whose single OK button
			            	   // does nothing more.
			            	   showDialogConectese();
			               }
			           });
			    
			    Dialog d = builder.create();
			    d.show();
			}
		});
	  
	}
	
	private void showDialogConectese() 
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Builder builder = new AlertDialog.Builder(Main.this);
			    builder.setMessage(getString(R.string.conecte))
			           .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			               }
			           });
			    
			    Dialog d = builder.create();
			    d.show();
			}
		});
	  
	}

	public void showDialogInfo(final String message, final EnumInfo enumInfo) 
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Builder builder = new AlertDialog.Builder(Main.this);
			    builder.setMessage(message)
			           .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
			           {
			               public void onClick(DialogInterface dialog, int id) 
			               {
			            	   // Compares by getId: INFO_RET_MENU returns to the menu,
			            	   // INFO_RET_MENU_FIM_JOGO also counts a finished game, and any other
			            	   // value just closes the dialog.
			            	   if (enumInfo.getId() == EnumInfo.INFO_RET_MENU.getId())
			            	   {
			            		   SceneManager.getInstance().loadMenuScene(mEngine);
			            	   }
			            	   else if (enumInfo.getId() == EnumInfo.INFO_RET_MENU_FIM_JOGO.getId())
			            	   {
			            		   SceneManager.getInstance().loadMenuScene(mEngine);
			            		   fim();
			            	   }
			               }
			           });
			    
			    Dialog d = builder.create();
			    d.show();
			}
		});
	}

	public void showDialogMusicasUtilizadas() 
	{
		// Asks only the first time; after a Yes, repete makes later calls reuse songs without
		// asking.
		if (!repete)
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run() 
				{
					Builder builder = new AlertDialog.Builder(Main.this);
				    builder.setMessage(getString(R.string.musicas_utilizadas))
				           .setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() 
				           {
				               public void onClick(DialogInterface dialog, int id) 
				               {
				            	   // Marks Config.QT_MUSICAS songs for offline play, then has the
				            	   // current scene reload its songs; the cast assumes a GameScene
				            	   // is current.
				            	   databaseHelper.updateMusicasToOffline(Config.QT_MUSICAS);
				            	   repete=true;
				            	   ((GameScene)SceneManager.getInstance().getCurrentScene()).getMusicas();
				               }
				           })
				           .setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() 
				           {
				               public void onClick(DialogInterface dialog, int id) 
				               {
				            	   // Declining sends the player back to the menu through the info
				            	   // dialog.
				            	   showDialogInfo(getString(R.string.conecte_ou_jogue_novamente), EnumInfo.INFO_RET_MENU);
				               }
				           });
				    
				    Dialog d = builder.create();
				    d.show();
				}
			});
		}
		else
		{
			databaseHelper.updateMusicasToOffline(Config.QT_MUSICAS);
     	   	((GameScene)SceneManager.getInstance().getCurrentScene()).getMusicas();
		}
	}

	/**
	 * Returns the live list, which stays null until the genre dialog has been shown.
	 */
	public List<Genero> getGenerosSelected() 
	{
		return generosSelected;
	}
	
	private void fim()
	{
		// Counts finished games in preferences; the rating prompt fires only when the count
		// reaches exactly 5, for example 4 becomes 5 and prompts, while 6 and later never do.
		int qtJogo = preferences.getInt("qtJogo",0);
		qtJogo=qtJogo+1;
		
		Editor editor = preferences.edit();
		editor.putInt("qtJogo",qtJogo);
		editor.commit();
		
		if (qtJogo==5)
		{
			showDialogAvalie();
		}
	}

	public String getGenerosToPlacar() 
	{
		String generos = null;
		
		// Online scores carry the genre id list, while offline scores carry the literal
		// "Off-line".
		if (UtilConnection.isOnline(this))
		{
			generos = listGeneros();
		}
		else
		{
			generos = "Off-line";
		}
		
		return generos;
	}
	
	
	/**
	 * True only when every origin in the adapter is selected; it needs the adapter that
	 * showDialogOrigem builds.
	 */
	private boolean checkOrigens()
	{
		Origem origem=null;
		for (Option option : origemArrayAdapter.getItems())
		{
			origem = (Origem) option.getObject();
			
			if (!origensSelected.contains(origem))
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Joins selected genre ids with a "*" before each, for example ids 2 and 5 give "*2*5"; the
	 * result is null when the list holds no genres, and empty when genres exist but none is
	 * selected.
	 */
	private String listGeneros() 
	{	
		String ids=null;
		boolean checkGen=true;
		for (Option option : generoArrayAdapter.getItems())
		{
			if (option.getObject() instanceof Genero)
			{
				Genero genero = (Genero) option.getObject();
				
				if (ids==null)
				{
					ids = "";
				}
				
				if (generosSelected.contains(genero))
				{
					ids = ids + "*" + genero.getGeneroId();
				}
				else
				{
					checkGen=false;
				}
			}
		}
		
		// everything selected: no filter
		if (checkGen && checkOrigens())
		{
			ids = null;
		}
		
		return ids;
	}
}
