package com.pelverex.android.games.qualeamusica.list;

/**
 * One row of the selection lists: the object shown (its toString), an image resource (0 for none)
 * and whether its check box starts ticked.
 */
public class Option
{
  private Object object;
  private int imageDrawable;
  private boolean selected;

  public Option(Object object, int imageDrawable, boolean selected)
  {
    this.object = object;
    this.imageDrawable = imageDrawable;
    this.selected = selected;
  }

  public Object getObject()
  {
    return object;
  }

  public int getImageDrawable()
  {
    return imageDrawable;
  }

  public boolean isSelected()
  {
    return selected;
  }
}
