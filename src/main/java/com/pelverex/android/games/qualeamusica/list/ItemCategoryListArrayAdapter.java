/*
 * Turns a list of Option items into list rows. An item whose object is an Origem becomes a header
 * row showing its text. Any other item inflates the given row layout with an optional image, its
 * text and a checkbox. Tapping anywhere on a row toggles its checkbox, and each checkbox change
 * goes to the IfClickItemList with the adapter's requestCode, the item's object and the new state.
 * The adapter never changes an Option's selection itself; only the listener learns of it.
 */
package com.pelverex.android.games.qualeamusica.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelverex.android.games.qualeamusica.Main;
import com.pelverex.android.games.qualeamusica.R;
import com.pelverex.android.games.qualeamusica.data.Origem;
import com.pelverex.android.games.qualeamusica.interfaces.IfClickItemList;

import java.util.List;

public class ItemCategoryListArrayAdapter extends ArrayAdapter<Option>
{
  
  /**
   * Layout resource inflated for every non-header row.
   */
  private int id;
  private List<Option> items;

  private Main main;
  private IfClickItemList ifClickItemList;
  /**
   * Passed back unchanged in every clickItem call.
   */
  private int requestCode;
  private LayoutInflater vi;

  public ItemCategoryListArrayAdapter(Main main, int textViewResourceId,
      List<Option> objects, int requestCode, IfClickItemList ifClickItemList)
  {
    super(main, textViewResourceId, objects);
    this.main = main;
    this.id = textViewResourceId;
    this.items = objects;    
    this.requestCode = requestCode;
    this.ifClickItemList = ifClickItemList;
    
    vi = (LayoutInflater)main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  

  /**
   * Reads items, not the list handed to super, so a list swapped in by setItems is what the rows
   * show.
   */
  @Override
  public Option getItem(int i)
  {
    return items.get(i);
  }


  /**
   * Counts the same items list as getItem and getView, so the three stay consistent after
   * setItems.
   */
  @Override
  public int getCount()
  {
    return items.size();
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View v;
    // Final so both listeners below can capture the item of this row.
    final Option o = items.get(position);

    ImageView im;
    TextView t1;    
    // Origem entries are shown as section headers, the rest as checkable rows
    if (isHeader(o))
    {
      v = vi.inflate(R.layout.list_header, null);
      TextView tv = v.findViewById(R.id.list_header_title);
      tv.setText(o.getObject().toString());
    }
    else
    {  
      // A fresh view is inflated on every call; convertView is not reused.
      v = vi.inflate(id, null);
      
      
      im = v.findViewById(R.id.ivItem);
      t1 = v.findViewById(R.id.tvItem);      

      // Zero means no image, so the layout's own image is left as it is.
      if (o.getImageDrawable()!=0)
        im.setImageResource(o.getImageDrawable());
      if (t1!=null)
        t1.setText(o.getObject().toString());

      final CheckBox cbCheck = v.findViewById(R.id.cbCheck);        
      cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {          
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          if (ifClickItemList!=null) 
            ifClickItemList.clickItem(requestCode, o.getObject(), isChecked);
        }
      });
      
      
      // Toggling the checkbox here fires its listener above, so a tap on the row reaches the
      // callback too.
      v.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (cbCheck.isChecked())
            cbCheck.setChecked(false);
          else
            cbCheck.setChecked(true);
        }
      });
      
      // Runs after the listener is attached, so an Option whose isSelected differs from the
      // inflated checkbox state calls clickItem while the row is being drawn.
      cbCheck.setChecked(o.isSelected());
    }
    return v;
  }

  
  /**
   * Origem rows are the section headers.
   */
  protected boolean isHeader(Option option)
  {
    return option.getObject() instanceof Origem;
  }

  /**
   * Returns the live list the adapter reads, not a copy.
   */
  public List<Option> getItems()
  {
    return items;
  }

  /**
   * getCount, getItem and getView read this field.
   */
  public void setItems(List<Option> items)
  {
    this.items = items;
  }  

 
  
  
}
