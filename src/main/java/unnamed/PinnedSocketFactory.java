/*
 * Socket factory built on an SSLContext initialised with one supplied trust manager. Every
 * createSocket overload leads into one of two paths: create the socket from the context's factory,
 * apply protocol and cipher-suite settings through SslSupport, then record the socket and a copy
 * of its enabled suites. Supported cipher suites come from the most recently created SSL socket,
 * so they are empty until the first socket is made.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedSocketFactory extends SSLSocketFactory
{
    private String[] enabledCipherSuites;
    private String[] enabledProtocols;
    private String[] sessionProtocols;
    private SSLSocket lastSocket;
    private SSLContext sslContext;
    private String[] supportedProtocols;
    
    /**
     * Null key managers leave their choice to the installed security providers; the secure random
     * may also be null under the same SSLContext rule.
     */
    public PinnedSocketFactory(final X509TrustManager x509TrustManager, final SecureRandom secureRandom) throws NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException {
        this.sslContext = null;
        this.lastSocket = null;
        (this.sslContext = SslSupport.createSslContext()).init(null, new X509TrustManager[] { x509TrustManager }, secureRandom);
    }
    
    @Override
    public final String[] getDefaultCipherSuites() {
        // Default suites are always reported as empty, whatever sockets were created.
        return new String[0];
    }
    
    @Override
    public final String[] getSupportedCipherSuites() {
        if (this.enabledCipherSuites != null) {
            return this.enabledCipherSuites;
        }
        return new String[0];
    }
    
    @Override
    public final Socket createSocket(final String host, final int port) throws IOException {
        final Socket socket = this.sslContext.getSocketFactory().createSocket(host, port);
        if (socket instanceof SSLSocket) {
            final SSLSocket lastSocket = (SSLSocket)socket;
            SslSupport.applyProtocols(lastSocket);
            SslSupport.applyCipherSuites(lastSocket);
            this.lastSocket = lastSocket;
            // Each new socket overwrites the suites kept for getSupportedCipherSuites, so that
            // method answers for the latest socket only.
            this.enabledCipherSuites = lastSocket.getEnabledCipherSuites().clone();
        }
        return socket;
    }
    
    @Override
    public final Socket createSocket(final InetAddress inetAddress, final int port) throws IOException {
        // The address is turned into its textual IP form and handled by the host-name overload.
        return this.createSocket(inetAddress.getHostAddress(), port);
    }
    
    @Override
    public final Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort) throws IOException, UnknownHostException {
        // The local address and port are not used; the socket is made as the two-argument overload
        // makes it.
        return this.createSocket(host, port);
    }
    
    @Override
    public final Socket createSocket(final InetAddress inetAddress, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return this.createSocket(inetAddress.getHostAddress(), port);
    }
    
    @Override
    public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes the underlying one.
        final Socket socket2 = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (socket2 instanceof SSLSocket) {
            final SSLSocket lastSocket = (SSLSocket)socket2;
            SslSupport.applyProtocols(lastSocket);
            SslSupport.applyCipherSuites(lastSocket);
            this.lastSocket = lastSocket;
            this.enabledCipherSuites = lastSocket.getEnabledCipherSuites().clone();
        }
        return socket2;
    }
}
