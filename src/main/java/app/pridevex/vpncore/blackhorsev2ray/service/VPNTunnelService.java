package app.pridevex.vpncore.blackhorsev2ray.service;

import android.net.VpnService;

public class VPNTunnelService extends VpnService {
}
