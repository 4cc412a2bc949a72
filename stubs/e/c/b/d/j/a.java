// Stand-in for the GreedyGame SDK's ad error type.
package e.c.b.d.j;

public class a {
}
