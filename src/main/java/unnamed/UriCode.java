package unnamed;

/**
 * What a template store URI names, as BioStoreProvider switches on it.
 */
public enum UriCode {
    TEMPLATES,
    TEMPLATE_ID,
    USERS,
    USER_ID,
    NO_MATCH
}
