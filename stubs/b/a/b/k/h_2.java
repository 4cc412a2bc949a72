// Stand-in for the ad SDK's request retry handler: it is the countdown's listener and holds the
// pending request (c) that is sent again when the countdown ends. With no ad server, a request
// only counts how often it was sent.
package b.a.b.k;

public class h_2 implements b.a.b.n.a.a.b_2 {
    public a c;

    public static class a {
        public final String name;
        public int sent;

        public a(String name) {
            this.name = name;
        }

        public String f() {
            return name;
        }

        public void j() {
            sent++;
        }
    }
}
