// The stand-in server's front door: one loopback port that is the JVM's HTTP and HTTPS proxy.
package com.bralavik.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A CONNECT (how the JVM sends an https:// request through a proxy) is tunnelled to the server's
 * TLS side; any other request goes to its plain side as it came.
 */
final class ProxyFront {

	private final ServerSocket socket;
	private final int plainPort;
	private final int tlsPort;

	ProxyFront(int port, int plainPort, int tlsPort) throws IOException {
		this.plainPort = plainPort;
		this.tlsPort = tlsPort;
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				Socket client = socket.accept();
				daemon(() -> serve(client));
			}
		});
	}

	int port() {
		return socket.getLocalPort();
	}

	/**
	 * A TLS context whose key is made here, once, by the JDK's keytool for the given host, and which
	 * trusts that key alone: the server presents it and the app's connections check it.
	 */
	static SSLContext tls(String host) throws Exception {
		Path dir = Files.createTempDirectory("api-tls");
		Path store = dir.resolve("api.p12");
		String pass = "stand-in";
		// keytool makes a new self-signed key on every call. A client on the JDK's default trust
		// store rejects that key, so only connections built from this context accept the server.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-storetype", "PKCS12",
				"-keystore", store.toString(), "-storepass", pass, "-keypass", pass)
				.redirectErrorStream(true).start();
		String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool: " + output);
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			keys.load(in, pass.toCharArray());
		}
		Files.delete(store);
		Files.delete(dir);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		keyManagers.init(keys, pass.toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		trustManagers.init(keys);
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		return context;
	}

	private void serve(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		// The request head ends with an empty line: its last four bytes are CR LF CR LF.
		int b;
		int last = 0;
		while ((b = in.read()) >= 0) {
			head.write(b);
			last = last << 8 | b;
			if (last == 0x0d0a0d0a) {
				break;
			}
		}
		boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
		Socket target = new Socket(InetAddress.getByName("127.0.0.1"), connect ? tlsPort : plainPort);
		if (connect) {
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
		} else {
			target.getOutputStream().write(head.toByteArray());
		}
		AtomicInteger ended = new AtomicInteger();
		daemon(() -> pump(target.getInputStream(), client, target, ended));
		pump(in, target, client, ended);
	}

	// Copies one direction until it ends and then ends the output it wrote to; the second
	// direction to end closes both sockets.
	private static void pump(InputStream from, Socket to, Socket other, AtomicInteger ended) {
		byte[] buffer = new byte[8192];
		try {
			OutputStream out = to.getOutputStream();
			int n;
			while ((n = from.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
			if (ended.incrementAndGet() < 2) {
				return;
			}
		} catch (IOException e) {
			// a connection that breaks closes both ends
		}
		close(to);
		close(other);
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	interface Work {
		void run() throws Exception;
	}

	private static void daemon(Work work) {
		Thread t = new Thread(() -> {
			try {
				work.run();
			} catch (Exception e) {
				// a connection that ends midway ends its thread
			}
		}, "api-proxy");
		t.setDaemon(true);
		t.start();
	}
}
