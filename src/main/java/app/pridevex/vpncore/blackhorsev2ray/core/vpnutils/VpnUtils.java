package app.pridevex.vpncore.blackhorsev2ray.core.vpnutils;

import java.io.File;

public class VpnUtils {
    public static void killProcess(File binary) {
    }
}
