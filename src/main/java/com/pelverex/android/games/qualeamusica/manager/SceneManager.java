/*
 * Singleton that switches the engine between the splash, menu, loading, help, score and game
 * scenes. setScene remembers the scene it replaces in sceneAntLoading and makes the new one
 * current. Each load*Scene shows the shared loading scene first, then a 0.1 s TimerHandler that
 * unregisters itself does the work once and switches to the target. createSplashScene must run
 * first, then createMenuScene, which builds the loading scene that the other loaders need. The
 * placar and game scenes are built on first use and reused; the help scene is rebuilt on every
 * visit.
 */
package com.pelverex.android.games.qualeamusica.manager;

import android.view.View;

import com.pelverex.android.games.qualeamusica.scene.BaseScene;
import com.pelverex.android.games.qualeamusica.scene.GameScene;
import com.pelverex.android.games.qualeamusica.scene.HelpScene;
import com.pelverex.android.games.qualeamusica.scene.LoadingScene;
import com.pelverex.android.games.qualeamusica.scene.MainMenuScene;
import com.pelverex.android.games.qualeamusica.scene.PlacarScene;
import com.pelverex.android.games.qualeamusica.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{

  private final static SceneManager INSTANCE = new SceneManager();

  /**
   * Stays SCENE_SPLASH until the first setScene, since createSplashScene does not go through
   * setScene.
   */
  private SceneType currentSceneType = SceneType.SCENE_SPLASH;
        
  private BaseScene splashScene;
  private BaseScene menuScene;
  private BaseScene loadingScene;
  private GameScene gameScene;
  private PlacarScene placarScene;
  private HelpScene helpScene;
  
  private BaseScene currentScene;
  /**
   * The scene that was showing before the last setScene; loadMenuScene disposes it.
   */
  private BaseScene sceneAntLoading;

  /**
   * Read once, when the singleton is created on the first getInstance call, so
   * ResourcesManager.prepareManager must already have run or this stays null.
   */
  private Engine engine = ResourcesManager.getInstance().engine;

  public SceneManager()
  {
    
  }
  
  
  
  /**
   * Casts the engine's current scene, so every scene handed to the engine must be a BaseScene.
   */
  public void setScene(BaseScene scene)
  {
    sceneAntLoading = (BaseScene) engine.getScene();
    engine.setScene(scene);
    
    currentScene = scene;
    currentSceneType = scene.getSceneType();
  }
  
  
  public static SceneManager getInstance()
  {
    return INSTANCE;
  }
  
  
  public SceneType getCurrentSceneType()
  {
    return currentSceneType;
  }
  
  
  public BaseScene getCurrentScene()
  {
    return currentScene;
  }
  
  

    /**
     * Passes the scene through the engine's creation callback instead of setScene, so only
     * currentScene is updated here.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
    {
      ResourcesManager.getInstance().loadSplashScreen();
      splashScene = new SplashScene();
      currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);        
    }
    
    private void disposeSplashScene()
    {
      ResourcesManager.getInstance().unloadSplashScreen();
      splashScene.disposeScene();
      splashScene = null;
    }
    
    
    
    
    /**
     * The menu scene is shown before the splash is disposed, so the engine never draws a disposed
     * scene.
     */
    public void createMenuScene()
    {
      ResourcesManager.getInstance().loadMenuResources();
      menuScene = new MainMenuScene();
      loadingScene = new LoadingScene();
      
      loadingScene.getActivity().setVisibleAdv(View.GONE);
      setScene(menuScene);
      disposeSplashScene();
    }
    
    
    /**
     * Disposes whatever scene was showing before the loading scene, then reloads the menu textures
     * that loadGameScene unloaded. The menu scene object itself is reused.
     */
    public void loadMenuScene(final Engine mEngine)
    {
      setScene(loadingScene);
      sceneAntLoading.disposeScene();
      mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
      {
        @Override
        public void onTimePassed(final TimerHandler pTimerHandler) 
        {
          mEngine.unregisterUpdateHandler(pTimerHandler);
          ResourcesManager.getInstance().loadMenuTextures();

          menuScene.getActivity().setVisibleAdv(View.GONE);
          setScene(menuScene);
          ((MainMenuScene)menuScene).unshowMenuJogadores();
          ((MainMenuScene)menuScene).testScreen();
        }
      }));
    }
    
    /**
     * startPlacar runs on every visit, including on a reused PlacarScene.
     */
    public void loadPlacarScene(final Engine mEngine)
    {
      setScene(loadingScene);
      mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
      {
        @Override
        public void onTimePassed(final TimerHandler pTimerHandler) 
        {
          mEngine.unregisterUpdateHandler(pTimerHandler);
          if (placarScene==null)
            placarScene = new PlacarScene();
          
          placarScene.startPlacar();
          placarScene.getActivity().setVisibleAdv(View.GONE);
          setScene(placarScene);
        }
      }));
      
    }
    
    
    public void loadHelpScene(final Engine mEngine)
    {
      setScene(loadingScene);
      mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
      {
        @Override
        public void onTimePassed(final TimerHandler pTimerHandler) 
        {
          mEngine.unregisterUpdateHandler(pTimerHandler);
          // Built on every visit: the scene reads the "help" preference when it is created.
          helpScene = new HelpScene();
          
          helpScene.getActivity().setVisibleAdv(View.GONE);
          setScene(helpScene);
        }
      }));
    }
    
    
    
    
    
    /**
     * Menu textures are freed and menu music stopped right away; the game resources load inside
     * the timer, after the loading scene is up. loadGameResources only creates them on the first
     * game.
     */
    public void loadGameScene(final Engine mEngine)
    {
      setScene(loadingScene);
      ResourcesManager.getInstance().unloadMenu();
      // menu music is not created when audio is off
      if (ResourcesManager.getInstance().menu_music_fundo != null
          && ResourcesManager.getInstance().menu_music_fundo.isPlaying())
        ResourcesManager.getInstance().menu_music_fundo.stop();
      
      mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
      {
        @Override
        public void onTimePassed(final TimerHandler pTimerHandler) 
        {
          mEngine.unregisterUpdateHandler(pTimerHandler);
          ResourcesManager.getInstance().loadGameResources();
          
          if (gameScene==null)
            gameScene = new GameScene();
          
          // startGame runs on every visit, whether the scene is new or reused.
          gameScene.startGame();          
          setScene(gameScene);          
        }
      }));
    }
    
    
    /**
     * Forwards to whichever scene is current; onResume does the same.
     */
    public void onPause()
    {
      currentScene.onPause();
    }
    
    
    public void onResume()
    {
      currentScene.onResume();
    }
}
