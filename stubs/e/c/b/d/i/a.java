// Stand-in for the GreedyGame SDK's banner listener type.
package e.c.b.d.i;

public interface a {
    void a(e.c.b.d.j.a error);

    void b();

    void c();

    void d();

    void g();
}
