/*
 * Declares two parameterless callbacks, trocaMusica and acabouMusicas, that implementers must
 * provide.
 */
package com.pelverex.android.games.qualeamusica.interfaces;

public interface IfUtilMusica
{
  public void trocaMusica();
  public void acabouMusicas();
}
