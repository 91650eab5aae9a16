package app.connection;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemDnsResolver implements s7.h_2 {

    public static final SystemDnsResolver instance = new SystemDnsResolver();

    @Override
    public InetAddress[] resolve(final String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

}
