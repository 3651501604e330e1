/*
 * Drawable resource ids, including the toggle on/off images, the notification icons and the row
 * background for selected and normal rows.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class DrawableIds {
    public static int defaultFavicon = R.drawable.default_favicon;
    public static int ic_back_black = R.drawable.ic_back_black;
    public static int ic_back_white = R.drawable.ic_back_white;
    public static int toggleOn = R.drawable.toggle_on;
    public static int toggleOff = R.drawable.toggle_off;
    public static int connectedIcon = R.drawable.connected_icon;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int largeIcon = R.drawable.large_icon;
    public static int itemBackgroundSelected = R.drawable.item_background_selected;
    public static int itemBackground = R.drawable.item_background;
}
