/*
 * Runs a one- or two-player music quiz on an AndEngine scene: for each song, four answer buttons
 * first ask for the song's name and then for its singer or band, while a 50-second countdown and a
 * per-second drop in the current question's value run. startGame resets scores, lives and rounds,
 * then calls getMusicas, which shows a loading overlay and starts TaskMusicas; returnTaskMusicas
 * takes the songs and shows the start overlay. The public entry points startMusica and trocaMusica
 * fill the buttons and start the timers. Touches reach resposta, which scores, moves lives and
 * picks the next question. pararPerdeu and trocaJogadorPartida then switch players, advance rounds
 * and finally store the scores.
 */
package com.pelverex.android.games.qualeamusica.scene;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.pelverex.android.games.qualeamusica.App;
import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.enumerate.EnumInfo;
import com.pelverex.android.games.qualeamusica.enumerate.EnumMessage;
import com.pelverex.android.games.qualeamusica.interfaces.IfTaskMusicas;
import com.pelverex.android.games.qualeamusica.interfaces.IfUtilMusica;
import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.objects.game.Message;
import com.pelverex.android.games.qualeamusica.objects.game.MusicaGame;
import com.pelverex.android.games.qualeamusica.objects.game.MusicasGame;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteBotao;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteBtAjuda;
import com.pelverex.android.games.qualeamusica.objects.game.SpriteCounter;
import com.pelverex.android.games.qualeamusica.task.RetTaskMusicas;
import com.pelverex.android.games.qualeamusica.task.TaskMusicas;
import com.pelverex.android.games.qualeamusica.util.UtilMusicas;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameScene extends BaseScene  implements IfTaskMusicas,IfUtilMusica{
	
	/**
	 * Number of rounds in a game; a song batch is accepted only when it holds exactly this many
	 * songs.
	 */
	static final int QT_PARTIDAS = 3;
	/**
	 * Seconds on the countdown for each turn.
	 */
	static final int TEMPO = 50;

    private SpriteBotao botao1, botao2, botao3, botao4;
    private SpriteBtAjuda btAjudaElimina, btAjudaPula;
    private Text nomeCantorMusica;
    private SpriteCounter spriteCounter;

    /**
     * Shared pulsing scale loop, registered on whichever first heart belongs to a player down to
     * one life.
     */
    final LoopEntityModifier scaleModifier = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 1, 0.5f), new ScaleModifier(0.3f, 0.5f, 1)));
    /**
     * Shared fade loop that marks whose turn it is, on a score text or on the start overlay's
     * player name.
     */
    final LoopEntityModifier blinkModifier = new LoopEntityModifier(new SequenceEntityModifier(new FadeOutModifier(0.5f), new FadeInModifier(0.5f)));

    private int count;
    private TimerHandler timerHandler;
    private TimerHandler timerHandlerMusic;
    private TiledSprite life1, life2, life3;
    private TiledSprite life2_1,life2_2,life2_3;
    private int vidas1,vidas2;
    /**
     * Which question is open: 1 asks for the song name, 2 for the singer or band; it picks which
     * value a wrong answer subtracts.
     */
    private int respondendoMusicaCantor;
    private Random random;
	private int pontuacao1,pontuacao2;
	private Text pontos1,pontos2,valendo,partida;
	private int musicCurrentProgress;
    private UtilMusicas utilMusicas;
    private GameSceneStart sceneStart;
	private GameSceneLoading sceneLoading;
	private int currentPartida;
	private int currentJogador;
	private int qtJogadores;
	/**
	 * Set when the countdown runs out, so trocaJogadorPartida neither advances the round nor pays
	 * the end-of-round bonus for that turn.
	 */
	private boolean acabouTempo=false;
	/**
	 * Marks music paused by onPause, so onResume only restarts playback it stopped itself.
	 */
	private boolean musicPaused=false;
	
	private Map<String, String> dicionarioDecript;
   
    @Override
    public void createScene() {
    	// Both players start with three lives; startGame sets them again for every new game.
    	vidas1=3;
    	vidas2=3;
    	random = new Random();
        createBackground();
        createScreen();

        loadDict();
        // The loading overlay is built once and reused each time getMusicas needs to wait for
        // songs.
        sceneLoading = new GameSceneLoading(this);
        sceneLoading.setBackgroundEnabled(false);
        sceneLoading.setPosition(0,0);
        utilMusicas = new UtilMusicas(this, this);
    }
    

    @Override
    public void onBackKeyPressed() {
    	// An open overlay (loading or start) is told to go back first and the ad rectangle is
    	// hidden.
    	if(getChildScene()!=null){
    		((BaseScene)getChildScene()).back();
    		getActivity().setVisibleAdvRect(View.INVISIBLE);
    	}
    	// timerHandler exists only once a countdown has started, so timers and music are stopped
    	// only if a turn has been played.
    	if(timerHandler!=null){
    		timerHandler.reset();
    		engine.unregisterUpdateHandler(timerHandler);
    		timerHandlerMusic.reset();
    		engine.unregisterUpdateHandler(timerHandlerMusic);
    		spriteCounter.setTempo(0);	
    		utilMusicas.stopRemoveMusic();
    	}
        SceneManager.getInstance().loadMenuScene(engine);
    }
    
    public void backFromChild(){
    	// Clears the overlay on the engine's update thread instead of the calling thread.
    	engine.runOnUpdateThread(new Runnable() {
    		public void run() {
		    	clearChildScene();
    		}
    	});
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {
    }


	@Override
	public void onPause() {
    	// Only music that is actually playing is paused and flagged, so a stopped track is not
    	// restarted on resume.
    	if(utilMusicas.getMusic()!=null && utilMusicas.getMusic().isPlaying()){
    		utilMusicas.getMusic().pause();
    		musicPaused=true;
    	}
	} 

    @Override
    public void onResume() {
    	if(utilMusicas.getMusic()!=null && musicPaused){
    		utilMusicas.getMusic().play();
    		musicPaused=false;
    	}
    }

    private void createBackground() {
        Sprite back = new Sprite(400, 240, resourcesManager.background, vbom);

        back.setWidth(1000f);
        back.setHeight(1000f);
        
        // The oversized background turns one full circle every 10 seconds, repeating forever.
        back.registerEntityModifier(
        		new LoopEntityModifier(
         				new RotationModifier(10.0f,
         						0.0f,
         						-360.0f
         				)
         			)
         		);
        
        attachChild(back);
    }
    private void createScreen() {

        attachChild(new Sprite(150f,430f, resourcesManager.gameLogo, vbom));
        
        // Shows the countdown seconds; it is set to TEMPO, counted down by startTimer and set to 0
        // when a turn stops.
        spriteCounter = new SpriteCounter(20, -65, vbom);
        attachChild(spriteCounter);

        
        
        // The four answer buttons are stacked 70 units apart, and each is registered as a touch
        // area and attached.
        botao1  = new SpriteBotao(405, 95+148, vbom, "", 1);
        registerTouchArea(botao1);
        attachChild(botao1);

        botao2  = new SpriteBotao(405, 95+78, vbom, "", 2);
        registerTouchArea(botao2);
        attachChild(botao2);

        botao3  = new SpriteBotao(405, 95+8, vbom, "", 3);
        registerTouchArea(botao3);
        attachChild(botao3);

        botao4  = new SpriteBotao(405, 95-62, vbom, "", 4);
        registerTouchArea(botao4);
        attachChild(botao4);
        
        nomeCantorMusica  = new Text(590, 95+198, resourcesManager.fontGameDica, "Nome do Cantor/Banda", vbom);
        attachChild(nomeCantorMusica);
        

        // Created with room for 400 characters, so long player names fit; the placeholder text is
        // replaced right after.
        pontos1  = new Text(205,275, resourcesManager.fontDigitalSmall, 
        		"ABCDEFGHIJQLMNOPRQSTUVXYZ0123456789", 400,
        		new TextOptions(AutoWrap.LETTERS, 400, HorizontalAlign.LEFT, 0), vbom);
        pontos1.setText(getActivity().playerName1+": 0");
        attachChild(pontos1);
        pontos1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);


        // Second player's score row, hidden until startGame finds two players.
        pontos2  = new Text(205,175, resourcesManager.fontDigitalSmall,
        		"ABCDEFGHIJQLMNOPRQSTUVXYZ0123456789", 400,
        		new TextOptions(AutoWrap.LETTERS, 400, HorizontalAlign.LEFT, 0), vbom);
        pontos2.setText(getActivity().playerName2+": 0");
        pontos2.setVisible(false);
        attachChild(pontos2);
        pontos2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        // The initial text sets how many characters the label can hold; it is cleared at once and
        // filled by setValendo.
        valendo  = new Text(200,25, resourcesManager.fontGameDica,
        		"Valendo: 0123456789", vbom);
        valendo.setText("");
        attachChild(valendo);
        
        
        // Fires every second while registered, lowering the open question's value;
        // musicCheckStartProgress registers it and answers or game over unregister it.
        timerHandlerMusic = new TimerHandler(1f, true, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				musicChangeProgress();
			}
		});

        // Top row holds the first player's three hearts and the row below the second player's;
        // tile 0 shows a life held and tile 1 a life lost.
        life1=new TiledSprite(30,315, resourcesManager.gameLife, vbom);
        life2=new TiledSprite(73,315, resourcesManager.gameLife, vbom);
        life3=new TiledSprite(116,315, resourcesManager.gameLife, vbom);
        attachChild(life1);
        attachChild(life2);
        attachChild(life3);

        life2_1=new TiledSprite(30,215, resourcesManager.gameLife, vbom);
        life2_2=new TiledSprite(73,215, resourcesManager.gameLife, vbom);
        life2_3=new TiledSprite(116,215, resourcesManager.gameLife, vbom);
        attachChild(life2_1);
        attachChild(life2_2);
        attachChild(life2_3);
        
        
        // The "123/123" suffix only sizes the text so the longest round label fits.
        partida  = new Text(80,365, resourcesManager.fontSmall, getActivity().getString(R.string.partida)+"123/123", vbom);
        attachChild(partida);
        
    }
    
    /**
     * Resets all game state and asks for the first song batch; currentJogador must be 1 before
     * getMusicas, since returnTaskMusicas names the player from it.
     */
    public void startGame(){
    	acabouTempo=false;
    	musicPaused=false;
    	spriteCounter.setTempo(TEMPO);
    	vidas1=3;
    	vidas2=3;
    	
    	qtJogadores = getActivity().qtJogadores;
    	
    	
    	// In single-player the second row is hidden and vidas2 is 0, so later checks of "vidas1>0
    	// || vidas2>0" depend only on player 1.
    	if(qtJogadores==2){
    		pontos2.setVisible(true);
    		life2_1.setVisible(true);
    		life2_2.setVisible(true);
    		life2_3.setVisible(true);
    	}
    	else{
    		pontos2.setVisible(false);
    		life2_1.setVisible(false);
    		life2_2.setVisible(false);
    		life2_3.setVisible(false);
    		vidas2 = 0;
    	}
    	
    	// Drops any life pulse and turn blink left from an earlier game before player 1's score
    	// starts blinking.
    	life1.clearEntityModifiers();
    	life2_1.clearEntityModifiers();
    	
    	pontos1.clearEntityModifiers();
    	pontos2.clearEntityModifiers();
    	pontos1.setAlpha(1f);
    	pontos2.setAlpha(1f);
    	pontos1.registerEntityModifier(blinkModifier);
    	
    	loadLifes();
    	
    	currentJogador=1;

    	botao1.setText("");
    	botao2.setText("");
    	botao3.setText("");
    	botao4.setText("");
    	
    	botao1.setCurrentTileIndex(0);
    	botao2.setCurrentTileIndex(0);
    	botao3.setCurrentTileIndex(0);
    	botao4.setCurrentTileIndex(0);
        valendo.setText("");

        respondendoMusicaCantor=1;
		// Both players start at 1800 points; wrong answers can bring a score down but never below
		// 0.
		pontuacao1=1800;
		pontuacao2=1800;
		setPontuacao();
    	utilMusicas.reiniciaMusicas();
    	
    	getMusicas();
    	
    	currentPartida=1;
    	setPartida();
    	
    }
    
    /**
     * Returns a value from min up to max-1; max must be greater than min, or nextInt throws
     * IllegalArgumentException. For example, getRandom(5,2) calls nextInt(3)+2 and gives 2, 3 or
     * 4.
     */
    public int getRandom(int max,int min){
    	
    	max-=min;
    	return random.nextInt(max)+min;
    }
    
    private int divideDez(int valor){
    	
    	String ret = ""+valor;
    	if (ret.length()!=1){
	    	 if (ret.length()==2)
	    		 ret=ret.substring(0,1);
	    	 else 
	    		 ret=ret.substring(0,2);
    	}
    	return Integer.parseInt(ret);
    }
    
    private void loadDict(){
    	dicionarioDecript = new HashMap<String, String>();
    	dicionarioDecript.put("\u00c1", "a");
    	dicionarioDecript.put("Ç", "b");
    	dicionarioDecript.put("B", "c");
    	dicionarioDecript.put("M", "d");
    	dicionarioDecript.put("g", "e");
    	dicionarioDecript.put("ç", "f");
    	dicionarioDecript.put("Ê", "g");
    	dicionarioDecript.put("D", "h");
    	dicionarioDecript.put("l", "i");
    	dicionarioDecript.put("G", "j");
    	dicionarioDecript.put("É", "k");
    	dicionarioDecript.put("Í", "l");
    	dicionarioDecript.put("k", "m");
    	dicionarioDecript.put("Ó", "n");
    	dicionarioDecript.put("S", "o");
    	dicionarioDecript.put("V", "p");
    	dicionarioDecript.put("Õ", "q");
    	dicionarioDecript.put("Ô", "r");
    	dicionarioDecript.put("O", "s");
    	dicionarioDecript.put("Y", "t");
    	dicionarioDecript.put("ô", "u");
    	dicionarioDecript.put("P", "v");
    	dicionarioDecript.put("H", "x");
    	dicionarioDecript.put("Z", "w");
    	dicionarioDecript.put("W", "z");
    	dicionarioDecript.put("T", "y");
    	dicionarioDecript.put("?", "?");
    	dicionarioDecript.put(":", ":");
    	dicionarioDecript.put(".", ".");
    	dicionarioDecript.put(",", ",");
    	dicionarioDecript.put("A", "á");
    	dicionarioDecript.put("Â", "ã");
    	dicionarioDecript.put("K", "é");
    	dicionarioDecript.put("L", "í");
    	dicionarioDecript.put("N", "ó");
    	dicionarioDecript.put("Ë", "ú");
    	dicionarioDecript.put("J", "ê");
    	dicionarioDecript.put("C", "ç");
    	dicionarioDecript.put("Q", "õ");
    	dicionarioDecript.put("Ö", "u");
    	dicionarioDecript.put("R", "ô");
    	dicionarioDecript.put("À", "â");
    	dicionarioDecript.put("Ã", "à");
    	dicionarioDecript.put("\"","\"");
    	dicionarioDecript.put("-","-");
    	dicionarioDecript.put("+","+");
    	dicionarioDecript.put("0","7");
    	dicionarioDecript.put("1","3");
    	dicionarioDecript.put("2","8");
    	dicionarioDecript.put("3","1");
    	dicionarioDecript.put("4","6");
    	dicionarioDecript.put("5","2");
    	dicionarioDecript.put("6","9");
    	dicionarioDecript.put("7","0");
    	dicionarioDecript.put("8","5");
    	dicionarioDecript.put("9","4");
    	dicionarioDecript.put(")",")");
    	dicionarioDecript.put("(","(");
    	dicionarioDecript.put("{","{");
    	dicionarioDecript.put("}","}");
    	dicionarioDecript.put("ª","ª");
    	dicionarioDecript.put("º","º");
    	dicionarioDecript.put("²","²");
    	dicionarioDecript.put("³","³");
    	dicionarioDecript.put("'","'");
    	dicionarioDecript.put(";",";");
    	dicionarioDecript.put(":",":");
    	dicionarioDecript.put(".",".");
    	dicionarioDecript.put("ï","ñ");
    	dicionarioDecript.put("%","%");
    	dicionarioDecript.put("!","!");
    	dicionarioDecript.put("/","/");
    	dicionarioDecript.put("\\","\\");
    	dicionarioDecript.put("“","'");
    	dicionarioDecript.put("”","'");
    	dicionarioDecript.put("¿","¿");
    	dicionarioDecript.put("=","=");
    	dicionarioDecript.put("_","_");
    	dicionarioDecript.put("@","@");
    	dicionarioDecript.put("#","#");
    	dicionarioDecript.put("$","$");
    	dicionarioDecript.put("^","^");
    	dicionarioDecript.put("&","&");
    	dicionarioDecript.put("*","*");
    	dicionarioDecript.put("u","*");
    	dicionarioDecript.put("°","°");
    	dicionarioDecript.put("e","c");
    	dicionarioDecript.put("í","m");
    	dicionarioDecript.put("È","è");
    	dicionarioDecript.put("p","k");
    	dicionarioDecript.put("m","m");
    	dicionarioDecript.put("o","A");
    	dicionarioDecript.put("x","h");
    	dicionarioDecript.put("b","D");
    	dicionarioDecript.put("j","n");
    	dicionarioDecript.put("`","'");
    	dicionarioDecript.put("E","g");
    	dicionarioDecript.put("<","<");
    	dicionarioDecript.put(">",">");
    	dicionarioDecript.put("f","i");
    	dicionarioDecript.put("¡","¡");
    	dicionarioDecript.put("¹","¹");
    	dicionarioDecript.put("´","'");
    	dicionarioDecript.put("c","e");
    	dicionarioDecript.put("U","ë");
    	dicionarioDecript.put("I","I");
    	dicionarioDecript.put("ê","H");
    	dicionarioDecript.put("Û","ö");
    	dicionarioDecript.put("Ü","í");
    	dicionarioDecript.put("a","a");
    	dicionarioDecript.put("r","r");
    }
    
    private String decFrase(String frase){
    	String retorno="";
    	for (int i=0;i<frase.length();i++){
    		String letra = frase.substring(i, i+1);
			letra = getReplaceCaractereDecript(letra);
    		retorno+=letra;
    	}
    	return retorno;
    }
    
	private String getReplaceCaractereDecript(String letra) {
		if (!letra.equals(" ")){
			if (dicionarioDecript.containsKey(letra)){
				letra = dicionarioDecript.get(letra);
			}
		}else letra = " ";
		return letra;
	}
    
    /**
     * Starts a new 50-second countdown. The handler resets itself each second and stops on the
     * tick after count reaches 0, so the 51st tick calls acabouTempo.
     */
    private void startTimer(){
    	count = TEMPO;
		spriteCounter.setTempo(count);
		timerHandler = new TimerHandler(  
			1,  
			true,  
			new ITimerCallback() {  
		    	public void onTimePassed(final TimerHandler pTimerHandler) {  
	    			pTimerHandler.reset();  
	    			
	    			if(count==0){
	    				engine.unregisterUpdateHandler(pTimerHandler);
	    				acabouTempo();
	    			} else{
	    				count--;
	    		    	spriteCounter.setTempo(count);
	    			}
	    		}  
		});  
		engine.registerUpdateHandler(timerHandler);
    
    }
    
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
    	// Buttons answer only when no overlay is shown, and only on finger-up; the first button
    	// containing the point wins.
    	if(getChildScene()==null){	
    		
    		float pX = pSceneTouchEvent.getX();  
    		float pY = pSceneTouchEvent.getY();
        	if(pSceneTouchEvent.isActionUp()) {
                 
        		if(botao1.contains(pX, pY)) {
        			resposta(botao1);
        		}else if(botao2.contains(pX, pY)) {
        			resposta(botao2);
        		}else if(botao3.contains(pX, pY)) {
        			resposta(botao3);
        		}else if(botao4.contains(pX, pY)) {
        			resposta(botao4);
        		}
            }
    	}
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }
    
    @Override  
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)  {  
    	return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    
    /**
     * Handles one answer. Used buttons are ignored, and so are touches once both song and singer
     * are answered. A correct answer gains a life and adds the question's value; a wrong one loses
     * a life and subtracts it.
     */
    private void resposta(SpriteBotao resposta){
    	if(!resposta.isUsed()){
    		if(!utilMusicas.getMusicasGame().isRespondeuCantor() || !utilMusicas.getMusicasGame().isRespondeuMusica()){
				if(utilMusicas.isSetRespostaCorreta(resposta)){
	    			resposta.acertou();
	    	    	addVida();
	    	    	// The points sound is played ten times, 10 ms apart.
	    	    	for(int i=0;i<10;i++){
						try {
							Thread.sleep(10);
			            } catch (InterruptedException e) {
			            	e.printStackTrace();
			            }
	    	    		resourcesManager.gamePontosMusic.play();
	    	    	}
	
	    			// Song named and singer still open: after 0.3 s the buttons are refilled with
	    			// singer choices. The one-shot timers here unregister themselves on their
	    			// first tick.
	    			if(utilMusicas.getMusicasGame().isRespondeuMusica() && !utilMusicas.getMusicasGame().isRespondeuCantor() ){
	    				respondendoMusicaCantor=2;
	    				registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {
	    				    public void onTimePassed(TimerHandler pTimerHandler) {
	    				    	unregisterUpdateHandler(pTimerHandler);
	    				    	setCurrentMusic();
	    				    }
	    				}));
		        			// The score is added to the current player only.
		        			if(currentJogador==1)
		        				pontuacao1+=utilMusicas.getMusicasGame().getPontosMusica(); 
		        			else pontuacao2+=utilMusicas.getMusicasGame().getPontosMusica();
	    			}
	    			else{
	    				// Singer answered: the value drop stops and, after 0.3 s, control goes
	    				// back to utilMusicas.playMusic.
	    				timerHandlerMusic.reset();
	    				engine.unregisterUpdateHandler(timerHandlerMusic);
	    				registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {
	    				    public void onTimePassed(TimerHandler pTimerHandler) {
	    				    	unregisterUpdateHandler(pTimerHandler);
	    				    	utilMusicas.playMusic();
	    				    }
	    				}));
		        			if(currentJogador==1)
		        				pontuacao1+=utilMusicas.getMusicasGame().getPontosCantor();
		        			else pontuacao2+=utilMusicas.getMusicasGame().getPontosCantor();
	    			}
				}
				else{
	    			resposta.errou();
	    			tiraVida();
	    			resourcesManager.gameErrouMusic.play();
	    			// The penalty is the value of the open question. For example, player 1 at 1800
	    			// answering a song worth 1300 wrongly drops to 500.
	    			if(respondendoMusicaCantor==1){
	    				if(currentJogador==1)
			    			pontuacao1-=utilMusicas.getMusicasGame().getPontosMusica();
			    		else pontuacao2-=utilMusicas.getMusicasGame().getPontosMusica();
	    			}
	    	    	else{
	    	    		if(currentJogador==1)
			    			pontuacao1-=utilMusicas.getMusicasGame().getPontosCantor();
			    		else pontuacao2-=utilMusicas.getMusicasGame().getPontosCantor();
		    	    }
	    	    	// Both scores are clamped at 0 after any penalty.
	    	    	if(pontuacao1<0)
	    	    		pontuacao1=0;
	    	    	if(pontuacao2<0)
	    	    		pontuacao2=0;
	    	    	if(!testErro()){
		    	    	// After three wrong song answers the game moves on to the singer question;
		    	    	// after three wrong singer answers it hands off as for a correct singer
		    	    	// answer.
		    	    	if(respondendoMusicaCantor==1 && utilMusicas.getMusicasGame().getQtErrosMusica()==3){
		    	    		registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {
			    				    public void onTimePassed(TimerHandler pTimerHandler) {
			    				    	unregisterUpdateHandler(pTimerHandler);
			    				    	setCurrentMusic();
			    				    }
			    				}));
		    	    		
		    	    		
		    	    		respondendoMusicaCantor=2;
		    	    	}
		    	    	else if(respondendoMusicaCantor==2 && utilMusicas.getMusicasGame().getQtErrosCantor()==3){
		    	    		timerHandlerMusic.reset();
		    				engine.unregisterUpdateHandler(timerHandlerMusic);
		    				registerUpdateHandler(new TimerHandler(0.3f, true, new ITimerCallback() {
			    				    public void onTimePassed(TimerHandler pTimerHandler) {
			    				    	unregisterUpdateHandler(pTimerHandler);
			    				    	utilMusicas.playMusic();
			    				    }
					   		}));
		    	    	}
		    	    	setValendo();
	    	    	}
	    	    	else{
	    	    		// The current player has no lives left, so the turn ends.
	    	    		pararPerdeu();
	    	    	}
	    		}
	    		
	    		setPontuacao();
    		} 
    	}
    }
    
    /**
     * True when the current player has no lives; in that case the countdown, the value drop, the
     * counter and the music are all stopped first.
     */
    private boolean testErro(){
    	boolean acabouJogo=false;
    	if( (currentJogador==1 && vidas1==0) || (currentJogador==2 && vidas2==0)) {
			timerHandlerMusic.reset();
			engine.unregisterUpdateHandler(timerHandlerMusic);
			timerHandler.reset();
			engine.unregisterUpdateHandler(timerHandler);
    		spriteCounter.setTempo(0);	
    		utilMusicas.stopRemoveMusic();
	   		acabouJogo=true;
	    }
    	
    	return acabouJogo;
    }
    
    private void tiraVida(){
    	if(currentJogador==1)
    		vidas1--;
    	else vidas2--;
		checkTiledVidas();
		animationVidas();
    }
    
    private void addVida(){
    	// Lives never go above 3; a correct answer with three lives changes nothing but the
    	// hearts' redraw.
    	if(currentJogador==1 && vidas1<3)
    		vidas1++;
    	else if(currentJogador==2 && vidas2<3) vidas2++;
		checkTiledVidas();
		animationVidas();
    }
    
    /**
     * Redraws both rows from the life counts. For example, vidas1=2 shows life1 and life2 as held
     * (tile 0) and life3 as lost (tile 1).
     */
    private void checkTiledVidas(){
    	if(vidas1==3) life3.setCurrentTileIndex(0);
    	if(vidas1>=2) life2.setCurrentTileIndex(0);
    	if(vidas1>=1) life1.setCurrentTileIndex(0);
    	
    	if(vidas1<3) life3.setCurrentTileIndex(1);
    	if(vidas1<2) life2.setCurrentTileIndex(1);
    	if(vidas1<1) life1.setCurrentTileIndex(1);
    	
    	if(vidas2==3) life2_3.setCurrentTileIndex(0);
    	if(vidas2>=2) life2_2.setCurrentTileIndex(0);
    	if(vidas2>=1) life2_1.setCurrentTileIndex(0);
    	
    	if(vidas2<3) life2_3.setCurrentTileIndex(1);
    	if(vidas2<2) life2_2.setCurrentTileIndex(1);
    	if(vidas2<1) life2_1.setCurrentTileIndex(1);
    	
    }
    
    
    /**
     * Only the current player's first heart pulses, and only at one life; at 2 or 0 the pulse
     * stops and the scale returns to 1. The other player's hearts lose any modifier.
     */
    private void animationVidas(){
    	if(currentJogador==1){
    		if(vidas1==2){
    			life1.clearEntityModifiers();
    			life1.setScale(1);
    		}
    		if(vidas1==1){
		        life1.registerEntityModifier(scaleModifier);
    		}
    		if(vidas1==0){
    			life1.clearEntityModifiers();
    			life1.setScale(1);
    		}
    		life2_1.clearEntityModifiers();
    		life2_2.clearEntityModifiers();
    		life2_3.clearEntityModifiers();
    	}else{
    		if(vidas2==2){
    			life2_1.clearEntityModifiers();
    			life2_1.setScale(1);
    		}
    		if(vidas2==1){
    			life2_1.registerEntityModifier(scaleModifier);
    		}
    		if(vidas2==0){
    			life2_1.clearEntityModifiers();
    			life2_1.setScale(1);
    		}

    		life1.clearEntityModifiers();
    		life2.clearEntityModifiers();
    		life3.clearEntityModifiers();
    	}
    	
    }
    
    /**
     * Shows the loading overlay and hides the banner ad if no overlay is open, then runs
     * TaskMusicas on the UI thread; its results come back through waitTaskMusicas and
     * returnTaskMusicas.
     */
    public void getMusicas(){
    	if(getChildScene()==null){
        	sceneLoading.setMessage(getActivity().getString(R.string.aguarde_carregando));
        	setChildScene(sceneLoading,false,true,true);
        	getActivity().setVisibleAdv(View.INVISIBLE);
    		getActivity().setVisibleAdvRect(View.VISIBLE);
        	
    	}
		// In internal mode the files downloaded for the previous set are deleted. Their rows get
		// ja_foi "N" and downloaded 0, so those songs can be downloaded and chosen again.
		if(App.INTERNAL && utilMusicas.getMusicas()!=null){
			ContentValues values = new ContentValues();
			values.put("ja_foi", "N");
			values.put("downloaded", 0);
			Iterator<MusicasGame> it = utilMusicas.getMusicas().iterator();
			while (it.hasNext()) {
	        	MusicasGame m = it.next();
	        	MusicaGame musica = m.getMusicaGame();
				File f = new File(App.DIR_MUSICAS,musica.getMusica().getUrlPlay());
				if(f.exists()){
					f.delete();
					getActivity().databaseHelper.updateMusicaByMusicaId(values,musica.getMusica().getMusicaId());
					Log.i("PelveRex", "delete musicas");
				}
			}
		}
    	
		getActivity().runOnUiThread(new Runnable() {
    		public void run(){
		    	TaskMusicas taskMusicas = new TaskMusicas(getActivity(),GameScene.this);
		    	taskMusicas.execute();
    		}
    	});
    }
    
    
    public void returnTaskMusicas(RetTaskMusicas retTaskMusicas){
    	
    	// A result counts only when it holds exactly QT_PARTIDAS songs, one per round. Anything
    	// else leaves the loading overlay in place; a MESSAGE is shown, and its OK returns to the menu.
    	if(retTaskMusicas.getMusicas()!=null && retTaskMusicas.getMusicas().size()==QT_PARTIDAS){
	    	utilMusicas.setMusicas(retTaskMusicas.getMusicas());
    		clearChildScene();
        	// The start overlay is built the first time and reused, and is set to the name of the
        	// player whose turn it is.
        	if(sceneStart==null){
        		sceneStart = new GameSceneStart(this);
            	sceneStart.setBackgroundEnabled(false);
            	sceneStart.setPosition(0,0);
        	}
        	if(currentJogador==1){
        		sceneStart.setPlayer(getActivity().playerName1);
        	}else{
        		sceneStart.setPlayer(getActivity().playerName2);
        	}
        	setChildScene(sceneStart,false,true,true);
        	spriteCounter.setTempo(TEMPO);
        	
        	sceneStart.getPlayerText().clearEntityModifiers();
        	sceneStart.getPlayerText().registerEntityModifier(blinkModifier);
        	
        	getActivity().setVisibleAdvRect(View.INVISIBLE);
		    getActivity().setVisibleAdv(View.VISIBLE);

    	}else if(retTaskMusicas.getMessages()!=null){
	    	// Only the first message is looked at, and a dialog appears only for the MESSAGE type.
	    	Message message = retTaskMusicas.getMessages().get(0);
	    	
	    	if (message.getEnumMessage().getId() == EnumMessage.MESSAGE.getId())
	    		getActivity().showDialogInfo(message.getMessage(), EnumInfo.INFO_RET_MENU);
    	}
    }
    
    
    public void waitTaskMusicas(Message... messages){
    	// Progress text from the task replaces the loading overlay's message; only the first
    	// message is used.
    	sceneLoading.setMessage(messages[0].getMessage());
    }

    
    public void startMusica(){
    		// The countdown starts only when playMusic reports that playback began.
    		if(utilMusicas.playMusic()) startTimer();
    }
    
    public void trocaMusica(){
    	// Marks the current song as played ("S") in the database, then reopens the song-name
    	// question and removes the start overlay.
    	getActivity().databaseHelper.updateMusicaJaFoi(utilMusicas.getMusicasGame().getMusicaGame().getMusica().getMusicaId(),"S");
    	respondendoMusicaCantor=1;
    	if(getChildScene()!=null){
    		sceneStart.getPlayerText().clearEntityModifiers();
    		clearChildScene();
    	}
    	timerHandlerMusic.reset();
    	
    	engine.unregisterUpdateHandler(timerHandlerMusic);
    	// The first song of a batch is worth 1300 for its name and 650 for its singer; the other
    	// songs take the defaults from utilMusicas.
    	if(utilMusicas.getMusicasGame().isPrimeira()){
    		utilMusicas.getMusicasGame().setPontosMusica(1300);
    		utilMusicas.getMusicasGame().setPontosCantor(650);
    	} else utilMusicas.setValoresDefault();
		musicCheckStartProgress();
		setCurrentMusic();
		
    }
    /**
     * Ends the turn like a time-out, but acabouTempo stays false, so the round still advances and
     * the bonus is paid.
     */
    public void acabouMusicas(){
    	Log.i("PelveRex", "acabou musicas");
		timerHandler.reset();
		engine.unregisterUpdateHandler(timerHandler);
		valendo.setText("");
		spriteCounter.setTempo(0);
		utilMusicas.stopRemoveMusic();
		pararPerdeu();
    }
    
    private void setCurrentMusic(){
    	if(!utilMusicas.getMusicasGame().isRespondeuMusica()){
    		nomeCantorMusica.setText(getActivity().getString(R.string.nome_musica));
    	}
    	else{
    		nomeCantorMusica.setText(getActivity().getString(R.string.nome_cantor));
    	}
    	
    	// Each button takes its own draw from getMusicaSorteio. The second argument tells it
    	// whether to show the song name (true) or the singer.
    	MusicaGame musica = utilMusicas.getMusicaSorteio();
		botao1.setMusicaGame(musica,!utilMusicas.getMusicasGame().isRespondeuMusica());
		
    	musica = utilMusicas.getMusicaSorteio();
		botao2.setMusicaGame(musica,!utilMusicas.getMusicasGame().isRespondeuMusica());
		
    	musica = utilMusicas.getMusicaSorteio();
		botao3.setMusicaGame(musica,!utilMusicas.getMusicasGame().isRespondeuMusica());
		
    	musica = utilMusicas.getMusicaSorteio();
		botao4.setMusicaGame(musica, !utilMusicas.getMusicasGame().isRespondeuMusica());

    	setValendo();
    }
    
    /**
     * Shows the value of the open question: the song value until the song is answered, then the
     * singer value.
     */
    private void setValendo(){
    	valendo.setText( 
    			(!utilMusicas.getMusicasGame().isRespondeuMusica())?"Valendo: "+
    					utilMusicas.getMusicasGame().getPontosMusica():
    						"Valendo: "+ utilMusicas.getMusicasGame().getPontosCantor());
    }
    
    private void setPontuacao(){
		// The second score is redrawn only in a two-player game.
		pontos1.setText(getActivity().playerName1+": "+pontuacao1);
		if(qtJogadores==2)
			pontos2.setText(getActivity().playerName2+": "+pontuacao2);
    }
    
	/**
	 * Called every second by timerHandlerMusic; it lowers the open question's value and updates
	 * the label.
	 */
	private void musicChangeProgress(){
		musicCurrentProgress++;
		
		if(!utilMusicas.getMusicasGame().isRespondeuMusica()){
			utilMusicas.decPontosMusica();
		}else{
			utilMusicas.decPontosCantor();
        }
		setValendo();
	}
	
	private void musicCheckStartProgress(){
		musicCurrentProgress=0;
		
		// The value drop is registered only for the first song of a batch, and the flag is then
		// cleared.
		if(utilMusicas.getMusicasGame().isPrimeira()){
			engine.registerUpdateHandler(timerHandlerMusic);
			utilMusicas.getMusicasGame().setPrimeira(false);
		}
	}

	/**
	 * The time-out sound plays, the countdown and the music stop, and the turn ends with
	 * acabouTempo set.
	 */
	private void acabouTempo(){
		acabouTempo=true;
    	loadMusicPlay("mfx/game/acabou.ogg");
    	timerHandler.reset();
		engine.unregisterUpdateHandler(timerHandler);
		valendo.setText("");
		spriteCounter.setTempo(0);
		utilMusicas.stopRemoveMusic();
		pararPerdeu();
	}
	
	/**
	 * Loads the sound from the app's assets through the engine's music manager and plays it once;
	 * the completion listener releases the MediaPlayer when it ends.
	 */
	private void loadMusicPlay(String path){
		Music music = null;
		try {
			File file = new File(path);
			if(!file.exists()){
				music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), getActivity(), path);
			}
			music.play();
			music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
	
	private void pararPerdeu(){
		String message;
		// Ends the turn: trocaJogadorPartida moves the game on once, then the game either goes on
		// with the next turn or ends.
		if(!trocaJogadorPartida()){
			String generosToPlacar = getActivity().getGenerosToPlacar();
			Log.i("PelveRex", "GenerosToPlacar "+generosToPlacar);
			if(generosToPlacar==null)
				generosToPlacar = "Todos";

			if(qtJogadores==1) 
				message = getActivity().getString(R.string.pontuacao_foi1).replace("#PONTOS#",""+pontuacao1);
			else{
				message = getActivity().getString(R.string.pontuacao_foi).replace("#NOME#",getActivity().playerName1).replace("#PONTOS#",""+pontuacao1);
				message += "\n\n"+getActivity().getString(R.string.pontuacao_foi).replace("#NOME#",getActivity().playerName2).replace("#PONTOS#",""+pontuacao2);
				getActivity().databaseHelper.insertPlacar(getActivity().playerName2, pontuacao2, new Date(), generosToPlacar);
			}
			getActivity().databaseHelper.insertPlacar(getActivity().playerName1, pontuacao1, new Date(), generosToPlacar);
			Log.i("PelveRex", "generosToPlacar "+generosToPlacar);
			
			getActivity().showDialogInfo(message,EnumInfo.INFO_RET_MENU_FIM_JOGO);
		}
		else{
			getMusicas();
		}
	}

	/**
	 * Switches turns and may advance the round, returning false when the game is over. After
	 * player 2's turn the round always advances. After player 1's turn it advances only when
	 * player 2 has no lives. In single-player every turn advances it.
	 */
	private boolean trocaJogadorPartida(){
		boolean possivel = true;
		boolean trocouPartida = false;
		if(qtJogadores==2){
			if(currentJogador==1){
				if(vidas2>0){
					currentJogador=2;
					pontos1.clearEntityModifiers();
					pontos1.setAlpha(1f);
					pontos2.registerEntityModifier(blinkModifier);
				}else trocouPartida=true;
			}else{
				if(vidas1>0){
					currentJogador=1;
					pontos2.clearEntityModifiers();
					pontos2.setAlpha(1f);
					pontos1.registerEntityModifier(blinkModifier);
				}else trocouPartida=true;
				trocouPartida=true;
			}
		}else trocouPartida=true;
		
		// A finished round, not ended by time-out, adds 20×100 = 2000 points to each player who
		// still has lives.
		if(trocouPartida && (vidas1>0 || vidas2>0) ){
			if(!acabouTempo){
				currentPartida++;
			for(int i=0;i<20;i++){
				try {
					if(vidas1>0)pontuacao1+=100;
					if(vidas2>0)pontuacao2+=100;
					setPontuacao();
					Thread.sleep(10);
	            } catch (InterruptedException e) {
	            	e.printStackTrace();
	            }
	    		resourcesManager.gamePontosMusic.play();
	    	}
			}
		}
		// The time-out holds only for the turn that ran out of time.
		acabouTempo=false;
		animationVidas();
		if(vidas1>0 || vidas2>0)
			setPartida();
		

		// Example: in single-player, finishing round 3 raises currentPartida to 4, which is more
		// than 3, so false is returned and pararPerdeu ends the game.
		if((vidas1<=0 && vidas2<=0) || currentPartida>QT_PARTIDAS) possivel=false;
		return possivel;
		
	}
	
	/**
	 * Only sets held hearts to tile 0; with the counts startGame sets, every visible heart starts
	 * full.
	 */
	private void loadLifes(){
    	if(vidas1>0) life1.setCurrentTileIndex(0);
    	if(vidas1>1) life2.setCurrentTileIndex(0);
    	if(vidas1>2) life3.setCurrentTileIndex(0);
    	if(vidas2>0) life2_1.setCurrentTileIndex(0);
    	if(vidas2>1) life2_2.setCurrentTileIndex(0);
    	if(vidas2>2) life2_3.setCurrentTileIndex(0);
	}
	
	private void setPartida(){
		// The label is not updated past the last round, so after round 3 the counter reaches 4 but
		// the label stays "3/3".
		if(currentPartida<=QT_PARTIDAS)
			partida.setText(getActivity().getString(R.string.partida)+" "+currentPartida+"/"+QT_PARTIDAS);
	}
}
