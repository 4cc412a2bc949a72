// Stand-in for androidx lifecycle's MethodCallsLogger (obfuscated): a(name, type) approves a
// method name with a call type the first time and refuses it after that.
package d.l;

import java.util.HashMap;
import java.util.Map;

public class l {
    private final Map<String, Integer> calledTypes = new HashMap<>();

    public boolean a(String name, int type) {
        Integer before = calledTypes.get(name);
        int mask = before == null ? 0 : before;
        boolean wasCalled = (mask & type) != 0;
        calledTypes.put(name, mask | type);
        return !wasCalled;
    }
}
