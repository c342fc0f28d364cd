/*
 * Callback pair: returnTaskMusicas receives a RetTaskMusicas result, waitTaskMusicas receives any
 * number of Message progress values.
 */
package com.pelverex.android.games.qualeamusica.interfaces;

import com.pelverex.android.games.qualeamusica.objects.game.Message;
import com.pelverex.android.games.qualeamusica.task.RetTaskMusicas;

public interface IfTaskMusicas
{
  public abstract void returnTaskMusicas(RetTaskMusicas retTaskMusicas);
  public abstract void waitTaskMusicas(Message... progress);
}
