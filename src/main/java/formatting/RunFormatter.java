package formatting;

/** Writes a RUN as the user reads it: body in groups of three with dots, a hyphen, the check digit. */
public final class RunFormatter {
    private RunFormatter() {
    }

    public static String format(String run) {
        if (run.length() < 2) return run;
        String body = run.substring(0, run.length() - 1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < body.length(); i++) {
            if (i > 0 && (body.length() - i) % 3 == 0) out.append('.');
            out.append(body.charAt(i));
        }
        return out.append('-').append(run.charAt(run.length() - 1)).toString();
    }
}
