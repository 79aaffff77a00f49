/*
 * Starts a real Jetty server on the loopback interface with a Clojure handler and checks responses
 * over HTTP. The tests cover a GET with repeated headers, a POST body, file and stream bodies, and
 * a nil response.
 */
package ralrinor.adapter;

import static org.junit.Assert.assertEquals;

import clojure.lang.IFn;
import clojure.lang.RT;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.TreeSet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

public class ServeTest {

    /**
     * A map-based handler keyed on uri. Nil for /missing is expected to become a 404. A File or
     * InputStream body is expected to be streamed. Otherwise it returns 201, with X-Seen carrying
     * the method name and the x-test header, and a body that is either the echoed uri and query or
     * a list of strings.
     */
    static final String HANDLER =
        "(fn [{:keys [uri request-method query-string headers body]}]"
        + "  (case uri"
        + "    \"/missing\" nil"
        + "    \"/file\" {:body (doto (java.io.File/createTempFile \"body\" \".txt\") .deleteOnExit (spit \"from a file\"))}"
        + "    \"/stream\" {:body (java.io.ByteArrayInputStream. (.getBytes \"from a stream\"))}"
        + "    {:status 201"
        + "     :headers {\"X-Seen\" [(name request-method) (get headers \"x-test\" \"-\")]}"
        + "     :body (if (= request-method :post) (list \"posted \" (slurp body)) (str uri \"?\" query-string))}))";

    @Test
    public void servesRequestsThroughTheClojureHandler() throws Exception {
        IFn f = (IFn) RT.var("clojure.core", "load-string").invoke(HANDLER);
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // No port is set, so the port actually bound is read after start through getLocalPort.
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        server.setHandler(new RequestHandler(Collections.singletonMap(RT.keyword(null, "handler"), f)));
        server.start();
        try {
            String base = "http://127.0.0.1:" + connector.getLocalPort();

            HttpURLConnection get = (HttpURLConnection) new URL(base + "/a/b?x=1").openConnection();
            get.setRequestProperty("X-Test", "hi");
            // Two X-Test values are expected to reach the handler as the single header string
            // "hi,there".
            get.addRequestProperty("X-Test", "there");
            assertEquals(201, get.getResponseCode());
            assertEquals("/a/b?x=1", read(get.getInputStream()));
            // The TreeSet sorts the two X-Seen values, so the check does not depend on the order
            // in which headers are returned.
            assertEquals("[get, hi,there]", new TreeSet<>(get.getHeaderFields().get("X-Seen")).toString());

            HttpURLConnection post = (HttpURLConnection) new URL(base + "/p").openConnection();
            // Enabling output makes HttpURLConnection send a POST, so the handler takes the branch
            // that slurps the body.
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write("payload".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals("posted payload", read(post.getInputStream()));

            assertEquals("from a file", read(new URL(base + "/file").openStream()));
            assertEquals("from a stream", read(new URL(base + "/stream").openStream()));

            HttpURLConnection missing = (HttpURLConnection) new URL(base + "/missing").openConnection();
            assertEquals(404, missing.getResponseCode());
        } finally {
            server.stop();
        }
    }

    static String read(InputStream in) {
        // The \A delimiter makes the whole stream a single token, and an empty stream yields "".
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
