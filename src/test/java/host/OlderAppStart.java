package host;

import org.junit.runner.RunWith;

/** AppStart for the older flow's program (run by the README's start command, not by the suite). */
@RunWith(OlderRunner.class)
public class OlderAppStart extends AppStart {
}
