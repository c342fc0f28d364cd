/*
 * Builds a help button from a left cap, a center piece widened to 177 and the same cap texture
 * mirrored on the right, with a text label on top. After construction, only the label text can be
 * changed or read back.
 */
package com.pelverex.android.games.qualeamusica.objects.game;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBtAjuda extends Entity {


	private Text label;

	public SpriteBtAjuda(float pX, float pY, VertexBufferObjectManager vbom, String text) {

		super(pX, pY);

		Sprite esquerda = new Sprite(0, 0,
				ResourcesManager.getInstance().gameBtAjudaL, vbom);
		attachChild(esquerda);
		Sprite centro = new Sprite(90, 0,
				ResourcesManager.getInstance().gameBtAjudaC, vbom);
		centro.setWidth(177);
		attachChild(centro);
		Sprite direita = new Sprite(180, 0,
				ResourcesManager.getInstance().gameBtAjudaL, vbom);
		direita.setFlippedHorizontal(true);
		attachChild(direita);
		// Built without an explicit capacity, so the label holds at most as many characters as
		// this initial string has.
		label = new Text(86, -5, ResourcesManager.getInstance().fontGameDica,
				"0123456789ABCDFGHIJKLMNOPQRSTUVXZW{}[]+-/()<>./?", vbom);
		label.setText(text);
		attachChild(label);
	}
	
	public void setText(String text){
		label.setText(text);
	}
	
	public String getText(){
		// The label returns a CharSequence, so it is turned into a String here.
		return label.getText().toString();
	}

}
