// Replaces app.core.util.LenientTrustManager of the outside core library used by app.http (no registry serves it): a trust manager and host-name verifier that accept every certificate and host.
package app.core.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public class LenientTrustManager implements X509TrustManager, HostnameVerifier {

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
