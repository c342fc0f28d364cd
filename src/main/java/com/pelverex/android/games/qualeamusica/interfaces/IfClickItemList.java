/*
 * Callback the list adapter invokes whenever a row's checkbox changes state.
 */
package com.pelverex.android.games.qualeamusica.interfaces;

public interface IfClickItemList
{
  public abstract void clickItem(int requestCode, Object object, boolean isSelected);
}
