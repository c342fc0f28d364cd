package com.pelverex.android.games.qualeamusica.list;

import com.pelverex.android.games.qualeamusica.Main;
import com.pelverex.android.games.qualeamusica.interfaces.IfClickItemList;

import java.util.List;

/**
 * The checkable rows of ItemCategoryListArrayAdapter without its section headers: every row,
 * Origem ones included, reports changes to ifClickItemList with requestCode.
 */
public class ItemListArrayAdapter extends ItemCategoryListArrayAdapter
{

  public ItemListArrayAdapter(Main main, int textViewResourceId,
      List<Option> objects, int requestCode, IfClickItemList ifClickItemList)
  {
    super(main, textViewResourceId, objects, requestCode, ifClickItemList);
  }

  @Override
  protected boolean isHeader(Option option)
  {
    return false;
  }
}
