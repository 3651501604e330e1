package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SpinnerAdapter extends BaseAdapter
{
    public Context context;
    public String[] items;
    public TextView textView;
    public VpnPrefs settings;
    
    public SpinnerAdapter(Context c, String[] items)
    {
        this.context = c;
        this.items = items;
        settings = VpnPrefs.getInstance(context);
    }
    
    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent)
    {
        View row = LayoutInflater.from(context).inflate(LayoutIds.spinnerDropdownItem, parent, false);
        textView = row.findViewById(ResourceIdsMain.dropdownText);
        textView.setTextColor(settings.getPrimaryColor());
        textView.setText(items[position]);
        return row;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View row = LayoutInflater.from(context).inflate(LayoutIds.spinnerItem, parent, false);
        textView = row.findViewById(ResourceIdsMain.spinnerText);
        textView.setTextColor(settings.getPrimaryColor());
        textView.setText(items[position].equals(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : (StringDecoder.decode("", "") + items[position]));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        return row;
    }
}
