// Stand-in for androidx lifecycle's generated-adapter interface (obfuscated): the lifecycle calls
// a(...) for each event of its owner.
package d.l;

public interface c_2 {
    void a(g_2 source, d_2.a event, boolean onAny, l logger);
}
