/*
 * Singleton that creates and holds the AndEngine textures, fonts, sounds and music the screens
 * use, exposed as public fields that scenes read directly. prepareManager must run first: it
 * stores the engine, activity, camera and VBO manager and loads the default fonts, and every other
 * loader uses those fields. Splash, menu and game resources each have their own load step; game
 * resources are created once and kept for later games. Menu textures are unloaded before a game
 * and loaded again by loadMenuTextures. Menu music exists only while the activity's audioOn flag
 * was set at load time, and stopAudio releases it.
 */
package com.pelverex.android.games.qualeamusica.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.pelverex.android.games.qualeamusica.Main;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
  //---------------------------------------------    
  //VARIABLES    
  //---------------------------------------------    
  private static final ResourcesManager INSTANCE = new ResourcesManager();

  //---------------------------------------------    
  //TEXTURE REGIONS  
  //---------------------------------------------       
  public ITextureRegion menu_logo_mini;  
  /**
   * Region regions like this one are filled in by loadMenuGraphics and only valid while
   * menuTextureAtlas is loaded.
   */
  public ITextureRegion menu_logo;
  public ITextureRegion menu_button;
  /**
   * Tiled 2 columns by 1 row, giving two frames.
   */
  public ITiledTextureRegion menu_audio;  
  public ITextureRegion menu_cd;
  public ITextureRegion menu_help;
  public ITextureRegion menu_fundo_logo;
  
  public ITextureRegion gameRedondo;
  public ITextureRegion gamePlay;
  public ITextureRegion gameLogo;
  /**
   * Tiled 3 columns by 1 row, giving three frames.
   */
  public ITiledTextureRegion gameLateralBotao;
  public ITiledTextureRegion gameCentroBotao;
  public ITextureRegion gameBtAjudaL;
  public ITextureRegion gameBtAjudaC;
  public ITextureRegion gameBack;
  public ITiledTextureRegion gameSegundo;
  public ITiledTextureRegion gameProgress;
  public ITiledTextureRegion gameLife;
  /**
   * Tiled 5 columns by 1 row, giving five frames.
   */
  public ITiledTextureRegion gameBomb;
  //---------------------------------------------        
  //GAME FONTS
  //---------------------------------------------    
  public Font font;
  /**
   * Set in loadDefaults as a 22 px bold white font, then replaced in loadGameFonts by a 24 px one,
   * so anything created after the game load gets the larger size.
   */
  public Font fontSmall;
  public Font fontSmallSimple;
  public Font fontGameDica;
  public Font fontSmallBlack;
  public Font fontDigitalTempo;
  public Font fontDigitalSmall;
  
  
  //---------------------------------------------    
  //VARIABLES    
  //---------------------------------------------    
  public Engine engine;
  /**
   * Its audioOn flag decides whether music is created.
   */
  public Main activity;
  public Camera camera;
  public VertexBufferObjectManager vbom;
  //---------------------------------------------
  
  
    
  
  public static int CAMERA_WIDTH = 800;
  public static int CAMERA_HEIGHT = 480;
  /**
   * Kept so unloadSplashScreen can free the texture.
   */
  private BitmapTextureAtlas splashTextureAtlas;
  private BuildableBitmapTextureAtlas menuTextureAtlas;
  /**
   * Also serves as the marker that game resources are loaded: loadGameResources returns early when
   * it is non-null.
   */
  private BuildableBitmapTextureAtlas gameTextureAtlas;
  public ITextureRegion splash_region;


  /**
   * Lives in its own atlas, which unloadMenu does not unload.
   */
  public ITextureRegion background;
  

  /**
   * Must run before any other loader, since they all go through activity and engine; a second call
   * replaces the stored objects and recreates the default fonts.
   */
  public static void prepareManager(Engine engine, Main activity, Camera camera, VertexBufferObjectManager vbom)
  {
    getInstance().engine = engine;
    getInstance().activity = activity;
    getInstance().camera = camera;
    getInstance().vbom = vbom;
    
    getInstance().loadDefaults();

  }
  
  /**
   * Creates one stroked font from an asset (40 px white with a 2 px black outline) and three
   * system-typeface fonts (22 px bold white, 20 px plain black, 22 px bold black), each on its own
   * 512x512 texture and loaded right after creation.
   */
  private void loadDefaults()
  {    

    // The FontFactory base path is static and nothing else resets it, so loadGameFonts' asset
    // fonts are also read from font/.
    FontFactory.setAssetBasePath("font/");
    final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 40, true, Color.WHITE, 2, Color.BLACK);
    font.load();
 
    fontSmall = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
        22, Color.WHITE);
    fontSmall.load();
    
    fontSmallSimple = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
        20, Color.BLACK);
    fontSmallSimple.load();
    
    fontSmallBlack = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
        22, Color.BLACK);
    fontSmallBlack.load();
    
  }

  
  //---------------------------------------------
  //SPLASH SCREEN RESOURCES
  //---------------------------------------------


  public static ResourcesManager getInstance()
  {
    // The instance is created when the class is initialised; its fields stay null until
    // prepareManager.
    return INSTANCE;
  }


  
  /**
   * Region placed at 0,0 in a 512x512 atlas, so the splash image must fit inside it. The region
   * factory's base path is static and each loader sets its own before creating regions.
   */
  public void loadSplashScreen()
  {
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
    splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "pelverex.png", 0, 0);
    splashTextureAtlas.load();
  }

  /**
   * Only valid after loadSplashScreen; the region is nulled so later code cannot draw from the
   * freed texture.
   */
  public void unloadSplashScreen()
  {
    splashTextureAtlas.unload();
    splash_region = null;
  }

  
  //---------------------------------------------
  //MENU SCREEN RESOURCES
  //---------------------------------------------

  public void loadMenuResources()
  {
    loadMenuGraphics();
    loadMenuAudio();
    loadMenuFonts();
    
  }

  private void loadMenuGraphics()
  {
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
    // Regions are added without positions; build() below packs them into this 1000x1000 texture.
    menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1000, 1000, TextureOptions.BILINEAR);
    menu_logo_mini = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");
    menu_logo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo2.png");
    menu_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "botao2.png");
    menu_audio = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "audio.png", 2, 1); 
    menu_cd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "cd.png");
    menu_fundo_logo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "fundo_logo.png");
    menu_help = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "help.png");
    
    try
    {
      // Builder arguments are atlas border spacing 0, spacing 1 between images and padding 0; the
      // 1-pixel gap keeps bilinear filtering from blending neighbouring images. A build failure is
      // only logged, and then load() is skipped.
      menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
      menuTextureAtlas.load();
    } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
    {
      Debug.e(e);
    }

    // Separate 720x720 texture with nearest-neighbour filtering, image at 0,0.
    final BitmapTextureAtlas backgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 720, 720, TextureOptions.NEAREST);
    background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, activity, "back2.png", 0, 0);
    backgroundTextureAtlas.load();
  }

  
  
  
  /**
   * Null means no menu music exists; stopAudio resets it to null.
   */
  public Music menu_music_fundo;  
  public void loadMenuAudio()
  {
    try
    {
      // Creates and starts the music only when audio is on and none exists yet, so repeated calls
      // never restart or duplicate it; it loops at volume 0.4.
      if ((activity.audioOn) && (menu_music_fundo == null))
      {
        menu_music_fundo = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, "mfx/abertura.ogg");
        menu_music_fundo.setLooping(true);
        menu_music_fundo.setVolume(0.4f);
        menu_music_fundo.play();
      }
    } catch (IllegalStateException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    }

  }

  private void loadMenuFonts()
  {
    //faz nada
  }

  /**
   * Reloads the menu atlas after unloadMenu, reusing the regions built in loadMenuGraphics.
   */
  public void loadMenuTextures()
  {
    menuTextureAtlas.load();
  }


  /**
   * Frees only the packed menu atlas; the background texture stays loaded.
   */
  public void unloadMenu()
  {
    menuTextureAtlas.unload();
  }

  public void pauseMenu()
  {
  }
  
  public void resumeMenu()
  {
  }


  

  
  
  //---------------------------------------------
  //GAME SCREEN RESOURCES
  //---------------------------------------------

  public void loadGameResources()
  {
    // Runs on every loadGameScene, but the game scene is built once and keeps the first atlases
    // and fonts, so they are created and loaded only once.
    if (gameTextureAtlas != null)
      return;
    loadGameGraphics();
    loadGameAudio();
    loadGameFonts();

  }
 
  
  private void loadGameGraphics()
  {
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
    // 900x900 buildable atlas with premultiplied alpha, packed by build() just like the menu
    // atlas.
    gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 900, 900, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    gameRedondo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "estrela.png");
    gameSegundo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "segundo.png", 2, 1);
    gameLogo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "logo.png");
    gameLateralBotao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "lateral_botao.png", 3, 1);
    gameBtAjudaL = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bt_ajuda_lt.png");
    gameProgress = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "progress.png", 2, 1);
    gameLife = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "life.png", 2, 1);
    gameBomb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "bomb.png", 5, 1);
    
    try
    {
      gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
      gameTextureAtlas.load();
    } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
    {
      Debug.e(e);
    }

    // Regions here are placed at fixed pixel positions instead of being packed: centro_botao at x
    // 0 split into 3 frames, and bt_ajuda_c at x 5, both inside a 10x81 texture.
    final BitmapTextureAtlas botaoTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 10, 81, TextureOptions.NEAREST);
    gameCentroBotao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(botaoTextureAtlas, activity, "centro_botao.png", 0, 0,3,1);
    gameBtAjudaC = BitmapTextureAtlasTextureRegionFactory.createFromAsset(botaoTextureAtlas, activity, "bt_ajuda_c.png", 5, 0);
    botaoTextureAtlas.load();
    
    
    // A 232x232 texture holding play.png alone at 0,0.
    final BitmapTextureAtlas playTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 232, 232, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    gamePlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(playTextureAtlas, activity, "play.png", 0, 0);
    playTextureAtlas.load();
    
  }

  public Sound gamePontosMusic;
  public Sound gameErrouMusic;
  public Music gameMuAbreLetra;
  private void loadGameAudio()
  {
    // Sounds load whatever audioOn says; a failed load leaves the field null.
    gamePontosMusic = loadSound("mfx/game/pontos.ogg");
    gameErrouMusic = loadSound("mfx/game/errou.ogg");
  }
  

  /**
   * Returns null when the asset cannot be read, after logging the error.
   */
  private Sound loadSound(String assetPath)
  {
    Sound sound = null;
    try
    {
      sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, assetPath);
    } catch (IOException e)
    {
      Debug.e(e);
    }
    return sound;
  }
  
  /**
   * Returns null when audio is off or the asset fails to load.
   */
  private Music loadMusic(String assetPath)
  {
    Music music = null;
    try
    {
      if (activity.audioOn)
        music = MusicFactory.createMusicFromAsset(engine.getMusicManager(),activity, assetPath);
    } catch (IllegalStateException e)
    {
      e.printStackTrace();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    return music;
  }


  /**
   * Each font gets its own texture; the base path set in loadDefaults still applies to the asset
   * fonts here.
   */
  private void loadGameFonts()
  {
    final ITexture dicaFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    fontGameDica = FontFactory.createStrokeFromAsset(activity.getFontManager(), dicaFontTexture, activity.getAssets(), "font.ttf", 32, true, Color.WHITE, 2, Color.BLACK);
    fontGameDica.load();
    
    final ITexture tempoFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // 120 px red digits with a 2 px white outline on a 512x512 texture.
    fontDigitalTempo = FontFactory.createStrokeFromAsset(activity.getFontManager(), tempoFontTexture, activity.getAssets(), "DS-DIGIT.TTF", 120, true, Color.RED, 2, Color.WHITE);
    fontDigitalTempo.load();
    
    // Replaces the fontSmall from loadDefaults; the earlier 22 px font stays loaded for text
    // already built with it.
    fontSmall = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
          24, Color.WHITE);
    fontSmall.load();

    final ITexture digitalSmallFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    // 40 px white with a 0.7 px black outline on a smaller 256x256 texture.
    fontDigitalSmall = FontFactory.createStrokeFromAsset(activity.getFontManager(), digitalSmallFontTexture, activity.getAssets(), "HARLOWSI.TTF", 40, true, Color.WHITE, 0.7f, Color.BLACK);
    fontDigitalSmall.load();
    
    
  }
  
  
  /**
   * Stops the menu music, removes it from the music manager and nulls it, so a later loadMenuAudio
   * creates a fresh one.
   */
  public void stopAudio()
  {
    if (menu_music_fundo != null)
    {
      menu_music_fundo.stop();
      activity.getEngine().getMusicManager().remove(menu_music_fundo);
      menu_music_fundo = null;        
    }
  }
  
  
  
}
