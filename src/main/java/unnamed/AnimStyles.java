/*
 * Style and theme resource ids gathered in one class, including the light and dark themes and the
 * dialog style and animations.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class AnimStyles {
    public static int dialog_animation = R.style.dialog_animation;
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int themeLight = R.style.themeLight;
    public static int themeDark = R.style.themeDark;
    public static int dialogTheme = R.style.dialogTheme;
}
