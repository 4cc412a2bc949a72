// Stand-in for androidx lifecycle's LifecycleOwner (obfuscated).
package d.l;

public interface g_2 {
}
