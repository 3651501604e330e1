package app.pridevex.vpncore.blackhorsev2ray.service;

import android.net.VpnService;

/**
 * The VPN service that carries the device's traffic into the tunnel. Its packet engine is not rebuilt:
 * it takes the start and stop intents of PrideVexService.setTunnelAction and protects the tunnel's
 * sockets (HttpProxyConnection), and moves no packets.
 */
public class VPNTunnelService extends VpnService {
}
