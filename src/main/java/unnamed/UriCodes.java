package unnamed;

/**
 * The UriCode constants as ContentUriMatcher counts them: each one's ordinal plus one.
 */
final class UriCodes {
    static final int templates = UriCode.TEMPLATES.ordinal() + 1;
    static final int templateId = UriCode.TEMPLATE_ID.ordinal() + 1;
    static final int users = UriCode.USERS.ordinal() + 1;
    static final int userId = UriCode.USER_ID.ordinal() + 1;
    static final int noMatch = UriCode.NO_MATCH.ordinal() + 1;

    private UriCodes() {
    }

    static int[] all() {
        return new int[]{templates, templateId, users, userId, noMatch};
    }
}
