package com.pelverex.android.games.qualeamusica.enumerate;

/**
 * What the OK of Main.showDialogInfo does: return to the menu, or return to the menu and count a
 * finished game.
 */
public enum EnumInfo {
	INFO_RET_MENU(1), INFO_RET_MENU_FIM_JOGO(2);

	private final int id;

	private EnumInfo(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
