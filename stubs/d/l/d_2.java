// Stand-in for androidx lifecycle's Lifecycle (obfuscated), with its event enum a.
package d.l;

public abstract class d_2 {
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
