// Stand-in for the application server's health state of a subsystem (weblogic.health): a state code
// and the reasons for it.
package weblogic.health;

import java.io.Serializable;

public class HealthState implements Serializable {
    public static final int HEALTH_OK = 0;
    public static final int HEALTH_FAILED = 3;

    private final int state;

    public HealthState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
