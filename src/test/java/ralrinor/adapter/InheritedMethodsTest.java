/*
 * Checks that RequestHandler behaves as a Jetty lifecycle component and container, and that its
 * methods are routed through vars in the NS namespace. Tests rebind or unbind those var roots on a
 * live instance and then watch the inherited method's behaviour switch over and come back. Every
 * test that changes a root restores it in a finally block, so later tests see the default
 * bindings.
 */
package ralrinor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.util.Collections;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

public class InheritedMethodsTest {

    static final String NS = "ralrinor.instrumented-jetty";

    static RequestHandler handler() {
        // An empty options map is enough for the lifecycle and bean tests, which never serve a
        // request.
        return new RequestHandler(Collections.emptyMap());
    }

    static IFn fn(String source) {
        // load-string evaluates the Clojure source and returns the value of its last form, here a
        // function, cast to IFn.
        return (IFn) RT.var("clojure.core", "load-string").invoke(source);
    }

    @Test
    public void startsAndStopsWithItsServer() throws Exception {
        RequestHandler h = handler();
        Server server = new Server();
        server.setHandler(h);
        server.start();
        assertTrue(h.isStarted());
        assertTrue(h.isRunning());
        assertEquals("STARTED", h.getState());
        assertSame(server, h.getServer());
        server.stop();
        assertTrue(h.isStopped());
    }

    @Test
    public void beansAndDumpAreContainerLifeCycles() throws Exception {
        RequestHandler h = handler();
        StringBuilder bean = new StringBuilder("the-bean");
        assertTrue(h.addBean(bean));
        assertTrue(h.contains(bean));
        assertSame(bean, h.getBean(StringBuilder.class));
        assertTrue(h.dump().contains("the-bean"));
        assertTrue(h.removeBean(bean));
        assertFalse(h.contains(bean));
    }

    @Test
    public void boundFunctionsReplaceInheritedMethodsOnLiveInstances() throws Exception {
        RequestHandler h = handler();
        // Captured before any rebinding, so the test can prove that unbinding -toString restores
        // the inherited result.
        String inherited = h.toString();
        Var toString = RT.var(NS, "-toString");
        Var dump = RT.var(NS, "-dump");
        Var dumpVoid = RT.var(NS, "-dump-void");
        try {
            toString.bindRoot(fn("(fn [this] \"instrumented\")"));
            assertEquals("instrumented", h.toString());
            toString.unbindRoot();
            assertEquals(inherited, h.toString());

            // Each arity maps to one dump overload: dump(out) appends "two" and dump(out, "three")
            // appends the indent, giving "twothree", while dump() returns "one".
            dump.bindRoot(fn("(fn ([this] \"one\") ([this out] (.append out \"two\")) ([this out indent] (.append out indent)))"));
            StringBuilder out = new StringBuilder();
            h.dump(out);
            h.dump(out, "three");
            assertEquals("twothree", out.toString());
            assertEquals("one", h.dump());
            // Once -dump-void is bound, the test expects it to take precedence over -dump for the
            // no-argument dump.
            dumpVoid.bindRoot(fn("(fn [this] \"void\")"));
            assertEquals("void", h.dump());
        } finally {
            toString.unbindRoot();
            dump.unbindRoot();
            dumpVoid.unbindRoot();
        }
    }

    @Test
    public void unboundInitOrHandleThrows() throws Exception {
        RequestHandler h = handler();
        for (String name : new String[] {"-init", "-handle"}) {
            Var var = RT.var(NS, name);
            // The raw root is saved so the finally block can rebind it even when the expected
            // exception is thrown.
            Object root = var.getRawRoot();
            var.unbindRoot();
            try {
                // With -init unbound, the constructor itself must throw; with -handle unbound,
                // only handling a request throws.
                if (name.equals("-init"))
                    handler();
                else
                    h.handle("/", null, null, null);
                fail(name);
            } catch (UnsupportedOperationException e) {
                assertEquals("ralrinor.instrumented-jetty/" + name + " not defined", e.getMessage());
            } finally {
                var.bindRoot(root);
            }
        }
    }
}
