/*
 * Builds each row anew on every call and ignores the recycled view: it inflates flagItem, sets the
 * name, then loads the picture from the assets. When opening or decoding fails, the row shows the
 * exception's message in place of the name.
 */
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

/** Spinner rows for the images of the asset folder: each file's name and its picture. */
public class AssetImageAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;

    public AssetImageAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        // Inflating with attachToRoot false lets the list attach the row itself.
        View row = LayoutInflater.from(context).inflate(LayoutIds.flagItem, group, false);
        TextView nameView = row.findViewById(ResourceIdsMain.flagName);
        ImageView imageView = row.findViewById(ResourceIdsMain.flagImage);
        nameView.setText(items.get(i));
        // the folder listed by EditorDialog, then the file name
        try (InputStream in = context.getAssets().open(StringDecoder.decode("", "") + StringDecoder.decode("", "") + items.get(i))) {
            imageView.setImageDrawable(Drawable.createFromStream(in, null));
        } catch (Exception e) {
            nameView.setText(e.getMessage());
        }
        return row;
    }
}
