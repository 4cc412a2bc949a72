// Stand-in for the ad SDK's countdown types: b_2 is the listener that a countdown's owner holds.
package b.a.b.n.a;

public interface a {
    interface b_2 {
    }
}
