/*
 * Lists local IPv4 addresses. A non-empty property value wins and yields just its resolved
 * address, or an empty list when it won't resolve. Otherwise each interface that is up and not
 * loopback adds its IPv4 addresses.
 */
package app.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's local IPv4 addresses; the system property smartswitch.localAddress replaces them.
 */
public final class NetworkAddresses {
    public static final String LOCAL_ADDRESS_PROPERTY = "smartswitch.localAddress";

    private NetworkAddresses() {
    }

    public static List<InetAddress> available() {
        String fixed = System.getProperty(LOCAL_ADDRESS_PROPERTY);
        if (fixed != null && !fixed.isEmpty()) {
            try {
                return Collections.singletonList(InetAddress.getByName(fixed));
            } catch (UnknownHostException e) {
                return Collections.emptyList();
            }
        }
        List<InetAddress> result = new ArrayList<>();
        // Any failure while walking the interfaces stops the walk and returns what was gathered so
        // far, possibly nothing.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        result.add(address);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
