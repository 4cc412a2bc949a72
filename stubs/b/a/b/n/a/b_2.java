// Stand-in for the ad SDK's retry countdown owner: it holds the listener (c) that the countdown
// c_2 serves when it finishes.
package b.a.b.n.a;

public class b_2 {
    public a.b_2 c;
}
