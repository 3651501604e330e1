package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

public class FlagAdapter extends BaseAdapter
{
    public Context context;
    public ArrayList items;
    public TextView nameView;
    public ImageView flagView;
    public VpnPrefs settings;
    
    public FlagAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
        this.settings = VpnPrefs.getInstance(context);
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return i;
    }
    
    @Override
    public long getItemId(int i)
    {
        return 0;
    }
    
    @Override 
    public View getView(int i, View view, ViewGroup group)
    {
        View row = LayoutInflater.from(context).inflate(LayoutIds.flagItem, group, false);
        nameView = row.findViewById(ResourceIdsMain.flagName);
        flagView = row.findViewById(ResourceIdsMain.flagImage);
        nameView.setTextColor(settings.getPrimaryColor());
        
        try
        {	
            nameView.setText(((String)items.get(i)).replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            InputStream ims = context.getAssets().open(StringDecoder.decode("", "") + StringDecoder.decode("", "") + items.get(i) + StringDecoder.decode("", ""));
            flagView.setImageDrawable(Drawable.createFromStream(ims, null));
            if (ims != null) ims.close();
        }
        catch (Exception e)
        {
            nameView.setText(e.getMessage());
        }
        
        return row;
    }
}
