/*
 * Names each scene kind; SceneManager records the current one from getSceneType.
 */
package com.pelverex.android.games.qualeamusica.manager;

public enum SceneType
{

    SCENE_SPLASH,
    SCENE_MENU,
    SCENE_GAME,
    SCENE_LOADING,
    SCENE_PLACAR,
    SCENE_HELP
    
}
