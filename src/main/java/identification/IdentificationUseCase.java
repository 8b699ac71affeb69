package identification;

/**
 * The RUN's rules: its written form (thousands with dots, the check digit after a hyphen) and its
 * check digit (modulo 11 with the weights 2 to 7 from the right; 11 is 0, 10 is K).
 */
public class IdentificationUseCase {

    public String format(String run) {
        String plain = run.replace(".", "").replace("-", "").toUpperCase();
        if (plain.length() < 2) return plain;
        StringBuilder body = new StringBuilder(plain.substring(0, plain.length() - 1));
        for (int i = body.length() - 3; i > 0; i -= 3) body.insert(i, '.');
        return body + "-" + plain.charAt(plain.length() - 1);
    }

    public boolean isValid(String run) {
        String plain = run.replace(".", "").replace("-", "").toUpperCase();
        if (!plain.matches("\\d{1,8}[0-9K]")) return false;
        int sum = 0;
        for (int i = plain.length() - 2, weight = 2; i >= 0; i--, weight = weight == 7 ? 2 : weight + 1) {
            sum += (plain.charAt(i) - '0') * weight;
        }
        int digit = 11 - sum % 11;
        char expected = digit == 11 ? '0' : digit == 10 ? 'K' : (char) ('0' + digit);
        return plain.charAt(plain.length() - 1) == expected;
    }
}
