/*
 * Builds the scoreboard screen: a slowly turning background, a logo, four column headers and a
 * "Voltar" text that returns to the menu. createScene also takes the device's date and time
 * formats, which loadPlacar needs, so it must run before startPlacar. startPlacar reads the saved
 * scores from the activity's database helper and loadPlacar draws one row of four texts per score,
 * each row below the previous one. Every row text is kept in objects, so a later startPlacar call
 * detaches the old rows before drawing the new ones.
 */
package com.pelverex.android.games.qualeamusica.scene;

import com.pelverex.android.games.qualeamusica.data.Placar;
import com.pelverex.android.games.qualeamusica.manager.SceneManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class PlacarScene extends BaseScene {
	/**
	 * Holds every row text attached by loadPlacar, four per score, so cleanPlacar can detach them;
	 * it stays null until the first load.
	 */
	private List<Text> objects;
	private DateFormat dateFormat;
	private DateFormat timeFormat;

	@Override
	public void createScene() {
		this.createBackground();
		this.createScreen();

		// These follow the device locale and user settings, and loadPlacar formats every score's
		// timestamp with them.
		this.dateFormat = android.text.format.DateFormat.getDateFormat(this
				.getActivity());
		this.timeFormat = android.text.format.DateFormat.getTimeFormat(this
				.getActivity());
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_PLACAR;
	}

	@Override
	public void disposeScene() {
	}

	private void createBackground() {
		// The 1000x1000 sprite centred at (400, 240) makes one full turn every 60 seconds,
		// repeated forever by the loop modifier.
		Sprite back = new Sprite(400f, 240f, resourcesManager.background,
				vbom);
		back.setWidth(1000f);
		back.setHeight(1000f);
		back.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(60, 0, -360)));
		attachChild(back);

		attachChild(new Sprite(140, 440, resourcesManager.menu_logo_mini,
				vbom));
	}

	private void createScreen() {
		attachChild(new Text(100, 400, resourcesManager.fontSmallBlack,
				"Nome", vbom));
		attachChild(new Text(300, 400, resourcesManager.fontSmallBlack,
				"Data", vbom));
		attachChild(new Text(480, 400, resourcesManager.fontSmallBlack,
				"Pontuação", vbom));
		attachChild(new Text(640, 400, resourcesManager.fontSmallBlack,
				"Gêneros", vbom));

		Text voltar = new Text(700, 440, resourcesManager.font, "Voltar",
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the finger-lift event changes scene, so one tap loads the menu once instead
				// of on both down and up.
				if (pSceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().loadMenuScene(engine);					
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		attachChild(voltar);
		// Without this registration the scene never routes touches to the text, and onAreaTouched
		// would not run.
		registerTouchArea(voltar);
	}

	@Override
	public void onPause() {
		if (activity.audioOn) {
		}
	}

	@Override
	public void onResume() {
		if (activity.audioOn) {
		}
	}

	public void startPlacar() {
		List<Placar> list = this.getActivity().databaseHelper.listPlacar();
		this.loadPlacar(list);
	}

	private void loadPlacar(List<Placar> list) {
		if (this.objects == null) {
			this.objects = new ArrayList<Text>();
		} else {
			// On a repeat load the earlier rows are detached first, so rows from two loads never
			// overlap.
			this.cleanPlacar();
		}

		// The first row sits at y 370 and each next row at 38 less, so the third row is at 294;
		// the number of rows is not limited.
		int iY = 370;
		int decY = 38;
		for (Placar placar : list) {
			// The name text holds up to 100 characters and wraps by letters within a width of 350.
			Text nome = new Text(185, iY, resourcesManager.fontSmallSimple,
					placar.getPlayer(), 100, new TextOptions(
							AutoWrap.LETTERS, 350,
							HorizontalAlign.LEFT, 0), vbom);

			// Both parts come from the same timestamp and are joined by a space.
			String dateTime = this.dateFormat.format(placar.getDataHora()) + " "
					+ this.timeFormat.format(placar.getDataHora());
			Text data = new Text(300, iY,
					resourcesManager.fontSmallSimple, dateTime, vbom);
			
			// The score uses the locale's grouping, so 12345 shows as "12,345" in an English
			// locale, right-aligned in a 150-wide box so the numbers line up.
			Text pontuacao = new Text(450, iY,
					resourcesManager.fontSmallSimple, NumberFormat
							.getNumberInstance().format(placar.getPontos()),
							30, new TextOptions(AutoWrap.LETTERS, 150,
									HorizontalAlign.RIGHT, 0), vbom);
			
			Text generos = new Text(650, iY,
					resourcesManager.fontSmallSimple, this.getGeneroPlacar(placar), 
					200, new TextOptions(AutoWrap.LETTERS, 210,
							HorizontalAlign.LEFT, 0), vbom);												
			
			attachChild(nome);
			attachChild(data);
			attachChild(pontuacao);
			attachChild(generos);
			
			objects.add(nome);
			objects.add(data);
			objects.add(pontuacao);
			objects.add(generos);

			iY = iY - decY;
		}
	}

	/**
	 * Detaching and then clearing the list means no text is detached twice on the next load.
	 */
	private void cleanPlacar() {
		for (Text text : this.objects) {
			detachChild(text);
		}
		this.objects.clear();
	}
	
	
	private String getGeneroPlacar(Placar placar) {
		String ret = null;
		if (placar.getGeneros().equals("Todos")) {
			ret = placar.getGeneros();
			
		} else if (placar.getGeneros().equals("Off-line")) {
			ret = placar.getGeneros();
			
		} else if (placar.getGeneros().equals("")) {
			ret = "";			
		} else {
			// substring(1) drops the leading "*" before splitting, so "*4*9*2*5" gives
			// ["4","9","2","5"], which becomes three names joined by ", " followed by "...".
			String[] generos = placar.getGeneros().substring(1).split("\\*");
			if (generos.length > 0) {
				ret = this.getActivity().databaseHelper.getGeneroByGeneroId(
				 		Long.parseLong(generos[0])).getGenero();
			}
			
			if (generos.length > 1) {
				ret += ", "+this.getActivity().databaseHelper.getGeneroByGeneroId(
				 		Long.parseLong(generos[1])).getGenero();
			}
			
			if (generos.length > 2) {
				ret += ", "+this.getActivity().databaseHelper.getGeneroByGeneroId(
				 		Long.parseLong(generos[2])).getGenero();
			}
			
			// A fourth or later id is never looked up; only the ellipsis marks that more genres
			// exist.
			if (generos.length > 3) {
				ret += "...";
			}			
		}
		return ret;
	}		
}
