/*
 * Builds an answer button from a left cap, a stretched center and a right cap plus a wrapping text
 * label, and binds it to one MusicaGame, showing either its song name or its artist. Its tile
 * index marks the state: 0 available, 1 after errou or when the bound MusicaGame is already spent
 * in this mode, 2 after acertou. The used flag follows the same changes, and setMusicaGame must
 * run before reset because reset reads the bound MusicaGame.
 */
package com.pelverex.android.games.qualeamusica.objects.game;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class SpriteBotao extends Entity {

	private TiledSprite centro, esquerda, direita;

	private Text label;

	private MusicaGame musicaGame;

	private boolean used = false;

	private boolean isRespondendoMusica;
	
	private int id;
	
	public SpriteBotao(float pX, float pY, VertexBufferObjectManager vbom, String text, int id) {

		super(pX, pY);

		this.id=id;
		// Left cap at x 0 (mirrored), center at 183 widened to 352, right cap at 366.
		esquerda = new TiledSprite(0, 0,
				ResourcesManager.getInstance().gameLateralBotao, vbom);
		esquerda.setFlippedHorizontal(true);
		attachChild(esquerda);
		centro = new TiledSprite(183, 0,
				ResourcesManager.getInstance().gameCentroBotao, vbom);
		centro.setWidth(352);
		attachChild(centro);
		direita = new TiledSprite(366, 0,
				ResourcesManager.getInstance().gameLateralBotao, vbom);
		attachChild(direita);
		// The wrapping width of 350 matches the center piece, and 1000 is the most characters
		// later setText calls can show.
		label = new Text(180, 0,
				ResourcesManager.getInstance().fontSmall,
				"0123456789ABCDFGHIJKLMNOPQRSTUVXZW{}[]+-/()<>./?", 1000,
				new TextOptions(AutoWrap.LETTERS, 350, HorizontalAlign.LEFT, 0),
				vbom);
		// Unlike setText, the constructor shows the text without upper-casing it.
		label.setText(text);
		attachChild(label);
	}

	public void setText(String text) {
		label.setText(text.toUpperCase());
	}

	public void setMusicaGame(MusicaGame musicaGame, boolean respondendoMusica) {
		this.musicaGame = musicaGame;
		isRespondendoMusica = respondendoMusica;
		if (respondendoMusica)
			setText(musicaGame.getMusica().getNomeMusica());
		else
			setText(musicaGame.getMusica().getNomeArtista());
		// Calls reset so the tile and used flag reflect whether this MusicaGame was already spent
		// in the chosen mode.
		reset();
	}

	public MusicaGame getMusicaGame() {
		return musicaGame;
	}

	public void errou() {
		used = true;
		setCurrentTileIndex(1);
	}

	public void acertou() {
		used = true;
		setCurrentTileIndex(2);
	}

	@Override
	public void reset() {
		used = false;
		if (isRespondendoMusica && musicaGame.isUsedMusica()) {
			used = true;
			setCurrentTileIndex(1);
		} else if((!isRespondendoMusica) && musicaGame.isUsedCantor()){
			used = true;
			setCurrentTileIndex(1);
		}else {
			setCurrentTileIndex(0);
		}
	}

	@Override
	public boolean contains(float pX, float pY) {
		// When the entity's own test misses, only the center sprite is tested as a fallback, not
		// the two caps.
		boolean ret = super.contains(pX, pY);
		if(!ret)
			ret= centro.contains(pX, pY);
		return ret;
	}
	
	public boolean isUsed() {
		return used;
	}

	/**
	 * Applies one index to all three pieces so the button changes look as a whole.
	 */
	public void setCurrentTileIndex(int i) {

		centro.setCurrentTileIndex(i);
		esquerda.setCurrentTileIndex(i);
		direita.setCurrentTileIndex(i);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
