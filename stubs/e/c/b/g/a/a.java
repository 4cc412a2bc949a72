// Stand-in for the GreedyGame SDK's interstitial listener type.
package e.c.b.g.a;

public interface a {
    void a(e.c.b.d.j.a error);

    void e();
}
