/*
 * Resolves host names by delegating to the JVM's InetAddress lookup and returns every address it
 * finds; a shared instance is exposed for reuse.
 */
package app.connection;

import cz.msebera.android.httpclient.conn.DnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemDnsResolver implements DnsResolver {

    public static final SystemDnsResolver instance = new SystemDnsResolver();

    @Override
    public InetAddress[] resolve(final String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

}
